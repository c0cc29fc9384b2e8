/*
 * Holds typed references to the views of a radio settings layout whose root is a LinearLayout.
 * bind looks up each required child by id in a fixed order and builds the binding only if every
 * one is found. The first missing view stops the lookup, and its resource name is reported in a
 * NullPointerException. The constructor sets every field once.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

public final class RadioSettingsBinding {
  /**
   * The same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RelativeLayout antennaeLayout;

  @NonNull
  public final TextView d1;

  @NonNull
  public final TextView d2;

  @NonNull
  public final TextView d3;

  @NonNull
  public final TextView freq;

  @NonNull
  public final RelativeLayout freqLayout;

  @NonNull
  public final TextView mW;

  @NonNull
  public final RelativeLayout radioFrequencyPowerLayout;

  @NonNull
  public final TextView setAntennae;

  @NonNull
  public final TextView setFreq;

  /**
   * Parameters follow the order in which bind resolves the children, with the root first.
   */
  public RadioSettingsBinding(@NonNull LinearLayout root,
      @NonNull RelativeLayout antennaeLayout, @NonNull TextView d1, @NonNull TextView d2,
      @NonNull TextView d3, @NonNull TextView freq, @NonNull RelativeLayout freqLayout,
      @NonNull TextView mW, @NonNull RelativeLayout radioFrequencyPowerLayout,
      @NonNull TextView setAntennae, @NonNull TextView setFreq) {
    this.root = root;
    this.antennaeLayout = antennaeLayout;
    this.d1 = d1;
    this.d2 = d2;
    this.d3 = d3;
    this.freq = freq;
    this.freqLayout = freqLayout;
    this.mW = mW;
    this.radioFrequencyPowerLayout = radioFrequencyPowerLayout;
    this.setAntennae = setAntennae;
    this.setFreq = setFreq;
  }

  /**
   * rootView must be a LinearLayout, since it is cast on success; each child is searched beneath
   * it with ViewBindings.findChildViewById.
   */
  @NonNull
  public static RadioSettingsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    // Each break jumps past the return to the error path; reaching the end of the block means all
    // ten children were found.
    missingId: {
      id = R.id.antennae_rl;
      RelativeLayout antennaeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (antennaeLayout == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView d1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d1 == null) {
        break missingId;
      }

      id = R.id.d2;
      TextView d2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d2 == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView d3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d3 == null) {
        break missingId;
      }

      id = R.id.freq;
      TextView freq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freq == null) {
        break missingId;
      }

      id = R.id.freq_rl;
      RelativeLayout freqLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (freqLayout == null) {
        break missingId;
      }

      id = R.id.mW;
      TextView mW = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mW == null) {
        break missingId;
      }

      id = R.id.radio_frequency_power_rl;
      RelativeLayout radioFrequencyPowerLayout =
          (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (radioFrequencyPowerLayout == null) {
        break missingId;
      }

      id = R.id.set_antennae;
      TextView setAntennae = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setAntennae == null) {
        break missingId;
      }

      id = R.id.set_freq;
      TextView setFreq = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setFreq == null) {
        break missingId;
      }

      return new RadioSettingsBinding((LinearLayout) rootView, antennaeLayout, d1, d2, d3, freq,
          freqLayout, mW, radioFrequencyPowerLayout, setAntennae, setFreq);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/set_freq when
    // the last lookup is the one that fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
