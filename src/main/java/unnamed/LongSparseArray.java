/*
 * Maps long keys to values using two parallel arrays kept sorted by key and searched by binary
 * search over the first mSize slots. Removal only marks a value slot with the DELETED sentinel and
 * sets mGarbage. gc later compacts the arrays; it runs before index-based reads, before size, and
 * inside put when the arrays are full. put either overwrites a value, reuses a deleted slot, or
 * shifts the tail to open a gap, growing both arrays together.
 */
package unnamed;

import androidx.collection.internal.ContainerHelpersKt;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LongSparseArray<V> implements Cloneable {

    public static final Object DELETED = new Object();
    /**
     * True while the first mSize slots may hold DELETED markers.
     */
    public boolean mGarbage = false;

    public long[] mKeys;
    public Object[] mValues;
    /**
     * Counts used slots, including DELETED ones until gc runs.
     */
    public int mSize;

    public LongSparseArray() {
        this(10);
    }

    public LongSparseArray(final int initialCapacity) {
        // Zero capacity starts on the shared empty arrays; the first put grows them.
        if (initialCapacity == 0) {
            mKeys = ContainerHelpersKt.EMPTY_LONGS;
            mValues = ContainerHelpersKt.EMPTY_OBJECTS;
        } else {
            final int n = ContainerHelpersKt.idealLongArraySize(initialCapacity);
            mKeys = new long[n];
            mValues = new Object[n];
        }
    }

    public void clear() {
        final int n = mSize;
        final Object[] values = mValues;
        // Values are nulled so they can be collected; keys past mSize are simply ignored.
        for (int i = 0; i < n; i++)
            values[i] = null;
        mSize = 0;
        mGarbage = false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public LongSparseArray<V> clone() {
        LongSparseArray<V> clone = null;
        try {
            clone = (LongSparseArray<V>) super.clone();
            // Copies both arrays so inserts into the clone leave this map alone; the values
            // themselves are shared.
            clone.mKeys = mKeys.clone();
            clone.mValues = mValues.clone();
        } catch (CloneNotSupportedException cnse) {
            throw new AssertionError(cnse);
        }
        return clone;
    }

    /**
     * Two-pointer compaction that keeps order. With keys [1, 2, 3], values [a, DELETED, c] and
     * mSize 3, slot 2 moves to slot 1, slot 2 is nulled, and mSize becomes 2.
     */
    public final void gc() {
        final int n = mSize;
        int o = 0;
        final long[] keys = mKeys;
        final Object[] values = mValues;

        for (int i = 0; i < n; i++) {
            final Object val = values[i];
            if (val != DELETED) {
                if (i != o) {
                    keys[o] = keys[i];
                    values[o] = val;
                    values[i] = null;
                }
                o++;
            }
        }
        mGarbage = false;
        mSize = o;
    }

    @Nullable
    public V get(long key) {
        return get(key, null);
    }

    @Nullable
    public V get(long key, @Nullable V valueIfKeyNotFound) {
        final int i = ContainerHelpersKt.binarySearch(mKeys, mSize, key);
        // No gc runs here. DELETED slots still hold sorted keys, so the search stays valid, and a
        // hit on one counts as absent.
        if (i < 0 || mValues[i] == DELETED) {
            return valueIfKeyNotFound;
        } else {

            return (V) mValues[i];
        }
    }

    public int indexOfKey(long key) {
        if (mGarbage) {
            gc();
        }
        return ContainerHelpersKt.binarySearch(mKeys, mSize, key);
    }

    public long keyAt(int index) {
        if (mGarbage) {
            gc();
        }
        return mKeys[index];
    }

    /**
     * Adds a mapping from the specified key to the specified value,
     * replacing the previous mapping from the specified key if there
     * was one.
     */
    public void put(long key, @Nullable V value) {
        int i = ContainerHelpersKt.binarySearch(mKeys, mSize, key);
        if (i >= 0) {
            mValues[i] = value;
        } else {
            // A miss returns the complement of the insertion point. With keys [10, 30], searching
            // 20 returns ~1, so i becomes 1.
            i = ~i;

            // Reusing a deleted slot at the insertion point keeps the keys sorted, since the new
            // key still lies between the same neighbours.
            if (i < mSize && mValues[i] == DELETED) {
                mKeys[i] = key;
                mValues[i] = value;
                return;
            }

            // Compacting first may free room and avoid growing the arrays.
            if (mGarbage && mSize >= mKeys.length) {
                gc();

                // Search again because indices may have changed.
                i = ~ContainerHelpersKt.binarySearch(mKeys, mSize, key);
            }

            if (mSize >= mKeys.length) {
                final int n = ContainerHelpersKt.idealLongArraySize(mSize + 1);
                final long[] nKeys = new long[n];
                final Object[] nValues = new Object[n];

                System.arraycopy(mKeys, 0, nKeys, 0, mKeys.length);
                System.arraycopy(mValues, 0, nValues, 0, mValues.length);

                mKeys = nKeys;
                mValues = nValues;
            }

            // Shifts the tail one slot right to open position i.
            if (mSize - i != 0) {
                System.arraycopy(mKeys, i, mKeys, i + 1, mSize - i);
                System.arraycopy(mValues, i, mValues, i + 1, mSize - i);
            }

            mKeys[i] = key;
            mValues[i] = value;
            mSize++;
        }
    }

    /**
     * Removes the mapping from the specified key, if there was any.
     */
    public void delete(long key) {
        final int i = ContainerHelpersKt.binarySearch(mKeys, mSize, key);

        if (i >= 0) {
            if (mValues[i] != DELETED) {
                mValues[i] = DELETED;
                mGarbage = true;
            }
        }
    }

    /**
     * Removes the mapping at the given index.
     */
    public void removeAt(int index) {
        // The index is a raw slot position; no gc runs first.
        if (mValues[index] != DELETED) {
            mValues[index] = DELETED;
            mGarbage = true;
        }
    }

    /**
     * Returns the number of key-value mappings that this SparseArray
     * currently stores.
     */
    public int size() {
        if (mGarbage) {
            gc();
        }

        return mSize;
    }

    @SuppressWarnings("unchecked")
    public V valueAt(int index) {
        if (mGarbage) {
            gc();
        }

        return (V) mValues[index];
    }

    @NonNull
    @Override
    public String toString() {
        if (size() <= 0) {
            return "{}";
        }

        final StringBuilder buffer = new StringBuilder(mSize * 28);
        buffer.append('{');

        for (int i = 0; i < mSize; i++) {
            if (i > 0) {
                buffer.append(", ");
            }

            final long key = keyAt(i);
            buffer.append(key);
            buffer.append('=');
            final Object value = valueAt(i);

            // Prints a placeholder when the map holds itself, avoiding endless recursion.
            if (value != this) {
                buffer.append(value);
            } else {
                buffer.append("(this Map)");
            }
        }

        buffer.append('}');
        return buffer.toString();
    }
}
