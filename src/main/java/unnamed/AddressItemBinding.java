/*
 * Holds typed references to the views of the address_item layout, whose root is a FrameLayout.
 * inflate builds the layout and passes its root to bind. bind looks up each required child by ID
 * and builds the binding, or throws a NullPointerException naming the first ID it could not find.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.textview.MaterialTextView;

public final class AddressItemBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialTextView addressId;

  /**
   * This is the same object as rootView, because bind passes the root, cast to FrameLayout, for
   * both fields.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconDelete;

  @NonNull
  public final ConstraintLayout removable;

  @NonNull
  public final MaterialTextView title;

  public AddressItemBinding(@NonNull FrameLayout rootView, @NonNull MaterialTextView addressId,
      @NonNull FrameLayout container, @NonNull ImageView icon, @NonNull ImageView iconDelete,
      @NonNull ConstraintLayout removable, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.addressId = addressId;
    this.container = container;
    this.icon = icon;
    this.iconDelete = iconDelete;
    this.removable = removable;
    this.title = title;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false and added by hand, so the layout's root is
    // returned rather than the parent. A non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.address_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressItemBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can report which view was
    // missing.
    int id;
    // Any failed lookup breaks out of this block, so only a complete set of views reaches the
    // return.
    missingId: {
      id = R.id.address_id;
      MaterialTextView addressId = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (addressId == null) {
        break missingId;
      }

      // The container is the root itself, so no lookup is done for it. The cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_delete;
      ImageView iconDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDelete == null) {
        break missingId;
      }

      id = R.id.removable;
      ConstraintLayout removable = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (removable == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new AddressItemBinding((FrameLayout) rootView, addressId, container, icon, iconDelete,
          removable, title);
    }
    // Turns the failing ID into its resource name for the message. For example, a layout lacking
    // icon_delete stops at that lookup and reports that ID's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
