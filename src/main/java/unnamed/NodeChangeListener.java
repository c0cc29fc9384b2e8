/*
 * Callbacks for node additions, removals, refreshes and cancellation.
 */
package unnamed;

public interface NodeChangeListener {
    void onNodeAdded(final NodeItem node);

    void onNodeRemoved(final NodeItem node);

    void onRefresh();

    void onCancel();
}
