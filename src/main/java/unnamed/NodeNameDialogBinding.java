/*
 * Binds node_name_dialog: a LinearLayout root with a MaterialTextView summary and a
 * TextInputLayout plus a TextInputEditText for the name. inflate builds the tree and passes it to
 * bind. bind looks up the three children in order and throws NullPointerException naming the first
 * missing ID.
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

/** Views of node_name_dialog, the key name dialog. */
public final class NodeNameDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final TextInputLayout nameLayout;

  /**
   * Looked up by its own ID rather than taken from nameLayout, so the layout must give it
   * R.id.name_input.
   */
  @NonNull
  public final TextInputEditText nameInput;

  /**
   * Public constructor: callers may pair any three views without bind's presence checks.
   */
  public NodeNameDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView summary, @NonNull TextInputLayout nameLayout, @NonNull TextInputEditText nameInput) {
    this.rootView = rootView;
    this.summary = summary;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeNameDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached; with attachToParent true, a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.node_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NodeNameDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.summary;
      // Lookups run summary, name_layout, name_input. For example, a layout lacking both name IDs
      // yields a message naming name_layout, the first one reached.
      MaterialTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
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

      return new NodeNameDialogBinding((LinearLayout) rootView, summary, nameLayout, nameInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
