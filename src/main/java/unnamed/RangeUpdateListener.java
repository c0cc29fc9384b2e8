/*
 * Callbacks for inserted, removed, moved and changed ranges of positions, with a payload on
 * changes.
 */
package unnamed;

public interface RangeUpdateListener {
    void onRangeInserted(int index, int length);
    void onRangeRemoved(int index, int length);
    void onRangeMoved(int from, int to);
    void onRangeChanged(int index, int length, Object payload);
}
