/*
 * Inflates one preset row and keeps its child views, each found once by id, for an adapter to fill
 * and wire up. The root FrameLayout is stored as itemLayout and returned by getRoot. There is no
 * bind method and the constructor is private, so a row can only be made through inflate.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;

/** Binding of R.layout.item_sd100_presuppose, one row of the SD100 preset list (ColorLabelAdapter). */
public final class ItemBinding {
    public final FrameLayout itemLayout;
    public final LinearLayout actionsLayout;
    public final View colorView;
    public final TextView nameText;
    public final ImageView firstButton;
    public final ImageView secondButton;
    public final ImageView thirdButton;
    public final ImageView touchArea;

    private ItemBinding(FrameLayout root) {
        itemLayout = root;
        actionsLayout = root.findViewById(R.id.sd100_preset_actions);
        colorView = root.findViewById(R.id.sd100_preset_color);
        nameText = root.findViewById(R.id.sd100_preset_name);
        // The three buttons have generic names and are looked up by the rename, recolour and
        // delete ids, in that order. touchArea is looked up by the drag id.
        firstButton = root.findViewById(R.id.sd100_preset_rename);
        secondButton = root.findViewById(R.id.sd100_preset_recolour);
        thirdButton = root.findViewById(R.id.sd100_preset_delete);
        touchArea = root.findViewById(R.id.sd100_preset_drag);
    }

    @NonNull
    public FrameLayout getRoot() {
        return itemLayout;
    }

    @NonNull
    public static ItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sd100_presuppose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemBinding((FrameLayout) root);
    }
}
