package unnamed;

/**
 * @param <E> Item
 */
public interface ItemCallback<E extends ListItem> {
    /**
     * Called once per item added or removed. E must be a ListItem subtype.
     */
    void onAdded(E item);
    void onRemoved(E item);
}
