/*
 * Holds the two labels and two sliders of the transmit dialog layout. inflate inflates it and
 * calls bind; bind looks up the count text and slider, then the interval text and slider, and
 * either returns a binding with all four or throws a NullPointerException naming the first id that
 * was missing.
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
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

/** Views of transmit_dialog, the network transmit dialog. */
public final class TransmitDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView transmitCountText;

  @NonNull
  public final Slider transmitCountSlider;

  @NonNull
  public final MaterialTextView intervalText;

  @NonNull
  public final Slider intervalSlider;

  /**
   * Public, so a caller with the views in hand can build a binding without bind.
   */
  public TransmitDialogBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView transmitCountText, @NonNull Slider transmitCountSlider, @NonNull MaterialTextView intervalText, @NonNull Slider intervalSlider) {
    this.rootView = rootView;
    this.transmitCountText = transmitCountText;
    this.transmitCountSlider = transmitCountSlider;
    this.intervalText = intervalText;
    this.intervalSlider = intervalSlider;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransmitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransmitDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true the root is added to parent just after, and
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.transmit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransmitDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was not found.
    missingId: {
      id = R.id.transmit_count_text;
      MaterialTextView transmitCountText = ViewBindings.findChildViewById(rootView, id);
      if (transmitCountText == null) {
        break missingId;
      }

      id = R.id.transmit_count_slider;
      Slider transmitCountSlider = ViewBindings.findChildViewById(rootView, id);
      if (transmitCountSlider == null) {
        break missingId;
      }

      id = R.id.interval_text;
      MaterialTextView intervalText = ViewBindings.findChildViewById(rootView, id);
      if (intervalText == null) {
        break missingId;
      }

      id = R.id.interval_slider;
      Slider intervalSlider = ViewBindings.findChildViewById(rootView, id);
      if (intervalSlider == null) {
        break missingId;
      }

      // All four were found; the root must be a LinearLayout for this cast.
      return new TransmitDialogBinding((LinearLayout) rootView, transmitCountText, transmitCountSlider, intervalText, intervalSlider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the missing id into its resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
