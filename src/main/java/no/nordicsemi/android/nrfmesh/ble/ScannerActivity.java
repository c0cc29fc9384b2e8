/*
 * Lists nearby Bluetooth LE devices from the view model's scanner repository and hands a tapped
 * device to the next screen. The boolean extra read in onCreate chooses both the scan filter
 * (provisioning or proxy service) and whether a tap opens ProvisioningActivity or
 * ReconnectActivity. onStart asks the scanner state to start scanning and onStop stops the scan.
 * updateViews runs on each scanner state change and after permission or Bluetooth-enable results.
 * It picks panel visibility by checking, in order, Bluetooth permission, location permission,
 * Bluetooth on and location services, and it starts a scan once the first three pass.
 */
package no.nordicsemi.android.nrfmesh.ble;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.commlite.audio.R;

import no.nordicsemi.android.nrfmesh.ProvisioningActivity;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;

import unnamed.ActivityResultLauncher;
import unnamed.ActivityScannerBinding;
import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.DevicesAdapter;
import unnamed.MeshUtils;
import unnamed.PassthroughIntentContract;
import unnamed.PermissionHelper;

/**
 * Activity that discover nearby Bluetooth LE peripherals, both unprovisioned
 * and supporting Mesh Proxy service.
 */
public class ScannerActivity extends BaseActivity implements DevicesAdapter.OnItemClickListener {
    /**
     * Shared with DevicesAdapter, which receives it in onCreate; its scanner repository supplies
     * both the result list and the state that drives updateViews.
     */
    public ConnectionViewModel viewModel;
    public ActivityScannerBinding binding;
    /**
     * True unless the launching intent says otherwise; it selects PROVISIONING_SERVICE or
     * PROXY_SERVICE scans and the provisioning or reconnect screen on tap.
     */
    public boolean scanWithProxyService;

    /**
     * The launchers are created in field initializers, so they are registered when the activity
     * object is built, before onCreate and before any launch call.
     */
    public final ActivityResultLauncher provisioningLauncher = registerForActivityResult(new PassthroughIntentContract(),
            this::onProvisioningResult);

    public final ActivityResultLauncher enableBluetoothLauncher = registerForActivityResult(
            new PassthroughIntentContract(),
            this::onEnableBluetoothResult
    );

    public final ActivityResultLauncher reconnectLauncher = registerForActivityResult(new PassthroughIntentContract(),
            this::onReconnectResult
    );

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);

        // Set up the Toolbar.
        setSupportActionBar(binding.toolbar);
        binding.backButton.setOnClickListener(this::onBackClick);

        if (getIntent() != null) {
            // A missing extra defaults to true, so an intent without it leads updateViews to scan
            // for the provisioning service.
            scanWithProxyService = getIntent().getBooleanExtra("EXTRA_DATA_PROVISIONING_SERVICE", true);
            if (scanWithProxyService) {
                getSupportActionBar().setSubtitle(R.string.sub_title_scanning_nodes);
            } else {
                getSupportActionBar().setSubtitle(R.string.sub_title_scanning_proxy_node);
            }
        }

        //Configure recyclerview
        final RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        // Change animations are turned off so a row updated in place is redrawn without a
        // cross-fade; the null check covers a RecyclerView that has no animator.
        final SimpleItemAnimator itemAnimator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        //Configure adapter to populate items on the list.
        final DevicesAdapter adapter = new DevicesAdapter(this, viewModel.getScannerRepository().getScannerResults(), viewModel);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);

        binding.noLocation.actionEnableLocation.setOnClickListener(this::onLocationSettingsClick);
        binding.bluetoothOff.actionEnableBluetooth.setOnClickListener(this::onEnableBluetoothClick);
        binding.noLocationPermission.actionGrantLocationPermission.setOnClickListener(this::onLocationPermissionClick);
        binding.noLocationPermission.actionPermissionSettings.setOnClickListener(this::onAppSettingsClick);
        binding.noBluetoothPermission.actionGrantBluetoothPermission.setOnClickListener(this::onBluetoothPermissionClick);
        binding.noBluetoothPermission.actionPermissionSettings.setOnClickListener(this::onAppSettingsClick);

        // The observer is tied to this activity's lifecycle, and updateViews runs on each emitted
        // scanner state.
        viewModel.getScannerRepository().getScannerState().observe(this, this::updateViews);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with stopScanning in onStop; the actual startScan call is made in updateViews
        // when the state reports no scan running.
        viewModel.getScannerRepository().getScannerState().startScanning();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        super.onStop();
        stopScanning();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem menuItem) {
        // Handle item selection
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions, @NonNull final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Re-evaluates the panels from the current state without waiting for a new emission; the
        // request code is not checked, so both permission requests (both use 1022) end here the
        // same way.
        updateViews(viewModel.getScannerRepository().getScannerState().getValue());
    }


    private void onProvisioningResult(final ActivityResult result) {
        // Only a successful provisioning that returns data finishes this screen; a cancel leaves
        // the list open for another pick.
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // The provisioning result intent is passed back to whoever started this activity.
            finishWithResult(result.getData());
        }
    }

    public final void onReconnectResult(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // After a successful reconnect the screen closes without setting a result of its own.
            finish();
        }
    }

    @Override
    public void onDeviceSelected(final ExtendedBluetoothDevice device) {

    }

    private void onBackClick(final View view) {
        finish();
    }

    private void onEnableBluetoothClick(final View view) {
        requestBluetoothEnable();
    }

    private void onLocationPermissionClick(final View view) {
        requestLocationPermission();
    }

    @Override
    public void onItemClick(final ExtendedBluetoothDevice device, ImageView imageView) {
        // Any existing mesh connection is dropped before moving on with the chosen device.
        if (viewModel.getMeshManager().isConnected()) viewModel.disconnect();
        if (scanWithProxyService) {
            // This branch disconnects again whether or not a connection existed.
            viewModel.disconnect();
            AppLog.i("onItemClick_TAG1", "mScanWithProxyService = " + scanWithProxyService);
            final Intent provisioningIntent = new Intent(this, ProvisioningActivity.class);
            // Both branches pass the device under the same EXTRA_DEVICE key.
            provisioningIntent.putExtra("EXTRA_DEVICE", device);
            provisioningLauncher.launch(provisioningIntent);
        } else {
            AppLog.i("onItemClick_TAG2", "mScanWithProxyService = " + scanWithProxyService);
            final Intent reconnectIntent = new Intent(this, ReconnectActivity.class);
            reconnectIntent.putExtra("EXTRA_DEVICE", device);
            reconnectLauncher.launch(reconnectIntent);
        }
    }


    private void onEnableBluetoothResult(final ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            updateViews(viewModel.getScannerRepository().getScannerState().getValue());
        }
    }

    /**
     * Decides visibility top-down: a missing Bluetooth permission hides the Bluetooth-off and
     * location panels; otherwise a missing location permission does the same; otherwise Bluetooth
     * being off shows its panel; only with all three satisfied is a scan started and the
     * location-services panel considered. Example: permissions granted, Bluetooth on, no scan
     * running and scanWithProxyService true leads to startScan(PROVISIONING_SERVICE).
     */
    private void updateViews(final ConnectionState state) {
        final int visible = View.VISIBLE, gone = View.GONE;
        if (!MeshUtils.hasBluetoothPermission(this)) {
            binding.noBluetoothPermission.getRoot().setVisibility(visible);
            binding.bluetoothOff.getRoot().setVisibility(gone);
            binding.noLocation.getRoot().setVisibility(gone);
            // The Bluetooth permission buttons are adjusted only on Android 12 and later; on older
            // versions they keep their existing visibility.
            if (MeshUtils.isAndroid12OrLater()) {
                final boolean shouldShowRequest = MeshUtils.needBluetoothPermissionRequest(this);
                // When needBluetoothPermissionRequest is true the grant button is hidden and the
                // settings button shown; when false, the reverse.
                binding.noBluetoothPermission.actionGrantBluetoothPermission.setVisibility(shouldShowRequest ? gone : visible);
                binding.noBluetoothPermission.actionPermissionSettings.setVisibility(shouldShowRequest ? visible : gone);
            }
        } else {
            binding.noBluetoothPermission.getRoot().setVisibility(gone);
            if (!MeshUtils.hasLocationPermission(this)) {
                binding.noLocationPermission.getRoot().setVisibility(visible);
                binding.bluetoothOff.getRoot().setVisibility(gone);
                binding.noLocation.getRoot().setVisibility(gone);

                // Same switch for location: true shows only the settings button, false shows only
                // the grant button.
                final boolean shouldShowRequest = MeshUtils.needLocationPermissionRequest(this);
                binding.noLocationPermission.actionGrantLocationPermission.setVisibility(shouldShowRequest ? gone : visible);
                binding.noLocationPermission.actionPermissionSettings.setVisibility(shouldShowRequest ? visible : gone);
            } else {
                binding.noLocationPermission.getRoot().setVisibility(gone);
                // Is Bluetooth enabled?
                if (!state.isBluetoothEnabled()) {
                    binding.bluetoothOff.getRoot().setVisibility(visible);
                    binding.noLocation.getRoot().setVisibility(gone);
                } else {
                    binding.bluetoothOff.getRoot().setVisibility(gone);
                    // Start scanning if not already scanning
                    if (!state.isScanning()) {
                        // A scan is started only when the state reports none running, so repeated
                        // state updates do not restart it; true maps to PROVISIONING_SERVICE and
                        // false to PROXY_SERVICE.
                        if (scanWithProxyService) {
                            viewModel.getScannerRepository().startScan(BleCommand.PROVISIONING_SERVICE);
                        } else {
                            viewModel.getScannerRepository().startScan(BleCommand.PROXY_SERVICE);
                        }
                    }
                    // With results present the location-services panel stays hidden; with an empty
                    // list it is shown only when the device needs location for scanning and
                    // location is off.
                    if (!state.isEmpty()) {
                        binding.noLocation.getRoot().setVisibility(gone);
                    } else {
                        binding.noLocation.getRoot().setVisibility(gone);
                        if (MeshUtils.isLocationRequired(this) && !MeshUtils.isLocationEnabled(this)) {
                            binding.noLocation.getRoot().setVisibility(visible);
                        } else {
                            // Otherwise the location-permission panel is set INVISIBLE, which
                            // keeps its layout space, unlike GONE.
                            binding.noLocationPermission.getRoot().setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }
        }
    }

    public final void finishWithResult(final Intent intent) {
        // The result is set before finish so it is delivered to the caller's result callback.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    public final void stopScanning() {
        viewModel.getScannerRepository().stopScan();
    }

    public final void requestLocationPermission() {
        MeshUtils.markLocationPermissionRequested(this);
        // The request is marked through MeshUtils before asking; request code 1022 is shared with
        // the Bluetooth permission request.
        PermissionHelper.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1022);

    }

    public final void onLocationSettingsClick(final View view) {
        openLocationSettings();
    }

    public final void openLocationSettings() {
        final Intent locationSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(locationSettings);
    }

    public final void requestBluetoothEnable() {
        // Launched through enableBluetoothLauncher so the user's answer comes back to
        // onEnableBluetoothResult.
        final Intent enableIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enableBluetoothLauncher.launch(enableIntent);
    }


    public final void onAppSettingsClick(final View view) {
        openAppSettings();
    }

    public final void onBluetoothPermissionClick(final View view) {
        requestBluetoothPermissions();
    }

    public final void openAppSettings() {
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI makes the settings screen open on this app's details page.
        final Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    /**
     * Requests the Bluetooth scan and connect permissions on Android 12 and later.
     */
    @TargetApi(Build.VERSION_CODES.S)
    public final void requestBluetoothPermissions() {
        // Does nothing below Android 12, where these runtime permissions do not exist; the
        // TargetApi annotation only tells lint that the calls are guarded.
        if (MeshUtils.isAndroid12OrLater()) {
            MeshUtils.markBluetoothPermissionRequested(this);
            PermissionHelper.requestPermissions(this,
                    new String[]{
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                    }, 1022);
        }
    }
}
