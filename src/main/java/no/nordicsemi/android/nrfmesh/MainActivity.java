package no.nordicsemi.android.nrfmesh;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.core.splashscreen.SplashScreen;

import com.commlite.audio.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_RX;
import no.nordicsemi.android.nrfmesh.node.NodeConfigurationActivity_WM500_TX;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.wokbench.WorkBenchRecordSetActivity;
import no.nordicsemi.android.nrfmesh.wokbench.WorkBenchTimecodeSetActivity;
import no.nordicsemi.android.nrfmesh.wokbench.WorkBenchWirelessSetActivity;

import unnamed.ActivityMainBinding;
import unnamed.Analytics;
import unnamed.AppLog;
import unnamed.AudioListFragment;
import unnamed.AudioRecordFragment;
import unnamed.AudioRecorder;
import unnamed.AudioViewModel;
import unnamed.BaseActivity2;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.DeleteAudioListFragment;
import unnamed.FileStorage;
import unnamed.MeshUtils;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

//主activity
public class MainActivity extends BaseActivity2 implements NavigationBarView.OnItemSelectedListener, NavigationView.OnNavigationItemSelectedListener, GroupsFragment.GroupsHost, AudioRecordFragment.FragmentHost, AudioListFragment.AudioHost, DeleteAudioListFragment.Callback, AudioFragment.AudioFragmentListener, View.OnTouchListener {
    public static boolean firstLaunch = true;
    // UI
    public PopupWindow popupWindow;
    public AudioViewModel meshViewModel;
    public ConnectionViewModel connectionViewModel;
    public ScanViewModel bleViewModel;
    public boolean drawerLocked = true;
    public boolean groupsMode = false;
    public AppBarConfiguration appBarConfiguration;
    public BottomNavigationView bottomNavigationView;
    public AudioFragment audioFragment;
    public AudioListFragment audioListFragment;
    public DeleteAudioListFragment audioDeleteListFragment;
    public GestureDetector gestureDetector;
    public GroupsFragment groupsFragment;
    public GestureDetector.SimpleOnGestureListener flingListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX, float velocityY) {
            AppLog.i("<--滑动测试-->", "开始滑动");
            float x = motionEvent.getX() - motionEvent2.getX();
            float x2 = motionEvent2.getX() - motionEvent.getX();
            if (x <= 35.0f || Math.abs(velocityX) <= 0.0f) {
                if (x2 <= 35.0f || Math.abs(velocityX) <= 0.0f) {
                    return false;
                }
                PopupWindow popupWindow = MainActivity.this.popupWindow;
                if (popupWindow != null && popupWindow.isShowing()) {
                    MainActivity.this.popupWindow.dismiss();
                    return false;
                }
                return false;
            }
            return false;
        }
    };
    public boolean enabled = true;
    public boolean active = false;
    public int count = 0;
    public AudioRecordFragment networkFragment;
    public String metadataUrl = MeshApplication.otherDataPrefs.getString("UpdateServer", "http://192.168.50.144:8080/Android_APP/") + "output-metadata.json";
    public List<?> nodes;
    public String tag = MainActivity.class.getSimpleName();
    public ActivityMainBinding binding;

    private void observeNetwork() {
        this.connectionViewModel.getMeshManager().getConnectionState().removeObservers(this);
        this.connectionViewModel.getMeshManager().getConnectionState().observe(this, connectionState -> connectFirstNode(connectionState));
    }

    private void sendMeshMessage(MeshMessage message, int address) {
        try {
            this.meshViewModel.getMeshManagerApi().createMeshPdu(address, message);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Connects to the first node found, or sends the start command when not started yet
     *
     * @param connectionState connection state of the device
     */
    private void connectFirstNode(final ConnectionState connectionState) {
        nodes = this.connectionViewModel.getMeshManager().getNodeRepository().getDevices();
        if (MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this) && connectionState.isAvailable()) {
            if (connectionState.isStarted()) {
                if (this.nodes.size() > 0)
                    this.bleViewModel.connect(this, (ExtendedBluetoothDevice) this.nodes.get(0), true);
            } else {
                try {
                    this.connectionViewModel.getMeshManager().startScan(BleCommand.START);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void setDeleteFragment(DeleteAudioListFragment deleteAudioListFragment) {
        this.audioDeleteListFragment = deleteAudioListFragment;
    }

    @Override
    public void attach(AudioRecordFragment audioRecordFragment) {
        this.networkFragment = audioRecordFragment;
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        return NavigationUI.navigateUp(navController, this.appBarConfiguration) || super.onSupportNavigateUp();
    }

    //注册的GroupsFragment赋值
    @Override //GroupsFragment.GroupsHost
    public void register(GroupsFragment groupsFragment) {
        this.groupsFragment = groupsFragment;
    }

    @Override
    public void attachFragment(AudioFragment audioFragment) {
        this.audioFragment = audioFragment;
    }

    //navigationView的监听回调
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        int destination = 0;
        if (itemId == R.id.action_network) {
            this.groupsMode = false;
            this.bottomNavigationView.setVisibility(View.VISIBLE);
            destination = R.id.nav_NetworkFragment;
        } else if (itemId == R.id.action_groups) {
            this.groupsMode = true;
            this.bottomNavigationView.setVisibility(View.GONE);
            destination = R.id.nav_GroupsFragment;
        } else if (itemId == R.id.action_proxy) {
            this.groupsMode = false;
            this.bottomNavigationView.setVisibility(View.VISIBLE);
        } else if (itemId == R.id.action_settings) {
            this.groupsMode = false;
            this.bottomNavigationView.setVisibility(View.VISIBLE);
            destination = R.id.nav_SettingsFragment;
        } else if (itemId == R.id.nav_HelpFragment) {
            AppLog.i(tag, "nav_HelpFragment");
            destination = itemId;
        } else if (itemId == R.id.nav_SettingsFragment) {
            AppLog.i(tag, "nav_SettingsFragment");
            destination = itemId;
        }
        // Pages stand above the devices page, once each, so back returns to devices.
        if (destination != 0) {
            Navigation.findNavController(this, R.id.nav_host_fragment_content_main).navigate(destination, null,
                    new NavOptions.Builder().setPopUpTo(R.id.nav_NetworkFragment, false).setLaunchSingleTop(true).build());
        }
        invalidateOptionsMenu();
        return true;
    }

    public final void sendCustomData(boolean withAppKey, byte[] data, int getOrSet, ProvisionedMeshNode provisionedMeshNode) {
        AppLog.d("SendData", "MainActivity data : " + Arrays.toString(data));
        if (this.meshViewModel.getConnectionState().isReady() && provisionedMeshNode != null) {
            try {
                if (withAppKey) {
                    sendMeshMessage(new UserAddCustomData2(this.meshViewModel.getNetworkManager().getMeshNetwork().getAppKey(0), data, getOrSet), provisionedMeshNode.getUnicastAddress());
                } else {
                    sendMeshMessage(new UserAddCustomData(data, getOrSet), provisionedMeshNode.getUnicastAddress());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final boolean isNetworkMissing() {
        return this.meshViewModel.getNetworkManager().getMeshNetwork() == null;
    }

    public final void onAddDeviceClick(View view) {
        this.popupWindow.dismiss();
        MeshApplication.name = null;
        MeshApplication.initialized = false;
        meshViewModel.connect(this, true);
    }

    //获取传递过来的AudioListFragment对象，赋值给MainActivity的audioListFragment
    @Override
    public void setAudioListFragment(AudioListFragment audioListFragment) {
        this.audioListFragment = audioListFragment;
    }

    public final void onScanFreqClick(View view) {
        this.popupWindow.dismiss();
        meshViewModel.connect(this, true);
    }

    public final void onDeviceGroupClick(View view) {
        this.popupWindow.dismiss();
        BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
        onNavigationItemSelected(bottomNavigationView.getMenu().findItem(R.id.action_groups));
        bottomNavigationView.getMenu().findItem(R.id.action_groups).setChecked(true);
        bottomNavigationView.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back in groups mode returns to the devices page and its bar, as the back key does.
        if (groupsMode) {
            onKeyDown(KeyEvent.KEYCODE_BACK, null);
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        AppLog.v("TAG", "onConfigurationChanged");
        recreate();
    }

    @Override
    public void onCreate(Bundle bundle) {
        setTheme(R.style.AppTheme);
        super.onCreate(bundle);
        //获取音频视图模型
        this.meshViewModel = new ViewModelProvider(this).get(AudioViewModel.class);//主activity获得AudioViewModel
        //获取ble连接视图模型
        this.connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        this.bleViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        SplashScreen startupChecker = SplashScreen.installSplashScreen(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && firstLaunch) {
            firstLaunch = false;
            startupChecker.setKeepOnScreenCondition(this::isNetworkMissing);
        }
        this.binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        setSupportActionBar(this.binding.appBarMain.toolbar);
        this.binding.appBarMain.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG).setAction("Action", null).show();
            }
        });

        ActivityMainBinding activityMainBinding = this.binding;
        final DrawerLayout drawerLayout = activityMainBinding.root;
        //navigation drawer的view
        final NavigationView navigationView = activityMainBinding.navView; //navigation drawer
        navigationView.setItemIconTintList(null);//去除drawer的icon美化
        NavigationView other_nav_view = (NavigationView) (navigationView.findViewById(R.id.other_nav_view));
        other_nav_view.setItemIconTintList(null);//去除drawer的icon美化
        //传递AppBarTopLevelConfig进去布局
        this.appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_NetworkFragment, R.id.nav_NetworkFragment_Old, R.id.nav_GroupsFragment, R.id.nav_WorkbenchFragment, R.id.nav_AudioFragment).setDrawerLayout(drawerLayout).build();

        final NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment_content_main);
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration);
        NavigationUI.setupWithNavController(navigationView, navController);
        NavigationUI.setupWithNavController(other_nav_view, navController);
        this.bottomNavigationView = findViewById(R.id.bottom_navigation_view);
        this.bottomNavigationView.setOnItemSelectedListener(this);

        //NavigationView需要手动设置监听器
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            int id = menuItem.getItemId();
            boolean z = id != navigationView.getCheckedItem().getItemId();
            menuItem.setChecked(true);
            if (!z) return z;
            switch (id) {
                case R.id.nav_AudioFragment:
                    z = NavigationUI.onNavDestinationSelected(menuItem, navController, false);
                    break;
                case R.id.nav_GroupsFragment:
                    z = NavigationUI.onNavDestinationSelected(menuItem, navController, false);
                    break;
                case R.id.nav_NetworkFragment:
                    z = NavigationUI.onNavDestinationSelected(menuItem, navController, false);
                    break;
                case R.id.nav_NetworkFragment_Old:
                    z = NavigationUI.onNavDestinationSelected(menuItem, navController, false);
                    break;
                case R.id.nav_WorkbenchFragment:
                    z = NavigationUI.onNavDestinationSelected(menuItem, navController, false);
                    break;
                default:
                    z = false;
                    break;
            }
            return z;
        });
        //设置导航destination改变的监听器
        navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                AppLog.w("TAG", "TAG---->onDestinationChanged==" + destination.getId());
                int itemId = destination.getId();

                //切换到这些页面时，若正在录音则结束录音
                if ((itemId == R.id.nav_GroupsFragment) || (itemId == R.id.nav_NetworkFragment) || (itemId == R.id.nav_WorkbenchFragment)) {
                    if (AudioRecordFragment.sessionActive) {
                        if (MainActivity.this.networkFragment != null) {
                            MainActivity.this.networkFragment.stopForRename();
                            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                        }
                    }
                    if (Analytics.getInstance().isPlaying()) {
                        Analytics.getInstance().pause(63);
                    }
                }

                drawerLayout.closeDrawers();
            }
        });
        //设置滑动监听
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
            }

            @Override
            public void onDrawerSlide(View view, float slideOffset) {
                if (slideOffset == 0.0f) {
                    AppLog.i("TAG", "滑动结束");
                }
            }

            @Override
            public void onDrawerOpened(View view) {
                drawerLayout.setDrawerLockMode(0);
                MainActivity.this.drawerLocked = false;
            }

            @Override
            public void onDrawerClosed(View view) {
                drawerLayout.setDrawerLockMode(1);
                MainActivity.this.drawerLocked = true;
            }
        });
        drawerLayout.setDrawerLockMode(1);

        //监听 change_mode标志
        PlayTimer.getInstance().getPlayState("change_mode", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                AppLog.d("TAG", "change_mode----------------------》");
                if (bool) {
                    MainActivity.this.appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_NetworkFragment, R.id.nav_NetworkFragment_Old, R.id.nav_WorkbenchFragment).setDrawerLayout(drawerLayout).build();
                    NavigationUI.setupActionBarWithNavController(MainActivity.this, navController, MainActivity.this.appBarConfiguration);
                } else {
                    MainActivity.this.appBarConfiguration = new AppBarConfiguration.Builder(R.id.nav_NetworkFragment, R.id.nav_NetworkFragment_Old, R.id.nav_GroupsFragment, R.id.nav_WorkbenchFragment, R.id.nav_AudioFragment).setDrawerLayout(drawerLayout).build();
                    NavigationUI.setupActionBarWithNavController(MainActivity.this, navController, MainActivity.this.appBarConfiguration);
                }
            }
        });
        //监听 startScannerBLE标志
        PlayTimer.getInstance().getPlayState("startScannerBLE", Boolean.class).observe(MainActivity.this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean bool) {
                AppLog.i("TAG", "startScannerBLE");
                observeNetwork();
            }
        });

        //准备数据存放io文件
        FileStorage.prepare(this, "VM40_File");
        FileStorage.prepare(this, "BooMax_File");
        FileStorage.prepare(this, "WM400_TX");
        FileStorage.prepare(this, "WM400_RX");
        FileStorage.prepare(this, "SD100_File");
        FileStorage.prepare(this, "ITC1_File");
        FileStorage.prepare(this, "ITC2_File");
        FileStorage.prepare(this, "ITC1P_File");
        FileStorage.prepare(this, "ITC2P_File");

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_other_img, menu);
        //设置overflow图标
        if (menu != null) {
            if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
                try {
                    Method m = menu.getClass().getDeclaredMethod("setOptionalIconsVisible", Boolean.TYPE);
                    m.setAccessible(true);
                    m.invoke(menu, true);
                } catch (Exception e) {
                }
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        AppLog.i("TAG", "onDestroy()");
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (groupsMode) {
                BottomNavigationView bottomNavigationView = (BottomNavigationView) findViewById(R.id.bottom_navigation_view);
                onNavigationItemSelected(bottomNavigationView.getMenu().findItem(R.id.action_network));
                bottomNavigationView.getMenu().findItem(R.id.action_network).setChecked(true);
                bottomNavigationView.setVisibility(View.VISIBLE);
                groupsMode = false;
                return false;
            } else if (GroupsFragment.editMode) {
                if (this.groupsFragment != null) {
                    this.groupsFragment.showCancelDialog();
                }
                return false;
            } else if (AudioListFragment.selectMode != 2 && AudioListFragment.selectMode != 3 && AudioListFragment.selectMode != 4) {
                if (DeleteAudioListFragment.selectionMode != '\u0003' && DeleteAudioListFragment.selectionMode != '\u0004') {
                    //退出录音中的“录音主页”
                    if (AudioRecordFragment.sessionActive) {
                        if (this.networkFragment != null) {
                            try {
                                this.networkFragment.handleBack();
                            } catch (Exception e) {
                                if (isDoubleTap()) {
                                    AudioRecorder.getInstance().stop();
                                    AudioRecordFragment.sessionActive = false;
                                    return super.onKeyDown(keyCode, keyEvent);
                                }
                            }
                        }
                        return false;
                    }
                    return super.onKeyDown(keyCode, keyEvent);
                }
                try {
                    if (this.audioDeleteListFragment != null) {
                        //退出删除多选模式
                        if (DeleteAudioListFragment.selectionMode == '\u0004') {
                            AppLog.i("TAGG", "audioDeleteListFragment-----------------");
                            this.audioDeleteListFragment.onDeleteModeCancel();
                            return false;
                        } else if (DeleteAudioListFragment.selectionMode == '\u0003') {
                            if (this.audioDeleteListFragment.isVisible()) {
                                if (this.audioFragment != null) {
                                    AppLog.i("TAGG", "audioDeleteListFragment.mode == 3-----------------");
                                    this.audioFragment.returnToList();
                                    if (AudioRecordFragment.sessionActive) {
                                        if (this.networkFragment != null)
                                            try {
                                                this.networkFragment.handleBack();
                                            } catch (Exception e) {
                                                if (isDoubleTap()) {
                                                    AudioRecorder.getInstance().stop();
                                                    AudioRecordFragment.sessionActive = false;

                                                    return super.onKeyDown(keyCode, keyEvent);
                                                }
                                            }
                                        return false;
                                    }
                                    return false;
                                }
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                //正常退出
                AppLog.i("TAGG", "audioDeleteListFragment else-----------------");
                if (!AudioRecordFragment.sessionActive) {
                    //未在录音：上报后按默认处理返回
                    if (Analytics.getInstance().isPlaying())
                        Analytics.getInstance().pause(666);
                    return super.onKeyDown(keyCode, keyEvent);
                }
                //退出录音中的“录音主页”
                if (this.networkFragment != null) {
                    try {
                        this.networkFragment.handleBack();
                    } catch (Exception e) {
                        if (isDoubleTap()) {
                            AudioRecorder.getInstance().stop();
                            AudioRecordFragment.sessionActive = false;
                            return super.onKeyDown(keyCode, keyEvent);
                        }
                    }
                }
                return false;
            } else {//退出播放选择模式
                if (this.audioListFragment != null) {
                    try {
                        AppLog.i("TAGG", "audioListFragment-----------------");
                        this.audioListFragment.onExitSelectMode();
                        return false;
                    } catch (Exception e3) {
                        //退出录音中的“录音主页”
                        if (AudioRecordFragment.sessionActive) {
                            if (this.networkFragment != null) {
                                try {
                                    this.networkFragment.handleBack();
                                } catch (Exception e) {
                                    if (isDoubleTap()) {
                                        AudioRecorder.getInstance().stop();
                                        AudioRecordFragment.sessionActive = false;
                                        return super.onKeyDown(keyCode, keyEvent);
                                    }
                                }
                            }
                        }
                    }
                    return false;
                }
                //退出录音中的“录音主页”
                AppLog.i("TAGG", "audioListFragment else-----------------");
                if (AudioRecordFragment.sessionActive) {
                    if (this.networkFragment != null) {
                        try {
                            this.networkFragment.handleBack();
                        } catch (Exception e) {
                            if (isDoubleTap()) {
                                AudioRecorder.getInstance().stop();
                                AudioRecordFragment.sessionActive = false;
                                return super.onKeyDown(keyCode, keyEvent);
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    //更多菜单
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_adddevice_home) {
            meshViewModel.connect(this, true);
            return true;
        }
        if (itemId == R.id.action_scanfreq_home) {
            meshViewModel.connect(this, true);
        } else if (itemId == R.id.action_update_home) {
            List<?> nodeList = this.meshViewModel.getNodes().getValue();
            for (int i = 0; i < nodeList.size(); i++) {
                String nodeName = ((ProvisionedMeshNode) nodeList.get(i)).getNodeName();
                if (nodeName.contains("ITC1P") || nodeName.contains("ITC1S")) {
                    sendCustomData(true, new byte[]{52}, 0, (ProvisionedMeshNode) nodeList.get(i));
                } else if (nodeName.contains("ITC1") || nodeName.contains("ITC2") || nodeName.contains("ITC2P")) {
                    sendCustomData(false, new byte[]{52}, 0, (ProvisionedMeshNode) nodeList.get(i));
                } else {
                    sendCustomData(false, new byte[]{38}, 0, (ProvisionedMeshNode) nodeList.get(i));
                }
            }
            meshViewModel.refresh(this);
            return false;
        } else if (itemId == R.id.action_home_other) {
            if (!MeshUtils.isClickAccepted()) {
                return false;
            }
            showPopupMenu(findViewById(R.id.toolbar));
        } else if (itemId == R.id.action_workbench_wireless_settings) {
            startActivity(new Intent(this, WorkBenchWirelessSetActivity.class));
        } else if (itemId == R.id.action_workbench_record_settings) {
            startActivity(new Intent(this, WorkBenchRecordSetActivity.class));
        } else if (itemId == R.id.action_workbench_timecode_settings) {
            startActivity(new Intent(this, WorkBenchTimecodeSetActivity.class));
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        String[] strArr = AudioRecordFragment.STYLE_NAMES;
        super.onStop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (this.gestureDetector != null) {
            return this.gestureDetector.onTouchEvent(event);
        }
        return false;
    }


    public final void onUpdateClick(View v) {
        this.popupWindow.dismiss();
        List<?> nodeList = this.meshViewModel.getNodes().getValue();
        for (int i = 0; i < nodeList.size(); i++) {
            String nodeName = ((ProvisionedMeshNode) nodeList.get(i)).getNodeName();
            switch (nodeName) {
                case "BooMax":
                case "VM40":
                    sendCustomData(false, new byte[]{38}, 0, (ProvisionedMeshNode) nodeList.get(i));
                    break;
                case "BooMaxS":
                case "VM40S":
                    sendCustomData(true, new byte[]{38}, 0, (ProvisionedMeshNode) nodeList.get(i));
                    break;
                case "Seekcom S1":
                case "Seekcom S2":
                case "Seekcom S2 Pro":
                    sendCustomData(false, new byte[]{52}, 0, (ProvisionedMeshNode) nodeList.get(i));
                    break;
                case "Seekcom S1 Pro":
                case "Seekcom S1S":
                case "Seekcom S2S":
                case "Seekcom S3":
                    sendCustomData(true, new byte[]{52}, 0, (ProvisionedMeshNode) nodeList.get(i));
                    break;
                case "WM400 RX":
                case "WM400 TX":
                case "WM500 RX":
                case "WM500 TX":
                    sendCustomData(false, new byte[]{63}, 0, (ProvisionedMeshNode) nodeList.get(i));
                    break;
                case "SD100":
                    sendCustomData(false, new byte[]{56}, 0, (ProvisionedMeshNode) nodeList.get(i));
                    break;
            }
        }
        startActivity(new Intent(this, OtaUpdateActivity.class));
    }

    public final void onTestAudioClick(View v) {
        this.popupWindow.dismiss();
        startActivity(new Intent(this, NodeConfigurationActivity_WM500_RX.class));
    }

    public final void onTestAddDeviceClick(View v) {
        this.popupWindow.dismiss();
        startActivity(new Intent(this, NodeConfigurationActivity_WM500_TX.class));
    }

    //1秒内连续两次调用返回true，否则提示并返回false
    public boolean isDoubleTap() {
        if (clickTimes == null) {
            clickTimes = new long[2];
        }
        System.arraycopy(clickTimes, 1, clickTimes, 0, clickTimes.length - 1);
        clickTimes[clickTimes.length - 1] = SystemClock.uptimeMillis();
        if (SystemClock.uptimeMillis() - clickTimes[0] <= 1000) {
            clickTimes = null;
            AppLog.d("TAG", "多次点击");
            return true;
        }

        MeshUtils.showTip(MainActivity.this, "录制中，继续退出将结束录制");
        return false;
    }

    public long[] clickTimes = null;

    public final void showPopupMenu(View view) {
        final View popup_view = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
        int popupWidth = view.getWidth(); //宽度不需要，将popupwindow宽度设置成0.6
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;

        //创建 PopupWindow，宽度为屏幕宽度的0.6
        popupWindow = new PopupWindow(popup_view, (int) (screenWidth * 0.6), screenHeight, true);
        //透明背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        //设置 popup 进入退出动画
        popupWindow.setAnimationStyle(R.style.showPopupAnimation);

        int spToPx = MeshUtils.spToPx(this, 56.0F);
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        //按屏幕坐标定位(Gravity.NO_GRAVITY)
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + popupWindow.getWidth(), location[1] + spToPx);
        popupWindow.showAtLocation(view, Gravity.CENTER_HORIZONTAL, 0, 0);

        popup_view.findViewById(R.id.menu_add_device).setOnClickListener(this::onAddDeviceClick);
        popup_view.findViewById(R.id.menu_scan_freq).setOnClickListener(this::onScanFreqClick);
        popup_view.findViewById(R.id.menu_device_group).setOnClickListener(this::onDeviceGroupClick);
        popup_view.findViewById(R.id.menu_update).setOnClickListener(this::onUpdateClick);
        popup_view.findViewById(R.id.menu_test_audio).setOnClickListener(this::onTestAudioClick);
        popup_view.findViewById(R.id.menu_test_add_device).setOnClickListener(this::onTestAddDeviceClick);

        this.gestureDetector = new GestureDetector(this, this.flingListener);
        LinearLayout linearLayout = (LinearLayout) popup_view.findViewById(R.id.constraint);
        linearLayout.setOnTouchListener(this);
        linearLayout.setLongClickable(true);
    }

}
