/*
 * Holds direct references to the child views of an inflated layout so callers can reach them
 * without repeated lookups. The static bind looks up each required child of a given root in a
 * fixed order, then either builds the holder from all of them or throws naming the first one
 * absent; the constructor only stores what bind found.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

public final class AntennaeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout antennaeLayout;

  @NonNull
  public final TextView digit1;

  @NonNull
  public final TextView digit2;

  @NonNull
  public final TextView digit3;

  @NonNull
  public final RelativeLayout freqLayout;

  @NonNull
  public final RelativeLayout scanLayout;

  @NonNull
  public final TextView setAntennaeText;

  public AntennaeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout antennaeLayout, @NonNull TextView digit1, @NonNull TextView digit2,
      @NonNull TextView digit3, @NonNull RelativeLayout freqLayout,
      @NonNull RelativeLayout scanLayout, @NonNull TextView setAntennaeText) {
    this.rootView = rootView;
    this.antennaeLayout = antennaeLayout;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.freqLayout = freqLayout;
    this.scanLayout = scanLayout;
    this.setAntennaeText = setAntennaeText;
  }

  /**
   * rootView must be a LinearLayout, because it is stored as the root; any other type fails with a
   * ClassCastException, but only after every child has been found. The search covers the
   * descendants of rootView, not rootView itself.
   */
  @NonNull
  public static AntennaeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    // Each step assigns id before its lookup, so a break always leaves the failing view's id
    // behind for the error message below.
    missingId: {
      id = R.id.antennae_rl;
      RelativeLayout antennaeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (antennaeLayout == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView digit1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.d2;
      TextView digit2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView digit3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.freq;
      RelativeLayout freqLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (freqLayout == null) {
        break missingId;
      }

      id = R.id.scan;
      RelativeLayout scanLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanLayout == null) {
        break missingId;
      }

      id = R.id.set_antennae;
      TextView setAntennaeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (setAntennaeText == null) {
        break missingId;
      }

      return new AntennaeBinding((LinearLayout) rootView, antennaeLayout, digit1, digit2, digit3,
          freqLayout, scanLayout, setAntennaeText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so a missing d2, for
    // example, is reported by that entry name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
