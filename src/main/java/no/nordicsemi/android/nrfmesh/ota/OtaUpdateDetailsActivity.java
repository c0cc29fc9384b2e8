/*
 * Runs a Bluetooth firmware upgrade for the mesh node selected in the shared view model, switching
 * the screen between an idle panel, a progress panel, a success panel and a failure panel. On open
 * it loads the network if needed and builds the scan/connect manager and the upgrade engine. One
 * second later it starts a scan, and a per-second timer waits for the connection. Once connected,
 * the upgrade button is pressed by the user, or clicked by the timer when autoUpgrade is set.
 * Unless a file was picked, the firmware path comes from the node name, and the engine's progress,
 * stop and error callbacks then drive the panels. The flags otaRunning and upgradeInProgress are
 * shared by the timers, callbacks and the back, repair and destroy handlers, which use them to
 * decide whether to block navigation or release the connection.
 */
package no.nordicsemi.android.nrfmesh.ota;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.utils.FileUtils;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AppLog;
import unnamed.BaseMeshActivity;
import unnamed.CustomDialog;
import unnamed.JieliOtaManager;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import androidx.lifecycle.Observer;
import unnamed.OtaConfig;
import unnamed.OtaDetailsBinding;
import unnamed.OtaProgressListener;
import unnamed.OtaStatus;
import unnamed.PassthroughIntentContract;
import androidx.core.content.PermissionChecker;
import androidx.core.app.ActivityCompat;
import unnamed.PlayTimer;
import androidx.activity.result.ActivityResultLauncher;

/**
 * 升级页面
 */
public class OtaUpdateDetailsActivity extends BaseMeshActivity {
    private String selectedFilePath;
    private PopupWindow cancelPopup;
    /**
     * Static, so every instance of this page shares it; the engine's reconnect callback passes
     * this value to the connection manager, not the path the callback receives.
     */
    public static String upgradeFilePath;
    public static String upgradeFileName;
    /**
     * True when the offered and installed version texts do not compare equal. It is recomputed
     * both when the node changes and when the installed version arrives, because either can happen
     * first.
     */
    private boolean versionMismatch = false;
    private static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    protected OtaDetailsBinding binding;
    private int pendingCount = 0;
    private OtaBleUpdater otaManager;
    private JieliOtaManager bleManager;
    private AlertDialog errorDialog;
    /**
     * Set before a scan that should end in an upgrade and never cleared in this class, so every
     * later connection the progress timer sees clicks the upgrade button again.
     */
    private boolean autoUpgrade = false; // 标记是否开始自动升级
    private boolean storagePermissionGranted = false;
    private ProvisionedMeshNode selectedNode;
    private long[] chunkOffsets = null;

    /**
     * The Bluetooth enable request reports back here. The pass-through contract returns the raw
     * ActivityResult, so onUpgradeActivityResult can check the result code. The Activity Result
     * API requires registration in a field initializer, before the activity starts.
     */
    private final ActivityResultLauncher<Intent> upgradePermissionLauncher =
            registerForActivityResult(new PassthroughIntentContract(), result -> {
                onUpgradeActivityResult(result);
            });

    /**
     * Counts retry attempts. Once it passes 2, a further failure retries at once instead of
     * showing the retry button.
     */
    private int upgradeClickCount = 0;
    private int countdown;
    /**
     * Set when a scan starts and cleared when the timer finds the connection or gives up. Together
     * with upgradeInProgress it decides whether onDestroy keeps the link.
     */
    private boolean otaRunning = false;
    /**
     * True from the first progress callback until stop or error. While true, the back, key and
     * repair handlers refuse to leave and show a toast instead.
     */
    private boolean upgradeInProgress = false;
    private ImageView loadingIcon;
    private int animationIndex = 0;
    private final int maxRetries = 5;
    private Timer animationTimer;
    private CustomDialog loadingDialog;
    /**
     * Seconds counted by the connection-wait timer. It is written on the timer thread and reset by
     * startOta, so any timers running at the same time share it.
     */
    private int timerTicks = 0;
    /**
     * Timer ticks seen while already connected; the connecting dialog closes once this exceeds 3.
     */
    private int reconnectTicks = 0;
    /**
     * Only ever 1 in this class, so the timer's checks against it always pass.
     */
    private int connectState = 1;
    private TextView dialogTextView;
    private String serverUrl = "http://203.0.113.10:8080/Android_APP/";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化布局
        binding = OtaDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Stored in the inherited meshManager field. Loading the network when it needs it lets the
        // selected-node observer below deliver a node.
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        if (meshManager.getNetworkState().needsLoading()) {
            meshManager.loadMeshNetwork();
        }
        // Must run before any listener is set, because the handlers below use otaManager and
        // bleManager.
        initOtaComponents();
        showIdleLayout();
        meshManager.getSelectedMeshNode().observe(this, this::onMeshNodeChanged);
        binding.back.setOnClickListener(this::onBackClicked);
        binding.cancel.setOnClickListener(this::onCloseClicked);
        // Starting levels 1 to 5 are the same levels the flowing animation computes for an index
        // of 0.
        binding.img1.setImageLevel(1);
        binding.img2.setImageLevel(2);
        binding.img3.setImageLevel(3);
        binding.img4.setImageLevel(4);
        binding.img5.setImageLevel(5);
        binding.updateSure.setOnClickListener(this::onUpgradeClicked);
        binding.title.setOnClickListener(this::onEmptyClicked);
        binding.newVersion2.setOnClickListener(this::onCancelClicked);
        binding.repairMode.setOnClickListener(this::onRepairClicked);
        binding.reUpgrade.setOnClickListener(v -> retryUpgrade());
        // Errors raised through this listener are fed back into the engine through notifyError.
        otaManager.setOnErrorListener(new OtaBleUpdater.ErrorListener() {
            @Override
            public void onError(OtaStatus otaStatus) {
                otaManager.notifyError(otaStatus);
            }
        });
        binding.download.setOnClickListener(this::onFilePickClicked);
        // Waits one second off the main thread and then posts startOta to the UI thread, so the
        // page starts scanning on its own. An interrupt is only printed.
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            startOta();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLog.i("TTTAAAGGG", "onResume");
    }

    @Override
    public void onNetworkReady() {
    }

    @Override
    public void onNodesRefreshed() {
    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {
    }

    /**
     * A null node leaves the earlier selection and labels as they were.
     */
    private void onMeshNodeChanged(ProvisionedMeshNode meshNode) {
        if (meshNode == null) {
            return; // 避免空指针
        }
        selectedNode = meshNode;
        // The display name is read from stored preferences keyed by "BLE_Name" plus the unicast
        // address. A missing entry gives null, and that null is passed to the formatter.
        String nodeName = MeshApplication.otherDataPrefs.getString("BLE_Name" + meshNode.getUnicastAddress(), null);
        binding.nodeName.setText(MeshUtils.formatNodeName(nodeName));
        // Subscribes to the installed version for this address. Each node delivered adds another
        // observer, tied to this activity's lifecycle.
        PlayTimer.getInstance().getPlayState("current_version" + meshNode.getUnicastAddress(), String.class).observe(this, new VersionUpdateListener());

        // 使用 switch 语句处理不同设备
        switch (meshNode.getNodeName()) {

            // Matching uses exact node names. Several names share one offered version and bar
            // image, and a name not listed leaves both unchanged from before.
            case "WM400 RX":
                binding.newVersion.setText(OtaUpdateActivity.wm400RxVersion);
                binding.upgradeBar.setImageLevel(2);
                break;

            case "WM400 TX":
                binding.newVersion.setText(OtaUpdateActivity.wm400TxVersion);
                binding.upgradeBar.setImageLevel(3);
                break;

            case "BooMax":
            case "BooMaxS":
                binding.newVersion.setText(OtaUpdateActivity.booMaxVersion);
                binding.upgradeBar.setImageLevel(1);
                break;

            case "VM40":
            case "VM40S":
                binding.newVersion.setText(OtaUpdateActivity.vm40Version);
                binding.upgradeBar.setImageLevel(0);
                break;

            case "SD100":
                binding.newVersion.setText(OtaUpdateActivity.sd100Version);
                binding.upgradeBar.setImageLevel(4);
                break;

            case "Seekcom S2 Pro":
                binding.newVersion.setText(OtaUpdateActivity.itc2pVersion);
                binding.upgradeBar.setImageLevel(6);
                break;

            case "Seekcom S2":
                binding.newVersion.setText(OtaUpdateActivity.itc2Version);
                binding.upgradeBar.setImageLevel(6);
                break;

            case "Seekcom S1 Pro":
            case "Seekcom S3":
            case "Seekcom S2S":
                binding.newVersion.setText(OtaUpdateActivity.itc1pVersion);
                binding.upgradeBar.setImageLevel(5);
                break;

            case "Seekcom S1":
            case "Seekcom S1S":
                binding.newVersion.setText(OtaUpdateActivity.itc1Version);
                binding.upgradeBar.setImageLevel(5);
                break;
        }
        // Only logged. The stored value under the node name plus address is not used further here.
        AppLog.i("TTTAAAGGG", "key = " + MeshApplication.otherDataPrefs.getString(meshNode.getNodeName() + meshNode.getUnicastAddress(),"null"));
        //版本比较
        if (0 == MeshUtils.compareVersions(binding.newVersion.getText().toString(), binding.nowVersion.getText().toString())) {
            // compareVersions returning 0 means the offered and installed texts are equal
            // versions; any other result marks a mismatch.
            versionMismatch = false;
        } else {
            versionMismatch = true;
        }
    }

    /**
     * 当前版本更新的监听器
     */
    class VersionUpdateListener implements Observer {
        /**
         * Values arrive untyped through the raw Observer and are cast to String, so a value of any
         * other type would throw ClassCastException.
         */
        @Override
        public void onChanged(Object t) {
            String version = (String) t;
            onVersionLoaded(version);
        }

        private void onVersionLoaded(String version) {
            binding.nowVersion.setText(version);
            //版本比较
            if (0 == MeshUtils.compareVersions(binding.newVersion.getText().toString(), binding.nowVersion.getText().toString())) {
                versionMismatch = false;
            } else {
                versionMismatch = true;
            }
        }
    }

    /**
     * 返回按钮点击事件
     *
     * @param view
     */
    private void onBackClicked(View view) {
        // If any of the three upgrade panels is visible, back returns to the idle panel instead of
        // closing the page, unless a transfer is running.
        if (binding.upgradeLayout.getVisibility() == View.VISIBLE
                || binding.upgradeSucceedLayout.getVisibility() == View.VISIBLE
                || binding.upgradeFailLayout.getVisibility() == View.VISIBLE) {
            if (upgradeInProgress) {
                Toast.makeText(this, getString(R.string.upgrading), Toast.LENGTH_SHORT).show();
                return;
            } else {
                binding.upgradeLayout.setVisibility(View.GONE);
                binding.upgradeSucceedLayout.setVisibility(View.GONE);
                binding.upgradeFailLayout.setVisibility(View.GONE);
                binding.upgradeJs.setVisibility(View.VISIBLE);
                return; // 拦截并阻止返回键
            }
        }
        finish();
    }

    /**
     * 本地升级包浏览选择点击事件
     *
     * @param view
     */
    private void onFilePickClicked(View view) {
        Toast.makeText(this, "未连接", Toast.LENGTH_SHORT).show();
        // The check only prompts. The popup below opens whatever the outcome.
        checkStoragePermission();

        View popup_view = LayoutInflater.from(this).inflate(R.layout.dialog_add_file_operation, null);
        final PopupWindow popupWindow = new PopupWindow(popup_view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(false); // 这是用来控制弹出框是否点击背景后消失
        popupWindow.showAsDropDown(view);
        View view_txt = popup_view.findViewById(R.id.tv_upgrade_file_browse_local);
        // Tapping the browse entry opens the system file chooser and closes this popup.
        view_txt.setOnClickListener(v -> {
            openFileChooser(popupWindow, v);
        });
    }

    /**
     * 关闭页面点击事件
     *
     * @param view
     */
    private void onCloseClicked(View view) {
        finish();
    }

    /**
     * 确认升级点击事件
     *
     * @param view
     */
    private void onUpgradeClicked(View view) {
        // If MeshUtils.isClickAccepted() is false, nothing happens. When Bluetooth is off, the enable
        // request's result leads to startOta.
        AppLog.d("TTAAGG", "01");
        if (MeshUtils.isClickAccepted()) {
            AppLog.d("TTAAGG", "02");
            if (bleManager.isBluetoothEnabled()) {
                AppLog.d("TTAAGG", "03");
                if (bleManager.isConnected()) {
                    AppLog.d("TTAAGG", "04");
                    showUpgradeConfirmDialog();
                    return;
                } else {
                    AppLog.d("TTAAGG", "05");
                    autoUpgrade = true; // 连接成功后自动升级
                    startOta();
                }
            } else {
                requestBluetoothEnable();
            }
        }
    }

    /**
     * 空点击事件
     *
     * @param view
     */
    private void onEmptyClicked(View view) {
    }

    /**
     * 取消点击事件
     *
     * @param v
     */
    private void onCancelClicked(View v) {
        if (MeshUtils.isClickAccepted()) {
            //noinspection InflateParams
            View toast = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
            final CustomDialog dialog = new CustomDialog(this);
            dialog.setView(toast);
            TextView titleTv = toast.findViewById(R.id.dialog_title);
            titleTv.setText(getString(R.string.fwq_ufw));
            (toast.findViewById(R.id.bt_cancel)).setOnClickListener(v2 -> dialog.dismiss());
            (toast.findViewById(R.id.bt_confirm)).setOnClickListener(v1 -> onVersionConfirmed(dialog, v1));
        }
    }

    /**
     * 修复设备点击事件
     *
     * @param v
     */
    private void onRepairClicked(View v) {
        // Loads the network if needed before leaving for the repair screen.
        if (meshManager.getNetworkState().needsLoading()) {
            meshManager.loadMeshNetwork();
        }
        if (upgradeInProgress) {
            Toast.makeText(this, getString(R.string.upgrading), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (upgradeInProgress && otaRunning) {

            } else {
                // Stops scanning and releases the device, the engine and the shared manager before
                // the repair screen opens, in the same order that onDestroy uses.
                bleManager.stopScan();
                //取消连接
                BluetoothDevice device = otaManager.getConnectedDevice();
                bleManager.disconnect(device);
                otaManager.close();
                bleManager.release();
            }
        }
        Intent intent = new Intent(OtaUpdateDetailsActivity.this, OtaUpdateRepairActivity.class);
        startActivity(intent);
    }

    /**
     * 选择文件
     */
    private void openFileChooser(PopupWindow popupWindow, View v) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Uses request code 1. The result lands in onActivityResult, which does not check the code
        // and stores the chosen file as the engine's firmware path.
        startActivityForResult(Intent.createChooser(intent, "需要选择文件"), 1);
        popupWindow.dismiss();
    }

    /***
     * 初始化升级之前的页面
     */
    private void showIdleLayout() {
        binding.upgradeJs.setVisibility(View.VISIBLE);
        binding.upgradeLayout.setVisibility(View.GONE);
        binding.upgradeSucceedLayout.setVisibility(View.GONE);
        binding.upgradeFailLayout.setVisibility(View.GONE);
    }

    /**
     * 对蓝牙连接的dialog的处理
     *
     * @param state 状态
     */
    private void showConnectingDialog(int state) {
        // Builds a non-cancelable connecting dialog with a spinning icon. Its icon and text view
        // are kept in fields so the progress timer can later switch them to the failure state.
        View toast_view = View.inflate(this, R.layout.dialog_bleconnect_upgrade, null);
        dialogTextView = toast_view.findViewById(R.id.dialog_text);
        loadingIcon = toast_view.findViewById(R.id.connect_loading);
        loadingIcon.startAnimation(MeshUtils.loadRotateAnimation(this));
        loadingDialog = new CustomDialog(this);
        loadingDialog.setView(toast_view);
        loadingDialog.setCancelable(false);
    }

    /**
     * 自动升级，等待loadingDialog
     */
    private void startProgressTimer() {
        // Fires every second after a one-second delay. While connected, each tick with the dialog
        // showing raises reconnectTicks; on the fourth such tick (4 > 3) the dialog closes,
        // scanning stops and, if autoUpgrade is set, the upgrade button is clicked. While not
        // connected, tick 12 starts a fresh 20-second scan, and any tick from 30 on shows the
        // not-found state.
        reconnectTicks = 0;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.d("TAG", "timerTask_i=" + timerTicks);
                // isConnected is read on the timer thread, and all view work is posted to the UI
                // thread.
                if (bleManager.isConnected()) { //如果连接成功后的操作
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if ((loadingDialog != null) && loadingDialog.isShowing()) {
                                if (connectState == 1) {
                                    reconnectTicks++;
                                    if (reconnectTicks > 3) {
                                        loadingDialog.setCancelable(true);
                                        loadingDialog.dismiss();
                                        otaRunning = false;
                                        bleManager.stopScan();
                                        timer.cancel();
                                        //连接成功
                                        if (autoUpgrade) {
                                            // performClick re-enters onUpgradeClicked, which now
                                            // sees a connection and shows the confirmation dialog.
                                            binding.updateSure.performClick();
                                        }
                                    }
                                }
                            }
                        }
                    });
                } else {
                    //阈值召回
                    if((timerTicks == 12) &&  !bleManager.isConnected()) {
                        bleManager.startScan(20000L);
                    } else if(timerTicks >= 30 && !bleManager.isConnected())
                    //重新召回失败
                    {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if ((loadingDialog != null) && loadingDialog.isShowing()) {
                                    if (connectState == 1) {
                                        loadingDialog.setCancelable(true);
                                        loadingIcon.clearAnimation();
                                        loadingIcon.setImageResource(R.drawable.upgrade_fail);
                                        dialogTextView.setText(getString(R.string.device_not_found));
                                        otaRunning = false;
                                        timer.cancel();
                                    }
                                }
                            }
                        });
                    }
                }
                // The count advances on every tick, connected or not. When it reaches 33 the timer
                // makes the dialog cancelable, resets the count and stops itself, so the wait
                // lasts about 33 seconds at most.
                timerTicks++;
                if (timerTicks > 32) {
                    if (loadingDialog != null) {
                        loadingDialog.setCancelable(true);
                    }
                    timerTicks = 0;
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }

    /**
     * 升级成功后倒计时，断开连接并关闭页面
     */
    private void startExitCountdown() {
        // Example: ticks at 1, 2, 3 and 4 seconds take countdown to 2, 1, 0 and -1. At -1, with
        // the success panel visible, the link is released and the page closes. If the panel is
        // hidden, ticks go on until countdown reaches -6, and then the timer stops.
        countdown = 3;
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                countdown--;
                AppLog.v("TAG", "set data count=" + countdown);
                if (countdown < -5) {
                    timer.cancel();
                }
                if (countdown < 0 && binding.upgradeSucceedLayout != null
                        && binding.upgradeSucceedLayout.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Teardown order: disconnect the engine's device, close the engine,
                            // then release the shared manager. The half-second sleep runs on the
                            // UI thread before finish.
                            BluetoothDevice device = otaManager.getConnectedDevice();
                            bleManager.disconnect(device);
                            otaManager.close();
                            bleManager.release();
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            finish();
                        }
                    });
                    timer.cancel();
                }
            }
        }, 1000, 1000);
    }

    /**
     * 启动连接的时候动画
     */
    private void startLoadingAnimation() {
        // The null check stops repeated onStartOTA calls from stacking timers. The stop and error
        // callbacks clear this field so the next upgrade can create a new timer.
        if (animationTimer == null) {
            animationTimer = new Timer();
            TimerTask animationTask = new TimerTask() {
                @Override
                public void run() {
                    // The index steps 0, 4, 3, 2, 1, 0. Each image's level = (index + offset) % 5
                    // + 1, so every image's level drops by one per tick and wraps from 1 to 5. For
                    // example, img1 goes 1, 5, 4 and img2 goes 2, 1, 5.
                    animationIndex = (animationIndex + 4) % 5;                              //每500ms流动一格
                    runOnUiThread(() -> updateLoadingIcons());
                }
                private void updateLoadingIcons() {
                    binding.img1.setImageLevel((animationIndex % 5) + 1);                   //基于同一个animationIndex基准，不同imgX偏移形成流动效果
                    binding.img2.setImageLevel(((animationIndex + 1) % 5) + 1);
                    binding.img3.setImageLevel(((animationIndex + 2) % 5) + 1);
                    binding.img4.setImageLevel(((animationIndex + 3) % 5) + 1);
                    binding.img5.setImageLevel(((animationIndex + 4) % 5) + 1);
                }
            };
            animationTimer.schedule(animationTask, 0, 500); // 每500ms流动一次
        }
    }

    /**
     * 检查权限
     */
    private void checkStoragePermission() {
        // From Android 11 the check is all-files access through
        // Environment.isExternalStorageManager, which the system settings screen grants. Below
        // that it is the runtime WRITE_EXTERNAL_STORAGE permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11及以上
            if (!Environment.isExternalStorageManager()) {
                // Any earlier prompt is dismissed and dropped first, so repeated taps do not stack
                // dialogs.
                if (errorDialog != null) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
                errorDialog = new AlertDialog.Builder(this)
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
                                Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);    //权限设置
                                startActivity(intent);
                            }
                        })
                        .create();
                errorDialog.show();
            } else {
                // Set only when access already exists; accepting a prompt does not update it here.
                storagePermissionGranted = true;
                AppLog.v("permLog", "Android 11以上，当前已有权限");
            }
        } else {
            // PermissionChecker returns 0 when the permission is granted, so any other result
            // shows the prompt. Its button requests both storage permissions with request code 1.
            if (PermissionChecker.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != 0) {
                if (errorDialog != null) {
                    errorDialog.dismiss();
                    errorDialog = null;
                }
                errorDialog = new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("请开启文件访问权限，否则无法正常使用本功能！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(OtaUpdateDetailsActivity.this, storagePermissions, 1);
                            }
                        })
                        .create();
                errorDialog.show();
            } else {
                storagePermissionGranted = true;
                AppLog.v("permLog", "Android 6.0以上，11以下，当前已有权限");
            }
        }
    }

    /**
     * 蓝牙开启逻辑
     */
    private void requestBluetoothEnable() {
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);   //弹出设置蓝牙页面
        // The system enable dialog's result comes back through the launcher to
        // onUpgradeActivityResult.
        this.upgradePermissionLauncher.launch(enableBtIntent);
    }

    /**
     * 蓝牙权限回调
     *
     * @param result
     */
    private void onUpgradeActivityResult(ActivityResult result) {
        // Only RESULT_OK, which means the user turned Bluetooth on, starts the scan; a refusal
        // does nothing.
        if (result.getResultCode() == RESULT_OK)
            startOta();
    }

    /**
     * 二次确认是否开始升级弹窗
     */
    private void showUpgradeConfirmDialog() {
        //noinspection InflateParams
        AppLog.d("TTAAGG", "upgrade");
        View toast = View.inflate(this, R.layout.dialog_upgrade_cancel, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setView(toast);

        (dialog.findViewById(R.id.bt_cancel)).setOnClickListener(v -> dialog.dismiss());
        (dialog.findViewById(R.id.bt_confirm)).setOnClickListener(v -> onUpgradeConfirmed(dialog, v));
    }

    /**
     * 开始升级
     */
    private void startOta() {
        if (bleManager.isBluetoothEnabled()) {
            // A connection attempt already underway makes this call do nothing, so repeated taps
            // do not start parallel scans and timers.
            if(bleManager.isConnecting()){

            } else {
                AppLog.d("TTAAGG", "2222");
                bleManager.startScan(10000L);
                otaRunning = true;
                showConnectingDialog(1);
                startProgressTimer();
                // Resetting after scheduling still works, because the first tick comes one second
                // later.
                timerTicks = 0;
            }
        } else {
            MeshUtils.showToast(this, this.getString(R.string.Bluetooth_not_turned_on));
        }
    }

    /**
     * 二级确认升级
     *
     * @param dialog dialog
     * @param v      view
     */
    private void onUpgradeConfirmed(final CustomDialog dialog, final View v) {
        dialog.dismiss();
        startUpgrade();
    }

    /**
     * 真正开始升级逻辑
     */
    private void startUpgrade() {
        // Returns with no UI change if the engine is already transferring or no node has been
        // selected yet.
        if (otaManager.isOtaRunning()) {
            AppLog.d("TTTAAAGGG", "Ota is running.");
            return;
        }
        if (selectedNode == null) {
            return;
        }
        // A path already set, for example from the file picker, is kept. Otherwise the node name
        // picks a bundled firmware path from OtaUpdateActivity, and an unknown name leaves the
        // path null.
        if (otaManager.getOtaConfig().getFirmwarePath() == null) {
            switch (selectedNode.getNodeName()) {
                case "WM400 TX":
                case "T4":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.wm400TxFile);
                    break;
                case "WM400 RX":
                case "R4":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.wm400RxFile);
                    break;
                case "BooMax":
                case "BM":
                case "BooMaxS":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.booMaxFile);
                    break;
                case "VM40":
                case "VM40S":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.vm40File);
                    break;
                case "SD100":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.sd100File);
                    break;
                case "Seekcom S1":
                case "ITC1":
                case "ITC1S":
                case "Seekcom S1S":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc1File);
                    break;
                case "Seekcom S1 Pro":
                case "Seekcom S3":
                case "ITC1P":
                case "Seekcom S2S":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc1pFile);
                    break;
                case "ITC2":
                case "Seekcom S2":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc2File);
                    break;
                case "ITC2P":
                case "Seekcom S2 Pro":
                    otaManager.getOtaConfig().setFirmwarePath(OtaUpdateActivity.itc2pFile);
                    break;

                default:
                    break;
            }
        }
        AppLog.i("TTTAAAGGG", "OtaUpdateActivity.ufw_path=" + (otaManager.getOtaConfig().getFirmwarePath()));
        //发起升级
        otaManager.startOta(new OtaProgressListener() {
            @Override
            public void onCancelOTA() {
                AppLog.d("OTA_Updata", "onCancelOTA");
                if (cancelPopup != null && cancelPopup.isShowing()) {
                    cancelPopup.dismiss();
                }
            }

            @Override
            public void onStartOTA() {
                AppLog.d("OTA_Updata", "onStartOTA");
                binding.upgradeJs.setVisibility(View.GONE);
                binding.upgradeSucceedLayout.setVisibility(View.GONE);
                binding.upgradeFailLayout.setVisibility(View.GONE);
                binding.upgradeLayout.setVisibility(View.VISIBLE);
                startLoadingAnimation();
            }

            @Override
            public void onStopOTA() {
                AppLog.d("OTA_Updata", "onStopOTA");
                // Stop is handled as success. It clears the busy flag, shows the success panel,
                // starts the exit countdown, closes the engine and stops the flowing animation.
                upgradeInProgress = false;
                binding.upgradeJs.setVisibility(View.GONE);
                binding.upgradeFailLayout.setVisibility(View.GONE);
                binding.upgradeLayout.setVisibility(View.GONE);
                binding.upgradeSucceedLayout.setVisibility(View.VISIBLE);
                startExitCountdown();
                otaManager.close();
                if (animationTimer != null) {
                    animationTimer.cancel();  // 取消定时器
                    animationTimer = null;    // 清空定时器引用
                }
            }

            @Override
            public void onProgress(int progress, float position) {
                AppLog.d("OTA_Updata", "onProgress");
                // The first progress call sets the flag that blocks leaving the page; the float
                // position is cut to an int for the bar.
                upgradeInProgress = true;
                binding.upgradeProgressBar.setProgress((int) position);
            }

            @Override
            public void onNeedReconnect(String path, boolean isComplete) {
                AppLog.d("OTA_Updata", "onNeedReconnect");
                AppLog.d("OTA_Updata", "s=" + path);
                binding.upgradeStatusMsg.setText(getString(R.string.upgrading));
                // The reconnect uses the static upgradeFilePath and the completion flag; the path
                // argument is only logged.
                bleManager.reconnect(upgradeFilePath, isComplete);
            }

            @Override
            public void onError(OtaStatus otaStatus) {
                upgradeInProgress = false;
                // Listed status codes map to localized reasons. 16400 leaves the earlier message
                // text in place, and any other code shows the engine's own message.
                switch (otaStatus.getCode()) {
                    case 4114 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Bluetooth_device_is_disconnected)));
                    }
                    case 12295 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Send_data_timeout)));
                    }
                    case 16389 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Data_verification_failed)));
                    }
                    case 16394 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Flash_read_write_error)));
                    }
                    case 16386 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Device_low_voltage)));
                    }
                    case 16387 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Upgrade_file_error)));
                    }
                    case 20484 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Upgrade_file_not_found)));
                    }
                    case 20485 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Upgrade_data_not_found)));
                    }
                    case 20481 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Device_authentication_failure)));
                    }
                    case 16401, 16402 -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.The_connection_to_the_device_has_timed_out)));
                    }
                    case 16399 -> {    // 升级文件与设备固件相同
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, getString(R.string.Same_upgrade_file)));
                        binding.errImg.setImageResource(R.drawable.upgrade_warning);
                        binding.errText.setVisibility(View.INVISIBLE);
                    }
                    case 16400 -> {
                    }
                    default -> {
                        binding.upgradeErrorMsg.setText(getString(R.string.upgrade_error_msg, otaStatus.getMessage()));
                    }
                }
                binding.upgradeJs.setVisibility(View.GONE);
                binding.upgradeSucceedLayout.setVisibility(View.GONE);
                binding.upgradeLayout.setVisibility(View.GONE);
                binding.upgradeFailLayout.setVisibility(View.VISIBLE);

                if (animationTimer != null) {
                    animationTimer.cancel();
                    animationTimer = null;
                }
                // Except in the same-file case, early failures show the retry button. Once
                // upgradeClickCount passes 2, after three retries, each further failure retries at
                // once, for example count 3 gives an automatic retry that raises it to 4.
                if (otaStatus.getCode() != 16399) {
                    if (upgradeClickCount <= 2) {
                        binding.repairMode.setVisibility(View.GONE);
                        binding.reUpgrade.setVisibility(View.VISIBLE);
                    } else {
                        retryUpgrade();
                    }
                }
            }
        });
    }

    /**
     * 重新升级
     */
    private void retryUpgrade() {
        // Counted before the click throttle, so a rejected tap still counts toward the
        // automatic-retry threshold. When connected, the upgrade starts without the confirm
        // dialog. Otherwise it scans with autoUpgrade set.
        upgradeClickCount++;
        if (MeshUtils.isClickAccepted()) {
            AppLog.d("TTAAGG", "02");
            if (bleManager.isBluetoothEnabled()) {
                AppLog.d("TTAAGG", "03");
                if (bleManager.isConnected()) {
                    AppLog.d("TTAAGG", "04");
                    startUpgrade();
                } else {
                    AppLog.d("TTAAGG", "05");
                    autoUpgrade = true;
                    startOta();
                }
            } else {
                requestBluetoothEnable();
            }
        }
    }

    /**
     * 升级版本二次确认弹窗
     *
     * @param dialog dialog
     * @param v      view
     */
    private void onVersionConfirmed(final CustomDialog dialog, final View v) {
        // A non-empty picked path replaces the shared default firmware only for the exact names
        // VM40 and BooMax; other node names are unaffected.
        if (selectedFilePath != null && !selectedFilePath.isEmpty()) {
            switch (selectedNode.getNodeName()) {
                case "VM40":
                    OtaUpdateActivity.vm40File = selectedFilePath;
                    break;
                case "BooMax":
                    OtaUpdateActivity.booMaxFile = selectedFilePath;
                    break;
            }
        }
        dialog.dismiss();
    }

    /**
     * 升级状态回调结果
     *
     * @param requestCode  requestCode
     * @param resultCode   resultCode
     * @param data: data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick whose URI resolves to a file path changes the firmware path. That
        // path then takes precedence over the per-model default in startUpgrade.
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                String pathString = uri.getPath();
                AppLog.d("TAG", "pathString=" + pathString);
                final String filePathByUri = FileUtils.getFilePathByUri(this, uri);
                if (filePathByUri != null) {
                    AppLog.d("onActivityResult", "filePathByUri=" + filePathByUri);
                    AppLog.w("TAGGGG","meshNode.getNodeName() = " + selectedNode.getNodeName());
                    otaManager.getOtaConfig().setFirmwarePath(filePathByUri);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        super.onConfigurationChanged(newConfig);
        // Reapplies the saved app language after a configuration change.
        MeshUtils.applySavedLanguage(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Applies to every key code, the same way onBackClicked does. While upgrading it shows a
        // toast, otherwise it returns to the idle panel; in both cases super is not called.
        if (binding.upgradeLayout.getVisibility() == View.VISIBLE
                || binding.upgradeSucceedLayout.getVisibility() == View.VISIBLE
                || binding.upgradeFailLayout.getVisibility() == View.VISIBLE) {
            if (upgradeInProgress) {
                Toast.makeText(this, getString(R.string.upgrading), Toast.LENGTH_SHORT).show();
                return false;
            } else {
                binding.upgradeLayout.setVisibility(View.GONE);
                binding.upgradeSucceedLayout.setVisibility(View.GONE);
                binding.upgradeFailLayout.setVisibility(View.GONE);
                binding.upgradeJs.setVisibility(View.VISIBLE);
                return false; // 拦截按键
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onStop() {
        // Scanning stops whenever the page leaves the foreground, even in the middle of
        // connecting.
        bleManager.stopScan();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The link is kept only when both flags are set. In every other case scanning stops and
        // the device, engine and shared manager are released before the base class tears down.
        if (upgradeInProgress && otaRunning) {

        } else {
            bleManager.stopScan();
            //取消连接
            BluetoothDevice device = otaManager.getConnectedDevice();
            bleManager.disconnect(device);
            otaManager.close();
            bleManager.release();
        }
        super.onDestroy();
    }

    /**
     * 开始升级之前的初始化
     */
    private void initOtaComponents() {
        // 1. 创建管理器
        bleManager = JieliOtaManager.getInstance();
        // The connection manager comes from getInstance, while the upgrade engine is created for
        // this activity. So the release calls elsewhere act on the shared manager.
        otaManager = new OtaBleUpdater(this);

        // 2. 配置升级参数
        OtaConfig config = OtaConfig.create();
        // Settings as named: priority 0, authentication on, 500 ms interval, 3000 ms timeout, MTU
        // 500 with no renegotiation, and no engine reconnect. configure must run before
        // startUpgrade reads the config's firmware path.
        config.setPriority(0)
                .setUseAuth(true)
                .setIntervalMs(500)
                .setTimeoutMs(3000)
                .setMtu(500)
                .setNeedChangeMtu(false)
                .setUseReconnect(false);
        otaManager.configure(config);
    }
}
