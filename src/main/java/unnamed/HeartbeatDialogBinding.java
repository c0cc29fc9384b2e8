/*
 * Holds the three views of heartbeat_dialog: the summary text, the input layout and its text
 * field. inflate always ends in bind. bind finds each view by ID inside the root and throws,
 * naming the ID, when one is absent.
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

/** Views of heartbeat_dialog, the heartbeat source address dialog. */
public final class HeartbeatDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText input;

  public HeartbeatDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView summary, @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText input) {
    this.rootView = rootView;
    this.summary = summary;
    this.inputLayout = inputLayout;
    this.input = input;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartbeatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the dialog view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartbeatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so bind searches the dialog root itself;
    // when true, it needs a non-null parent.
    View root = inflater.inflate(R.layout.heartbeat_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartbeatDialogBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, which the code after the block turns into the error message.
    missingId: {
      id = R.id.summary;
      MaterialTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.input_layout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.input;
      TextInputEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      // The dialog layout's root has to be a LinearLayout for this cast.
      return new HeartbeatDialogBinding((LinearLayout) rootView, summary, inputLayout, input);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
