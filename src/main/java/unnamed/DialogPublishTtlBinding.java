/*
 * Inflates or binds the publish TTL dialog layout, which has a checkbox for using the default TTL,
 * a TTL input with its layout, and one further view. bind finds the four children in a fixed order
 * and throws on the first missing one, giving its resource name. Both inflate overloads end in
 * bind.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of dialog_publish_ttl, the publish TTL dialog. */
public final class DialogPublishTtlBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialCheckBox useDefaultTtl;

  @NonNull
  public final TextInputLayout ttlInputLayout;

  @NonNull
  public final TextInputEditText ttlInput;

  /**
   * Typed as a plain View, so any widget under extra_view binds. Callers that need more than View
   * methods must cast it.
   */
  @NonNull
  public final View extraView;

  public DialogPublishTtlBinding(@NonNull LinearLayout rootView, @NonNull MaterialCheckBox useDefaultTtl, @NonNull TextInputLayout ttlInputLayout, @NonNull TextInputEditText ttlInput, @NonNull View extraView) {
    this.rootView = rootView;
    this.useDefaultTtl = useDefaultTtl;
    this.ttlInputLayout = ttlInputLayout;
    this.ttlInput = ttlInput;
    this.extraView = extraView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPublishTtlBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the addView branch below is never reached from here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPublishTtlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_publish_ttl, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPublishTtlBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump past the return straight to the throw, with
    // id still set to that lookup's ID.
    missingId: {
      id = R.id.use_default_ttl;
      MaterialCheckBox useDefaultTtl = ViewBindings.findChildViewById(rootView, id);
      if (useDefaultTtl == null) {
        break missingId;
      }

      id = R.id.ttl_input_layout;
      TextInputLayout ttlInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (ttlInputLayout == null) {
        break missingId;
      }

      id = R.id.ttl_input;
      TextInputEditText ttlInput = ViewBindings.findChildViewById(rootView, id);
      if (ttlInput == null) {
        break missingId;
      }

      // extra_view is checked last, so it is reported only when the first three views are present.
      id = R.id.extra_view;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogPublishTtlBinding((LinearLayout) rootView, useDefaultTtl, ttlInputLayout, ttlInput, extraView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
