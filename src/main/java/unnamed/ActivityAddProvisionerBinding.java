/*
 * View binding for activity_add_provisioner, holding the root LinearLayout, the toolbar and the
 * name field with its layout. inflate inflates the layout without a parent and hands the result to
 * bind. bind looks up each required child in turn and throws on the first one that is missing, so
 * an instance exists only when all three views were found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of activity_add_provisioner, the add-provisioner screen. */
public final class ActivityAddProvisionerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextInputLayout nameLayout;

  @NonNull
  public final TextInputEditText nameInput;

  public ActivityAddProvisionerBinding(@NonNull LinearLayout rootView, @NonNull MaterialToolbar toolbar, @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText nameInput) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddProvisionerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns a detached root, which the caller must then
    // set as content.
    return bind(inflater.inflate(R.layout.activity_add_provisioner, null, false));
  }

  @NonNull
  public static ActivityAddProvisionerBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of the labeled block with id still holding that view's id, so the
    // error message names the first view that was not found.
    missingId: {
      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.name_layout;
      TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_input;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityAddProvisionerBinding((LinearLayout) rootView, toolbar, nameLayout, nameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
