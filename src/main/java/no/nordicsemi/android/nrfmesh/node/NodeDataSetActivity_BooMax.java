/*
 * Activity that shows and edits the settings of one selected mesh node and keeps polling it over
 * BLE. Device state arrives as values under PlayTimer keys that end with the node's unicast
 * address. onCreate observes these keys, splits the status bytes into per-setting keys, and those
 * keys drive the text rows. User edits go out through sendUserData, and the six byteNHex buffers
 * are patched so they mirror each change. A one-second pollRunnable, active between onStart and
 * onStop, queries the device or rescans while disconnected, and two Timers drive the on-screen
 * clock and the phone-time preview in the date/time dialog.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.DateTimeDialog;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

import unnamed.ActivityNodeDataSetBooMaxBinding;
import unnamed.AppLog;
import unnamed.BaseMeshActivity;
import unnamed.BleCommand;
import unnamed.ConfigMessage;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DateFormatter;
import unnamed.DeviceDefaults;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

/**
 * Implements View.OnClickListener, so one onClick handles every row that initViews registers.
 */
public class NodeDataSetActivity_BooMax extends BaseMeshActivity implements View.OnClickListener {

    public String className = NodeDataSetActivity_BooMax.class.getSimpleName();
    public ActivityNodeDataSetBooMaxBinding binding;
    public DateTimeDialog dateTimeDialog;
    public String currentDateTime;
    public ScanViewModel scanViewModel;
    public ConnectionViewModel networkViewModel;
    /**
     * Taken from the selected-node LiveData in onCreate, and every key built in this class appends
     * its unicast address. When no node is selected it stays null and none of the node observers
     * are registered.
     */
    public ProvisionedMeshNode meshNode;
    /**
     * Refreshed from the scan results in connectFirstDevice; only the first entry is ever used.
     */
    public List devices;
    /**
     * Six text buffers, one per status byte, each starting as eight '0' characters. byte4 is
     * filled from Tx1Datas, byte5 from Tx2Datas, the others from the ByteN keys, and all six from
     * AllByte. The dialogs patch character ranges in place (0, 1–2 and 3–7), so a buffer reflects
     * an edit before the next status report arrives.
     */
    public StringBuffer byte5Hex = new StringBuffer("00000000");
    public StringBuffer byte4Hex = new StringBuffer("00000000");
    public StringBuffer byte3Hex = new StringBuffer("00000000");
    public StringBuffer byte2Hex = new StringBuffer("00000000");
    public StringBuffer byte1Hex = new StringBuffer("00000000");
    public StringBuffer byte0Hex = new StringBuffer("00000000");
    /**
     * Last online (position 7) and recording (position 2) states of the two transmitters. Each Tx
     * observer reads the other transmitter's stored flags, so the offline tip and TXRecord depend
     * on both.
     */
    public boolean tx1Flag = false;
    public boolean tx2Flag = false;
    public boolean tx1Record = false;
    public boolean tx2Record = false;

    /**
     * Supplies the phone's current date and time text for the dialog while set_time_ua is on.
     */
    public DateFormatter timeFormatter = new DateFormatter();
    /**
     * displayTimer previews phone time inside the date/time dialog, and clockTimer advances the
     * main time row. At most one of each exists, because both start methods create a timer only
     * when the field is null, and starting the clock cancels the preview.
     */
    public Timer displayTimer, clockTimer;
    /**
     * Seconds since midnight shown by the main time row, kept in 0..86399 by the clock tick and
     * rebased by each device time report.
     */
    public int secondsOfDay;
    /**
     * Date and time views inside the current date/time dialog, assigned in showDateTimeDialog. The
     * picker, the sync step, the preview timer and SyncDoneRunnable read them later, so they are
     * null until that dialog has been opened once.
     */
    public TextView timeText, dateText;
    /**
     * Holds whichever of the alias dialog or the date/time dialog was created last; the preview
     * timer and the device-time observer test its isShowing.
     */
    public CustomDialog dialog;
    /**
     * Set by any 12-character time reply, and cleared when a sync starts and by SyncDoneRunnable.
     * SyncDoneRunnable treats it as proof that the device answered within 3 s.
     */
    public boolean syncing = false;

    /**
     * Option texts for the selection dialogs, filled from string resources in onCreate. A list
     * index equals the code the device reports for that setting, e.g. Voice_Out 1 shows
     * voiceOutOptions[1]. offOnOptions is onOffOptions in reverse, so Phone_Speaker 0 reads as
     * close and 1 as open.
     */
    public final List<Object> voiceOutOptions = new ArrayList<>();
    public final List<Object> onOffOptions = new ArrayList<>();
    public final List<Object> offOnOptions = new ArrayList<>();
    public final List<Object> eqOptions = new ArrayList<>();
    /**
     * Nineteen display entries for gain values 0..18. Value v is shown as entry 18 - v, so v = 0
     * picks index 18 and v = 18 picks index 0, and the gain dialog's seekbar uses the same
     * mapping.
     */
    public final List<Object> gainLabels = new ArrayList<Object>() {
        {
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
        }
    };
    public final List<Object> gainPlaceholders = new ArrayList<Object>() {
        {
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
            add("");
        }
    };

    public boolean sendPending = false;
    public boolean cancelPending = false;
    public boolean active = true;
    /**
     * After a Device_Received report, syncRequested pauses the poll queries, and syncTicks counts
     * polls until TIMEOUT_TICKS releases the pause.
     */
    public int syncTicks = 0;
    public boolean syncRequested = false;
    /**
     * Tick counters 0..9 for polls while connected and while disconnected. They space queries to
     * every second poll and scan attempts to every tenth.
     */
    public int blinkTicks = 0;
    public int waitTicks = 0;
    /**
     * Created during activity construction on the main thread, so pollRunnable and its sends run
     * on the UI thread.
     */
    public Handler handler = new Handler();
    private static final int POLL_INTERVAL_MS = 1000;
    /**
     * Number of polls, about 6 s at POLL_INTERVAL_MS, that a Device_Received pause lasts.
     */
    private static final int TIMEOUT_TICKS = 6;

    /**
     * Node addresses that sent Device_Received, each mapped to 0. The map is replaced from
     * On_Line_data JSON and written back to that key in onDestroy, so the set passes from one
     * instance of this screen to the next.
     */
    public Map receivedMap = new HashMap<>();

    /**
     * Chooses UserAddCustomData2 with application key 0 instead of UserAddCustomData in both send
     * helpers; it is set once in onCreate from the node name.
     */
    public boolean useCustomKey = false;

    /**
     * 每秒轮询：已连接时发送查询命令，未连接时尝试扫描连接
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduled first, so the one-second cadence holds whichever branch runs; onStop
            // removes the pending post to end the loop.
            handler.postDelayed(this, POLL_INTERVAL_MS);

            // While connected, any running scan is stopped. A query with an empty payload goes out
            // on ticks 0, 2, 4, 6 and 8, i.e. every two seconds, unless a Device_Received pause is
            // active.
            if (meshManager.getBleConnection().isConnected()) {
                if (networkViewModel.getScanner().getScannerState().isScanning()) {
                    networkViewModel.getScanner().stopScan();
                }
                if (blinkTicks % 2 == 0 && !syncRequested) {
                        sendUserData(new byte[]{}, 0);
                }
                blinkTicks++;
                if (blinkTicks >= 10)
                    blinkTicks = 0;
            } else {
                // While disconnected, a scan is attempted on tick 0 only, so once every ten polls.
                // A scanner state change then leads to connectFirstDevice through the observer
                // registered at the end of onCreate.
                if (waitTicks == 0) {
                    connectToDevice();
                }
                waitTicks++;
                if (waitTicks >= 10)
                    waitTicks = 0;
            }

            // 更新计数并检测超时
            if(syncRequested){
                syncTicks++;
            }
            if (syncTicks >= TIMEOUT_TICKS) {
                syncRequested = false;
                syncTicks = 0;
                DeviceDefaults defaults = new DeviceDefaults(
                        meshNode.getUnicastAddress(),
                        meshNode.getNodeName()
                );
                AppLog.i("TTAAGG", "" + meshNode.getUnicastAddress());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNodeDataSetBooMaxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // meshManager is not declared in this class. It is assigned first because every later
        // step, including the poll loop and all sends, goes through it; all three ViewModels are
        // scoped to this activity.
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        networkViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        scanViewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        initBaseActivity();
        // The option lists are filled before initViews and before any observer registered below
        // can index into them.
        initVoiceOutOptions();
        initEqOptions();
        initSwitchOptions();
        initViews();

        // 初始化设备节点数据
        if (meshManager.getSelectedNode().getValue() != null) {
            meshNode = meshManager.getSelectedNode().getValue();
            if(meshNode.getNodeName().contains("") || meshNode.getNodeName().contains("") )
                useCustomKey = true;
            else
                useCustomKey = false;
            // 初始化本地别名显示
            MeshApplication.currentMode = 0;
            String nodeName =
                    MeshApplication.otherDataPrefs.getString("Alias" + meshNode.getUnicastAddress(), null);
            // An alias stored under "Alias" plus the address takes precedence over the raw node
            // name.
            binding.nodeNameAlias.setText(nodeName == null ? meshNode.getNodeName() : nodeName);

            // 监听本地别名变化
            PlayTimer.getInstance()
                    .getPlayState("Node_Alias" + meshNode.getUnicastAddress(), String.class)
                    .observe(this, new Observer<String>() {
                        @Override
                        public void onChanged(String s) {
                            String ss = "" + s;
                            AppLog.v("Alias", ss);
                            String nodeName = MeshApplication.otherDataPrefs.getString("Alias" + meshNode.getUnicastAddress(), null);
                            binding.nodeNameAlias.setText(nodeName == null ? MeshUtils.formatNodeName(meshNode.getNodeName()) : nodeName);
                        }
                    });

            // Expects a hex string of at least 16 characters, where characters 4–15 hold bytes 5
            // down to 0 as two-digit pairs. For example, characters 4–5 "1F" parse to 31 and
            // refill byte5Hex. Characters 0–3 are not read, and a shorter string or non-hex digits
            // make substring or parseInt throw.
            PlayTimer.getInstance()
                    .getPlayState("AllByte" + meshNode.getUnicastAddress(), String.class)
                    .observe(this, new Observer<String>() {
                        @Override
                        public void onChanged(String s) {
                            String ss = "" + s;
                            AppLog.i("TAGGG", ss);
                            // 提取字节值
                            byte data5 = (byte) Integer.parseInt(ss.substring(4, 6), 16);
                            byte data4 = (byte) Integer.parseInt(ss.substring(6, 8), 16);
                            byte data3 = (byte) Integer.parseInt(ss.substring(8, 10), 16);
                            byte data2 = (byte) Integer.parseInt(ss.substring(10, 12), 16);
                            byte data1 = (byte) Integer.parseInt(ss.substring(12, 14), 16);
                            byte data0 = (byte) Integer.parseInt(ss.substring(14, 16), 16);
                            byte5Hex.replace(0, 8, MeshUtils.byteToBinary8(data5));
                            byte4Hex.replace(0, 8, MeshUtils.byteToBinary8(data4));
                            byte3Hex.replace(0, 8, MeshUtils.byteToBinary8(data3));
                            byte2Hex.replace(0, 8, MeshUtils.byteToBinary8(data2));
                            byte1Hex.replace(0, 8, MeshUtils.byteToBinary8(data1));
                            byte0Hex.replace(0, 8, MeshUtils.byteToBinary8(data0));
                            AppLog.i("TAGGG", "byte4:" + byte4Hex + ", byte3:" + byte3Hex + ", byte2:" + byte2Hex + ""+ byte1Hex + ", byte0:" + byte0Hex);
                        }});

            // Splits the status byte into three settings. Position 0 goes to Device_Language,
            // positions 1 and 2 form a two-digit binary code for Voice_Out, and positions 3–7 form
            // a five-digit code whose value minus 1 becomes RxGain.
            PlayTimer.getInstance()
                    .getPlayState("Byte0" + meshNode.getUnicastAddress(), Integer.class)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer s) {
                            // Each ByteN observer refreshes its mirror buffer first, so later
                            // dialog edits patch the latest reported value.
                            byte0Hex.replace(0, 8, MeshUtils.byteToBinary8(s.byteValue()));
                            AppLog.i("TAG-NSABM", "Byte0 = " + s);
                            //--------BIT0------------
                            Integer a = MeshUtils.getBit(s, 0);
                            // 设置当前设备语言为
                            PlayTimer.getInstance().getPlayState("Device_Language" +meshNode.getUnicastAddress(), Integer.class).setValue(a);
                            //--------BIT1-2------------
                            int b = MeshUtils.getBit(s, 1);
                            int c = MeshUtils.getBit(s, 2);
                            // Position 1 is the high digit: getBit values 1 and 0 give "10" = 2,
                            // which the Voice_Out observer shows as voiceOutOptions[2]. Code 3 is
                            // outside 0..2 and is ignored there.
                            String bit21 = "" + b + c;
                            PlayTimer.getInstance().getPlayState("Voice_Out" + meshNode.getUnicastAddress(), Integer.class).setValue(Integer.parseInt(bit21,2));
                            // 当前回听声道模式为
                            //--------BIT3-7------------
                            int d = MeshUtils.getBit(s, 3);
                            int e = MeshUtils.getBit(s, 4);
                            int f = MeshUtils.getBit(s, 5);
                            int g = MeshUtils.getBit(s, 6);
                            int h = MeshUtils.getBit(s, 7);
                            // Position 3 is the most significant digit. Digits 0,0,1,1,1 give
                            // "00111" = 7, so RxGain is 6 and the row shows gainLabels[12]. All
                            // zeros give -1, which the observer ignores. The -1 undoes the +1 that
                            // showGainDialog adds when sending.
                            String bit73 = "" + d + e + f + g + h;
                            PlayTimer.getInstance().getPlayState("RxGain" +meshNode.getUnicastAddress(), Integer.class).setValue((Integer.parseInt(bit73,2) - 1));
                        }});
            // Same layout as Byte0. Position 0 feeds Phone_Speaker, positions 1–2 feed the EQ code
            // (its key is the address alone), and positions 3–7 minus 1 feed MonitorGain.
            PlayTimer.getInstance()
                    .getPlayState("Byte1" + meshNode.getUnicastAddress(), Integer.class)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer s) {
                            byte1Hex.replace(0, 8, MeshUtils.byteToBinary8(s.byteValue()));
                            AppLog.i("TAG-NSABM", "Byte1 = " + s);
                            //--------BIT0------------
                            Integer a = MeshUtils.getBit(s, 0);
                            // 当前手机喇叭是否外响：
                            PlayTimer.getInstance().getPlayState("Phone_Speaker" +meshNode.getUnicastAddress(), Integer.class).setValue(a);
                            //--------BIT1-2------------
                            int b = MeshUtils.getBit(s, 1);
                            int c = MeshUtils.getBit(s, 2);
                            String bit21 = "" + b + c;
                            PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).setValue(Integer.parseInt(bit21,2));
                            // 当前EQ为:
                            //--------BIT3-7------------
                            int d = MeshUtils.getBit(s, 3);
                            int e = MeshUtils.getBit(s, 4);
                            int f = MeshUtils.getBit(s, 5);
                            int g = MeshUtils.getBit(s, 6);
                            int h = MeshUtils.getBit(s, 7);
                            String bit73 = "" + d + e + f + g + h;
                            PlayTimer.getInstance().getPlayState("MonitorGain" +meshNode.getUnicastAddress(), Integer.class).setValue(Integer.parseInt(bit73,2) - 1);
                        }});
            // Bytes 2 and 3 are only mirrored into their buffers; no setting is derived from them
            // here.
            PlayTimer.getInstance()
                    .getPlayState("Byte2" + meshNode.getUnicastAddress(), Integer.class)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer s) {
                            byte2Hex.replace(0, 8, MeshUtils.byteToBinary8(s.byteValue()));
                        }});
            PlayTimer.getInstance()
                    .getPlayState("Byte3" + meshNode.getUnicastAddress(), Integer.class)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer s) {
                            byte3Hex.replace(0, 8, MeshUtils.byteToBinary8(s.byteValue()));
                        }});
            // Feeds byte4Hex; position 2 is TX1's recording flag and position 7 its online flag.
            PlayTimer.getInstance()
                    .getPlayState("Tx1Datas" + meshNode.getUnicastAddress(), Integer.class)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer s) {
                            byte4Hex.replace(0, 8, MeshUtils.byteToBinary8(s.byteValue()));
                            AppLog.i("TAG-NSABM", "Tx1Datas = " + s);
                            //--------BIT2------------
                            int a = MeshUtils.getBit(s, 2);
                            // TX1是否正在录音
                            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).setValue(a == 1 || tx2Record);
                            tx1Record = a == 1;
                            //--------BIT7------------
                            int b = MeshUtils.getBit(s, 7);
                            // TX1是否在线
                            tx1Flag = b == 1;
                            // The tip shows only while neither transmitter has reported online;
                            // TX1 offline with TX2 online keeps it hidden.
                            binding.txOfflineTip.setVisibility(tx1Flag || tx2Flag ? View.GONE : View.VISIBLE);
                        }});
            // Mirror of the Tx1Datas observer for byte5Hex and TX2, combined with TX1's last
            // recording flag.
            PlayTimer.getInstance()
                    .getPlayState("Tx2Datas" + meshNode.getUnicastAddress(), Integer.class)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer s) {
                            byte5Hex.replace(0, 8, MeshUtils.byteToBinary8(s.byteValue()));
                            AppLog.i("TAG-NSABM", "Tx2Datas = " + s);
                            //--------BIT2------------
                            int a = MeshUtils.getBit(s, 2);
                            // TX2是否正在录音
                            PlayTimer.getInstance().getPlayState("TXRecord", Boolean.class).setValue(a == 1 || tx1Record);
                            tx2Record = a == 1;
                            //--------BIT7------------
                            int b = MeshUtils.getBit(s, 7);
                            // TX2是否在线
                            tx2Flag = b == 1;
                            binding.txOfflineTip.setVisibility(tx1Flag || tx2Flag ? View.GONE : View.VISIBLE);
                        }});



            // 监听 回听声道模式 Voice_Out"+pos
            PlayTimer.getInstance().getPlayState("Voice_Out" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer pos) {
                    if (pos <= 2 && pos >= 0) {
                        if (!binding.voiceOutValue.getText().equals(voiceOutOptions.get(pos))) {
                            binding.voiceOutValue.setText((CharSequence) voiceOutOptions.get(pos));
                        }
                    }
                }
            });

            // 监听 监听增益
            PlayTimer.getInstance().getPlayState("MonitorGain" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer pos) {
                    if (pos <= 18 && pos >= 0) {
                        if (!binding.monitorGainValue.getText().equals(gainLabels.get(18-pos))) {
                            binding.monitorGainValue.setText((CharSequence) gainLabels.get(18-pos));
                        }
                    }
                }
            });

            // 监听 手机喇叭外响
            PlayTimer.getInstance().getPlayState("Phone_Speaker" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer pos) {
                    if (pos <= 1 && pos >= 0) {
                        if (!binding.wfValue.getText().equals(offOnOptions.get(pos))) {
                            binding.wfValue.setText((CharSequence) offOnOptions.get(pos));
                        }
                    }
                }
            });

            // 监听 RX增益
            PlayTimer.getInstance().getPlayState("RxGain" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer pos) {
                    if (pos <= 18 && pos >= 0) {
                        if (!binding.rxGainValue.getText().equals(gainLabels.get(18-pos))) {
                            binding.rxGainValue.setText((CharSequence) gainLabels.get(18-pos));
                        }
                    }
                }
            });

            // 监听 EQ
            PlayTimer.getInstance().getPlayState("" + meshNode.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer pos) {
                    if (pos <= 2 && pos >= 0) {
                        if (!binding.eqValue.getText().equals(eqOptions.get(pos))) {
                            binding.eqValue.setText((CharSequence) eqOptions.get(pos));
                        }
                    }
                }
            });

            // Only a reply of exactly 12 characters marks the pending sync as answered for
            // SyncDoneRunnable; its content is not used.
            PlayTimer.getInstance().getPlayState("SetDeviceDateTime" + meshNode.getUnicastAddress(), String.class, false).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    String data = s;
                    if (data.length() != 12) return;
                    syncing = true;
                }
            });

            // 获取设备时间
            PlayTimer.getInstance().getPlayState("GetDeviceDateTime" + meshNode.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    String data = s;
                    if (data.length() != 12) return;
                    syncing = true;
                    binding.dateValue.setText("20" + MeshUtils.padTwoDigits(Integer.parseInt(data.substring(0, 2))) + "/" + MeshUtils.padTwoDigits(Integer.parseInt(data.substring(2, 4))) + "/" + MeshUtils.padTwoDigits(Integer.parseInt(data.substring(4, 6))));
                    binding.timeValue.setText(MeshUtils.padTwoDigits(Integer.parseInt(data.substring(6, 8))) + ":" + MeshUtils.padTwoDigits(Integer.parseInt(data.substring(8, 10))) + ":" + MeshUtils.padTwoDigits(Integer.parseInt(data.substring(10, 12))));
                    int hour = Integer.parseInt(data.substring(6, 8)) * 3600;
                    int minute = Integer.parseInt(data.substring(8, 10)) * 60;
                    int second = Integer.parseInt(data.substring(10, 12));
                    AppLog.v("getTime", hour + ":" + minute + ":" + second);
                    secondsOfDay = hour + minute + second;
                    // With set_time_ua off, the main clock restarts from the device time. With it
                    // on and the date/time dialog showing, the phone-time preview starts instead;
                    // with the dialog closed, the clock runs as usual. startClockTimer stores the
                    // new seconds even when a clock already runs, so the clock jumps to the device
                    // value.
                    boolean time_switch = MeshApplication.otherDataPrefs.getBoolean("set_time_ua", false);
                    if (!time_switch) {
                        startClockTimer(secondsOfDay);
                    } else {
                        if (dialog != null && dialog.isShowing()) {
                            startDisplayTimer();
                        } else {
                            startClockTimer(secondsOfDay);
                        }
                    }

                }});

            // 监听 设备响应
            PlayTimer.getInstance().getPlayState("Device_Received"+ meshNode.getUnicastAddress(), Integer.class, false)
                    .observe(this, new Observer<Integer>() {
                        @Override
                        public void onChanged(Integer data) {
                            receivedMap.put(data, 0);
                            syncTicks = 0;
                            syncRequested = true;
                        }
                    });
            // Replaces receivedMap with the map published under On_Line_data, including the one
            // this screen writes there in onDestroy.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    receivedMap = MeshUtils.parseJsonIntMap(s);
                }});

            // Looks up the reported address in the mesh network and sends it an empty payload with
            // message address 0; every name branch sends the same thing.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    Integer sss = integer;
                    ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(sss);
                    AppLog.i("TAG-VM", "" + sss  + "" + meshNode.getUnicastAddress());
                    switch (node.getNodeName()) {
                        case "VM40":
                        case "BooMax":
                            sendDataToAddress(new byte[]{}, 0, sss);
                            break;
                        case "SD100":
                            sendDataToAddress(new byte[]{}, 0, sss);
                            break;
                        default:
                            sendDataToAddress(new byte[]{}, 0, sss);
                            break;
                    }
                }
            });

            // Acts only for addresses other than this node, and each branch sends an empty payload
            // to that node. Comparing the Integer with the int from getUnicastAddress unboxes it,
            // so the test is by value.
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    Integer sss = integer;
                    if (sss != meshNode.getUnicastAddress()) {
                        ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(sss);
                        AppLog.i("TTAAGG", "" + sss);
                        switch (node.getNodeName()) {
                            case "Seekcom S1 Pro":
                            case "Seekcom S2 Pro":
                            case "Seekcom S1S":
                            case "Seekcom S2S":
                            case "SD100":
                            case "Seekcom S1":
                            case "Seekcom S2":
                            case "Seekcom S3":
                                sendDataToAddress(new byte[]{}, 0, sss);
                                break;
                            case "VM40":
                            case "BooMax":
                                sendDataToAddress(new byte[]{}, 0, sss);
                                break;
                            default:
                                sendDataToAddress(new byte[]{}, 0, sss);
                                break;
                        }
                    }
                }
            });
        }
        // Registered even when no node is selected; each scanner state change may start a
        // connection to the first scan result.
        networkViewModel.getScanner().getScannerState().observe(this, connectionState -> connectFirstDevice(connectionState));
    }

    /**
     * Connects to the first device in the scan results when not already connected and the results
     * are non-empty. Any exception is swallowed and the attempt is dropped.
     */
    private void connectFirstDevice(ConnectionState state) {
        try {
            devices = networkViewModel.getScanner().getScanResults().getDevices();
            if (!meshManager.getBleConnection().isConnected()) {
                if (!devices.isEmpty())
                    scanViewModel.connect(this, (ExtendedBluetoothDevice) devices.get(0), true);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Left empty; this screen reads node state only through the PlayTimer keys observed in
     * onCreate.
     */
    @Override
    public void onDeviceReady() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume sends two single-byte commands: 34 (0x22, also sent by the date row and
        // SyncDoneRunnable) and 43 (0x2b, also sent by DelayedSendThread). Both are dropped
        // without notice when not connected, because sendUserData returns early.
        sendUserData(new byte[]{34}, 0);
        sendUserData(new byte[]{43}, 0);

    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart posts the loop once and onStop removes it, so returning from the settings
        // screens, which also remove it before leaving, restarts it without a second copy.
        handler.post(pollRunnable);
    }

    @Override
    public void onStop() {
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Publishes the address map for the next instance before teardown; both timers are
        // cancelled so their tasks stop updating the views.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).setValue(MeshUtils.mapToJsonString(receivedMap));
        handler.removeCallbacks(pollRunnable);
        if (displayTimer != null) {
            displayTimer.cancel();
            displayTimer = null;
        }
        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }
        super.onDestroy();
    }

    /**
     * 未连接且条件满足时开始扫描，以便自动连接
     */
    private void connectToDevice() {
        try {
            // Starts a BLE scan only when no scan is running, Bluetooth permission and location
            // are available, and Bluetooth is on. Exceptions are swallowed, and the poll retries
            // ten ticks later.
            if (
                    !networkViewModel.getScanner().getScannerState().isScanning() &&
                            MeshUtils.hasBluetoothPermission(this) &&
                            MeshUtils.isLocationEnabled(this)
                            && networkViewModel.getScanner().getScannerState().isBluetoothEnabled() && !networkViewModel.getScanner().getScannerState().isScanning()
            ) {
                networkViewModel.getScanner().startScan(BleCommand.DEFAULT);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sends to the node currently selected in meshManager, read at send time, rather than to the
     * meshNode field. It does nothing when disconnected or when no node is selected, and
     * exceptions from PDU creation are only printed.
     */
    private void sendMessage(final MeshMessage meshMessage) {

        try {
            if (meshManager.getBleConnection().isConnected()) {
                ProvisionedMeshNode meshNode = meshManager.getSelectedNode().getValue();
                if (meshNode != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(meshNode.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Sends to an explicit address given as createMeshPdu's first argument, the position
     * sendMessage fills with the selected node's address; address 0 is skipped.
     */
    private void sendMessageToAddress(final MeshMessage meshMessage, int sourceAddress) {
        try {
            if (meshManager.getBleConnection().isConnected()) {
                if (sourceAddress != 0) {
                    meshManager.getMeshManagerApi().createMeshPdu(sourceAddress, meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects "h:m:s" integers and starts the clock 3 seconds ahead: "10:20:30" gives 36000 + 1200
     * + 33 = 37233. Text with fewer than three colon-separated parts, or with non-digits, throws.
     */
    public final void startClockFromText(String getTime) {
        String[] str = getTime.split(":");
        int hour = Integer.parseInt(str[0]) * 3600;
        int minute = Integer.parseInt(str[1]) * 60;
        int second = Integer.parseInt(str[2]) + 3;
        AppLog.v("getTime", hour + ":" + minute + ":" + second);
        secondsOfDay = hour + minute + second;
        startClockTimer(secondsOfDay);
    }

    /**
     * The order fixes the codes (0 VOCAL, 1 LowCut, 2 HFB_all) read by the EQ observer and written
     * by the select dialog.
     */
    private void initEqOptions() {
        eqOptions.add(getString(R.string.VOCAL));
        eqOptions.add(getString(R.string.LowCut));
        eqOptions.add(getString(R.string.HFB_all));
    }

    private void initSwitchOptions() {
        onOffOptions.add(getString(R.string.open));
        onOffOptions.add(getString(R.string.close));
        offOnOptions.add(getString(R.string.close));
        offOnOptions.add(getString(R.string.open));
    }

    /**
     * Indices 0..2 are the Voice_Out codes, and the select dialog sends the same index as the
     * second payload byte.
     */
    private void initVoiceOutOptions() {
        voiceOutOptions.add(getString(R.string.Mono));
        voiceOutOptions.add(getString(R.string.Stereo));
        voiceOutOptions.add(getString(R.string.Safety));
    }

    /**
     * Ticks every second, after a first delay of 1 s, on a Timer thread and posts to the UI thread
     * to show phone time in the dialog. The task cancels itself once the current dialog is no
     * longer showing, and only one preview timer exists at a time.
     */
    public final void startDisplayTimer() {
        if (displayTimer == null) {
            displayTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timeText.setText(timeFormatter.getTime());
                            if (dialog != null && !dialog.isShowing()) {
                                displayTimer.cancel();
                                displayTimer = null;
                            }
                        }
                    });
                }
            };
            displayTimer.schedule(timerTask, 1000, 1000);
        }
    }

    /**
     * Always stores the new start value but creates a timer only if none exists, so a later call
     * rebases a running clock instead of adding a second one. Creating the clock cancels any
     * preview timer.
     */
    public final void startClockTimer(int time) {
        AppLog.d("TAG", "time = " + time);
        this.secondsOfDay = time;
        if (clockTimer == null) {
            if (displayTimer != null) {
                AppLog.d("TAG", "timer.cancel()------------");
                displayTimer.cancel();
                displayTimer = null;
            }
            clockTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer thread. After 86399 the next tick gives 86400, which wraps
                    // to 0 at midnight.
                    secondsOfDay = secondsOfDay + 1;
                    if (secondsOfDay >= 86400) {
                        secondsOfDay = 0;
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            String time = MeshUtils.formatSecondsHms(secondsOfDay);
                            binding.timeValue.setText(time);
                        }
                    });
                }
            };
            clockTimer.schedule(timerTask, 1000, 1000);
        }
    }

    private void initViews() {
        // The back row uses a method reference and the other rows pass this; both end in onClick.
        binding.back.setOnClickListener(this::onClick);
        binding.date.setOnClickListener(this);
        binding.speakerTypeRl.setOnClickListener(this);
        binding.voiseOutRl.setOnClickListener(this);
        binding.allSettingsRl.setOnClickListener(this);
        binding.wfRl.setOnClickListener(this);
        binding.txSettingsRl.setOnClickListener(this);
        binding.monitorGainRl.setOnClickListener(this);
        binding.rxGainRl.setOnClickListener(this);
        binding.eqRl.setOnClickListener(this);
        binding.nodeNameAliasRl.setOnClickListener(this);

        // The clock starts from the layout's initial time text, so that text must be in h:m:s
        // form.
        String time = binding.timeValue.getText().toString();
        startClockFromText(time);
    }

    /**
     * Sends the dialog's date and time as seven bytes: 0x0b, then year within the century, month,
     * day, hour, minute and second. The date text must be slash-separated with a four-character
     * year, of which characters 2–3 are used, and the time must be colon-separated; time
     * "08:30:05" gives bytes 8, 30, 5.
     */
    public final void syncTimeToDevice(CustomDialog dialog, ImageView animation, View view) {
        dialog.dismiss();
        // Cleared before sending, so only a reply that arrives after this point can make
        // SyncDoneRunnable report success.
        syncing = false;
        String d = dateText.getText().toString();
        String t = timeText.getText().toString();
        String[] date = d.split("/");
        String[] time = t.split(":");
        AppLog.i("TAG", "" + date[0] + date[1] + date[2]);
        AppLog.i("TAG", "" + time[0] + time[1] + time[2]);
        sendUserData(new byte[]{
                                (byte) 0x0b,
                                Byte.parseByte(date[0].substring(2, 4)),
                                Byte.parseByte(date[1]),
                                Byte.parseByte(date[2]),
                                Byte.parseByte(time[0]),
                                Byte.parseByte(time[1]),
                                Byte.parseByte(time[2])
                        }, 1);
        // When connected, the spinner runs and SyncDoneRunnable checks the outcome 3 s later. When
        // not connected, sendUserData has already dropped the message and only a toast is shown.
        if (meshManager.getBleConnection().isConnected()) {
            animation.startAnimation(MeshUtils.loadRotateAnimation(this));
            new Handler().postDelayed(new SyncDoneRunnable(this,animation), 3000);
        } else {
            MeshUtils.showToast(this, getString(R.string.Device_not_connected));
        }
    }


    /**
     * Mode 0 edits both date and time, 1 only the date, 2 only the time; in each mode the picker
     * starts at the phone's current time.
     */
    public final void onSetDateTimeClick(View view) {
        if (!MeshUtils.isClickAccepted()) return;
        showDateTimePicker(0);
        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        dateTimeDialog.setSelectedTime(currentDateTime);
    }

    public final void onSetDateClick(View view) {
        if (!MeshUtils.isClickAccepted()) return;
        showDateTimePicker(1);
        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        dateTimeDialog.setSelectedTime(currentDateTime);
    }

    public final void onSetTimeClick(View view) {
        if (!MeshUtils.isClickAccepted()) return;
        showDateTimePicker(2);
        String currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        dateTimeDialog.setSelectedTime(currentDateTime);
    }

    public final void onAliasCancel(View view) {
        dialog.dismiss();
    }

    /**
     * Encodes the alias as command 30 followed by 8 bytes. Up to the first 8 text bytes are stored
     * in reverse from index 8 downward, and unused slots stay 0. "AB" gives [30, 0, 0, 0, 0, 0, 0,
     * 66, 65], and an empty alias sends 30 and eight zeros.
     */
    public final void onAliasConfirm(EditText editText, View view) {
        binding.nodeNameAlias.setText("" + editText.getEditableText());
        // getBytes uses the platform default charset, and the input filters allow only single-byte
        // characters, so each character fills one slot.
        byte[] bytes = editText.getEditableText().toString().getBytes();
        byte[] send = new byte[9];
        send[0] = 30;
        for (int i = 0; i < bytes.length && i < 8; i++) {
            send[8 - i] = bytes[i];
        }
        sendUserData(send, 1);
        // Clearing the alias removes the stored one and posts an empty Node_Alias; that observer
        // then falls back to the formatted node name.
        if (editText.getEditableText().toString().isEmpty()) {
            MeshApplication.otherDataEditor.remove("Alias" + meshNode.getUnicastAddress()).commit();
            PlayTimer.getInstance()
                    .getPlayState("Node_Alias" + meshNode.getUnicastAddress(), String.class).setValue("");
        }
        dialog.dismiss();
        // After the dialog closes, DelayedSendThread sends 0x2b 300 ms later on its own thread.
        new DelayedSendThread(this).start();
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.date:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{
                            (byte) 0x22
                    }, 0);
                    View inflate = View.inflate(this, R.layout.dialog_set_date_time, null);
                    showDateTimeDialog(inflate);
                }
                // 这里没有 break，会继续执行 voise_out_rl 分支
            case R.id.voise_out_rl:
                if (!MeshUtils.isClickAccepted()) return;
                showSelectDialog(binding.voiseOutRl.getTransitionName(), voiceOutOptions, binding.voiceOutValue);
                break;
            case R.id.wf_rl:
                if (!MeshUtils.isClickAccepted()) return;
                showSelectDialog(binding.wfRl.getTransitionName(), onOffOptions, binding.wfValue);
                break;
            case R.id.eq_rl:
                if (!MeshUtils.isClickAccepted()) return;
                showSelectDialog(binding.eqRl.getTransitionName(), eqOptions, binding.eqValue);
                break;
            // The poll loop is removed before the settings screen opens; this activity's onStart
            // posts it again on return.
            case R.id.allSettings_rl:
                if (!MeshUtils.isClickAccepted()) return;
                handler.removeCallbacks(pollRunnable);
                startActivity(new Intent(NodeDataSetActivity_BooMax.this, NodeDataAllSetActivity_BooMax.class));
                break;
            case R.id.txSettings_rl:
                if (!MeshUtils.isClickAccepted()) return;
                handler.removeCallbacks(pollRunnable);
                startActivity(new Intent(NodeDataSetActivity_BooMax.this, NodeDataTxSetActivity_BooMax.class));
                break;
            // Type 3 selects monitor gain (command 0x03, byte1Hex) and type 2 RX gain (command
            // 0x02, byte0Hex) in showGainDialog.
            case R.id.monitor_gain_rl:
                if (!MeshUtils.isClickAccepted()) return;
                showGainDialog(3, binding.monitorGainValue);
                break;
            case R.id.rxGain_rl:
                if (!MeshUtils.isClickAccepted()) return;
                showGainDialog(2, binding.rxGainValue);
                break;
            case R.id.nodeNameAlias_rl:
                if (!MeshUtils.isClickAccepted()) return;
                if (meshNode == null) return;
                String alias = MeshApplication.otherDataPrefs.getString("Alias" + meshNode.getUnicastAddress(), null);
                View view = View.inflate(this, R.layout.dialog_setnodename_alias, null);
                showAliasDialog(view);
                EditText node_name_alias = (EditText) view.findViewById(R.id.node_name_alias);
                // The stored alias, or else the formatted node name, is set before the filters are
                // installed, so it is not checked against them.
                if (alias != null)
                    node_name_alias.setText(alias);
                else
                    node_name_alias.setText(MeshUtils.formatNodeName(meshNode.getNodeName()));
                // Filters run in array order, each on the previous one's result. When the first
                // rejects the characters it returns "", the length filter then sees empty input
                // and returns early, and only one error is shown.
                node_name_alias.setFilters(new InputFilter[]{
                        // 输入框自定义格式
                        new InputFilter() {
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                if (source.length() <= 0) return null;
                                AppLog.i("TAG", "charSequence : " + source.toString());
                                boolean isError = false;
                                // Every character of the inserted text must be in the allowed set,
                                // and one bad character rejects the whole insertion; pasting "ab
                                // c" fails on the space.
                                if (source.length() == 1) {
                                    String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-/._\\";
                                    isError = !str.contains(source);
                                } else if (source.length() > 1) {
                                    String str = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ-/._\\";
                                    for (int a = 0; a < source.length(); a++) {
                                        boolean contains = str.contains(source.subSequence(a, a + 1));
                                        isError = !contains;
                                        if (!contains) {
                                            break;
                                        }
                                    }
                                }
                                if (isError) {
                                    showError(2);
                                    return "";
                                }
                                return null;
                            }
                        },
                        new InputFilter() {// 限制总长度不超过 8 个字符
                            @Override
                            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                                if (source.length() <= 0) return null;

                                // Length after the edit equals inserted plus existing minus
                                // replaced. With 7 characters present and 2 typed at the end, 2 +
                                // 7 - 0 = 9 > 8, so the insertion is dropped with error 1.
                                // Replacing 1 of 8 characters with 1 gives 8 and passes.
                                if ((source.length() + dest.length() - (dend - dstart)) > 8) {
                                    showError(1);
                                    return "";
                                }
                                return null;
                            }
                        }
                });

                view.findViewById(R.id.bt_cancel).setOnClickListener(v12 -> onAliasCancel(v12));
                view.findViewById(R.id.bt_sure).setOnClickListener(v1 -> onAliasConfirm(node_name_alias, v1));
                break;
            default:
                break;
        }
    }

    /**
     * Creates a picker in the given mode. Its selection is split at the space into date and time
     * and updates the dialog's dateText and timeText; mode 1 changes only the date and mode 2 only
     * the time.
     */
    public final void showDateTimePicker(int type) {
        currentDateTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        dateTimeDialog = new DateTimeDialog(NodeDataSetActivity_BooMax.this, new DateTimeDialog.OnDateTimeSelectListener() {
            @Override
            public void onSelected(String dateTime) {
                AppLog.i("yyyyy", dateTime);
                String[] split = dateTime.split(" ");
                switch (type) {
                    case 0:
                        dateText.setText(split[0]);
                        timeText.setText(split[1]);
                        break;
                    case 1:
                        dateText.setText(split[0]);
                        break;
                    case 2:
                        timeText.setText(split[1]);
                        break;
                }
            }
        }, "", currentDateTime);
        dateTimeDialog.setMode(type);
        dateTimeDialog.setCyclic(false);
    }

    /**
     * Package-private so DelayedSendThread and SyncDoneRunnable can call it. The payload is logged
     * before the connection check, so dropped messages are logged too. The address argument goes
     * into the message object, while the destination is the selected node.
     */
    void sendUserData(byte[] bytes, int address) {
        AppLog.d("SendData", Arrays.toString(bytes));
        if (!meshManager.getBleConnection().isConnected()) return;
        // With useCustomKey, the network's application key at index 0 is passed to
        // UserAddCustomData2.
        if(useCustomKey){
            ApplicationKey key = meshManager.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            MeshMessage message = new UserAddCustomData2(key, bytes, address);
            sendMessage(message);
        }else {
            MeshMessage message = new UserAddCustomData(bytes, address);
            sendMessage(message);
        }
    }

    /**
     * Same as sendUserData, but delivered to unicastAddress; used for the other nodes named by
     * stopGetProgress and stopOtherData.
     */
    private void sendDataToAddress(byte[] bytes, int address, int unicastAddress) {
        AppLog.d("SendData", Arrays.toString(bytes));
        if (!meshManager.getBleConnection().isConnected()) return;
        if(useCustomKey){
            ApplicationKey key = meshManager.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            MeshMessage message = new UserAddCustomData2(key, bytes, address);
            sendMessageToAddress(message, unicastAddress);
        }else {
            MeshMessage message = new UserAddCustomData(bytes, address);
            sendMessageToAddress(message, unicastAddress);
        }
    }

    /**
     * Replaces the shared dialog field, so later isShowing checks refer to the alias dialog.
     */
    public final void showAliasDialog(View view) {
        dialog = new CustomDialog(this);
        dialog.setView(view);
    }

    /**
     * Preselects the option whose text equals the row's current text, or else the middle entry
     * (size / 2, which is 1 for three options).
     */
    private void showSelectDialog(String transitionName, List optionList, TextView valueText) {
        int index = optionList.size() / 2;
        int num = 0;
        Iterator iterator = optionList.iterator();

        while (iterator.hasNext()) {
            Object option = iterator.next();
            if (option.toString().equals(valueText.getText())) {
                index = num;
                // continue skips ++num, so num stops advancing after a match while the first
                // match's index is still correct. "Stereo" in [Mono, Stereo, Safety] gives 1.
                continue;
            }
            ++num;
        }

        ItemSelectDialog selectOptionDialog = new ItemSelectDialog(this, transitionName, optionList, index, true, true);
        selectOptionDialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(String valueString, int index) {
                valueText.setText(valueString);
                switch (valueString) {
                    case "高保真":
                    case "High Fidelity":
                    case "Original Sound":
                        // EQ second bytes 0, 1 and 2 for high fidelity, low cut and high-frequency
                        // boost match the eqOptions indices and the codes "00", "01" and "10"
                        // written at positions 1–2 of byte1Hex.
                        sendUserData(new byte[]{0x04, 0x00}, 1);
                        byte1Hex.replace(1, 3, "00");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                    case "单声道":
                    case "Mono":
                        // Voice-out second bytes 0, 1 and 2 equal the voiceOutOptions indices and
                        // the two-character codes written into byte0Hex.
                        sendUserData(new byte[]{0x01, 0x00},  1);
                        byte0Hex.replace(1, 3, "00");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                    case "立体声":
                    case "Stereo":
                        sendUserData(new byte[]{ 0x001, 0x01},  1);
                        byte0Hex.replace(1, 3, "01");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                    case "安全音轨":
                    case "Safety":
                        sendUserData(new byte[]{ 0x01,  0x02},  1);
                        byte0Hex.replace(1, 3, "10");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                    case "ON":
                    case "开启":
                        // The speaker switch sends an empty payload and changes only character 0
                        // of byte1Hex.
                        sendUserData(new byte[]{},  1);
                        byte1Hex.replace(0, 1, "1");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                    case "OFF":
                    case "关闭":
                        sendUserData(new byte[]{},  1);
                        byte1Hex.replace(0, 1, "0");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                    case "高频提升":
                    case "HFB":
                    case "High-frequency Boost":
                        sendUserData(new byte[]{0x04, 0x02},  1);
                        byte1Hex.replace(1, 3, "10");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                    case "低切":
                    case "Low Cut":
                        sendUserData(new byte[]{0x04, 0x01},  1);
                        byte1Hex.replace(1, 3, "01");
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                }
            }
        });
        selectOptionDialog.show();
    }

    /**
     * Opens a seekbar for a gain setting. Progress p is shown as gainLabels[18 - p], the same way
     * the RxGain and MonitorGain observers display value p.
     */
    public final void showGainDialog(int type, TextView valueText) {
        View view = View.inflate(this, R.layout.dialog_set_gain_progress, null);
        CustomDialog setGainValueDialog = new CustomDialog(this);
        setGainValueDialog.setView(view);
        SeekBar seekbar = view.findViewById(R.id.seekbar);
        TextView tv_text = view.findViewById(R.id.text);

        // Presets the bar from the label the row currently shows; because the loop has no break,
        // the last matching entry decides.
        for (int i = 0; i < gainLabels.size(); i++) {
            if (valueText.getText().equals(gainLabels.get(i))) {
                seekbar.setProgress((18 - i));
                tv_text.setText((CharSequence) gainLabels.get(i));
            }
        }

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
                tv_text.setText((CharSequence) gainLabels.get(18 - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // The value is sent only when the drag ends. For RX gain, progress 5 sends {0x02, 6}
            // and writes the five-character code of 6 into byte0Hex positions 3–7. When the device
            // reports it back, the Byte0 observer subtracts 1 and shows 5 again.
            @Override
            public void onStopTrackingTouch(SeekBar seekbar) {
                switch (type) {
                    case 2:
                        sendUserData(new byte[]{ 0x02, (byte) (seekbar.getProgress() + 1)},  1);
                        byte0Hex.replace(3, 8, MeshUtils.toBinaryFiveBits(seekbar.getProgress()+1));
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                    case 3:
                        sendUserData(new byte[]{ 0x03,(byte)(seekbar.getProgress() + 1)},  1);
                        byte1Hex.replace(3, 8, MeshUtils.toBinaryFiveBits(seekbar.getProgress()+1));
                        new ConfigMessage(meshNode.getUnicastAddress(),byte0Hex.toString(),byte1Hex.toString(),byte2Hex.toString(),byte3Hex.toString(),byte4Hex.toString(),byte5Hex.toString());
                        break;
                }
                valueText.setText((CharSequence) gainLabels.get(18 - seekbar.getProgress()));
            }
        });
    }

    /**
     * Builds the date/time dialog and assigns the shared dialog, dateText and timeText fields; the
     * two text fields start from the main date and time rows.
     */
    public final void showDateTimeDialog(View view) {
        dialog = new CustomDialog(this);
        dialog.setView(view);
        View view0 = view.findViewById(R.id.set_date_time_unclick);
        dateText = view.findViewById(R.id.set_date_text);
        timeText = view.findViewById(R.id.set_time_text);
        dateText.setText(binding.dateValue.getText());
        timeText.setText(binding.timeValue.getText());
        Switch time_switch = view.findViewById(R.id.time_ua_switch);
        View v1 = view.findViewById(R.id.set_date_time);
        View v2 = view.findViewById(R.id.set_date);
        View v3 = view.findViewById(R.id.set_time);
        ImageView animation = view.findViewById(R.id.sync_waiting);
        // Toggling auto time saves set_time_ua. While it is on, the picker rows are disabled, the
        // covering view is shown and the preview timer keeps the fields on phone time; turning it
        // off stops the preview.
        time_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                MeshApplication.otherDataEditor.putBoolean("set_time_ua",b).commit();
                if (b) {
                    dateText.setText(timeFormatter.getDate());
                    timeText.setText(timeFormatter.getTime());
                    v1.setEnabled(false);
                    v2.setEnabled(false);
                    v3.setEnabled(false);
                    startDisplayTimer();
                    view0.setVisibility(View.VISIBLE);
                } else {
                    v1.setEnabled(true);
                    v2.setEnabled(true);
                    v3.setEnabled(true);
                    view0.setVisibility(View.GONE);
                    if (displayTimer != null) {
                        displayTimer.cancel();
                        displayTimer = null;
                    }
                }
            }
        });
        view.findViewById(R.id.sync_time_to_device).setOnClickListener(v -> showSyncConfirmDialog(animation, v));
        // When the preference is already on, the same state is applied directly. The listener is
        // attached first, so if setChecked changes the switch the listener runs too, and
        // startDisplayTimer's null check prevents a second timer.
        if (MeshApplication.otherDataPrefs.getBoolean("set_time_ua",false)) {
            time_switch.setChecked(MeshApplication.otherDataPrefs.getBoolean("set_time_ua",false));
            v1.setEnabled(false);
            v2.setEnabled(false);
            v3.setEnabled(false);
            dateText.setText(timeFormatter.getDate());
            timeText.setText(timeFormatter.getTime());
            startDisplayTimer();
            view0.setVisibility(View.VISIBLE);
        }
        v1.setOnClickListener(v0 -> onSetDateTimeClick(v0));
        v2.setOnClickListener(v0 -> onSetDateClick(v0));
        v3.setOnClickListener(v0 -> onSetTimeClick(v0));
    }

    /**
     * Asks for confirmation; confirming passes this dialog to syncTimeToDevice, which dismisses it
     * before sending.
     */
    public final void showSyncConfirmDialog(ImageView animation, View view) {
        View _inflate = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
        CustomDialog confirmCancelDialog = new CustomDialog(this);
        confirmCancelDialog.setView(_inflate);
        TextView dialog_title = _inflate.findViewById(R.id.dialog_title);
        dialog_title.setText(R.string.Confirm_sync_to_device);
        _inflate.findViewById(R.id.bt_cancel).setOnClickListener(v -> confirmCancelDialog.dismiss());
        _inflate.findViewById(R.id.bt_confirm).setOnClickListener(v -> syncTimeToDevice(confirmCancelDialog, animation, v));
    }
    /**
     * Shows a transparent, centred error dialog and closes it 3 s later from a background thread
     * if it is still showing; each rejected input opens a new one.
     */
    public final void showError(int errorcode) {
        final Dialog errorDialog = new AlertDialog.Builder(this, R.style.TransparentDialog).create();
        errorDialog.show();
        Window window = errorDialog.getWindow();
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setGravity(Gravity.CENTER);
        window.setContentView(R.layout.dialog_edittext_err);
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(3000);
                    if (errorDialog != null && errorDialog.isShowing()) {
                        errorDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Incoming messages are not handled here; node state arrives through the PlayTimer keys
     * observed in onCreate.
     */
    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {

    }

    @Override
    public void onConnectionLost() {

    }

}
