/*
 * Stores objects by index in an atomic array that grows when needed. Reads past the end return
 * null instead of throwing. A write past the end copies the old slots into a larger array and then
 * swaps that array into the volatile field.
 */
package unnamed;

import kotlin.ranges.RangesKt;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class AtomicSlotArray {
    private volatile AtomicReferenceArray<Object> array;

    public AtomicSlotArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }

    public final int length() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> curArray = this.array;
        return index < curArray.length() ? curArray.get(index) : null;
    }

    public final void set(int index, Object value) {
        AtomicReferenceArray<Object> curArray = this.array;
        int oldSize = curArray.length();
        if (index < oldSize) {
            curArray.set(index, value);
        } else {
            // The new length is the larger of index + 1 and twice the old length. For example,
            // length 4 with index 10 gives max(11, 8) = 11, and length 4 with index 5 gives max(6,
            // 8) = 8.
            int newSize = RangesKt.coerceAtLeast(index + 1, oldSize * 2);
            AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<>(newSize);

            for(int i = 0; i < oldSize; ++i) {
                newArray.set(i, curArray.get(i));
            }

            newArray.set(index, value);
            // The new array is assigned only after the old slots and the new value are in it, so a
            // reader of the field sees either the old array or the filled new one.
            this.array = newArray;
        }

    }
}
