/*
 * Listens for headset broadcasts and reports Bluetooth headset connection changes two ways: to the
 * listener given at construction, and as a string posted to PlayTimer's "set_MIC" state. The
 * caller creates the receiver with a listener, then calls register with a context.
 */
package no.nordicsemi.android.nrfmesh.audio.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.AppLog;
import unnamed.PlayTimer;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    public interface PlugStateListener {
        void onConnectionChanged(boolean isConnected);
    }

    public PlugStateListener listener;

    public HeadsetPlugReceiver(PlugStateListener listener) {
        this.listener = listener;
    }

    public void register(Context context) {
        IntentFilter filter = new IntentFilter(); // 设置 IntentFilter 过滤耳机插入和拔出的事件
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Also subscribes to the Bluetooth headset profile's connection-state action.
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        context.registerReceiver(this, filter); // 注册 BroadcastReceiver
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Only the Bluetooth action is handled; the wired plug action registered above passes
        // through with no effect.
        if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(intent.getAction())) {
            // Reads the adapter's current HEADSET profile state rather than the broadcast's
            // extras.
            int connectionState = BluetoothAdapter.getDefaultAdapter().getProfileConnectionState(BluetoothProfile.HEADSET);
            // Connecting and disconnecting states match neither branch, so only settled states
            // reach the listener and PlayTimer.
            if (BluetoothProfile.STATE_CONNECTED == connectionState) {
                //设备已连接
                listener.onConnectionChanged(true);
                AppLog.d("TTAGG", "蓝牙状态--连接");
                PlayTimer.getInstance().getPlayState("set_MIC", String.class).post("bt_connected");
            }
            if (BluetoothProfile.STATE_DISCONNECTED == connectionState) {
                //设备断开
                listener.onConnectionChanged(false);
                AppLog.d("TTAGG", "蓝牙状态--断开");
                PlayTimer.getInstance().getPlayState("set_MIC", String.class).post("bt_disconnect");
            }
        }
    }
}
