/*
 * Adapts its own two-method listener to the base dialog's shared listener. Cancel passes straight
 * through, and the base dialog's onSelect becomes onConfirm with the same item text and index.
 */
package no.nordicsemi.android.nrfmesh.useraddview;

import android.content.Context;

import java.util.List;

/**
 * The one-wheel picker of ItemSelectDialog for on/off style settings; confirm reports onConfirm.
 */
public class SwitchSelectDialog extends ItemSelectDialog {

    public SwitchSelectDialog(Context context, String title, List<String> items, int selectedIndex, boolean cancelable, boolean canceledOnTouchOutside) {
        super(context, title, items, selectedIndex, cancelable, canceledOnTouchOutside);
    }

    /**
     * The parameter type differs from the base setter, so this is an overload and not an override.
     * The listener must not be null, because the adapter calls it unchecked.
     */
    public void setOnSelectClickListener(final OnSelectClickListener listener) {
        super.setOnSelectClickListener(new no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener() {
            @Override
            public void onCancel() {
                listener.onCancel();
            }

            @Override
            public void onSelect(String content, int position) {
                listener.onConfirm(content, position);
            }
        });
    }

    public interface OnSelectClickListener {
        void onCancel();

        void onConfirm(String selectItem, int checkedItem);
    }
}
