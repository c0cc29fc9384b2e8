/*
 * Wraps one inflated spinner row whose root is itself a TextView, so rootView and label hold the
 * same view. inflate adds the row to parent only when attachToParent is true, and parent must then
 * not be null.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commlite.audio.R;

/**
 * Binding for item_oob_method, one row of the OOB method spinner.
 */
public final class ItemAudioBinding {
    public final TextView rootView;
    public final TextView label;

    private ItemAudioBinding(TextView rootView) {
        this.rootView = rootView;
        this.label = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static ItemAudioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_oob_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemAudioBinding((TextView) root);
    }
}
