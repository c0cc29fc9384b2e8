/*
 * Lazily yields the leading elements of sequence a for which predicate b returns true, and stops
 * at the first element that fails. Each iterator call builds a fresh inner iterator over a new
 * iterator of a. For a = 1, 2, 5, 3 and a predicate x < 4, iteration yields 1 and 2; 5 ends it and
 * 3 is never read.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class g23 implements et2 {
    public final et2 a;
    public final ml0 b;

    public g23(et2 sequence, ml0 predicate) {
        pz0.f(sequence, "sequence");
        pz0.f(predicate, "predicate");
        this.a = sequence;
        this.b = predicate;
    }

    public static final ml0 b(g23 g) {
        return g.b;
    }

    public static final et2 c(g23 g) {
        return g.a;
    }

    private final class _a implements Iterator, f11 {
        public final Iterator a = g23.c(g23.this).iterator();
        public Object c;
        /**
         * -1 means the next element has not been computed yet, 1 means c holds a ready element,
         * and 0 means iteration has ended.
         */
        public int b = -1;

        // Takes the next element only while the predicate holds; the first failing element ends the iteration.
        private final void a() {
            if (this.a.hasNext()) {
                Object next = this.a.next();
                if (((Boolean) g23.b(g23.this).j(next)).booleanValue()) {
                    this.b = 1;
                    this.c = next;
                    return;
                }
            }
            // Reached when a is exhausted or the predicate fails; no path changes 0 again, so the
            // iteration stays finished.
            this.b = 0;
        }

        @Override // java.util.Iterator
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            if (this.b == -1) {
                a();
            }
            return this.b == 1;
        }

        @Override // java.util.Iterator
        public Object next() {
            if (this.b == -1) {
                a();
            }
            if (this.b != 0) {
                Object obj = this.c;
                this.c = null;
                // Clearing c and resetting b to -1 makes the next hasNext or next call pull a
                // fresh element from a.
                this.b = -1;
                return obj;
            }
            throw new NoSuchElementException();
        }
    }

    @Override
    public Iterator iterator() {
        return new _a();
    }
}
