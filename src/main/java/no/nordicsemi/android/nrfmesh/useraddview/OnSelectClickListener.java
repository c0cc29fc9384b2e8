package no.nordicsemi.android.nrfmesh.useraddview;

/**
 * Answer of a picker dialog: the item chosen with its index, or cancel.
 */
public interface OnSelectClickListener {
    void onCancel();

    void onSelect(String content, int position);
}
