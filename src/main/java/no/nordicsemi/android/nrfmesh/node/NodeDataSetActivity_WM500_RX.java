/*
 * A settings menu screen for one provisioned mesh node. It sends short raw commands to the node
 * and turns the node's status bytes into named per-node values. Each menu entry either opens a
 * detail activity, with the chosen section passed in the "page" extra, or opens the gain dialog,
 * and some entries also send a one-byte request. In onCreate, observers are registered on
 * PlayTimer channels named "Byte0" to "Byte7" plus the node's unicast address; the decodeByte
 * methods split each byte into bit fields and post the results back on other PlayTimer channels
 * keyed the same way. A one-second runnable, posted in onResume and removed in onStop and
 * onDestroy, keeps polling while connected and retries the connection otherwise. It shares
 * tickCount, pollCount, pollingActive and onlineMap with the observers. The whole onlineMap is
 * posted as JSON on "On_Line_data" when the activity is destroyed.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.DeviceDefaults;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeNameDialogFragment;
import unnamed.NodeSetWm500RxBinding;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

public class NodeDataSetActivity_WM500_RX extends BaseActivity implements View.OnClickListener, NodeNameDialogFragment.NameValidator {
    /**
     * Raw choice lists filled once in onCreate from string resources. An entry's index is its
     * position in the add order, so reordering the add calls changes which label an index selects.
     */
    public final List audioModeOptions = new ArrayList();
    public final List lowHighOptions = new ArrayList();
    public final List openCloseOptions = new ArrayList();
    public final List openCloseOptionsReversed = new ArrayList();
    /**
     * Updated only by decodeByte2 from bits 7 and 6 of the third status byte; a bit value of 1
     * means true.
     */
    public boolean tx1Connected = false;
    public boolean tx2Connected = false;
    public String tag = NodeDataSetActivity_WM500_RX.class.getSimpleName();
    public ProvisionedMeshNode provisionedNode;
    /**
     * Initial seekbar positions for the gain dialog, kept up to date by the Output1Gain and
     * Output2Gain observers. Both stay 0 until a value arrives, so a dialog opened earlier starts
     * at the far left and shows "-20".
     */
    public int txGain1, txGain2;
    /**
     * Built on the thread that creates the activity, which is the main thread, so pollRunnable
     * runs on the UI thread along with the observers that touch the same counters.
     */
    public Handler handler = new Handler();
    // Runs every second: polls the node while connected, retries the connection otherwise
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // The next run is scheduled before any work, so the loop keeps going when the body
            // throws and the catch below swallows the exception; only removeCallbacks stops it.
            handler.postDelayed(this, 1000);
            try {
                // Two separate connection states are checked: the mesh view model decides whether
                // to poll, and the connection manager's scan is stopped once it also reports
                // connected.
                if (meshManager.getState().isConnected()) {
                    if (meshStatusViewModel.getConnectionManager().getState().isConnected()) {
                        meshStatusViewModel.getConnectionManager().stopScan();
                    }
                    // tickCount runs 0 to 9, so the empty type 0 request goes out on ticks 0, 2,
                    // 4, 6 and 8, about once every two seconds. It is skipped while pollingActive
                    // is set after a Device_Received event.
                    if (tickCount % 2 == 0 && !pollingActive) {
                        sendRawData(new byte[]{}, 0);

                    }
                    tickCount++;
                    if (tickCount >= 10) tickCount = 0;
                } else {
                    // disconnectTicks also wraps at 10, so a scan is attempted on the first
                    // disconnected tick and then on every tenth, about once every ten seconds.
                    if (disconnectTicks == 0)
                        connectIfAvailable();
                    disconnectTicks++;
                    if (disconnectTicks >= 10) disconnectTicks = 0;
                }
                // pollCount only grows while pollingActive is set. With six one-second ticks, the
                // node's entry is written about six seconds after the last Device_Received event,
                // and pollingActive is then cleared, which resumes the two-second requests.
                if (pollingActive) pollCount++;
                if (pollCount >= 6) {
                    pollingActive = false;
                    pollCount = 0;
                    DeviceDefaults deviceDefaults = new DeviceDefaults(provisionedNode.getUnicastAddress(), provisionedNode.getNodeName());
                    AppLog.i("TTAAGG", provisionedNode.getUnicastAddress() + "");
                    // Stores address times three under the node's own address, e.g. address 5
                    // gives 15. The Device_Received observer writes 0 for its key, so the two
                    // writers use different values in the same map. provisionedNode is null when
                    // onCreate found no node; the NullPointerException this raises is swallowed by
                    // the catch.
                    onlineMap.put(provisionedNode.getUnicastAddress(), provisionedNode.getUnicastAddress() * 3);
                }
            } catch (Exception e) {
            }
        }
    };
    /**
     * Counters owned by pollRunnable. pollCount is also reset by the Device_Received observer.
     */
    public int tickCount = 0, disconnectTicks = 0, pollCount = 0;
    public boolean pollingActive = false;
    /**
     * Maps an integer address to an integer value. It is replaced wholesale by the On_Line_data
     * observer, so any entry added before that JSON arrives is lost.
     */
    public Map onlineMap = new HashMap();
    /**
     * Twenty-one labels from "+20" down to "-20" in steps of 2, so index i reads as 20 - 2i; e.g.
     * index 10 is "0" and index 20 is "-20".
     */
    public final List gainOptions = new ArrayList() {{
        add("+20");
        add("+18");
        add("+16");
        add("+14");
        add("+12");
        add("+10");
        add("+8");
        add("+6");
        add("+4");
        add("+2");
        add("0");
        add("-2");
        add("-4");
        add("-6");
        add("-8");
        add("-10");
        add("-12");
        add("-14");
        add("-16");
        add("-18");
        add("-20");
    }};
    public boolean ready = true;
    public NodeSetWm500RxBinding binding;
    public ConnectionViewModel meshStatusViewModel;
    /**
     * Filled from the scanner's device list on each connection state change; only the first entry
     * is ever connected to.
     */
    public List scannedNodes;
    public ScanViewModel bluetoothViewModel;

    /**
     * Wraps the bytes in a UserAddCustomData of the given type and sends it to the node held by
     * the mesh view model. The log line comes before the connection check, so payloads logged
     * while disconnected are dropped without being sent.
     */
    private void sendRawData(byte[] data, int type) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManager.getState().isConnected()) return;
        UserAddCustomData message = new UserAddCustomData(data, type);
        sendMeshMessage(message);
    }

    /**
     * Same as sendRawData but addressed to an explicit unicast address, used by the
     * stopGetProgress and stopOtherData observers to reach nodes other than the one shown.
     */
    private void sendRawDataToAddress(byte[] data, int type, int destinationAddress) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManager.getState().isConnected()) return;

        UserAddCustomData message = new UserAddCustomData(data, type);
        sendMeshMessageToAddress(message, destinationAddress);
    }

    /**
     * Shows two seekbars for the two transmitter gains, each ranging 0 to 40 and displayed as
     * progress minus 20. A value goes to the node only when the user releases a bar, not on every
     * move.
     */
    private void showGainDialog() {
        View view = View.inflate(this, R.layout.dialog_tx1_tx2_gain, null);
        Dialog dialog = new AlertDialog.Builder(this, R.style.TransparentDialog).create();
        // The dialog is shown before its window is sized and given content, because the window's
        // attributes and content view are set directly on the window obtained after show().
        dialog.show();
        Window window = dialog.getWindow();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // Dialog width is 90 % of the screen width, e.g. 1080 px gives 972 px; the height comes
        // from the layout.
        lp.width = (int) (screenWidth * 0.90);
        window.setDimAmount(0.85f);
        window.setAttributes(lp);
        window.setContentView(view);
        SeekBar txViewTx1CLeft = view.findViewById(R.id.tx1_seekbar);
        SeekBar txViewTx2CLeft = view.findViewById(R.id.tx2_seekbar);

        TextView txViewTx1CLeftProgressView = view.findViewById(R.id.set_tx1_gain_text);
        TextView txViewTx2CLeftProgressView = view.findViewById(R.id.set_tx2_gain_text);
        // Progress 20 is the midpoint that displays as "0". The labels below add "+" only for
        // positive offsets, e.g. 26 shows "+6", 20 shows "0" and 5 shows "-15".
        txViewTx1CLeft.setMax(40);
        txViewTx2CLeft.setMax(40);
        txViewTx1CLeft.setProgress(txGain1);
        txViewTx2CLeft.setProgress(txGain2);
        txViewTx1CLeftProgressView.setText((txGain1 - 20 > 0 ? "+" : "") + (txGain1 - 20));
        txViewTx2CLeftProgressView.setText((txGain2 - 20 > 0 ? "+" : "") + (txGain2 - 20));
        txViewTx1CLeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                txViewTx1CLeftProgressView.setText((progress - 20 > 0 ? "+" : "") + (progress - 20));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Command byte 7 carries TX1's raw progress, 0 to 40, not the displayed offset; it
                // fits in a signed byte without wrapping. Type 1 separates these from the type 0
                // requests sent elsewhere.
                sendRawData(new byte[]{7, (byte) seekBar.getProgress()}, 1);
            }
        });
        txViewTx2CLeft.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Builds the same text as the TX1 label in a different form: "+" plus the offset
                // when positive, otherwise the offset alone.
                txViewTx2CLeftProgressView.setText((progress - 20 > 0 ? "+" + (progress - 20) : (progress - 20) + ""));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Command byte 8 carries TX2's raw progress, 0 to 40, with type 1 like TX1.
                sendRawData(new byte[]{8, (byte) seekBar.getProgress()}, 1);
            }
        });
    }
    /**
     * Every menu row routes to onClick. The back row uses a method reference and the rest pass the
     * activity itself, and both reach the same switch on the view id.
     */
    private void setClickListeners() {
        binding.backLayout.setOnClickListener(this::onClick);
        binding.receiveSettingLayout.setOnClickListener(this);
        binding.freqLayout.setOnClickListener(this);
        binding.syncLayout.setOnClickListener(this);
        binding.outputTypesLayout.setOnClickListener(this);
        binding.monitorLayout.setOnClickListener(this);
        binding.timeCodeLayout.setOnClickListener(this);
        binding.btLayout.setOnClickListener(this);
        binding.systemSettingsLayout.setOnClickListener(this);
        binding.outputSignalLayout.setOnClickListener(this);
    }
    /**
     * Starts a scan with the status-request command only when the connection manager is not
     * connected, both permission checks pass and its state reports ready. Any exception is
     * swallowed, so a failed attempt is simply retried on the runnable's next scan tick.
     */
    private void connectIfAvailable() {
        try {
            if (!meshStatusViewModel.getConnectionManager().getState().isConnected()) {
                if (MeshUtils.hasBluetoothPermission(this) && MeshUtils.hasLocationPermission(this)) {
                    if (meshStatusViewModel.getConnectionManager().getState().isReady()) {
                        if (!meshStatusViewModel.getConnectionManager().getState().isConnected()) {
                            // isConnected is checked again just before starting the scan, so the
                            // scan is skipped if the state changed after the first check.
                            meshStatusViewModel.getConnectionManager().startScan(BleCommand.STATUS_REQUEST);
                        }
                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The destination is read from the view model's live node at send time, not from
     * provisionedNode, so nothing is sent when that live value is null.
     */
    private void sendMeshMessage(MeshMessage message) {
        try {
            if (meshManager.getState().isConnected()) {
                final ProvisionedMeshNode node = meshManager.getProvisionedNodeLiveData().getValue();
                if (node != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Address 0 is treated as "no destination" and nothing is sent. Failures from the mesh API are
     * printed and not rethrown.
     */
    private void sendMeshMessageToAddress(MeshMessage message, int destinationAddress) {
        try {
            if (meshManager.getState().isConnected() && destinationAddress != 0) {
                meshManager.getMeshManagerApi().createMeshPdu(destinationAddress, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index order is low = 0, high = 1, close = 2.
     */
    private void addLowHighOptions() {
        lowHighOptions.add(getString(R.string.low));
        lowHighOptions.add(getString(R.string.high));
        lowHighOptions.add(getString(R.string.close));
    }

    /**
     * The two lists hold the same labels in opposite order, so close is index 0 in
     * openCloseOptions and index 1 in openCloseOptionsReversed.
     */
    private void addOpenCloseOptions() {
        openCloseOptions.add(getString(R.string.close));
        openCloseOptions.add(getString(R.string.open));
        openCloseOptionsReversed.add(getString(R.string.open));
        openCloseOptionsReversed.add(getString(R.string.close));

    }

    /**
     * Index order is Mono = 0, Stereo = 1, Safety = 2.
     */
    private void addAudioModeOptions() {
        audioModeOptions.add(getString(R.string.Mono));
        audioModeOptions.add(getString(R.string.Stereo));
        audioModeOptions.add(getString(R.string.Safety));
    }

    /**
     * Runs on every connection state change. It ignores the state argument and reads the scanner's
     * device list directly, and while the mesh is disconnected it connects to the first device
     * found.
     */
    private void onNodeListUpdated(ConnectionState state) {
        try {
            // The scanner list is read before the connection check, so scannedNodes is refreshed
            // even when no connect is attempted. An empty list leads to no action, and exceptions
            // are dropped.
            scannedNodes = meshStatusViewModel.getConnectionManager().getScanner().getDevices();

            if (!meshManager.getState().isConnected()) {
                if (scannedNodes.size() > 0) {
                    bluetoothViewModel.connect(NodeDataSetActivity_WM500_RX.this, (ExtendedBluetoothDevice) scannedNodes.get(0), true);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Called by the Output1Gain observer; decodeByte0 posts a six-bit value there, so txGain1 can
     * be 0 to 63 while the seekbar it feeds tops out at 40.
     */
    public final void setTxGain1(Integer txGain1) {
        AppLog.i("TTAAGG",txGain1+"");
        this.txGain1 = txGain1;
    }

    public final void setTxGain2(Integer txGain2) {
        AppLog.i("TTAAGG",txGain2+"");
        this.txGain2 = txGain2;
    }

    /**
     * Bits 0 and 1 form a two-digit binary string with bit 0 as the high digit. For example, if
     * getBit returns 1 for index 0 and 0 for index 1, the string "10" parses to 2, which is posted
     * as Output1Mode.
     */
    public final void decodeByte0(Integer valueCmd) {
        AppLog.i("TAG-NCAV", "Byte0 = " + valueCmd);
        Integer b0 = MeshUtils.getBit(valueCmd, 0);
        Integer b1 = MeshUtils.getBit(valueCmd, 1);
        int value = Integer.parseInt(b0 + "" + b1, 2);
        PlayTimer.getInstance().<Integer>getPlayState("Output1Mode" + provisionedNode.getUnicastAddress(), Integer.class).post(value);

        Integer b2 = MeshUtils.getBit(valueCmd, 2); //增益
        Integer b3 = MeshUtils.getBit(valueCmd, 3);
        Integer b4 = MeshUtils.getBit(valueCmd, 4);
        Integer b5 = MeshUtils.getBit(valueCmd, 5);
        Integer b6 = MeshUtils.getBit(valueCmd, 6);
        Integer b7 = MeshUtils.getBit(valueCmd, 7);

        // Bits 2 to 7 form a six-digit binary string with bit 2 as the highest digit, giving 0 to
        // 63. For example, bits 2 to 7 read as 0,1,0,1,0,0 make "010100", which is 20 and shows as
        // "0" in the gain dialog.
        value = Integer.parseInt(b2 + "" + b3 + b4 + b5 + b6 + b7, 2);
        PlayTimer.getInstance().<Integer>getPlayState("Output1Gain" + provisionedNode.getUnicastAddress(), Integer.class).post(value);
    }

    /**
     * Same layout as decodeByte0 but posted as Output2Mode and Output2Gain. The gain value reaches
     * txGain2 through the Output2Gain observer.
     */
    public final void decodeByte1(Integer valueCmd) {
        AppLog.i("TAG-NCAV", "Byte1 = " + valueCmd);
        Integer b0 = MeshUtils.getBit(valueCmd, 0);
        Integer b1 = MeshUtils.getBit(valueCmd, 1);
        int value = Integer.parseInt(b0 + "" + b1, 2);
        PlayTimer.getInstance().<Integer>getPlayState("Output2Mode" + provisionedNode.getUnicastAddress(), Integer.class).post(value);

        Integer b2 = MeshUtils.getBit(valueCmd, 2); //增益
        Integer b3 = MeshUtils.getBit(valueCmd, 3);
        Integer b4 = MeshUtils.getBit(valueCmd, 4);
        Integer b5 = MeshUtils.getBit(valueCmd, 5);
        Integer b6 = MeshUtils.getBit(valueCmd, 6);
        Integer b7 = MeshUtils.getBit(valueCmd, 7);

        value = Integer.parseInt(b2 + "" + b3 + b4 + b5 + b6 + b7, 2);
        PlayTimer.getInstance().<Integer>getPlayState("Output2Gain" + provisionedNode.getUnicastAddress(), Integer.class).post(value);
    }

    /**
     * Bits 0 to 3 make a four-bit value, 0 to 15, posted as LEDLuminance. Bits 4 to 7 are posted
     * one by one as single flags.
     */
    public final void decodeByte2(Integer valueCmd) {
        AppLog.i("TAG-NCAV", "Byte2 = " + valueCmd);
        Integer b0 = MeshUtils.getBit(valueCmd, 0);
        Integer b1 = MeshUtils.getBit(valueCmd, 1);
        Integer b2 = MeshUtils.getBit(valueCmd, 2);
        Integer b3 = MeshUtils.getBit(valueCmd, 3);
        int value = Integer.parseInt(b0 + "" + b1 + b2 + b3, 2);
        PlayTimer.getInstance().<Integer>getPlayState("LEDLuminance" + provisionedNode.getUnicastAddress(), Integer.class).post(value);

        Integer receive2Status = MeshUtils.getBit(valueCmd, 4);
        PlayTimer.getInstance().<Integer>getPlayState("Receive2Status" + provisionedNode.getUnicastAddress(), Integer.class).post(receive2Status);

        Integer receive1Status = MeshUtils.getBit(valueCmd, 5);
        PlayTimer.getInstance().<Integer>getPlayState("Receive1Status" + provisionedNode.getUnicastAddress(), Integer.class).post(receive1Status);

        Integer tx2ConnectStatus = MeshUtils.getBit(valueCmd, 6);
        PlayTimer.getInstance().<Integer>getPlayState("TX2ConnectStatus" + provisionedNode.getUnicastAddress(), Integer.class).post(tx2ConnectStatus);
        // The connection flags are kept in fields as well as posted, so this activity can read
        // them without subscribing to its own channels.
        tx2Connected = tx2ConnectStatus == 1;

        Integer tx1ConnectStatus = MeshUtils.getBit(valueCmd, 7);
        PlayTimer.getInstance().<Integer>getPlayState("TX1ConnectStatus" + provisionedNode.getUnicastAddress(), Integer.class).post(tx1ConnectStatus);
        tx1Connected = tx1ConnectStatus == 1;

        AppLog.i("TAG", "Byte1 bit=" + b0 + b1 + b2+b3+receive2Status+receive1Status+tx2ConnectStatus+tx1ConnectStatus);
    }

    /**
     * Same split as decodeByte0: a two-bit value from bits 0 and 1 for MonitorMode and a six-bit
     * value from bits 2 to 7, 0 to 63, for MonitorVolume.
     */
    public final void decodeByte3(Integer valueCmd) {
        AppLog.i("TAG-NCAV", "Byte3 = " + valueCmd);
        Integer b0 = MeshUtils.getBit(valueCmd, 0); //监听模式
        Integer b1 = MeshUtils.getBit(valueCmd, 1);
        int value = Integer.parseInt(b0 + "" + b1, 2);
        PlayTimer.getInstance().<Integer>getPlayState("MonitorMode" + provisionedNode.getUnicastAddress(), Integer.class).post(value);

        Integer b2 = MeshUtils.getBit(valueCmd, 2); //监听音量
        Integer b3 = MeshUtils.getBit(valueCmd, 3);
        Integer b4 = MeshUtils.getBit(valueCmd, 4);
        Integer b5 = MeshUtils.getBit(valueCmd, 5);
        Integer b6 = MeshUtils.getBit(valueCmd, 6);
        Integer b7 = MeshUtils.getBit(valueCmd, 7);

        value = Integer.parseInt(b2 + "" + b3 + b4 + b5 + b6 + b7, 2);
        PlayTimer.getInstance().<Integer>getPlayState("MonitorVolume" + provisionedNode.getUnicastAddress(), Integer.class).post(value);
        AppLog.i("TAG", "Byte0 bit=" + b0 + b1 + b2+b3+b4+b5+b6+b7);
    }

    @Override
    public void onConnected() {

    }

    /**
     * Bit 0 is posted alone as ScreenOrientation. Bits 1 to 3 form a three-bit value, 0 to 7, for
     * LowLightTime, and bits 4 to 7 a four-bit value, 0 to 15, for ScreenLuminance.
     */
    public final void decodeByte4(Integer valueCmd) {
        AppLog.i("TAG-NCAV", "Byte4 = " + valueCmd);

        Integer ScreenOrientation = MeshUtils.getBit(valueCmd, 0);
        PlayTimer.getInstance().<Integer>getPlayState("ScreenOrientation" + provisionedNode.getUnicastAddress(), Integer.class).post(ScreenOrientation);

        Integer b1 = MeshUtils.getBit(valueCmd, 1);
        Integer b2 = MeshUtils.getBit(valueCmd, 2);
        Integer b3 = MeshUtils.getBit(valueCmd, 3);

        int value = Integer.parseInt(b1 + "" + b2 + b3, 2);
        PlayTimer.getInstance().<Integer>getPlayState("LowLightTime" + provisionedNode.getUnicastAddress(), Integer.class).post(value);

        Integer b4 = MeshUtils.getBit(valueCmd, 4); //屏幕亮度
        Integer b5 = MeshUtils.getBit(valueCmd, 5);
        Integer b6 = MeshUtils.getBit(valueCmd, 6);
        Integer b7 = MeshUtils.getBit(valueCmd, 7);

        value = Integer.parseInt(b4 + "" + b5 + b6 + b7, 2);
        PlayTimer.getInstance().<Integer>getPlayState("ScreenLuminance" + provisionedNode.getUnicastAddress(), Integer.class).post(value);
    }

    /**
     * Bits 1 to 3 give a three-bit value, 0 to 7, posted as Auto_Screen_Off, and bits 4 to 7 a
     * four-bit value, 0 to 15, posted as Battery_Types. Bit 0 is read but not posted.
     */
    public final void decodeByte5(Integer valueCmd) {
        AppLog.i("TAG-NCAV", "Byte5 = " + valueCmd);

        Integer ScreenOrientation = MeshUtils.getBit(valueCmd, 0);

        Integer b1 = MeshUtils.getBit(valueCmd, 1);
        Integer b2 = MeshUtils.getBit(valueCmd, 2);
        Integer b3 = MeshUtils.getBit(valueCmd, 3);

        int value = Integer.parseInt(b1 + "" + b2 + b3, 2);
        PlayTimer.getInstance().<Integer>getPlayState("Auto_Screen_Off" + provisionedNode.getUnicastAddress(), Integer.class).post(value);

        Integer b4 = MeshUtils.getBit(valueCmd, 4);
        Integer b5 = MeshUtils.getBit(valueCmd, 5);
        Integer b6 = MeshUtils.getBit(valueCmd, 6);
        Integer b7 = MeshUtils.getBit(valueCmd, 7);

        value = Integer.parseInt(b4 + "" + b5 + b6 + b7, 2);
        PlayTimer.getInstance().<Integer>getPlayState("Battery_Types" + provisionedNode.getUnicastAddress(), Integer.class).post(value);
    }

    /**
     * The whole byte is forwarded unchanged as RxTime, with no bit splitting.
     */
    public final void decodeByte6(Integer valueCmd) {
        AppLog.i("TAG-NCAV", "Byte6 = " + valueCmd);
        PlayTimer.getInstance().<Integer>getPlayState("RxTime" + provisionedNode.getUnicastAddress(), Integer.class).post(valueCmd);
    }

    /**
     * Bit 0 is posted alone as Device_Language. Bits 1 to 7 form a seven-digit binary string with
     * bit 1 highest, 0 to 127, posted as Battery_Status.
     */
    public final void decodeByte7(Integer valueCmd) {
        AppLog.i("TAG-NCAV", "Byte7 = " + valueCmd);
        Integer device_language = MeshUtils.getBit(valueCmd, 0);
        PlayTimer.getInstance().<Integer>getPlayState("Device_Language" + provisionedNode.getUnicastAddress(), Integer.class).post(device_language);

        Integer battery_status = MeshUtils.getBit(valueCmd, 1); //电池
        Integer b2 = MeshUtils.getBit(valueCmd, 2);
        Integer b3 = MeshUtils.getBit(valueCmd, 3);
        Integer b4 = MeshUtils.getBit(valueCmd, 4);
        Integer b5 = MeshUtils.getBit(valueCmd, 5);
        Integer b6 = MeshUtils.getBit(valueCmd, 6);
        Integer b7 = MeshUtils.getBit(valueCmd, 7);

        int value = Integer.parseInt(battery_status + "" + b2 + b3+ b4 + b5+ b6 + b7, 2);
        PlayTimer.getInstance().<Integer>getPlayState("Battery_Status" + provisionedNode.getUnicastAddress(), Integer.class).post(value);
    }

    @Override
    public void onDisconnected() {

    }

    @Override
    public void onMessageReceived(MeshMessage meshMessage) {

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Every entry except back is guarded by MeshUtils.isClickAccepted, so rapid repeat taps do
        // not open duplicate screens or resend commands.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The "page" strings are the only thing that tells the detail activity which section
            // to show, so its reader must use these exact spellings, including "Reveive_Setting"
            // and the lower-case "time_code".
            case R.id.Reveive_Setting: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(NodeDataSetActivity_WM500_RX.this, NodeDataSetActivity_WM500_RX_body.class);
                    intent.putExtra("page", "Reveive_Setting");
                    startActivity(intent);
                }
                break;
            }
            case R.id.Freq: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(NodeDataSetActivity_WM500_RX.this, NodeDataSetActivity_WM500_RX_body.class);
                    intent.putExtra("page", "Freq");
                    startActivity(intent);
                    // The one-byte request is sent after startActivity returns, while the detail
                    // screen is still starting.
                    sendRawData(new byte[]{0x31}, 0);
                }
                break;
            }
            case R.id.SYNC: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(NodeDataSetActivity_WM500_RX.this, NodeDataSetActivity_WM500_RX_body.class);
                    intent.putExtra("page", "SYNC");
                    startActivity(intent);
                }
                break;
            }
            case R.id.output_types: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(NodeDataSetActivity_WM500_RX.this, NodeDataSetActivity_WM500_RX_body.class);
                    intent.putExtra("page", "output_types");
                    startActivity(intent);
                }
                break;
            }
            case R.id.monitor: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(NodeDataSetActivity_WM500_RX.this, NodeDataSetActivity_WM500_RX_body.class);
                    intent.putExtra("page", "monitor");
                    startActivity(intent);
                }
                break;
            }
            case R.id.Time_Code: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(NodeDataSetActivity_WM500_RX.this, NodeDataSetActivity_WM500_RX_body.class);
                    intent.putExtra("page", "time_code");
                    startActivity(intent);
                    sendRawData(new byte[]{0x32}, 0);
                }
                break;
            }
            case R.id.system_settings: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(NodeDataSetActivity_WM500_RX.this, NodeDataSetActivity_WM500_RX_body.class);
                    intent.putExtra("page", "system_settings");
                    startActivity(intent);
                    // A background thread is used so the 300 ms gap between the two requests does
                    // not block the UI thread. sendRawData is called from that thread, and an
                    // interruption drops the second request.
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sendRawData(new byte[]{0x3c}, 0);
                                Thread.sleep(300);
                                sendRawData(new byte[]{0x3b}, 0);
                            } catch (Exception ignore) {

                            }
                        }
                    }.start();
                }
                break;
            }
            case R.id.output_signal: {
                if (MeshUtils.isClickAccepted()) {
                    showGainDialog();
                }
                break;
            }

            case R.id.bt: {
                if (MeshUtils.isClickAccepted()) {
                    Intent intent = new Intent(NodeDataSetActivity_WM500_RX.this, NodeDataSetActivity_WM500_RX_body.class);
                    // An empty page string is passed for this entry.
                    intent.putExtra("page", "");
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * The view models must exist before anything else touches meshManager. All status observers
     * are registered only when the view model already holds a node, so with no node none of the
     * decodeByte methods run and provisionedNode stays null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeSetWm500RxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootLayout());

        // All three view models are scoped to this activity through a ViewModelProvider on it.
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        meshStatusViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        bluetoothViewModel = new ViewModelProvider(this).get(ScanViewModel.class);

        initialize();
        addAudioModeOptions();
        addLowHighOptions();
        addOpenCloseOptions();
        setClickListeners();
        if (meshManager.getProvisionedNodeLiveData().getValue() != null) {

            provisionedNode = meshManager.getProvisionedNodeLiveData().getValue();

            MeshApplication.valueL = 0;
            switch (provisionedNode.getNodeName()) {
                case "":
                    binding.timeCodeLayout.setVisibility(View.VISIBLE);
                    break;
            }

            // Each channel name ends with the node's unicast address, e.g. "Byte0" + 3 becomes
            // "Byte03", so values from different nodes stay apart. Observers are tied to this
            // activity's lifecycle and stop when it is destroyed.
            PlayTimer.getInstance().getPlayState("Output1Gain" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                setTxGain1(valueCmd);
            });
            PlayTimer.getInstance().getPlayState("Output2Gain" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                setTxGain2(valueCmd);
            });

            // Eight raw status bytes arrive on separate channels, and each one is passed to its
            // decodeByte method, which posts the decoded fields to further channels.
            PlayTimer.getInstance().getPlayState("Byte0" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                decodeByte0(valueCmd);
            });
            PlayTimer.getInstance().getPlayState("Byte1" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                decodeByte1(valueCmd);
            });

            PlayTimer.getInstance().getPlayState("Byte2" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                decodeByte2(valueCmd);
            });

            PlayTimer.getInstance().getPlayState("Byte3" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                decodeByte3(valueCmd);
            });

            PlayTimer.getInstance().getPlayState("Byte4" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                decodeByte4(valueCmd);
            });

            PlayTimer.getInstance().getPlayState("Byte5" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                decodeByte5(valueCmd);
            });

            PlayTimer.getInstance().getPlayState("Byte6" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                decodeByte6(valueCmd);
            });

            PlayTimer.getInstance().getPlayState("Byte7" + provisionedNode.getUnicastAddress(), Integer.class).observe(this, valueCmd -> {
                decodeByte7(valueCmd);
            });

            // The extra false argument is passed to PlayTimer on this channel and on stopOtherData
            // only; its effect depends on PlayTimer.
            PlayTimer.getInstance().getPlayState("Device_Received" + provisionedNode.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer realTime) {
                    // Marks the received key with 0 and restarts the six-tick countdown in
                    // pollRunnable, which also pauses the two-second requests until the countdown
                    // ends.
                    onlineMap.put(realTime, 0);
                    pollCount = 0;
                    pollingActive = true;
                }
            });
            // Replaces onlineMap with whatever JSON arrives on this channel. onDestroy posts to
            // the same key, so a later instance observing it can start from the map left behind.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String onlineMapObj) {
                    onlineMap = MeshUtils.parseJsonIntMap(onlineMapObj);
                }
            });
            // Looks up the node by the posted address in the mesh network. Every name branch sends
            // the same empty type 0 payload, so the node name does not change what is sent; the
            // name lookup requires getNode to return a node.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer destinationAddress) {
                    ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(destinationAddress);
                    AppLog.i("TAG-VM", "" + destinationAddress + "" + provisionedNode.getUnicastAddress());
                    switch (node.getNodeName()) {
                        case "VM40":
                        case "BooMax":
                            sendRawDataToAddress(new byte[]{}, 0, destinationAddress);
                            break;
                        case "SD100":
                            sendRawDataToAddress(new byte[]{}, 0, destinationAddress);
                            break;
                        default:
                            sendRawDataToAddress(new byte[]{}, 0, destinationAddress);
                            break;
                    }

                }
            });

            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer destinationAddress) {
                    // Requests for this screen's own node are ignored here; any other address gets
                    // an empty type 0 payload, which is identical in every name branch.
                    if (destinationAddress != provisionedNode.getUnicastAddress()) {
                        ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(destinationAddress);
                        AppLog.i("TTAAGG", "" + destinationAddress);
                        switch (node.getNodeName()) {
                            case "VM40":
                            case "BooMax":
                                sendRawDataToAddress(new byte[]{}, 0, destinationAddress);
                                break;
                            case "Seekcom S1":
                            case "Seekcom S2":
                            case "SD100":
                                sendRawDataToAddress(new byte[]{}, 0, destinationAddress);
                                break;
                            default:
                                sendRawDataToAddress(new byte[]{}, 0, destinationAddress);
                                break;
                        }
                    }
                }
            });
        }

        // Registered whether or not a node was found, so auto-connect to the first scanned device
        // works even when the status observers were skipped.
        meshStatusViewModel.getConnectionManager().getState().observe(this, connectionState -> onNodeListUpdated(connectionState));
    }

    @Override
    public void onDestroy() {
        // The map is serialized and posted before the runnable is removed and before the
        // superclass tears down.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(onlineMap));
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps exactly one polling loop even when onResume runs
        // repeatedly without an onStop between.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
        // A one-byte request goes to the node on every resume. It is dropped by sendRawData if the
        // mesh is not yet connected.
        sendRawData(new byte[]{0x2b}, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Stopping the loop here means no polling or reconnect attempts happen while the screen is
        // not visible; onResume starts it again.
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    @Override
    public boolean validate(String name) {
        return false;
    }
}
