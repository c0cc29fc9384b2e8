/*
 * Collects element and value pairs in two parallel arrays of fixed capacity, then later hands each
 * stored value back to its element, with the last one pushed handled first.
 */
package unnamed;

public final class PendingCalls {

    public final CallContext owner;

    public final Object[] values;

    public final ContextElement[] targets;
    /**
     * Number of filled slots. It is also the index that the next push writes to.
     */
    public int size = 0;

    public PendingCalls(CallContext context, int capacity) {
        this.owner = context;
        this.values = new Object[capacity];
        this.targets = new ContextElement[capacity];
    }

    /**
     * The arrays never grow. A push when size equals capacity throws
     * ArrayIndexOutOfBoundsException before size changes.
     */
    public final void push(ContextElement element, Object obj) {
        Object[] values = this.values;
        int i = this.size;
        values[i] = obj;
        this.targets[i] = element;
        this.size = i + 1;
    }

    // Walks every pushed entry from last to first, restoring each element with its stored value.
    public final void dispatchAll(CallContext context) {
        for (int index = this.size - 1; index >= 0; index--) {
            ContextElement element = this.targets[index];
            element.restore(context, this.values[index]);
        }
    }
}
