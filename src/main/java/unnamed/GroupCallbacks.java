package unnamed;

/**
 * Swipe results of the group list's item touch helper.
 */
public interface GroupCallbacks {
    void onItemDismiss(final BaseViewHolder holder);

    void onItemDismissFailed(final BaseViewHolder holder);
}
