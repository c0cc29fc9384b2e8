/*
 * Sets up process-wide state in onCreate and exposes it through static fields: the application
 * context and instance, two SharedPreferences files with their editors, a headset plug receiver
 * and a USB attach/detach receiver. Both receivers turn their events into strings posted to
 * PlayTimer's "set_MIC" play state, so one observer of that key sees headset and USB changes
 * alike. The statics are null until onCreate has run. The preference fields are assigned after
 * AppInitializer.init, so code run inside init cannot read them from here.
 */
package no.nordicsemi.android.nrfmesh.di;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.usb.UsbManager;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.nrfmesh.audio.service.HeadsetPlugReceiver;

import unnamed.AppInitializer;
import unnamed.AppLog;
import unnamed.BaseApplication;
import unnamed.PlayTimer;

public class MeshApplication extends BaseApplication {
    public static String name;
    public static int currentAddress;
    public static boolean initialized = false;
    public static Context appContext;
    public static MeshApplication instance;
    public static SharedPreferences otherDataPrefs;
    public static SharedPreferences.Editor otherDataEditor;

    public static SharedPreferences audioListPrefs;
    public static SharedPreferences.Editor audioListEditor;
    /** Other names the screens use for the "OtherData" preferences and their editor. */
    public static SharedPreferences preferences, g, mmkv;
    public static SharedPreferences.Editor editor;
    /** Page and progress counters the node screens reset when they open. */
    public static int counter, currentPage, currentIndex, currentMode, currentState, meshUnreadCount, pageIndex, readProgress, refreshState, retryCount, selectedIndex, selectionState;
    public static String bleMac;


    public HeadsetPlugReceiver headsetPlugReceiver;

    public static int valueL = 0;
    public static int valueM = 0;


    public static List list = new ArrayList();

    public static Context getAppContext() {
        return MeshApplication.appContext;
    }

    public static MeshApplication getInstance() {
        return instance;
    }

    /**
     * Registers the receiver built in onCreate with another context; onCreate must have run first,
     * or the field is null.
     */
    public void registerHeadsetReceiver(Context context) {
        headsetPlugReceiver.register(context);
    }



    @Override
    public void onCreate() {
        super.onCreate();

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Set before anything else in onCreate, so the later steps and other classes can reach the
        // context through getAppContext.
        MeshApplication.appContext = getApplicationContext();

        instance = this;

        headsetPlugReceiver = new HeadsetPlugReceiver(new HeadsetPlugReceiver.PlugStateListener() {
            @Override
            public void onConnectionChanged(boolean isHeadsetPluggedIn) {

                AppLog.i("TTAAGG","耳机状态："+isHeadsetPluggedIn);
                // Headset events post bt_connected or bt_disconnect to the same "set_MIC" key that
                // usbReceiver uses.
                if (isHeadsetPluggedIn) {
                    AppLog.d("TTAGG","蓝牙状态--连接");

                    PlayTimer.getInstance().getPlayState("set_MIC", String.class).postValue("bt_connected");


                } else {
                    AppLog.d("TTAGG","蓝牙状态--断开");
                    PlayTimer.getInstance().getPlayState("set_MIC", String.class).postValue("bt_disconnect");
                }
            }


        });
        headsetPlugReceiver.register(this);


        // A failure in receiver registration or in AppInitializer is logged and swallowed, so the
        // preference setup below still runs.
        try {
            // 注册广播
            IntentFilter filter = new IntentFilter();
            // android.USB has no case in usbReceiver's switch, so such a broadcast is only logged.
            filter.addAction("android.USB");
            filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            // The registration below passes RECEIVER_NOT_EXPORTED when SDK_INT is above TIRAMISU
            // (API 33), that is on API 34 and later, and uses the two-argument form otherwise;
            // both register the same receiver and filter.
            filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);

            //android 14
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                //Android 14 及以上注册广播时必须指定导出标志参数
                this.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
                AppLog.d("TAG", "走111");
            } else {
                //一与上面的代码目的是一样的，都是注册广播，所以当代码只有在低版本上（Android 14以下）运行时，会执行到 这里
                this.registerReceiver(usbReceiver, filter);
                AppLog.d("TAG", "走222");
            }
            AppInitializer.getInstance().init(this);
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.d("TAG", "走异常");
        }

        //存储数据并读取
        MeshApplication.otherDataPrefs = this.getSharedPreferences("OtherData", MODE_PRIVATE);
        // One editor is kept for the whole process; changes made through it still need apply or
        // commit to reach storage.
        MeshApplication.otherDataEditor = otherDataPrefs.edit();
        // preferences, g and mmkv become the same object as otherDataPrefs, and editor the same as
        // otherDataEditor, so writes through any of these names land in OtherData.
        preferences = g = mmkv = otherDataPrefs;
        editor = otherDataEditor;


        // AudioList_Data is a separate preferences file with its own editor.
        MeshApplication.audioListPrefs = this.getSharedPreferences("AudioList_Data", MODE_PRIVATE);
        MeshApplication.audioListEditor = audioListPrefs.edit();
    }


    /**
     * Created in an instance field initializer, so it already exists when onCreate registers it.
     */
    public final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            AppLog.d("UsbReceiver", "onReceive: " + intent.getAction());
            // Attach posts device_connected and detach posts device_disconnect to "set_MIC"; other
            // actions match no case and post nothing.
            switch (intent.getAction()) {
                case UsbManager.ACTION_USB_DEVICE_ATTACHED: {
                    AppLog.d("UsbReceiver", "onReceive: ACTION_USB_DEVICE_ATTACHED");
                    PlayTimer.getInstance().getPlayState("set_MIC", String.class).postValue("device_connected");

                }
                break;

                case UsbManager.ACTION_USB_DEVICE_DETACHED: {
                    AppLog.d("UsbReceiver", "onReceive: ACTION_USB_DEVICE_DETACHED");
                    PlayTimer.getInstance().getPlayState("set_MIC", String.class).postValue("device_disconnect");


                }
                break;
            }
        }
    };

}
