/*
 * Binds the views of an infrared and wireless sync layout into typed fields. bind looks up four
 * required children by id in order and throws a NullPointerException naming the first missing one.
 * Otherwise it casts the root to LinearLayout and builds the binding. Instances come from bind on
 * an already inflated view.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.commlite.audio.R;

public final class SyncBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RelativeLayout infraredSyncLayout;

  @NonNull
  public final RelativeLayout wirelessSyncLayout;

  @NonNull
  public final TextView d1Text;

  @NonNull
  public final TextView d3Text;

  public SyncBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout infraredSyncLayout, @NonNull RelativeLayout wirelessSyncLayout,
      @NonNull TextView d1Text, @NonNull TextView d3Text) {
    this.rootView = rootView;
    this.infraredSyncLayout = infraredSyncLayout;
    this.wirelessSyncLayout = wirelessSyncLayout;
    this.d1Text = d1Text;
    this.d3Text = d3Text;
  }

  @NonNull
  public static SyncBinding bind(@NonNull View rootView) {
    // Keeps the id of the current lookup outside the block, so the message after a break names the
    // missing view.
    int id;
    missingId: {
      id = R.id.Infrared_SYNC_rl;
      RelativeLayout infraredSyncLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (infraredSyncLayout == null) {
        break missingId;
      }

      id = R.id.Wireless_SYNC_rl;
      RelativeLayout wirelessSyncLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (wirelessSyncLayout == null) {
        break missingId;
      }

      id = R.id.d1;
      TextView d1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d1Text == null) {
        break missingId;
      }

      id = R.id.d3;
      TextView d3Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (d3Text == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the root is not a LinearLayout. It runs only
      // after all four lookups succeed.
      return new SyncBinding((LinearLayout) rootView, infraredSyncLayout, wirelessSyncLayout,
          d1Text, d3Text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
