/*
 * Runs one settings page of a receiver node over the node currently selected in MeshViewModel,
 * with the page chosen by the "page" extra. onCreate fills the option lists, shows the page's
 * section, wires each control to send a command and subscribes to the PlayTimer keys of the node's
 * unicast address. onResume sends the page's query so the subscribed keys get fresh values.
 * Commands go out as UserAddCustomData through createMeshPdu to the selected node. The option and
 * level dialogs only send, so the shown values change when the node's answer reaches the bus, not
 * when the user picks.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.CustomDialog;
import unnamed.MeshViewModel;
import unnamed.NodeSetWm500RxBodyBinding;
import unnamed.PlayTimer;

/**
 * 接收机设置的子页面: one page per "page" extra of NodeDataSetActivity_WM500_RX (Reveive_Setting, Freq,
 * SYNC, output_types, monitor, time_code, system_settings, "" for Bluetooth). Settings are sent as
 * a tag byte and its value; the node's answers come back through the bus keys the mesh core writes.
 */
public class NodeDataSetActivity_WM500_RX_body extends BaseActivity {
    public NodeSetWm500RxBodyBinding binding;
    public ProvisionedMeshNode provisionedNode;
    public String page;
    /**
     * List position is both the value sent and the index of the value shown: output modes 0..3,
     * monitor modes 0..2, close/open 0..1.
     */
    public final List<String> outputOptions = new ArrayList<>();
    public final List<String> monitorOptions = new ArrayList<>();
    public final List<String> antennaOptions = new ArrayList<>();
    /**
     * Labels indexed by the frame-rate byte timeCode[4]; index 2, the 25 label, is the fallback
     * when syncing.
     */
    public final List<String> frameRates = Arrays.asList("23.976", "24", "25", "29.97", "30");
    /**
     * Hours, minutes, seconds, frames, frame-rate index and run mode, filled from Time_Code_Byte5
     * down to Byte0.
     */
    public final byte[] timeCode = new byte[6];

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeSetWm500RxBodyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        page = getIntent().getStringExtra("page");
        // A missing extra selects the Bluetooth page, whose key is the empty string.
        if (page == null) page = "";

        outputOptions.add(getString(R.string.RX1));
        outputOptions.add(getString(R.string.RX2));
        outputOptions.add(getString(R.string.All_Mono));
        outputOptions.add(getString(R.string.All_Stereo));
        monitorOptions.add(getString(R.string.RX1));
        monitorOptions.add(getString(R.string.RX2));
        monitorOptions.add(getString(R.string.RX1_RX2));
        antennaOptions.add(getString(R.string.close));
        antennaOptions.add(getString(R.string.open));

        binding.backLayout.setOnClickListener(v -> finish());
        // showPage needs page to be set already. It runs before the node check, so the layout is
        // prepared even if the activity then finishes.
        showPage();

        binding.outputTypesLayout.output1Layout.setOnClickListener(v -> selectItem(binding.outputTypesLayout.setOutput1Type, outputOptions, 0x09));
        binding.outputTypesLayout.output2Layout.setOnClickListener(v -> selectItem(binding.outputTypesLayout.setOutput2Type, outputOptions, 0x0A));
        binding.monitorLayout.MonitorSelectionRl.setOnClickListener(v -> selectItem(binding.monitorLayout.setMonitorSelection, monitorOptions, 0x0B));
        binding.monitorLayout.MonitorVolumeRl.setOnClickListener(v -> showLevelDialog(binding.monitorLayout.setMonitorVolume, 0x0C));
        binding.freqLayout.antennaeLayout.setOnClickListener(v -> selectItem(binding.freqLayout.setAntennaeText, antennaOptions, 0x06));
        binding.freqLayout.scanLayout.setOnClickListener(v -> startActivity(new Intent(this, NodeDataSetActivity_WM500_RX_Freq_Scan.class)));
        binding.syncLayout.wirelessSyncLayout.setOnClickListener(v -> sendRawData(new byte[]{0x38, 1}, 1));
        binding.syncLayout.infraredSyncLayout.setOnClickListener(v -> sendRawData(new byte[]{0x37, 1}, 1));
        binding.timeCodeLayout.syncTv.setOnClickListener(v -> syncTimeCode());
        // A reset sends zero hours, minutes, seconds and frames, and keeps the last reported frame
        // rate and run mode.
        binding.timeCodeLayout.resetTimeCodeRl.setOnClickListener(v -> sendTimeCode(0, 0, 0, 0));

        // Without a selected node there is no address for the bus keys or for sending, so the
        // screen closes before observing anything.
        provisionedNode = meshManager.getSelectedMeshNode().getValue();
        if (provisionedNode == null) {
            finish();
            return;
        }
        observeNode(provisionedNode.getUnicastAddress());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Queries go out with type 0 and a single tag byte, and pages without their own query send
        // an empty payload. Sending from onResume repeats the query each time the page returns to
        // the front.
        switch (page) {
            case "Freq":
                sendRawData(new byte[]{0x31}, 0);
                break;
            case "time_code":
                sendRawData(new byte[]{0x32}, 0);
                break;
            case "system_settings":
                sendRawData(new byte[]{0x3C}, 0);
                break;
            default:
                sendRawData(new byte[]{}, 0);
                break;
        }
    }

    /** Shows the section of this page and its title; the others stay hidden. */
    private void showPage() {
        View[] sections = {binding.receiveLayout.getRoot(), binding.freqLayout.rootView, binding.syncLayout.rootView,
                binding.outputTypesLayout.getRoot(), binding.monitorLayout.rootView, binding.timeCodeLayout.rootView,
                binding.systemSettingsLayout.rootView, binding.btLayout.rootView};
        String[] pages = {"Reveive_Setting", "Freq", "SYNC", "output_types", "monitor", "time_code", "system_settings", ""};
        int[] titles = {R.string.wm_page_reveive_setting, R.string.wm_page_freq, R.string.wm_page_sync, R.string.wm_page_output_types,
                R.string.wm_page_monitor, R.string.wm_page_time_code, R.string.wm_page_system_settings, R.string.wm_page_bt};
        // The three arrays are parallel, so a new page needs an entry at the same position in
        // each. A page value that matches none leaves every section hidden and the title
        // unchanged.
        for (int i = 0; i < pages.length; i++) {
            sections[i].setVisibility(pages[i].equals(page) ? View.VISIBLE : View.GONE);
            if (pages[i].equals(page)) binding.pageTitleText.setText(titles[i]);
        }
    }

    private void observeNode(final int address) {
        final PlayTimer bus = PlayTimer.getInstance();
        // 状态字节: mode in the top two bits, gain / volume in the other six (as the receiver screens read them)
        bus.getPlayState("Byte0" + address, Integer.class).observe(this, v -> {
            bus.getPlayState("Output1Mode" + address, Integer.class).post(v >> 6 & 0x03);
            bus.getPlayState("Output1Gain" + address, Integer.class).post(v & 0x3F);
        });
        bus.getPlayState("Byte1" + address, Integer.class).observe(this, v -> {
            bus.getPlayState("Output2Mode" + address, Integer.class).post(v >> 6 & 0x03);
            bus.getPlayState("Output2Gain" + address, Integer.class).post(v & 0x3F);
        });
        bus.getPlayState("Byte3" + address, Integer.class).observe(this, v -> {
            bus.getPlayState("MonitorMode" + address, Integer.class).post(v >> 6 & 0x03);
            bus.getPlayState("MonitorVolume" + address, Integer.class).post(v & 0x3F);
        });
        bus.getPlayState("Output1Mode" + address, Integer.class).observe(this, v -> showItem(binding.outputTypesLayout.setOutput1Type, outputOptions, v));
        bus.getPlayState("Output2Mode" + address, Integer.class).observe(this, v -> showItem(binding.outputTypesLayout.setOutput2Type, outputOptions, v));
        bus.getPlayState("MonitorMode" + address, Integer.class).observe(this, v -> showItem(binding.monitorLayout.setMonitorSelection, monitorOptions, v));
        // The volume key holds 0..40 and is shown shifted by 20, so 25 shows as 5, on the same
        // scale that showLevelDialog parses back.
        bus.getPlayState("MonitorVolume" + address, Integer.class).observe(this, v -> binding.monitorLayout.setMonitorVolume.setText(String.valueOf(v - 20)));
        bus.getPlayState("SetAntenna" + address, Integer.class).observe(this, v -> showItem(binding.freqLayout.setAntennaeText, antennaOptions, v));
        // The receive states reuse the close/open labels, so 0 shows close and 1 shows open.
        bus.getPlayState("Receive1Status" + address, Integer.class).observe(this, v -> showItem(binding.receiveLayout.setReceive1, antennaOptions, v));
        bus.getPlayState("Receive2Status" + address, Integer.class).observe(this, v -> showItem(binding.receiveLayout.setReceive2, antennaOptions, v));
        bus.getPlayState("Wireless_SYNC_Status" + address, Integer.class).observe(this, v -> binding.syncLayout.d3Text.setText(String.valueOf(v)));
        // 两路接收频率: Freq_Antennae_Byte0..2 and Byte3..5, two BCD digits each ("51" "0.1" "25")
        for (int i = 0; i < 6; i++) {
            // A change in any of the six bytes redraws both frequencies, because frequencyText
            // reads all three bytes of each one from the bus.
            bus.getPlayState("Freq_Antennae_Byte" + i + address, Integer.class).observe(this, v -> showFrequency(address));
        }
        for (int i = 0; i < 6; i++) {
            // Bus byte i lands at index 5 - i, so Byte5 becomes the hours and Byte0 the run mode.
            final int index = 5 - i;
            bus.getPlayState("Time_Code_Byte" + i + address, Integer.class).observe(this, v -> {
                // The Integer is narrowed to a byte, which keeps only its low eight bits.
                timeCode[index] = (byte) (int) v;
                showTimeCode();
            });
        }
        bus.getPlayState("Node_Alias" + address, String.class).observe(this, v -> binding.systemSettingsLayout.setNodeNameAlias.setText(v));
        bus.getPlayState("GetDeviceDateTime" + address, String.class).observe(this, v -> binding.systemSettingsLayout.setDate.setText(v));
        bus.getPlayState("Battery_Status" + address, Integer.class).observe(this, v -> binding.systemSettingsLayout.setBatteryLevel.setText(v + "%"));
        bus.getPlayState("Battery_Types" + address, Integer.class).observe(this, v -> binding.systemSettingsLayout.setBatteryTypes.setText(String.valueOf(v)));
        bus.getPlayState("Device_Language" + address, Integer.class).observe(this, v -> binding.systemSettingsLayout.setLanguage.setText(v == 0 ? R.string.wm_language_0 : R.string.wm_language_1));
        // The Bluetooth address is read once from saved preferences rather than observed, and
        // shows empty when nothing is stored.
        String mac = MeshApplication.otherDataPrefs == null ? null : MeshApplication.otherDataPrefs.getString("BLE_Mac" + address, null);
        binding.btLayout.setBtAddressText.setText(mac != null ? mac : "");
        bus.getPlayState("on_line" + address, Integer.class).observe(this, v -> binding.btLayout.setBtStatusText.setText(v == 1 ? getString(R.string.open) : getString(R.string.close)));
    }

    private void showFrequency(int address) {
        binding.freqLayout.digit2.setText(frequencyText(address, 0));
        binding.freqLayout.digit3.setText(frequencyText(address, 3));
    }

    /** Three BCD bytes from Freq_Antennae_Byte{first..first+2} as "510.125". */
    private String frequencyText(int address, int first) {
        StringBuilder text = new StringBuilder();
        for (int i = first; i < first + 3; i++) {
            Integer b = PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte" + i + address, Integer.class).getValue();
            // If any of the three bytes has not arrived yet, the whole frequency shows empty
            // rather than in part.
            if (b == null) return "";
            // Each byte gives its high and low nibble as digits, with the point after the high
            // nibble of the middle byte: 0x51 0x01 0x25 reads 510.125.
            text.append(b >> 4).append(i == first + 1 ? "." : "").append(b & 0x0F);
        }
        return text.toString();
    }

    private void showTimeCode() {
        binding.timeCodeLayout.setTimeCode.setText(String.format(Locale.ROOT, "%02d:%02d:%02d:%02d", timeCode[0], timeCode[1], timeCode[2], timeCode[3]));
        // A rate index outside the label list shows empty instead of throwing.
        binding.timeCodeLayout.setFrameRate.setText(timeCode[4] >= 0 && timeCode[4] < frameRates.size() ? frameRates.get(timeCode[4]) : "");
        binding.timeCodeLayout.setRunMode.setText(String.valueOf(timeCode[5]));
    }

    /** 同步时间码: sends the time of day shown by the phone as the node's time code. */
    private void syncTimeCode() {
        Calendar now = Calendar.getInstance();
        int rate = timeCode[4] >= 0 && timeCode[4] < frameRates.size() ? timeCode[4] : 2;
        // Milliseconds become frames at the current rate and are truncated: 500 ms at 25 fps gives
        // 12.
        int frames = (int) (now.get(Calendar.MILLISECOND) * Float.parseFloat(frameRates.get(rate)) / 1000);
        sendTimeCode(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), frames);
    }

    private void sendTimeCode(int hours, int minutes, int seconds, int frames) {
        binding.timeCodeLayout.setTimeCode.setText(String.format(Locale.ROOT, "%02d:%02d:%02d:%02d", hours, minutes, seconds, frames));
        // After tag 0x32 come hours, minutes, seconds and frames, then the frame-rate and run-mode
        // bytes last reported by the node. The text is set at once, without waiting for the node.
        sendRawData(new byte[]{0x32, (byte) hours, (byte) minutes, (byte) seconds, (byte) frames, timeCode[4], timeCode[5]}, 1);
    }

    private void showItem(TextView textView, List<String> options, Integer index) {
        if (index != null && index >= 0 && index < options.size()) {
            textView.setText(options.get(index));
        }
    }

    private void selectItem(final TextView textView, final List<String> options, final int tag) {
        // The current label preselects its entry. Text that is not in the list, such as before the
        // node answers, gives -1, which is clamped to the first entry.
        int selected = Math.max(0, options.indexOf(textView.getText().toString()));
        ItemSelectDialog dialog = new ItemSelectDialog(this, "", options, selected, true, true);
        dialog.setOnSelectClickListener(new OnSelectClickListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onSelect(String content, int position) {
                // The chosen list position follows the tag byte as the value.
                sendRawData(new byte[]{(byte) tag, (byte) position}, 1);
            }
        });
        dialog.show();
    }

    /** Level from -20 to +20, sent as 0..40 like the gains of NodeConfigurationActivity_WM500_RX. */
    private void showLevelDialog(final TextView textView, final int tag) {
        View view = View.inflate(this, R.layout.dialog_set_gain_progress, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        TextView text = view.findViewById(R.id.text);
        seekBar.setMax(40);
        int value = 0;
        try {
            // A leading plus sign is removed before parsing, and unreadable text counts as 0.
            // Example: "-5" starts the bar at 15.
            value = Integer.parseInt(textView.getText().toString().replace("+", ""));
        } catch (NumberFormatException ignore) {
        }
        seekBar.setProgress(value + 20);
        text.setText(String.valueOf(value));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text.setText(String.valueOf(progress - 20));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the final position is sent, as 0..40, once the finger leaves the bar.
                sendRawData(new byte[]{(byte) tag, (byte) seekBar.getProgress()}, 1);
            }
        });
    }

    private void sendRawData(byte[] data, int type) {
        AppLog.d("SendData", Arrays.toString(data));
        // type goes to UserAddCustomData unchanged; this screen uses 0 for queries and 1 for
        // settings.
        sendMeshMessage(new UserAddCustomData(data, type));
    }

    private void sendMeshMessage(MeshMessage message) {
        try {
            // The node is read again at each send instead of using provisionedNode, and nothing is
            // sent when none is selected. Any exception from building the PDU is printed and
            // dropped.
            final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
            if (node != null) {
                meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
