/*
 * Single shared instance that acts as both a Sequence and an IndexedSequence: get returns the
 * instance itself for any index, and iterator returns the shared EmptyIterator instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptyIterable implements Sequence, IndexedSequence {
	public static final EmptyIterable INSTANCE = new EmptyIterable();

	@Override
	public EmptyIterable get(int index) {
		return INSTANCE;
	}

	@Override
	public Iterator iterator() {
		return EmptyIterator.INSTANCE;
	}
}
