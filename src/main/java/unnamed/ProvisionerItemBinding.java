/*
 * Inflates or wraps the provisioner_item layout and finds its five required child views by ID,
 * keeping them as final fields so a list row can be filled without repeated lookups. Both
 * inflateWithParent overloads end in bind, which either returns a binding with every view present
 * or throws, so no field of a built binding is null.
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
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import com.google.android.material.checkbox.MaterialCheckBox;

/**
 * Holds the views of one provisioner row of the export screen.
 */
public final class ProvisionerItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final MaterialCheckBox checkBox;

  public ProvisionerItemBinding(@NonNull LinearLayout rootView, @NonNull View root, @NonNull ImageView icon, @NonNull TextView nameText, @NonNull TextView addressText, @NonNull MaterialCheckBox checkBox) {
    this.rootView = rootView;
    this.root = root;
    this.icon = icon;
    this.nameText = nameText;
    this.addressText = addressText;
    this.checkBox = checkBox;
  }

  /**
   * Returns the outer LinearLayout passed to bind, not the child view held in root, which is a
   * separate view found under the ID root.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProvisionerItemBinding inflateWithParent(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller must add the returned root to a
    // view itself.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ProvisionerItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout parameters, and attaching is
    // done by addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.provisioner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProvisionerItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so after a break id names the first view
    // in this order that is missing, and that ID goes into the exception.
    missingId: {
      id = R.id.root;
      View root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.check_box;
      MaterialCheckBox checkBox = (MaterialCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root, or this cast throws ClassCastException.
      return new ProvisionerItemBinding((LinearLayout) rootView, root, icon, nameText, addressText, checkBox);
    }
    // getResourceName turns the numeric ID into its package:type/name form so the message names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
