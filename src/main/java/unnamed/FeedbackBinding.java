/*
 * Inflates or binds the feedback form layout and keeps its nine child views: a close control,
 * three type radios, description and contact fields, a grid, an add-image control and a submit
 * button. bind looks them up in that order, stops at the first missing one and throws, naming it.
 * Both inflate overloads end in bind. All fields are final and set once by the constructor.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;

/**
 * Holds the views of the feedback form.
 */
public final class FeedbackBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a plain View, so the close control may be any widget. Only View methods are available
   * on it without a cast.
   */
  @NonNull
  public final View closeButton;

  /**
   * The three radios are bound one by one, and this class does not group them.
   */
  @NonNull
  public final RadioButton bugRadio;

  @NonNull
  public final RadioButton suggestionRadio;

  @NonNull
  public final RadioButton otherRadio;

  @NonNull
  public final EditText descriptionEdit;

  @NonNull
  public final EditText contactEdit;

  @NonNull
  public final GridView gridView;

  /**
   * Like closeButton, a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View addImageButton;

  @NonNull
  public final TextView submitButton;

  public FeedbackBinding(@NonNull LinearLayout rootView, @NonNull View closeButton, @NonNull RadioButton bugRadio, @NonNull RadioButton suggestionRadio, @NonNull RadioButton otherRadio, @NonNull EditText descriptionEdit, @NonNull EditText contactEdit, @NonNull GridView gridView, @NonNull View addImageButton, @NonNull TextView submitButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.bugRadio = bugRadio;
    this.suggestionRadio = suggestionRadio;
    this.otherRadio = otherRadio;
    this.descriptionEdit = descriptionEdit;
    this.contactEdit = contactEdit;
    this.gridView = gridView;
    this.addImageButton = addImageButton;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout attributes get no LayoutParams here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feedback, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup skip the return and reach the throw, with id
    // holding that lookup's ID.
    missingId: {
      id = R.id.close_button;
      View closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.bug_radio;
      // A view with this ID but of another type fails with ClassCastException at this cast, not
      // with the NullPointerException below.
      RadioButton bugRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (bugRadio == null) {
        break missingId;
      }

      id = R.id.suggestion_radio;
      RadioButton suggestionRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (suggestionRadio == null) {
        break missingId;
      }

      id = R.id.other_radio;
      RadioButton otherRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (otherRadio == null) {
        break missingId;
      }

      id = R.id.description_edit;
      EditText descriptionEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.contact_edit;
      EditText contactEdit = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (contactEdit == null) {
        break missingId;
      }

      // Looked up after both edit fields, so a missing grid is reported only when the controls
      // above it are all present.
      id = R.id.grid_view;
      GridView gridView = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.add_image_button;
      View addImageButton = ViewBindings.findChildViewById(rootView, id);
      if (addImageButton == null) {
        break missingId;
      }

      // Checked last, so the form binds only once all nine views have been found.
      id = R.id.submit_button;
      TextView submitButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new FeedbackBinding((LinearLayout) rootView, closeButton, bugRadio, suggestionRadio, otherRadio, descriptionEdit, contactEdit, gridView, addImageButton, submitButton);
    }
    // Converts the numeric ID of the missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
