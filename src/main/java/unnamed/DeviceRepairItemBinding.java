/*
 * Wraps the views of the device_repair_item layout, whose root is a LinearLayout. inflate builds
 * the layout unattached, optionally adds it to the parent, and passes the root to bind. bind finds
 * six children with ViewBindings.findChildViewById and throws, naming the first ID that is
 * missing. The root also fills the addressLayout field.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.commlite.audio.R;
import com.google.android.material.textview.MaterialTextView;

public final class DeviceRepairItemBinding {
  @NonNull
  public final LinearLayout connectDevicesLinear;

  @NonNull
  public final MaterialTextView deviceAddress;

  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final MaterialTextView deviceName;

  @NonNull
  public final ImageView rssi;

  @NonNull
  public final ImageView upgradeImg;

  @NonNull
  public final TextView upgradeText;

  @NonNull
  public final LinearLayout root;

  /**
   * Parameter names differ from the fields: connectDeviceBt is stored as connectDevicesLinear, and
   * container as addressLayout.
   */
  public DeviceRepairItemBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout connectDeviceBt, @NonNull MaterialTextView deviceAddress,
      @NonNull LinearLayout container, @NonNull MaterialTextView deviceName,
      @NonNull ImageView rssi, @NonNull ImageView upgradeImg, @NonNull TextView upgradeText) {
    this.root = root;
    this.connectDevicesLinear = connectDeviceBt;
    this.deviceAddress = deviceAddress;
    // bind passes the root view here, so addressLayout and root are the same object.
    this.addressLayout = container;
    this.deviceName = deviceName;
    this.rssi = rssi;
    this.upgradeImg = upgradeImg;
    this.upgradeText = upgradeText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceRepairItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the returned view is the item root even when a parent is given;
    // parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.device_repair_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeviceRepairItemBinding bind(@NonNull View rootView) {
    // The last looked-up ID is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.connect_device_bt;
      LinearLayout connectDeviceBt = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (connectDeviceBt == null) {
        break missingId;
      }

      id = R.id.device_address;
      MaterialTextView deviceAddress = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceAddress == null) {
        break missingId;
      }

      // The root is used directly rather than looked up, so it needs no null check; a root that is
      // not a LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.device_name;
      MaterialTextView deviceName = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.rssi;
      ImageView rssi = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rssi == null) {
        break missingId;
      }

      id = R.id.upgrade_img;
      ImageView upgradeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeImg == null) {
        break missingId;
      }

      id = R.id.upgrade_text;
      TextView upgradeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (upgradeText == null) {
        break missingId;
      }

      return new DeviceRepairItemBinding((LinearLayout) rootView, connectDeviceBt, deviceAddress,
          container, deviceName, rssi, upgradeImg, upgradeText);
    }
    // id holds the ID of the failed lookup, for example R.id.rssi, and its full resource name goes
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
