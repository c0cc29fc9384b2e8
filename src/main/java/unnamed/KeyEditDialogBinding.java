/*
 * Looks up the views of the network key dialog. inflate builds the layout and passes its root to
 * bind, which finds the summary text, the input layout and its edit text, and throws naming the
 * first one missing. The constructor is public, so a caller may also build a binding from views it
 * already holds, skipping those checks.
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

/** Views of key_edit_dialog, the network key dialog. */
public final class KeyEditDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final TextInputEditText textInput;

  public KeyEditDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView summary, @NonNull TextInputLayout textInputLayout, @NonNull TextInputEditText textInput) {
    this.rootView = rootView;
    this.summary = summary;
    this.textInputLayout = textInputLayout;
    this.textInput = textInput;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeyEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeyEditDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only when attachToParent is true, and parent must then not be null.
    View root = inflater.inflate(R.layout.key_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeyEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break leaves it naming the missing view. Example:
    // with summary found and text_input_layout missing, the message names text_input_layout, and
    // text_input is never searched.
    missingId: {
      id = R.id.summary;
      MaterialTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new KeyEditDialogBinding((LinearLayout) rootView, summary, textInputLayout, textInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
