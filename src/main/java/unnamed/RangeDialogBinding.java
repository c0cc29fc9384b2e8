/*
 * Binds the range dialog layout: a ConstraintLayout root holding high and low address input
 * fields, each inside its own input layout, plus two prefix text views and a summary text view.
 * The one-argument inflate passes no parent and no attachment; the three-argument form inflates
 * detached and adds the view to the parent if asked. Both paths end in bind, which looks up the
 * seven children in a fixed order. It builds the binding only when all are found and otherwise
 * throws NullPointerException naming the first missing ID.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class RangeDialogBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText highAddressInput;

  @NonNull
  public final TextInputLayout highAddressLayout;

  @NonNull
  public final TextInputEditText lowAddressInput;

  @NonNull
  public final TextInputLayout lowAddressLayout;

  @NonNull
  public final MaterialTextView prefix;

  @NonNull
  public final MaterialTextView prefix1;

  @NonNull
  public final MaterialTextView summary;

  public RangeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText highAddressInput, @NonNull TextInputLayout highAddressLayout,
      @NonNull TextInputEditText lowAddressInput, @NonNull TextInputLayout lowAddressLayout,
      @NonNull MaterialTextView prefix, @NonNull MaterialTextView prefix1,
      @NonNull MaterialTextView summary) {
    this.rootView = rootView;
    this.highAddressInput = highAddressInput;
    this.highAddressLayout = highAddressLayout;
    this.lowAddressInput = lowAddressInput;
    this.lowAddressLayout = lowAddressLayout;
    this.prefix = prefix;
    this.prefix1 = prefix1;
    this.summary = summary;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RangeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters on the root that depend on a parent are not applied; the
    // caller attaches the view later, for example as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RangeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view, so addView below is the only attach step; attachToParent
    // true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fragment_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RangeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before it searches, so when a lookup fails and breaks out of the block,
    // id still holds that view's ID for the error message.
    missingId: {
      // Children are checked in this order, so when several are missing only the first one in this
      // order is reported.
      id = R.id.high_address_input;
      TextInputEditText highAddressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (highAddressInput == null) {
        break missingId;
      }

      id = R.id.high_address_layout;
      TextInputLayout highAddressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (highAddressLayout == null) {
        break missingId;
      }

      id = R.id.low_address_input;
      TextInputEditText lowAddressInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (lowAddressInput == null) {
        break missingId;
      }

      id = R.id.low_address_layout;
      TextInputLayout lowAddressLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (lowAddressLayout == null) {
        break missingId;
      }

      id = R.id.prefix;
      MaterialTextView prefix = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (prefix == null) {
        break missingId;
      }

      id = R.id.prefix1;
      MaterialTextView prefix1 = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (prefix1 == null) {
        break missingId;
      }

      id = R.id.summary;
      MaterialTextView summary = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new RangeDialogBinding((ConstraintLayout) rootView, highAddressInput,
          highAddressLayout, lowAddressInput, lowAddressLayout, prefix, prefix1, summary);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message shows
    // the name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
