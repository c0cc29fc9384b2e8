/*
 * Binds one node_item_old row, whose root must be a FrameLayout. The row carries views for several
 * kinds of unit at once: identity texts, battery and status views, panels under IDs such as
 * vm40_panel, wm400_rx_panel, wm400_tx_panel, sd100_panel and seekcom_panel, and an offline
 * overlay. inflate builds the tree and always ends in bind. bind looks up twenty-six required
 * children in a fixed order and either returns a holder with every field set or throws
 * NullPointerException naming the first ID not found. Nothing here changes visibility; which
 * panels show is left to the code using the binding.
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
 * Holds the views of one node row of NodeAdapter (node_item_old).
 */
public final class NodeItemOldBinding {
  /**
   * The row root, which is distinct from itemLayout, a child found under R.id.item_layout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout itemLayout;

  /**
   * Typed as plain View, like sd100Panel, seekcomPanel and offlineOverlay. bind does not cast
   * these four, so any view class in the layout satisfies them.
   */
  @NonNull
  public final View statusBar;

  @NonNull
  public final ImageView deviceIcon;

  @NonNull
  public final TextView aliasText;

  @NonNull
  public final TextView bleNameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView timeText;

  /**
   * Custom view from the nrfmesh useraddview package. bind casts the found child to it, so the
   * layout must declare that class or a subclass.
   */
  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final LinearLayout vm40Panel;

  @NonNull
  public final ImageView byte0Icon;

  @NonNull
  public final ImageView byte1Icon;

  @NonNull
  public final TextView byte4Text;

  @NonNull
  public final LinearLayout wm400RxPanel;

  @NonNull
  public final TextView rx1FreqView;

  @NonNull
  public final TextView rx2FreqView;

  @NonNull
  public final LinearLayout wm400TxPanel;

  @NonNull
  public final TextView freq0View;

  @NonNull
  public final View sd100Panel;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView powerText1;

  @NonNull
  public final TextView powerText2;

  @NonNull
  public final View seekcomPanel;

  @NonNull
  public final ImageView guestIcon;

  @NonNull
  public final TextView guestText;

  @NonNull
  public final TextView unusedText;

  @NonNull
  public final View offlineOverlay;

  public NodeItemOldBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout itemLayout, @NonNull View statusBar, @NonNull ImageView deviceIcon, @NonNull TextView aliasText, @NonNull TextView bleNameText, @NonNull TextView addressText, @NonNull TextView timeText, @NonNull BatteryView batteryView, @NonNull LinearLayout vm40Panel, @NonNull ImageView byte0Icon, @NonNull ImageView byte1Icon, @NonNull TextView byte4Text, @NonNull LinearLayout wm400RxPanel, @NonNull TextView rx1FreqView, @NonNull TextView rx2FreqView, @NonNull LinearLayout wm400TxPanel, @NonNull TextView freq0View, @NonNull View sd100Panel, @NonNull TextView statusText, @NonNull TextView powerText1, @NonNull TextView powerText2, @NonNull View seekcomPanel, @NonNull ImageView guestIcon, @NonNull TextView guestText, @NonNull TextView unusedText, @NonNull View offlineOverlay) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.statusBar = statusBar;
    this.deviceIcon = deviceIcon;
    this.aliasText = aliasText;
    this.bleNameText = bleNameText;
    this.addressText = addressText;
    this.timeText = timeText;
    this.batteryView = batteryView;
    this.vm40Panel = vm40Panel;
    this.byte0Icon = byte0Icon;
    this.byte1Icon = byte1Icon;
    this.byte4Text = byte4Text;
    this.wm400RxPanel = wm400RxPanel;
    this.rx1FreqView = rx1FreqView;
    this.rx2FreqView = rx2FreqView;
    this.wm400TxPanel = wm400TxPanel;
    this.freq0View = freq0View;
    this.sd100Panel = sd100Panel;
    this.statusText = statusText;
    this.powerText1 = powerText1;
    this.powerText2 = powerText2;
    this.seekcomPanel = seekcomPanel;
    this.guestIcon = guestIcon;
    this.guestText = guestText;
    this.unusedText = unusedText;
    this.offlineOverlay = offlineOverlay;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NodeItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent: the row gets no layout parameters from a
    // parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NodeItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters, and the row is
    // added by hand afterwards. A true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.node_item_old, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in declaration order and stops at the first absent one, so when several IDs
   * are missing only the earliest is reported. For example, with both status_bar and battery_view
   * gone, the message names status_bar.
   */
  @NonNull
  public static NodeItemOldBinding bind(@NonNull View rootView) {
    // Left unassigned here. Java accepts the later read because every path to the throw passes
    // through an assignment inside the block.
    int id;
    // Labelled block: every break missingId jumps past the return straight to the throw below.
    missingId: {
      id = R.id.item_layout;
      // The explicit casts throw ClassCastException when a view exists under the ID but has
      // another class. That is a different failure from the missing-view NullPointerException.
      FrameLayout itemLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      View statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.device_icon;
      ImageView deviceIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deviceIcon == null) {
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

      id = R.id.time_text;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.battery_view;
      BatteryView batteryView = (BatteryView) ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.vm40_panel;
      LinearLayout vm40Panel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (vm40Panel == null) {
        break missingId;
      }

      id = R.id.byte0_icon;
      ImageView byte0Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (byte0Icon == null) {
        break missingId;
      }

      id = R.id.byte1_icon;
      ImageView byte1Icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (byte1Icon == null) {
        break missingId;
      }

      id = R.id.byte4_text;
      TextView byte4Text = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (byte4Text == null) {
        break missingId;
      }

      id = R.id.wm400_rx_panel;
      LinearLayout wm400RxPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wm400RxPanel == null) {
        break missingId;
      }

      id = R.id.rx1_freq_view;
      TextView rx1FreqView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rx1FreqView == null) {
        break missingId;
      }

      id = R.id.rx2_freq_view;
      TextView rx2FreqView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rx2FreqView == null) {
        break missingId;
      }

      id = R.id.wm400_tx_panel;
      LinearLayout wm400TxPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wm400TxPanel == null) {
        break missingId;
      }

      id = R.id.freq0_view;
      TextView freq0View = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (freq0View == null) {
        break missingId;
      }

      id = R.id.sd100_panel;
      View sd100Panel = ViewBindings.findChildViewById(rootView, id);
      if (sd100Panel == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.power_text1;
      TextView powerText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (powerText1 == null) {
        break missingId;
      }

      id = R.id.power_text2;
      TextView powerText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (powerText2 == null) {
        break missingId;
      }

      id = R.id.seekcom_panel;
      View seekcomPanel = ViewBindings.findChildViewById(rootView, id);
      if (seekcomPanel == null) {
        break missingId;
      }

      id = R.id.guest_icon;
      ImageView guestIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (guestIcon == null) {
        break missingId;
      }

      id = R.id.guest_text;
      TextView guestText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (guestText == null) {
        break missingId;
      }

      id = R.id.unused_text;
      TextView unusedText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (unusedText == null) {
        break missingId;
      }

      id = R.id.offline_overlay;
      View offlineOverlay = ViewBindings.findChildViewById(rootView, id);
      if (offlineOverlay == null) {
        break missingId;
      }

      // Reached only after all twenty-six lookups succeed; the root is cast to FrameLayout rather
      // than looked up.
      return new NodeItemOldBinding((FrameLayout) rootView, itemLayout, statusBar, deviceIcon, aliasText, bleNameText, addressText, timeText, batteryView, vm40Panel, byte0Icon, byte1Icon, byte4Text, wm400RxPanel, rx1FreqView, rx2FreqView, wm400TxPanel, freq0View, sd100Panel, statusText, powerText1, powerText2, seekcomPanel, guestIcon, guestText, unusedText, offlineOverlay);
    }
    // getResourceName turns the stored ID into its package:type/entry name for the message. This
    // local shares the label's name without clashing, because labels and variables live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
