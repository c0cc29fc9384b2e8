/*
 * Runs a settings screen for the selected mesh node. Menu buttons open detail pages and may send
 * one-byte commands, and a gain dialog's two sliders send a command byte plus a level. A
 * one-second poll loop runs from onResume until onStop, onDestroy or certain navigations remove
 * it. While the proxy is connected it sends an empty custom-data message every other tick, and
 * while disconnected it starts a scan every tenth tick. Status bytes published through PlayTimer,
 * under keys built from the node's unicast address, are unpacked bit by bit and republished under
 * other keys. nodeStatusMap is shared by the observers, the poll loop and onDestroy, which posts
 * it back as JSON.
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

import unnamed.ActivityNodeDataSetWm500TxBinding;
import unnamed.AppLog;
import unnamed.BaseMeshActivity;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.DeviceDefaults;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeNameDialogFragment;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

public class NodeDataSetActivity_WM500_TX extends BaseMeshActivity implements View.OnClickListener, NodeNameDialogFragment.NameValidator {

    public String className = NodeDataSetActivity_WM500_TX.class.getSimpleName();

    /**
     * Overlay views that follow bit 0 of the status bytes; the observers null-check them before
     * changing visibility.
     */
    public View output1UnclickView, output2UnclickView;
    /**
     * Snapshot of bit 0 of Byte0 and Byte1, read by showGainDialog to decide which overlays to
     * show when it opens.
     */
    public boolean output1Clicked, output2Clicked;
    /**
     * Selected node captured in onCreate, or null if none was selected; in that case no observers
     * are registered, so refreshPending never becomes true and the poll loop's node5 branch never
     * runs.
     */
    public ProvisionedMeshNode node5;
    public List<ExtendedBluetoothDevice> connectedDevices;

    public ActivityNodeDataSetWm500TxBinding binding;
    public final List<byte[]> pendingMessages = new ArrayList<>();
    public final List<MeshMessage> receivedMessages = new ArrayList<>();
    public final List<MeshMessage> sentMessages = new ArrayList<>();
    public final List<ExtendedBluetoothDevice> deviceList = new ArrayList<>();
    /**
     * Cycles 0..9; sends happen on even values (0, 2, 4, 6, 8), so about every two seconds while
     * connected.
     */
    public int tickCount = 0;
    /**
     * Cycles 0..9 while disconnected; a reconnect attempt is made only at 0, so about once every
     * ten seconds.
     */
    public int disconnectedTicks = 0;
    /**
     * Counts poll ticks only while refreshPending is set; reaching 6 closes the window opened by a
     * Device_Received event.
     */
    public int connectedTicks = 0;
    /**
     * Set by the Device_Received observer; while true the poll loop skips its periodic sends.
     */
    public boolean refreshPending = false;
    public ConnectionViewModel nodeViewModel;
    public ScanViewModel scanViewModel;

    public Handler handler = new Handler();
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling comes first, so the loop keeps running at about one-second intervals
            // whichever branch follows; it stops only through removeCallbacks.
            handler.postDelayed(this, 1000);
            if (meshManager.getProxyConnection().isConnected()) {
                // Once the proxy is connected, any scan still running is stopped so it does not go
                // on alongside the connection.
                if (nodeViewModel.getScanner().getScannerState().isScanning()) {
                    nodeViewModel.getScanner().stopScan();
                }

                /// Send on every other tick only
                if (tickCount % 2 == 0) {
                    // Suppressed during a refresh window so no periodic message goes out between a
                    // Device_Received event and the end of its six-tick wait.
                    if (!refreshPending) {
                        sendData(new byte[]{}, 0);
                    }
                }
                tickCount++;
                if (tickCount >= 10) {
                    tickCount = 0;
                }
            } else {
                /// While disconnected, try to reconnect once every 10 ticks
                if (disconnectedTicks == 0) {
                    autoConnectIfPossible();
                }
                disconnectedTicks++;
                if (disconnectedTicks >= 10) {
                    disconnectedTicks = 0;
                }
            }
            // Runs in both the connected and disconnected branches, so the six-tick window keeps
            // elapsing even if the proxy drops.
            if (refreshPending) {
                connectedTicks++;
            }
            // After six ticks (about six seconds) the window closes and node5's entry is written
            // as its address times three; for example, address 5 is stored as 15. This is the only
            // place the poll loop touches node5, and it can run only after the Device_Received
            // observer has set refreshPending.
            if (connectedTicks >= 6) {
                refreshPending = false;
                connectedTicks = 0;
                new DeviceDefaults(node5.getUnicastAddress(), node5.getNodeName());
                AppLog.d("TTAAGG", node5.getUnicastAddress() + "");

                nodeStatusMap.put(node5.getUnicastAddress(), node5.getUnicastAddress() * 3);
            }

        }
    };

    /**
     * Keyed by unicast address. It is replaced wholesale when On_Line_data arrives, updated by
     * Device_Received and the poll loop, and serialized back to On_Line_data in onDestroy.
     */
    public Map<Integer, Integer> nodeStatusMap = new HashMap<>();
    /**
     * Nineteen labels from +18 down to -18 in steps of 2. A slider at progress p shows index 18 -
     * p, so progress 0 shows "-18", progress 9 shows "0" and progress 18 shows "+18"; a progress
     * above 18 would index out of range.
     */
    public final List gainLabels = new ArrayList() {{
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
    }};

    public boolean enabled = true;


    /**
     * Logs the payload, then drops it silently if the proxy is not connected. Otherwise it wraps
     * the bytes and sign in UserAddCustomData and hands them to sendMeshMessage, which addresses
     * the currently selected node.
     */
    private void sendData(byte[] data, int sign) {
        AppLog.i("SendData", Arrays.toString(data));
        if (!meshManager.getProxyConnection().isConnected()) {
            return;
        }
        sendMeshMessage(new UserAddCustomData(data, sign));


    }

    /**
     * Same as sendData but addressed to the given unicast address; sendMeshMessageToNode ignores
     * an address of 0.
     */
    private void sendDataToNode(byte[] data, int sign,int add) {
        AppLog.i("SendData", Arrays.toString(data));
        if (!meshManager.getProxyConnection().isConnected()) {
            return;
        }
        sendMeshMessageToNode(new UserAddCustomData(data, sign),add);


    }

    /**
     * Builds a transparent dialog 90% of the screen width with a 0.85 dim. Its window is sized and
     * given its content only after show(). The overlays reflect the output flags as they are when
     * the dialog opens.
     */
    private void showGainDialog() {
        View rootView = View.inflate(this, R.layout.dialog_tx1_tx2_gain, null);
        Dialog dialog = new AlertDialog.Builder(this, R.style.TransparentDialog).create();
        dialog.show();
        Window window = dialog.getWindow();
        DisplayMetrics metric = getResources().getDisplayMetrics();
        int screenWidth = metric.widthPixels;
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        float percentWidth = 0.9f;
        layoutParams.width = (int) (screenWidth * percentWidth);
        float dimAmount = 0.85f;
        window.setDimAmount(dimAmount);
        window.setAttributes(layoutParams);
        window.setContentView(rootView);
        rootView.findViewById(R.id.output1_unclick).setVisibility(output1Clicked ? View.GONE : View.VISIBLE);
        rootView.findViewById(R.id.output2_unclick).setVisibility(output2Clicked ? View.GONE : View.VISIBLE);

        SeekBar tx1Seekbar = (SeekBar) rootView.findViewById(R.id.tx1_seekbar);
        SeekBar tx2Seekbar = (SeekBar) rootView.findViewById(R.id.tx2_seekbar);

        TextView tx1GainText = (TextView) rootView.findViewById(R.id.set_tx1_gain_text);
        TextView tx2GainText = (TextView) rootView.findViewById(R.id.set_tx2_gain_text);

        tx1Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label updates on every progress change, while the value is sent only when
                // the user releases the slider.
                tx1GainText.setText((CharSequence) gainLabels.get(18 - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends command 0x3 with progress + 1, giving values 1..19; for example, progress
                // 9 (label "0") sends 10.
                sendData(new byte[]{0x3, (byte) (seekBar.getProgress() + 1)}, 1);
            }
        });

        tx2Seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tx2GainText.setText((CharSequence) gainLabels.get(18 - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same encoding as the first slider, under command 0x4.
                sendData(new byte[]{0x4, (byte) (seekBar.getProgress() + 1)}, 1);

            }
        });
    }

    /**
     * Only these eight views get this listener here; the onClick cases for tx1Settings_rl,
     * tx2Settings_rl, rxGain_rl and SYNC get none in this method.
     */
    private void bindClickListeners() {
        binding.allSettingsRl.setOnClickListener(this);
        binding.back.setOnClickListener(this);
        binding.wireless.setOnClickListener(this);
        binding.audioInput.setOnClickListener(this);
        binding.systemSettings.setOnClickListener(this);
        binding.bt.setOnClickListener(this);
        binding.record.setOnClickListener(this);
        binding.timeCode.setOnClickListener(this);
    }

    /**
     * Starts a default scan only when no scan is running, Bluetooth permission is granted,
     * location is enabled and Bluetooth is on. Any exception is swallowed, so a failed attempt
     * simply waits for the poll loop's next ten-tick slot.
     */
    private void autoConnectIfPossible() {
        try {
            if (!nodeViewModel.getScanner().getScannerState().isScanning()) {
                if (MeshUtils.hasBluetoothPermission(this)) {
                    if (MeshUtils.isLocationEnabled(this) && nodeViewModel.getScanner().getScannerState().isBluetoothEnabled()
                            && !nodeViewModel.getScanner().getScannerState().isScanning()) {
                        nodeViewModel.getScanner().startScan(BleCommand.DEFAULT);

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Targets the selected node's unicast address at the moment of sending, so nothing is sent
     * when no node is selected; exceptions from PDU creation are printed and dropped.
     */
    private void sendMeshMessage(MeshMessage meshMessage) {
        try {
            if (meshManager.getProxyConnection().isConnected()) {
                final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
                if (node != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An address of 0 is skipped; any other value is passed straight to createMeshPdu.
     */
    private void sendMeshMessageToNode(MeshMessage meshMessage, int add) {
        try {
            if (meshManager.getProxyConnection().isConnected()) {
                if (add != 0) {
                    meshManager.getMeshManagerApi().createMeshPdu(add, meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on every scanner-state change. While the proxy is down, it connects to the first device
     * in the current scan results, if there is one; errors are ignored, so the next state change
     * or scan tries again.
     */
    private void onDeviceListChanged(final ConnectionState connectionState) {
        try {

            connectedDevices = nodeViewModel.getScanner().getScanResults().getDevices();
            if (!meshManager.getProxyConnection().isConnected()) {
                final int size = connectedDevices.size();
                if (size > 0) {
                    scanViewModel.connect(this,
                            connectedDevices.get(0), true);
                }
            }
        } catch (final Exception e) {

        }
    }

    @Override
    public void onMeshReady() {

    }

    @Override
    public void onNetworkReady() {

    }

    @Override
    public void onMessageReceived(MeshMessage meshMessage) {

    }

    /**
     * Rejects every name, since it returns false whatever is passed in.
     */
    @Override
    public boolean validate(final String nodeName) {
        return false;
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(final View v) {
        Intent intent = null;
        // Each action except back is gated by MeshUtils.isClickAccepted. The three settings pages
        // remove the poll loop before starting, while the body pages leave it to onStop once this
        // screen is hidden.
        switch (v.getId()) {
            case R.id.tx1Settings_rl:
                if (MeshUtils.isClickAccepted()) {
                    handler.removeCallbacks(pollRunnable);
                    intent = new Intent(this, NodeDataTx1SetActivity_VM40.class);
                    startActivity(intent);
                }
                break;
            case R.id.tx2Settings_rl:
                if (MeshUtils.isClickAccepted()) {
                    handler.removeCallbacks(pollRunnable);
                    intent = new Intent(this, NodeDataTx2SetActivity_VM40.class);
                    startActivity(intent);
                }
                break;
            case R.id.rxGain_rl:
                if (MeshUtils.isClickAccepted()) {
                    showGainDialog();
                }
                break;
            case R.id.allSettings_rl:
                if (MeshUtils.isClickAccepted()) {
                    handler.removeCallbacks(pollRunnable);
                    intent = new Intent(this, NodeDataAllSetActivity_VM40.class);
                    startActivity(intent);
                }
                break;
            case R.id.bt:
                if (MeshUtils.isClickAccepted()) {
                    intent = new Intent(this, NodeDataSetActivity_WM500_TX_body.class);
                    // The "page" extra selects which section the body activity shows; this button
                    // passes an empty value.
                    intent.putExtra("page", "");
                    startActivity(intent);
                }
                break;
            case R.id.Time_Code:
                if (MeshUtils.isClickAccepted()) {
                    intent = new Intent(this, NodeDataSetActivity_WM500_TX_body.class);
                    intent.putExtra("page", "time_code");
                    startActivity(intent);
                    // The command byte is sent after the page is launched, but on this same
                    // thread, so it goes out while the proxy connection is still in use by this
                    // activity.
                    sendData(new byte[]{50},0);
                }
                break;
            case R.id.SYNC:
                if (MeshUtils.isClickAccepted()) {
                    intent = new Intent(this, NodeDataSetActivity_WM500_TX_body.class);
                    intent.putExtra("page", "SYNC");
                    startActivity(intent);
                }
                break;
            case R.id.system_settings:
                if (MeshUtils.isClickAccepted()) {
                    intent = new Intent(this, NodeDataSetActivity_WM500_TX_body.class);
                    intent.putExtra("page", "system_settings");
                    startActivity(intent);
                    // The two commands are sent 300 ms apart on a background thread so the sleep
                    // does not block the UI thread; an interrupt is rethrown as a
                    // RuntimeException.
                    new Thread(){
                        @Override
                        public void run() {
                            super.run();
                            try {
                                sendData(new byte[]{60},0);
                                Thread.sleep(300);
                                sendData(new byte[]{59},0);
                            } catch (InterruptedException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }.start();
                }
                break;
            case R.id.audio_input:
                if (MeshUtils.isClickAccepted()) {
                    intent = new Intent(this, NodeDataSetActivity_WM500_TX_body.class);
                    intent.putExtra("page", "audio_input");
                    startActivity(intent);
                }
                break;
            case R.id.wireless:
                if (MeshUtils.isClickAccepted()) {
                    intent = new Intent(this, NodeDataSetActivity_WM500_TX_body.class);
                    intent.putExtra("page", "wireless");
                    startActivity(intent);
                    sendData(new byte[]{49},0);
                }
                break;
            case R.id.back:
                // Finishing leads to onStop and onDestroy, which remove the poll loop and post
                // nodeStatusMap.
                finish();
                break;
            case R.id.record:
                if (MeshUtils.isClickAccepted()) {
                    intent = new Intent(this, NodeDataSetActivity_WM500_TX_body.class);
                    intent.putExtra("page", "record");
                    startActivity(intent);
                    sendData(new byte[]{53},0);
                }
                break;

        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNodeDataSetWm500TxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // All three view models come from a provider scoped to this activity, and meshManager is
        // set before initBaseActivity and the click bindings run.
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        nodeViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        scanViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        initBaseActivity();
        bindClickListeners();
        // All PlayTimer observers below are registered only when a node is selected; the scanner
        // observer at the end is registered either way.
        if (meshManager.getSelectedMeshNode().getValue() != null) {
            node5 = meshManager.getSelectedMeshNode().getValue();
            MeshApplication.currentPage = 0;

            // The bt button is made visible only when the node name matches this case label; any
            // other name leaves it as the layout defines.
            switch (node5.getNodeName()) {
                case "":
                    binding.bt.setVisibility(View.VISIBLE);
                    break;
            }

            PlayTimer.getInstance().getPlayState("AllByte" + node5.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    AppLog.d("TAGGG", s + "");
                }
            });

            // Decodes Byte0: bit 0 drives output1Clicked and its overlay. Bits 1 and 2 are joined
            // as a two-digit binary string and posted to Voice_Out, so bit1=1, bit2=0 gives "10" =
            // 2. Bits 3..7 form a five-digit binary string with bit 3 most significant, and the
            // result minus 1 is posted to Tx1Gain; for example, "01010" = 10 posts 9, which
            // matches the offset of one that the sliders add when sending.
            PlayTimer.getInstance().getPlayState("Byte0" + node5.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    AppLog.d("TAG-NCAV", "Byte0 = " + integer);
                    Integer bit0 = MeshUtils.getBit(integer, 0);
                    output1Clicked = bit0 == 1;
                    if (output1UnclickView != null) {
                        output1UnclickView.setVisibility(bit0 == 1 ? View.GONE : View.VISIBLE);
                    }

                    Integer bit1 = MeshUtils.getBit(integer, 1);
                    Integer bit2 = MeshUtils.getBit(integer, 2);
                    String lightingStatus = bit1 + "" + bit2;
                    PlayTimer.getInstance().getPlayState("Voice_Out" + node5.getUnicastAddress(), Integer.class).post(Integer.parseInt(lightingStatus, 2));

                    Integer bit3 = MeshUtils.getBit(integer, 3);
                    Integer bit4 = MeshUtils.getBit(integer, 4);
                    Integer bit5 = MeshUtils.getBit(integer, 5);
                    Integer bit6 = MeshUtils.getBit(integer, 6);
                    Integer bit7 = MeshUtils.getBit(integer, 7);
                    String tx1Gain = bit3 + "" + bit4 + "" + bit5 + "" + bit6 + "" + bit7;
                    PlayTimer.getInstance().getPlayState("Tx1Gain" + node5.getUnicastAddress(), Integer.class)
                            .post(Integer.parseInt(tx1Gain, 2) - 1);
                }
            });

            // Decodes Byte1 with the same layout as Byte0, feeding output2Clicked, Denoise and
            // Tx2Gain.
            PlayTimer.getInstance().getPlayState("Byte1" + node5.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    AppLog.d("TAG-NCAV", "Byte1 = " + integer);
                    Integer bit0 = MeshUtils.getBit(integer, 0);
                    output2Clicked = bit0 == 1;
                    if (output2UnclickView != null) {
                        output2UnclickView.setVisibility(bit0 == 1 ? View.GONE : View.VISIBLE);
                    }

                    Integer bit1 = MeshUtils.getBit(integer, 1);
                    Integer bit2 = MeshUtils.getBit(integer, 2);
                    String lightingStatus = bit1 + "" + bit2;
                    PlayTimer.getInstance().getPlayState("Denoise" + node5.getUnicastAddress(), Integer.class).post(Integer.parseInt(lightingStatus, 2));

                    Integer bit3 = MeshUtils.getBit(integer, 3);
                    Integer bit4 = MeshUtils.getBit(integer, 4);
                    Integer bit5 = MeshUtils.getBit(integer, 5);
                    Integer bit6 = MeshUtils.getBit(integer, 6);
                    Integer bit7 = MeshUtils.getBit(integer, 7);
                    String tx2Gain = bit3 + "" + bit4 + "" + bit5 + "" + bit6 + "" + bit7;
                    PlayTimer.getInstance().getPlayState("Tx2Gain" + node5.getUnicastAddress(), Integer.class)
                            .post(Integer.parseInt(tx2Gain, 2) - 1);
                }
            });

            PlayTimer.getInstance().getPlayState("Tx1Datas" + node5.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                }
            });

            PlayTimer.getInstance().getPlayState("Tx2Datas" + node5.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                }
            });

            // Marks the reported address as 0 in nodeStatusMap and restarts the six-tick refresh
            // window, during which the poll loop stops its periodic sends.
            PlayTimer.getInstance().getPlayState("Device_Received" + node5.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer productAdds) {
                    nodeStatusMap.put(productAdds, 0);
                    connectedTicks = 0;
                    refreshPending = true;
                    return;
                }
            });

            // Replaces the whole map with the parsed JSON, so entries written before this event
            // are lost unless the JSON contains them.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String s) {
                    nodeStatusMap = MeshUtils.parseJsonIntMap(s);
                }
            });

            // Looks up the node for the posted address and sends it an empty custom-data message;
            // each branch of the switch makes the same call.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer productAdds) {
                    final ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(productAdds);
                    AppLog.d("TAG-VM", productAdds + "" + node5.getUnicastAddress());
                    switch (node.getNodeName()) {
                        case "VM40":
                        case "BooMax":
                            sendDataToNode(new byte[]{}, 0, productAdds);
                            break;
                        case "SD100":
                            sendDataToNode(new byte[]{}, 0, productAdds);
                            break;
                        default:
                            sendDataToNode(new byte[]{}, 0, productAdds);
                            break;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer productAdds) {
                    // The Integer is unboxed against the int address, so the values are compared,
                    // not the objects; events for the current node are ignored.
                    if (productAdds != node5.getUnicastAddress()) {
                        final ProvisionedMeshNode node = meshManager.getMeshManagerApi().getMeshNetwork().getNode(productAdds);
                        AppLog.d("TTAAGG", productAdds + "");
                        switch (node.getNodeName()) {
                            case "VM40":
                            case "BooMax":
                                sendDataToNode(new byte[]{}, 0, productAdds);
                                break;
                            case "SD100":
                            case "Seekcom S1":
                            case "Seekcom S2":
                                sendDataToNode(new byte[]{}, 0, productAdds);
                                break;
                            default:
                                sendDataToNode(new byte[]{}, 0, productAdds);
                                break;
                        }
                    }


                }
            });
        }

        // Every scanner-state change is routed to onDeviceListChanged, which reconnects to the
        // first scan result when the proxy is down.
        nodeViewModel.getScanner().getScannerState().observe(this, connectionState -> {
            onDeviceListChanged(connectionState);
        });

    }

    @Override
    public void onDestroy() {
        // The map is posted to On_Line_data before polling stops, so it carries whatever the last
        // poll tick or observer wrote.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(nodeStatusMap));
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting ensures that repeated resumes leave only one loop, and the first
        // tick runs immediately rather than after a second.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Polling stops whenever the screen is hidden, including when the body pages are launched,
        // and restarts in onResume.
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }
}
