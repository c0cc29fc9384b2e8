/*
 * Binds the views of the mesh_node_item layout to typed fields so a list row can be filled without
 * repeated lookups. inflate builds the row from the layout and hands its root to bind. bind looks
 * up each required child by id in a fixed order, casts it, and passes all of them to the
 * constructor. If the layout lacks any of these ids, bind throws an exception naming the first
 * missing one, so every field of a built binding refers to a real view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.commlite.audio.R;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

/**
 * Holds the views of one node row of MeshNodeAdapter (mesh_node_item).
 */
public final class MeshNodeItemBinding {
  /**
   * The row's outer view, returned by getRoot; bind gets it by a cast rather than an id lookup, so
   * the layout's root must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * A FrameLayout child with the id container, separate from rootView itself.
   */
  @NonNull
  public final FrameLayout container;

  /**
   * Kept as a plain View: bind checks only that a view with this id exists and does no cast, so
   * any view type under status_view binds.
   */
  @NonNull
  public final View statusView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView aliasText;

  @NonNull
  public final TextView bleNameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final TextView selectedMark;

  @NonNull
  public final LinearLayout txStateLayout;

  @NonNull
  public final ImageView tx1Image;

  @NonNull
  public final ImageView tx2Image;

  @NonNull
  public final LinearLayout txFreqLayout;

  @NonNull
  public final TextView txFreqText;

  @NonNull
  public final LinearLayout rxFreqLayout;

  @NonNull
  public final TextView rx1FreqText;

  @NonNull
  public final TextView rx2FreqText;

  /**
   * A plain View like statusView, so any view type under channel_layout binds.
   */
  @NonNull
  public final View channelLayout;

  @NonNull
  public final TextView channel0Text;

  @NonNull
  public final TextView channel1Text;

  /**
   * A plain View as well, bound without a cast.
   */
  @NonNull
  public final View guestLayout;

  @NonNull
  public final ImageView guestImage;

  @NonNull
  public final TextView guestText;

  @NonNull
  public final TextView tripCountText;

  @NonNull
  public final TextView secondaryText;

  /**
   * A plain View as well; like the others it must exist in the layout or bind fails.
   */
  @NonNull
  public final View overlayView;

  /**
   * Stores the views as given; bind is the usual caller and passes only non-null views found in
   * the layout, in field order.
   */
  public MeshNodeItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container, @NonNull View statusView, @NonNull ImageView iconImage, @NonNull TextView aliasText, @NonNull TextView bleNameText, @NonNull TextView addressText, @NonNull TextView levelText, @NonNull BatteryView batteryView, @NonNull TextView selectedMark, @NonNull LinearLayout txStateLayout, @NonNull ImageView tx1Image, @NonNull ImageView tx2Image, @NonNull LinearLayout txFreqLayout, @NonNull TextView txFreqText, @NonNull LinearLayout rxFreqLayout, @NonNull TextView rx1FreqText, @NonNull TextView rx2FreqText, @NonNull View channelLayout, @NonNull TextView channel0Text, @NonNull TextView channel1Text, @NonNull View guestLayout, @NonNull ImageView guestImage, @NonNull TextView guestText, @NonNull TextView tripCountText, @NonNull TextView secondaryText, @NonNull View overlayView) {
    this.rootView = rootView;
    this.container = container;
    this.statusView = statusView;
    this.iconImage = iconImage;
    this.aliasText = aliasText;
    this.bleNameText = bleNameText;
    this.addressText = addressText;
    this.levelText = levelText;
    this.batteryView = batteryView;
    this.selectedMark = selectedMark;
    this.txStateLayout = txStateLayout;
    this.tx1Image = tx1Image;
    this.tx2Image = tx2Image;
    this.txFreqLayout = txFreqLayout;
    this.txFreqText = txFreqText;
    this.rxFreqLayout = rxFreqLayout;
    this.rx1FreqText = rx1FreqText;
    this.rx2FreqText = rx2FreqText;
    this.channelLayout = channelLayout;
    this.channel0Text = channel0Text;
    this.channel1Text = channel1Text;
    this.guestLayout = guestLayout;
    this.guestImage = guestImage;
    this.guestText = guestText;
    this.tripCountText = tripCountText;
    this.secondaryText = secondaryText;
    this.overlayView = overlayView;
  }

  /**
   * Returns the FrameLayout passed in as rootView, for use as the row's item view.
   */
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent.
   */
  @NonNull
  public static MeshNodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent lets the inflater build the root's layout parameters for that parent, even
   * when the root is not attached to it.
   */
  @NonNull
  public static MeshNodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false on purpose: with true, inflate would return the parent instead of the item's
    // root, and bind needs the FrameLayout root.
    View root = inflater.inflate(R.layout.mesh_node_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeshNodeItemBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; after a break it still names the view that was not
    // found.
    int id;
    // Any lookup that finds nothing breaks out of this block, skipping the constructor call and
    // falling through to the exception below. The lookups run in field order, so only the first
    // missing id is reported.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the children of rootView, not rootView itself. The cast throws
      // ClassCastException if the view under this id has another type.
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // No cast here, because statusView is stored as a plain View.
      id = R.id.status_view;
      View statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.alias_text;
      TextView aliasText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (aliasText == null) {
        break missingId;
      }

      id = R.id.ble_name_text;
      TextView bleNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bleNameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.battery_view;
      // If the layout puts a view of another type under battery_view, the code fails here with
      // ClassCastException rather than with the missing-id message.
      BatteryView batteryView = (BatteryView) ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.selected_mark;
      TextView selectedMark = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (selectedMark == null) {
        break missingId;
      }

      id = R.id.tx_state_layout;
      LinearLayout txStateLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (txStateLayout == null) {
        break missingId;
      }

      id = R.id.tx1_image;
      ImageView tx1Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tx1Image == null) {
        break missingId;
      }

      id = R.id.tx2_image;
      ImageView tx2Image = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (tx2Image == null) {
        break missingId;
      }

      id = R.id.tx_freq_layout;
      LinearLayout txFreqLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (txFreqLayout == null) {
        break missingId;
      }

      id = R.id.tx_freq_text;
      TextView txFreqText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txFreqText == null) {
        break missingId;
      }

      id = R.id.rx_freq_layout;
      LinearLayout rxFreqLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rxFreqLayout == null) {
        break missingId;
      }

      id = R.id.rx1_freq_text;
      TextView rx1FreqText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rx1FreqText == null) {
        break missingId;
      }

      id = R.id.rx2_freq_text;
      TextView rx2FreqText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rx2FreqText == null) {
        break missingId;
      }

      id = R.id.channel_layout;
      // Taken without a cast, like statusView.
      View channelLayout = ViewBindings.findChildViewById(rootView, id);
      if (channelLayout == null) {
        break missingId;
      }

      id = R.id.channel0_text;
      TextView channel0Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channel0Text == null) {
        break missingId;
      }

      id = R.id.channel1_text;
      TextView channel1Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (channel1Text == null) {
        break missingId;
      }

      id = R.id.guest_layout;
      View guestLayout = ViewBindings.findChildViewById(rootView, id);
      if (guestLayout == null) {
        break missingId;
      }

      id = R.id.guest_image;
      ImageView guestImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guestImage == null) {
        break missingId;
      }

      id = R.id.guest_text;
      TextView guestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guestText == null) {
        break missingId;
      }

      id = R.id.trip_count_text;
      TextView tripCountText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripCountText == null) {
        break missingId;
      }

      id = R.id.secondary_text;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. rootView itself is cast here, so a layout
      // whose root is not a FrameLayout fails with ClassCastException.
      return new MeshNodeItemBinding((FrameLayout) rootView, container, statusView, iconImage, aliasText, bleNameText, addressText, levelText, batteryView, selectedMark, txStateLayout, tx1Image, tx2Image, txFreqLayout, txFreqText, rxFreqLayout, rx1FreqText, rx2FreqText, channelLayout, channel0Text, channel1Text, guestLayout, guestImage, guestText, tripCountText, secondaryText, overlayView);
    }
    // getResourceName turns the failed id into its full resource name, for example
    // package:id/trip_count_text when that lookup failed, so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The code throws instead of returning null, so callers never receive a partly bound row.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
