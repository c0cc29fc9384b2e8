package unnamed;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe results of the group list's item touch helper.
 */
public interface GroupCallbacks {
    void onItemDismiss(final RecyclerView.ViewHolder holder);

    void onItemDismissFailed(final RecyclerView.ViewHolder holder);
}
