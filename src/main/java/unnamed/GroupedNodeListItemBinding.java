/*
 * Holds the views of one grouped node row, found by ID in grouped_node_list_item. Inflation always
 * goes through bind, which looks up each required child in turn. bind either builds the binding
 * from all six views or throws for the first one it cannot find, so a binding returned by bind has
 * every view.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

/** Views of grouped_node_list_item, a node row of a group list. */
public final class GroupedNodeListItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView nodeNameText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView txSignalIcon;

  @NonNull
  public final ImageView bluetoothIcon;

  @NonNull
  public final BatteryView batteryView;

  @NonNull
  public final TextView txTimeText;

  /**
   * Takes views that were already found; inflate and bind are the usual way in, and they pass only
   * non-null views.
   */
  public GroupedNodeListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView nodeNameText, @NonNull TextView addressText, @NonNull ImageView txSignalIcon, @NonNull ImageView bluetoothIcon, @NonNull BatteryView batteryView, @NonNull TextView txTimeText) {
    this.rootView = rootView;
    this.nodeNameText = nodeNameText;
    this.addressText = addressText;
    this.txSignalIcon = txSignalIcon;
    this.bluetoothIcon = bluetoothIcon;
    this.batteryView = batteryView;
    this.txTimeText = txTimeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupedNodeListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached, for callers that add it themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupedNodeListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned root is the row
    // itself and bind searches the row, not the parent; a given parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.grouped_node_list_item, parent, false);
    // Attaching needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupedNodeListItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID tried last, so after a break it names the view that was not found.
    missingId: {
      id = R.id.node_name_text;
      TextView nodeNameText = ViewBindings.findChildViewById(rootView, id);
      if (nodeNameText == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.tx_signal_icon;
      ImageView txSignalIcon = ViewBindings.findChildViewById(rootView, id);
      if (txSignalIcon == null) {
        break missingId;
      }

      id = R.id.bluetooth_icon;
      ImageView bluetoothIcon = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothIcon == null) {
        break missingId;
      }

      id = R.id.battery_view;
      BatteryView batteryView = ViewBindings.findChildViewById(rootView, id);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.tx_time_text;
      TextView txTimeText = ViewBindings.findChildViewById(rootView, id);
      if (txTimeText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout.
      return new GroupedNodeListItemBinding((LinearLayout) rootView, nodeNameText, addressText, txSignalIcon, bluetoothIcon, batteryView, txTimeText);
    }
    // getResourceName gives the full package:type/name of that ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
