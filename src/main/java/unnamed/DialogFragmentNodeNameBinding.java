/*
 * Inflates or binds the node name dialog layout and holds its rationale text, input layout and
 * edit field. Both inflate overloads end in bind. bind checks the three children in order and
 * throws on the first one that is absent, naming it by its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of dialog_fragment_node_name, the node name editor.
 */
public final class DialogFragmentNodeNameBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView rationaleText;

  @NonNull
  public final TextInputLayout nodeNameLayout;

  @NonNull
  public final TextInputEditText nodeNameEdit;

  public DialogFragmentNodeNameBinding(@NonNull LinearLayout rootView, @NonNull TextView rationaleText, @NonNull TextInputLayout nodeNameLayout, @NonNull TextInputEditText nodeNameEdit) {
    this.rootView = rootView;
    this.rationaleText = rationaleText;
    this.nodeNameLayout = nodeNameLayout;
    this.nodeNameEdit = nodeNameEdit;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentNodeNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentNodeNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_fragment_node_name, parent, false);
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentNodeNameBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID tried, so after a break it names the missing view.
    missingId: {
      id = R.id.rationale_text;
      TextView rationaleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rationaleText == null) {
        break missingId;
      }

      id = R.id.node_name_layout;
      TextInputLayout nodeNameLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nodeNameLayout == null) {
        break missingId;
      }

      id = R.id.node_name_edit;
      TextInputEditText nodeNameEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nodeNameEdit == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout's root is of
      // another type.
      return new DialogFragmentNodeNameBinding((LinearLayout) rootView, rationaleText, nodeNameLayout, nodeNameEdit);
    }
    // This String shadows the label name. That is legal because Java keeps labels and variables in
    // separate name spaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
