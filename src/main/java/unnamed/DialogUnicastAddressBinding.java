/*
 * Inflates or binds the unicast address dialog layout and holds its summary text, address input
 * layout and input field. Both inflate overloads end in bind. bind looks the three children up in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/** Views of dialog_unicast_address, the unicast address dialog. */
public final class DialogUnicastAddressBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView summaryText;

  @NonNull
  public final TextInputLayout addressLayout;

  @NonNull
  public final TextInputEditText addressInput;

  public DialogUnicastAddressBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView summaryText, @NonNull TextInputLayout addressLayout, @NonNull TextInputEditText addressInput) {
    this.rootView = rootView;
    this.summaryText = summaryText;
    this.addressLayout = addressLayout;
    this.addressInput = addressInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnicastAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root's layout attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUnicastAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unicast_address, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnicastAddressBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break reaches the throw with the ID that was not
    // found.
    missingId: {
      id = R.id.summary_text;
      // findChildViewById is generic, so a view with this ID but another type throws
      // ClassCastException at this assignment rather than being reported as missing.
      MaterialTextView summaryText = ViewBindings.findChildViewById(rootView, id);
      if (summaryText == null) {
        break missingId;
      }

      id = R.id.address_layout;
      TextInputLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.address_input;
      TextInputEditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogUnicastAddressBinding((LinearLayout) rootView, summaryText, addressLayout, addressInput);
    }
    // Turns the failed ID into its resource name so the message shows, for example, address_input
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
