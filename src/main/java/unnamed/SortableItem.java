package unnamed;

public abstract class SortableItem {
    public abstract Object apply(Object o);

    /** Key used to order this item against others; may be null. */
    public abstract SortKey getSortKey();

    /** Whether this item's key orders before the other item's key; false if either key is missing. */
    public final boolean isBefore(SortableItem otherItem) {
        var key = this.getSortKey();
        if (key == null) return false;
        var otherKey = otherItem.getSortKey();
        if (otherKey == null) return false;
        // The comparison is strict: equal orders give false both ways, so neither item counts as
        // before the other.
        return key.getOrder() <
            otherKey.getOrder();
    }

    public String toString() {
        return CallerResolver.className(this) + "@" + CallerResolver.hexAddress(this);
    }
}
