/*
 * Implements ViewBinding for a node list row and checks that every required child exists before
 * building the object. inflate creates the row and hands it to bind. bind looks up four views
 * among the children of the root and fails fast, naming the first one that is missing.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/** View binding of R.layout.item_node. */
public final class ItemNodeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LinearLayout itemRoot;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final TextView subtitleText;

    private ItemNodeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemRoot, @NonNull TextView nameText, @NonNull ImageView statusImage, @NonNull TextView subtitleText) {
        this.rootView = rootView;
        this.itemRoot = itemRoot;
        this.nameText = nameText;
        this.statusImage = statusImage;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_node, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNodeBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id in id before searching, so breaking out of the labelled block
        // leaves id naming the view that was not found. Example: if item_root and name_text are
        // found but status_image is not, the break happens at the third check. id then holds
        // R.id.status_image, and the exception message ends with its resource name.
        missingId: {
            id = R.id.item_root;
            LinearLayout itemRoot = ViewBindings.findChildViewById(rootView, id);
            if (itemRoot == null) {
                break missingId;
            }
            id = R.id.name_text;
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }
            id = R.id.status_image;
            ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
            if (statusImage == null) {
                break missingId;
            }
            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }
            // Reached only when all four lookups succeed. The cast requires the root itself to be
            // a LinearLayout.
            return new ItemNodeBinding((LinearLayout) rootView, itemRoot, nameText, statusImage, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
