/*
 * Plain mutable record of a node's label, size, count, limit and enabled flag. The mode accessors
 * store in the index field and the index accessors store in the mode field.
 */
package unnamed;

public class NodeInfo  {
    public int size;
    public int count;
    public int limit;
    public String label;
    public boolean enabled;
    public int mode, index;
    public int getCount() {
        return count;
    }
    /**
     * An enabled node reports 2. Otherwise the method returns the value last passed to setMode, or
     * 0 if that was never called.
     */
    public int getMode() {
        if (isEnabled()) {
            return 2;
        } else {
            return index;
        }
    }

    public String getLabel() {
        return label;
    }

    public int getSize() {
        return size;
    }

    public int getIndex() {
        return mode;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMode(int mode) {
        this.index = mode;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setIndex(int index) {
        this.mode = index;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public NodeInfo(String label) {
        this.label = label;
    }
}
