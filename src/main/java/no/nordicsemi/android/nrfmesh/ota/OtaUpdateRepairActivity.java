/*
 * Repairs a device's firmware over Bluetooth. Tapping a scanned device scans for it through the
 * JieliOtaManager instance, opens a connection dialog and starts a one-second watch timer. Once
 * the device has been seen connected for several ticks, the watch clicks the upgrade button, which
 * asks for confirmation and starts the OTA through OtaBleUpdater. The firmware path comes from the
 * file picker, or else from the device name. RepairUpdateListener then switches the four layouts
 * (intro, progress, success, failure), whose visibility back handling reads, and sets the
 * upgrading flag that blocks leaving; after success a countdown releases the OTA objects and
 * closes the screen.
 */
package no.nordicsemi.android.nrfmesh.ota;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.commlite.audio.R;

import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.utils.FileUtils;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;

import unnamed.AppLog;
import unnamed.BaseMeshActivity;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DeviceListAdapter3;
import unnamed.JieliOtaManager;
import unnamed.MeshUtils;
import unnamed.OtaConfig;
import unnamed.OtaRepairBinding;
import unnamed.OtaStatus;
import unnamed.PassthroughIntentContract;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import unnamed.SdkLog;

public class OtaUpdateRepairActivity extends BaseMeshActivity implements DeviceListAdapter3.OnItemClickListener {

    public OtaRepairBinding binding;
    public ConnectionViewModel viewModel;
    /**
     * Set true when a connection attempt starts, and false when the watch timer dismisses the
     * connect dialog or shows it as failed; onDestroy skips its teardown only when this flag and
     * upgrading are both true.
     */
    public boolean connecting = false;
    /**
     * Written by RepairUpdateListener: true on each progress callback, false on error or stop.
     * While true, back and key presses on the upgrade views only show a toast.
     */
    public boolean upgrading = false;
    public DeviceListAdapter3 deviceAdapter;
    /**
     * setupOtaHelper replaces this with a new updater after every error, so RepairUpdateListener
     * reads it through getOtaHelper each time instead of keeping its own reference.
     */
    public OtaBleUpdater otaHelper;
    public CustomDialog connectDialog;
    public TextView dialogText;
    public ImageView connectLoadingImage;
    /**
     * Obtained from JieliOtaManager.getInstance() in setupOtaHelper; disconnected and released in
     * onDestroy, on error and at the end of the success countdown.
     */
    public JieliOtaManager otaManager;
    /**
     * Device last tapped in the list. Its name selects the bundled firmware file, and its
     * getAddress2() value is the target of RepairUpdateListener.onNeedReconnect.
     */
    public ExtendedBluetoothDevice meshNode;

    /**
     * Starts at 1, and both branches of the connection watch act only while it is 1.
     */
    public int upgradeState = 1;
    //Current frame of the upgrade loading animation
    public int animIndex = 0;
    public final int retryLimit = 5;

    /**
     * Seconds left in the post-success countdown; see startFinishCountdown.
     */
    public int dataCountdown;
    public AlertDialog permissionDialog;
    /**
     * Drives the five-image loading animation. It is null when no animation runs, which lets
     * startUpgradeAnimation create a new one and lets RepairUpdateListener cancel and clear it.
     */
    public Timer animationTimer;

    /**
     * Set when the upgrade button is pressed without a connection, just before startRepair begins
     * one.
     */
    public boolean reconnectRequested = false;
    //Ticks of the connection watch timer
    public int timerCount = 0;
    /**
     * Despite the name, this counts watch ticks that found the device connected while the dialog
     * was showing; startConnectionWatch resets it.
     */
    public int failCount = 0;
    /**
     * Set true only when the check finds access already present, not after the user grants it.
     */
    public boolean hasStoragePermission = false;
    // Storage permissions
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtaRepairBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);

        // Start on the intro view with all three upgrade layouts hidden; back and key handling
        // decide what to do from their visibility.
        showInitialState();

        binding.backLayout.setOnClickListener(this::onBackClick);
        binding.title.setOnClickListener(this::onSettingsClick);

        // Levels 1 to 5 are what the animation formula gives for animIndex 0, so the first timer
        // tick moves the pattern by exactly one step.
        binding.image1.setImageLevel(1);
        binding.image2.setImageLevel(2);
        binding.image3.setImageLevel(3);
        binding.image4.setImageLevel(4);
        binding.image5.setImageLevel(5);

        RecyclerView recyclerView = binding.recyclerViewBleDevices;
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        final SimpleItemAnimator animator = (SimpleItemAnimator) recyclerView.getItemAnimator();
        if (animator != null) {
            // Disable change animations
            animator.setSupportsChangeAnimations(false);
        }
        // The adapter shows the scanner repository's results, and taps come back to onItemClick.
        deviceAdapter = new DeviceListAdapter3(this, viewModel.getScannerRepository().getScannerResults(), viewModel);
        deviceAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(deviceAdapter);

        // Stop any running scan first. The scanner-state observer below starts it again once
        // permissions, Bluetooth and a non-scanning state allow.
        viewModel.getScannerRepository().stopScan();

        viewModel.getScannerRepository().getScannerState().observe(this, connectionState -> {
            startScanIfReady(connectionState);
        });

        // Must run before the error listener is attached and before any click can reach otaHelper
        // or otaManager.
        setupOtaHelper();

        binding.updateSure.setOnClickListener(this::onUpgradeClick);
        // Errors the updater reports are passed back to that same updater's notifyError.
        otaHelper.setOnErrorListener(new OtaBleUpdater.ErrorListener() {
            @Override
            public void onError(OtaStatus status) {
                otaHelper.notifyError(status);
            }
        });

        binding.download.setOnClickListener(this::onAddFileClick);
    }

    /**
     * Checks storage access, then opens the file-source popup under the download button; the
     * popup's option launches the system file picker.
     */
    private void onAddFileClick(View view) {
        Toast.makeText(this, "未连接", Toast.LENGTH_SHORT).show();
        requestStoragePermission();
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_file_operation, null);
        PopupWindow popupWindow = new PopupWindow(dialogView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false);
        popupWindow.showAsDropDown(view);


        // Browse locally
        TextView optionBLAdd = dialogView.findViewById(R.id.tv_upgrade_file_browse_local);
        optionBLAdd.setOnClickListener(v -> openFileChooser(popupWindow, v));
    }

    /**
     * From any progress or result view, back returns to the intro view unless an upgrade is
     * running; from the intro view it closes the screen.
     */
    private void onBackClick(View view) {
        if (binding.upgradeLayout.getVisibility() == View.VISIBLE || binding.upgradeSucceedLayout.getVisibility() == View.VISIBLE || binding.upgradeFailLayout.getVisibility() == View.VISIBLE) {
            if (upgrading) {
                Toast.makeText(this, getString(R.string.upgrading), Toast.LENGTH_SHORT).show();
            } else {
                binding.upgradeLayout.setVisibility(View.GONE);
                binding.upgradeSucceedLayout.setVisibility(View.GONE);
                binding.upgradeFailLayout.setVisibility(View.GONE);
                binding.upgradeJs.setVisibility(View.VISIBLE);
            }
        } else {
            finish();
        }
    }

    /**
     * Uses request code 1. onActivityResult does not check the code and takes the Uri of any OK
     * result as the firmware file. The popup is dismissed once the chooser has been launched.
     */
    public final void openFileChooser(PopupWindow popupWindow, View view) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(Intent.createChooser(intent, "需要选择文件"), 1);
        popupWindow.dismiss();
    }

    /**
     * Runs only when no timer exists, so repeated onStartOTA calls do not stack timers. Each 500
     * ms tick steps the shared animIndex down by one, modulo 5, and repaints on the UI thread.
     */
    private void startUpgradeAnimation() {
        if (animationTimer == null) {
            animationTimer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    // (animIndex + 4) % 5 is animIndex - 1 wrapped into 0..4: 0 becomes 4, and 4
                    // becomes 3.
                    animIndex = (animIndex + 4) % 5;
                    runOnUiThread(this::updateLoadingImages);
                }

                private void updateLoadingImages() {
                    // Each image gets the next level in a 1..5 cycle. With animIndex 4, image1
                    // gets level 5 and image2 gets (5 % 5) + 1 = 1, so the pattern shifts one
                    // image per tick.
                    binding.image1.setImageLevel((animIndex % 5 + 1));
                    binding.image2.setImageLevel(((animIndex + 1) % 5 + 1));
                    binding.image3.setImageLevel(((animIndex + 2) % 5 + 1));
                    binding.image4.setImageLevel(((animIndex + 3) % 5 + 1));
                    binding.image5.setImageLevel(((animIndex + 4) % 5 + 1));
                }
            };

            animationTimer.schedule(task, 0, 500); // Set the update interval of the loading animation (0.5 second)
        }
    }


    /**
     * Scans only when both permissions are held, Bluetooth is on and no scan is already running,
     * so repeated state updates do not restart an active scan.
     */
    private void startScanIfReady(final ConnectionState state) {
        if (MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this) && state.isBluetoothEnabled() && !state.isScanning()) {
            viewModel.getScannerRepository().startScan();
        }
    }

    /**
     * Records the tapped device as meshNode and copies its getAddress2() into the static
     * OtaUpdateDetailsActivity.upgradeFilePath. It then asks the OTA manager to scan with 10 *
     * 1000, opens the connect dialog and starts the connection watch.
     */
    @Override
    public void onItemClick(final ExtendedBluetoothDevice device) {
        AppLog.v("TTGGAA", "触发");
        OtaUpdateDetailsActivity.upgradeFilePath = device.getAddress2();
        meshNode = device;
        otaManager.startScan(10 * 1000);

        connecting = true;
        showConnectDialog(1);

        startConnectionWatch();
        // Resetting after scheduling still works, because the first watch tick runs only one
        // second later.
        timerCount = 0;
    }

    /**
     * Starts a connection the same way onItemClick does, but for the meshNode already chosen, and
     * only when Bluetooth is on; otherwise it shows a tip.
     */
    private void startRepair() {
        if (otaManager.isBluetoothEnabled()) {//Verify whether Bluetooth is enabled
            AppLog.v("TTAAGG", "2222");
            otaManager.startScan(10 * 1000);
            connecting = true;
            showConnectDialog(1);
            startConnectionWatch();
            timerCount = 0;
        } else {
            MeshUtils.showTip(this, getString(R.string.Bluetooth_not_turned_on));
        }
    }

    /**
     * The watch timer also clicks this button once the device is connected. If
     * MeshUtils.isClickAccepted rejects the click, nothing happens. Otherwise a connected device
     * leads to the confirm dialog, a disconnected one starts a new connection attempt, and
     * Bluetooth off asks the user to enable it.
     */
    private void onUpgradeClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            if (otaManager.isBluetoothEnabled()) {
                if (otaManager.isConnected()) {
                    // The device is already connected, so scanning stops before the user confirms.
                    otaManager.stopScan();
                    showConfirmDialog();
                } else {
                    reconnectRequested = true;
                    startRepair();
                }
            } else {
                requestEnableBluetooth();
            }
        }
    }

    /**
     * Cancel only closes the dialog; confirm goes to startOtaUpdate, which closes the dialog too.
     */
    private void showConfirmDialog() {
        @SuppressLint("InflateParams") View contentView = View.inflate(this, R.layout.dialog_upgrade_cancel, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(contentView);

        TextView title = dialog.findViewById(R.id.dialog_title);
        title.setText(R.string.Confirm_to_repair);

        dialog.findViewById(R.id.bt_cancel).setOnClickListener(v -> {
            dialog.dismiss();

        });

        dialog.findViewById(R.id.bt_confirm).setOnClickListener(v -> startOtaUpdate(dialog, v));
    }

    /**
     * Returns early if an OTA is running or no device has been tapped. A firmware path already
     * set, for example from the file picker, is kept; otherwise the device name picks a bundled
     * file and the matching upgradeBar image level.
     */
    public final void startOtaUpdate(CustomDialog dialog, View v) {
        dialog.dismiss();
        if (otaHelper.isOtaRunning()) {
            AppLog.e("TTTAAAGGG", "Ota is running.");
            return;
        }
        if (meshNode == null) {
            return;
        }
        AppLog.w("TAG", "meshNode.getName() = " + meshNode.getName());
        String ufw_path = otaHelper.getOtaConfig().getFirmwarePath();
        if (ufw_path == null) {
            // Branch order matters because contains() matches substrings: 'VM40' also covers
            // 'VM40S' and 'BM' covers 'BMS'. A name with 'ITC1P' is caught by the
            // ITC3S/ITC2S/ITC1P branch before the 'ITC1' test, and 'ITC2P' is tested before
            // 'ITC2'. When no branch matches, the path stays unset.
            if (meshNode.getName().contains("VM40S") || meshNode.getName().contains("VM40")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.vm40File);
                binding.upgradeBar.setImageLevel(0);
            } else if (meshNode.getName().contains("BMS") || meshNode.getName().contains("BM")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.booMaxFile);
                binding.upgradeBar.setImageLevel(1);
            } else if (meshNode.getName().contains("R4")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.wm400RxFile);
                binding.upgradeBar.setImageLevel(2);
            } else if (meshNode.getName().contains("T4")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.wm400TxFile);
                binding.upgradeBar.setImageLevel(3);
            } else if (meshNode.getName().contains("SD100")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.sd100File);
                binding.upgradeBar.setImageLevel(4);

            } else if (meshNode.getName().contains("ITC3S") || meshNode.getName().contains("ITC2S") || meshNode.getName().contains("ITC1P")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc1pFile);
                binding.upgradeBar.setImageLevel(5);
            } else if (meshNode.getName().contains("ITC2P")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc2pFile);
                binding.upgradeBar.setImageLevel(6);
            } else if (meshNode.getName().contains("ITC1S") || meshNode.getName().contains("ITC1")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc1File);
                binding.upgradeBar.setImageLevel(5);
            } else if (meshNode.getName().contains("ITC2")) {
                otaHelper.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc2File);
                binding.upgradeBar.setImageLevel(6);
            }
        }
        AppLog.d("TTTAAAGGG", "OtaUpdateActivity.ufw_path=" + otaHelper.getOtaConfig().getFirmwarePath());
        // From here on, progress, success and errors arrive at RepairUpdateListener, which
        // switches the layouts.
        otaHelper.startOta(new RepairUpdateListener(this));
    }


    /**
     * Builds the connection dialog with a spinning loader. It keeps the dialog's text and image
     * views in fields so the watch timer can turn them into the failure state, and the dialog
     * stays non-cancelable until the watch allows it.
     */
    private void showConnectDialog(int change) {
        @SuppressLint("InflateParams")
        View contentView = View.inflate(this, R.layout.dialog_bleconnect_upgrade, null);
        dialogText = contentView.findViewById(R.id.dialog_text);
        connectLoadingImage = contentView.findViewById(R.id.connect_loading);
        Animation animation = MeshUtils.loadRotateAnimation(this);
        connectLoadingImage.startAnimation(animation);
        connectDialog = new CustomDialog(this);
        connectDialog.setView(contentView);
        connectDialog.setCancelable(false);

    }

    @Override
    public void onMeshMessageReceived(final MeshMessage message) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Any request code is accepted. A Uri that FileUtils cannot turn into a path leaves the
        // firmware path unchanged.
        if (resultCode == RESULT_OK) {
            // Get the Uri of the selected file
            Uri uri = intent.getData();
            if (null != uri) {
                AppLog.v("TAG", "pathString=" + uri.getPath());
                String filePathByUri = FileUtils.getFilePathByUri(this, uri);
                if (null != filePathByUri) {
                    AppLog.v("onActivityResult", "filePathByUri=" + filePathByUri);
                    // Setting the path here, before startOtaUpdate runs, makes it override the
                    // name-based choice; it lasts until setupOtaHelper replaces the config.
                    otaHelper.getOtaConfig().setFirmwarePath(filePathByUri);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-apply the saved app language after the configuration change.
        MeshUtils.applySavedLanguage(this);
    }

    @Override
    public void onDestroy() {
        // The OTA objects are released unless upgrading and connecting are both true; the scan is
        // stopped only if one is running.
        if (!upgrading || !connecting) {
            BluetoothDevice bluetoothDevice = otaHelper.getConnectedDevice();
            otaManager.disconnect(bluetoothDevice);//当设备连接时断开设备连接
            otaHelper.close();
            otaManager.release();

            if (viewModel.getScannerRepository().getScannerState().isScanning()) {
                viewModel.getScannerRepository().stopScan();
            }
        }
        super.onDestroy();
    }

    /**
     * Tapping the title reveals the hidden download button when MeshUtils.isRapidTapBlocked
     * returns true.
     */
    private void onSettingsClick(View view) {
        if (MeshUtils.isRapidTapBlocked()) {
            binding.download.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles any key, not only back, the same way onBackClick does while an upgrade view is
        // visible, and returns false after handling it; on the intro view the key goes to super.
        if (binding.upgradeLayout.getVisibility() == View.VISIBLE || binding.upgradeSucceedLayout.getVisibility() == View.VISIBLE || binding.upgradeFailLayout.getVisibility() == View.VISIBLE) {
            if (upgrading) {
                Toast.makeText(this, getString(R.string.upgrading), Toast.LENGTH_SHORT).show();
            } else {
                binding.upgradeLayout.setVisibility(View.GONE);
                binding.upgradeSucceedLayout.setVisibility(View.GONE);
                binding.upgradeFailLayout.setVisibility(View.GONE);
                binding.upgradeJs.setVisibility(View.VISIBLE);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode,
                                           final String[] permissions,
                                           final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 1022 and 1023 refresh the scanner state, which the observer from onCreate checks
        // again through startScanIfReady; the storage request's code 1 is not handled here.
        if (requestCode == 1022) {
            //Try again
            viewModel.getScannerRepository().getScannerState().refresh();
        } else if (requestCode == 1023) {
            viewModel.getScannerRepository().getScannerState().refresh();
        }
    }
    /**
     * Called at creation and again by reinitOta after each error. It replaces otaHelper with a new
     * updater and a new config, so any firmware path chosen earlier is dropped. The config turns
     * on auth, a 500 ms interval, a 3000 ms timeout and MTU 500 with no MTU change, and turns off
     * automatic reconnect.
     */
    private void setupOtaHelper() {//Initialize the OTA helper and its configuration
        SdkLog.setEnabled(true);//增加日志打印
        SdkLog.log("TAG", "测试");
        otaManager = JieliOtaManager.getInstance();
        otaHelper = new OtaBleUpdater(this);
        OtaConfig iConfigure = OtaConfig.create();
        iConfigure.setPriority(0).setUseAuth(true).setIntervalMs(500).setTimeoutMs(3000).setMtu(500).setNeedChangeMtu(false).setUseReconnect(false);

        otaHelper.configure(iConfigure);
    }

    private void requestEnableBluetooth() {
        final Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        enableBluetoothLauncher.launch(intent);
    }

    /**
     * Registering in a field initializer meets the rule that registerForActivityResult must run
     * before the activity is started.
     */
    public final ActivityResultLauncher<Intent> enableBluetoothLauncher = registerForActivityResult(new PassthroughIntentContract(), this::onEnableBluetoothResult);

    /**
     * Only an OK result retries the repair; a refusal leaves the screen idle.
     */
    private void onEnableBluetoothResult(final ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            startRepair();
        }
    }

    /**
     * Ticks every second after a one-second delay: 3 becomes 2, 1, 0, then -1 on the fourth tick.
     * At that tick, if the success view is visible, the OTA objects are released and the activity
     * finishes on the UI thread. If that view never becomes visible, the timer cancels itself once
     * the count passes -5, at -6 on the ninth tick.
     */
    private void startFinishCountdown() {
        dataCountdown = 3;
        final Timer dataCountdownT = new Timer();
        dataCountdownT.schedule(new TimerTask() {
            @Override
            public void run() {
                dataCountdown--;
                AppLog.i("TAG", "set data count=" + dataCountdown);

                if (dataCountdown < -5) {
                    dataCountdownT.cancel();
                }
                // The visibility check keeps the countdown from closing the screen unless the
                // success view is showing.
                if (dataCountdown < 0 && binding.upgradeSucceedLayout != null && binding.upgradeSucceedLayout.getVisibility() == View.VISIBLE) {
                    //Release the connection and close once the success view is shown
                    runOnUiThread(() -> {
                        BluetoothDevice bluetoothDevice1 = otaHelper.getConnectedDevice();
                        otaManager.disconnect(bluetoothDevice1);
                        otaHelper.close();
                        otaManager.release();

                        try {
                            // This half-second pause runs on the UI thread, between releasing the
                            // OTA objects and finishing.
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        finish();
                    });
                    // Cancelling here makes the close happen only once.
                    dataCountdownT.cancel();
                }
            }
        }, 1000, 1000);
    }

    /**
     * Polls every second after a one-second delay. While connected, each tick with the dialog
     * showing adds to failCount; the fourth such tick dismisses the dialog and clicks the upgrade
     * button. While not connected, ticks from timerCount 10 on turn the dialog into 'device not
     * found'. After 13 ticks the timer makes the dialog cancelable and stops itself.
     */
    private void startConnectionWatch() {
        failCount = 0;
        final Timer timerTask = new Timer();
        TimerTask timerTask1 = new TimerTask() {
            public void run() {
                AppLog.v("TAG", "timerTask_i=" + timerCount);
                if (otaManager.isConnected()) {
                    //Connected: close the dialog after a few ticks and continue with the upgrade
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (connectDialog != null && connectDialog.isShowing()) {
                                if (upgradeState == 1) {
                                    failCount++;
                                    if (failCount > 3) {
                                        connectDialog.setCancelable(true);
                                        connectDialog.dismiss();
                                        connecting = false;
                                        timerTask.cancel();
                                        binding.updateSure.performClick();
                                    }
                                }
                            }
                        }
                    });
                } else {
                    if (timerCount >= 10 && !otaManager.isConnected()) {
                        //Still not connected: show the failure state in the dialog
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (connectDialog != null && connectDialog.isShowing()) {
                                    if (upgradeState == 1) {
                                        connectDialog.setCancelable(true);
                                        connectLoadingImage.clearAnimation();
                                        connectLoadingImage.setImageResource(R.drawable.upgrade_fail);
                                        dialogText.setText(getString(R.string.device_not_found));
                                        connecting = false;
                                        timerTask.cancel();
                                    }
                                }
                            }
                        });
                    }
                }
                // timerCount grows on every tick. It is a field, so onItemClick and startRepair
                // reset it for each attempt.
                timerCount++;
                if (timerCount > 12) {
                    if (connectDialog != null) {
                        connectDialog.setCancelable(true);
                    }
                    timerCount = 0;
                    timerTask.cancel();
                }
            }
        };
        timerTask.schedule(timerTask1, 1000, 1000);
    }

    private void showInitialState() {
        binding.upgradeJs.setVisibility(View.VISIBLE);
        binding.upgradeLayout.setVisibility(View.GONE);
        binding.upgradeSucceedLayout.setVisibility(View.GONE);
        binding.upgradeFailLayout.setVisibility(View.GONE);
    }

    /**
     * On Android 11 and later this checks all-files access and sends the user to its settings
     * page. Earlier versions check write permission and request both storage permissions with code
     * 1. Any earlier permission dialog is dismissed first, so only one is shown.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//判断当前系统是否在Android11以上
            if (!Environment.isExternalStorageManager()) {
                if (null != permissionDialog) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("请开启文件访问权限，否则无法正常使用本功能！")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                                startActivity(intent);
                            }
                        })
                        .create();
                permissionDialog.show();
            } else {
                hasStoragePermission = true;
                AppLog.i("storageLog", "Android 11以上，当前已有权限");
            }
        } else {
            //Below Android 11, request the storage permissions at runtime
            int hasWritePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasWritePermission != PackageManager.PERMISSION_GRANTED) {
                if (null != permissionDialog) {
                    permissionDialog.dismiss();
                    permissionDialog = null;
                }
                //Without permission, request permission authorization from the user.
                permissionDialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("请开启文件访问权限，否则无法正常使用本功能！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(OtaUpdateRepairActivity.this, storagePermissions, 1);//此方法是申请权限的入口
                            }
                        })
                        .create();
                permissionDialog.show();
            } else {
                hasStoragePermission = true;
                AppLog.i("storageLog", "Android 6.0以上，11以下，当前已有权限");
            }
        }
    }

    /**
     * These accessors let RepairUpdateListener reach this activity's state and its private steps.
     */
    public void setUpgrading(boolean upgrading) {
        this.upgrading = upgrading;
    }

    public Timer getAnimationTimer() {
        return animationTimer;
    }

    public void setAnimationTimer(Timer animationTimer) {
        this.animationTimer = animationTimer;
    }

    public OtaBleUpdater getOtaHelper() {
        return otaHelper;
    }

    public JieliOtaManager getOtaManager() {
        return otaManager;
    }

    public ExtendedBluetoothDevice getMeshNode() {
        return meshNode;
    }

    /**
     * Rebuilds the updater after an error, so a later attempt starts with a fresh helper and
     * config.
     */
    public void reinitOta() {
        setupOtaHelper();
    }

    public void beginFinishCountdown() {
        startFinishCountdown();
    }

    public void showUpgradeAnimation() {
        startUpgradeAnimation();
    }
}
