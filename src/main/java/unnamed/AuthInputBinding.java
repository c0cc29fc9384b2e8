/*
 * Holds typed references to the views of the dialog_fragment_auth_input layout: a LinearLayout
 * root with two MaterialTextViews, a TextInputEditText and the TextInputLayout around it. A caller
 * can inflate the layout through inflate, which then calls bind. It can also pass an already
 * inflated root straight to bind. bind looks up each child and builds the holder, or throws if any
 * child is absent.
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

public final class AuthInputBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView hexPrefix;

  @NonNull
  public final MaterialTextView summary;

  @NonNull
  public final TextInputEditText textInput;

  @NonNull
  public final TextInputLayout textInputLayout;

  /**
   * Stores the references exactly as given; the null checks happen in bind, not here.
   */
  public AuthInputBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView hexPrefix,
      @NonNull MaterialTextView summary, @NonNull TextInputEditText textInput,
      @NonNull TextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.hexPrefix = hexPrefix;
    this.summary = summary;
    this.textInput = textInput;
    this.textInputLayout = textInputLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's own layout_ attributes are not applied until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned View is the layout root itself, which bind
    // needs. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_fragment_auth_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthInputBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.hex_prefix;
      MaterialTextView hexPrefix = ViewBindings.findChildViewById(rootView, id);
      if (hexPrefix == null) {
        break missingId;
      }

      id = R.id.summary;
      MaterialTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = R.id.text_input;
      TextInputEditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.text_input_layout;
      TextInputLayout textInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (textInputLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new AuthInputBinding((LinearLayout) rootView, hexPrefix, summary, textInput,
          textInputLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
