/*
 * Gives typed access to the views of the activity_scanner_all layout, whose root is a
 * ConstraintLayout. inflate creates the view tree and passes it to bind, which looks up each
 * required child by id. Four of the children are included layouts, so bind wraps them in their own
 * binding classes instead of storing the raw view. If any child is missing, bind stops at the
 * first one and throws a NullPointerException naming its resource, and no binding is returned.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.commlite.audio.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class ScannerBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout back;

  /**
   * A nested binding built from the included view with id bluetooth_off, not the view itself.
   * noBluetoothPermissions, noDevices and noLocationPermission work the same way.
   */
  @NonNull
  public final BluetoothOffBinding bluetoothOff;

  @NonNull
  public final LinearLayout btLink;

  @NonNull
  public final ImageView gifView;

  @NonNull
  public final NoBluetoothPermissionsBinding noBluetoothPermissions;

  @NonNull
  public final NoDevicesBinding noDevices;

  @NonNull
  public final NoLocationPermissionBinding noLocationPermission;

  /**
   * Filled from the recyclerConnetedDevices constructor argument. For this field and the next two,
   * the field names differ from the parameter names.
   */
  @NonNull
  public final RecyclerView connectedDevicesRecycler;

  @NonNull
  public final RecyclerView bleDevicesRecycler;

  @NonNull
  public final TextView scanStatusText;

  @NonNull
  public final LinearLayout scanTip;

  @NonNull
  public final ProgressBar stateScanning;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed only as View, so bind checks that it is present without casting it.
   */
  @NonNull
  public final View topView;

  /**
   * Arguments follow the order in which bind resolves the children, with the root first.
   */
  public ScannerBinding(@NonNull ConstraintLayout root, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout back, @NonNull BluetoothOffBinding bluetoothOff,
      @NonNull LinearLayout btLink, @NonNull ImageView gifView,
      @NonNull NoBluetoothPermissionsBinding noBluetoothPermissions,
      @NonNull NoDevicesBinding noDevices, @NonNull NoLocationPermissionBinding noLocationPermission,
      @NonNull RecyclerView recyclerConnetedDevices, @NonNull RecyclerView recyclerViewBleDevices,
      @NonNull TextView scanStatusTxt, @NonNull LinearLayout scanTip,
      @NonNull ProgressBar stateScanning, @NonNull TextView title, @NonNull MaterialToolbar toolbar,
      @NonNull View topView) {
    this.root = root;
    this.appBarLayout = appBarLayout;
    this.back = back;
    this.bluetoothOff = bluetoothOff;
    this.btLink = btLink;
    this.gifView = gifView;
    this.noBluetoothPermissions = noBluetoothPermissions;
    this.noDevices = noDevices;
    this.noLocationPermission = noLocationPermission;
    this.connectedDevicesRecycler = recyclerConnetedDevices;
    this.bleDevicesRecycler = recyclerViewBleDevices;
    this.scanStatusText = scanStatusTxt;
    this.scanTip = scanTip;
    this.stateScanning = stateScanning;
    this.title = title;
    this.toolbar = toolbar;
    this.topView = topView;
  }

  /**
   * Returns the same ConstraintLayout that bind received.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflated unattached and then added by hand when attachToParent is true, so a true
    // flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_scanner_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so it sees the same tree either way.
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, since it is cast on success.
   */
  @NonNull
  public static ScannerBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so the failing id is still known on the error path.
    int id;
    // A break leaves the block with id naming the view that was not found, skipping the return.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back;
      LinearLayout back = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bluetooth_off;
      // Looked up as a plain View and handed to BluetoothOffBinding.bind, which handles the
      // included layout's contents.
      View bluetoothOff = ViewBindings.findChildViewById(rootView, id);
      if (bluetoothOff == null) {
        break missingId;
      }
      // Called before the remaining lookups, so any failure inside it stops bind before later
      // children are searched.
      BluetoothOffBinding binding_bluetoothOff = BluetoothOffBinding.bind(bluetoothOff);

      id = R.id.bt_link;
      LinearLayout btLink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btLink == null) {
        break missingId;
      }

      id = R.id.gif_view;
      ImageView gifView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.no_bluetooth_permissions;
      View noBluetoothPermissions = ViewBindings.findChildViewById(rootView, id);
      if (noBluetoothPermissions == null) {
        break missingId;
      }
      NoBluetoothPermissionsBinding binding_noBluetoothPermissions = NoBluetoothPermissionsBinding.bind(noBluetoothPermissions);

      id = R.id.no_devices;
      View noDevices = ViewBindings.findChildViewById(rootView, id);
      if (noDevices == null) {
        break missingId;
      }
      NoDevicesBinding binding_noDevices = NoDevicesBinding.bind(noDevices);

      id = R.id.no_location_permission;
      View noLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (noLocationPermission == null) {
        break missingId;
      }
      NoLocationPermissionBinding binding_noLocationPermission = NoLocationPermissionBinding.bind(noLocationPermission);

      // The id spelling recycler_conneted_devices must match the layout resource exactly.
      id = R.id.recycler_conneted_devices;
      RecyclerView recyclerConnetedDevices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerConnetedDevices == null) {
        break missingId;
      }

      id = R.id.recycler_view_ble_devices;
      RecyclerView recyclerViewBleDevices = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewBleDevices == null) {
        break missingId;
      }

      id = R.id.scan_status_txt;
      TextView scanStatusTxt = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (scanStatusTxt == null) {
        break missingId;
      }

      id = R.id.scan_tip;
      LinearLayout scanTip = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (scanTip == null) {
        break missingId;
      }

      id = R.id.state_scanning;
      ProgressBar stateScanning = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (stateScanning == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = (MaterialToolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_view;
      // Last required child; reaching the return below means all sixteen children were found.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new ScannerBinding((ConstraintLayout) rootView, appBarLayout, back,
          binding_bluetoothOff, btLink, gifView, binding_noBluetoothPermissions, binding_noDevices,
          binding_noLocationPermission, recyclerConnetedDevices, recyclerViewBleDevices,
          scanStatusTxt, scanTip, stateScanning, title, toolbar, topView);
    }
    // Produces the full resource name in package:type/entry form, ending in id/toolbar when the
    // toolbar lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
