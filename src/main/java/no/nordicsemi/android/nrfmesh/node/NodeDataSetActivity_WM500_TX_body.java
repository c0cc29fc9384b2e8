/*
 * Runs one settings page of a transmitter node over the node selected in MeshViewModel, with the
 * page chosen by the "page" extra. onCreate fills the option lists, shows the page's section,
 * wires each control to send a tag-and-value command and subscribes to the PlayTimer keys of the
 * node's unicast address. onResume queries the page so those keys refresh. The last reported
 * frequency, RF power and time code are kept in fields, because later commands resend them
 * together with the changed value. The system page holds three collapsible sections that its rows
 * open and close.
 */
package no.nordicsemi.android.nrfmesh.node;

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
import no.nordicsemi.android.nrfmesh.useraddview.FreqSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.OnSelectClickListener;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.CustomDialog;
import unnamed.MeshViewModel;
import unnamed.NodeSetWm500TxBodyBinding;
import unnamed.PlayTimer;

/**
 * 发射机设置的子页面: one page per "page" extra of NodeDataSetActivity_WM500_TX ("" for Bluetooth,
 * time_code, SYNC, system_settings, audio_input, wireless, record). Settings are sent as a tag byte
 * and its value; the node's answers come back through the bus keys the mesh core writes.
 */
public class NodeDataSetActivity_WM500_TX_body extends BaseActivity {
    public NodeSetWm500TxBodyBinding binding;
    public ProvisionedMeshNode provisionedNode;
    public String page;
    /**
     * List position is both the value sent and the index of the value shown: input 0..1, low cut
     * 0..2, close/open 0..1.
     */
    public final List<String> inputOptions = new ArrayList<>();
    public final List<String> lowCutOptions = new ArrayList<>();
    public final List<String> onOffOptions = new ArrayList<>();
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
    /** 发射频率: three BCD bytes, e.g. 51 01 25 = 510.125 MHz, and the RF power index. */
    public final int[] frequency = {0x51, 0x00, 0x00};
    /**
     * Last power reported in Freq_Antennae_Byte3, resent unchanged with every new frequency.
     */
    public int power = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeSetWm500TxBodyBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        page = getIntent().getStringExtra("page");
        // No extra means the Bluetooth page, whose key is the empty string.
        if (page == null) page = "";

        inputOptions.add(getString(R.string.wm_input_mic));
        inputOptions.add(getString(R.string.wm_input_line));
        lowCutOptions.add(getString(R.string.close));
        lowCutOptions.add(getString(R.string.low));
        lowCutOptions.add(getString(R.string.high));
        onOffOptions.add(getString(R.string.close));
        onOffOptions.add(getString(R.string.open));

        binding.backLayout.setOnClickListener(v -> finish());
        showPage();

        binding.audioInputLayout.inputTypeLayout.setOnClickListener(v -> selectItem(binding.audioInputLayout.setInputType, inputOptions, 0x01));
        binding.audioInputLayout.gainLayout.setOnClickListener(v -> showGainDialog(binding.audioInputLayout.setGain));
        binding.audioInputLayout.lowCutLayout.setOnClickListener(v -> selectItem(binding.audioInputLayout.setLowCut, lowCutOptions, 0x07));
        binding.audioInputLayout.limiterLayout.setOnClickListener(v -> selectItem(binding.audioInputLayout.setLimiter, onOffOptions, 0x08));
        binding.wirelessLayout.antennaeLayout.setOnClickListener(v -> selectItem(binding.wirelessLayout.setAntennae, onOffOptions, 0x06));
        binding.wirelessLayout.freqLayout.setOnClickListener(v -> showFrequencyDialog());
        binding.recordLayout.recordModeLayout.setOnClickListener(v -> selectItem(binding.recordLayout.setRecordMode, onOffOptions, 0x0A));
        binding.syncLayout.wirelessSyncLayout.setOnClickListener(v -> sendRawData(new byte[]{0x38, 1}, 1));
        binding.syncLayout.infraredSyncLayout.setOnClickListener(v -> sendRawData(new byte[]{0x37, 1}, 1));
        binding.timeCodeLayout.syncTv.setOnClickListener(v -> syncTimeCode());
        binding.timeCodeLayout.resetTimeCodeRl.setOnClickListener(v -> sendTimeCode(0, 0, 0, 0));
        // These rows open and close sections inside the system page instead of sending anything.
        binding.systemSettingsLayout.screenDisplayRl.setOnClickListener(v -> toggle(binding.screenDisplayLayout.root));
        binding.systemSettingsLayout.dateTimeRl.setOnClickListener(v -> toggle(binding.dateTimeLayout.getRoot()));
        binding.systemSettingsLayout.deviceInfoRl.setOnClickListener(v -> toggle(binding.deviceInfoLayout.getRoot()));

        // Without a selected node the screen closes before any bus key is observed.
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
        // Queries carry a single tag byte with type 0, and pages without their own query send an
        // empty payload. Repeating them in onResume refreshes the page whenever it returns to the
        // front.
        switch (page) {
            case "wireless":
                sendRawData(new byte[]{0x31}, 0);
                break;
            case "time_code":
                sendRawData(new byte[]{0x32}, 0);
                break;
            case "record":
                sendRawData(new byte[]{0x35}, 0);
                break;
            case "system_settings":
                sendRawData(new byte[]{0x3D}, 0);
                break;
            default:
                sendRawData(new byte[]{}, 0);
                break;
        }
    }

    /** Shows the section of this page and its title; the others stay hidden. */
    private void showPage() {
        View[] sections = {binding.btLayout.rootView, binding.timeCodeLayout.rootView, binding.syncLayout.rootView,
                binding.systemSettingsLayout.rootView, binding.audioInputLayout.getRoot(), binding.wirelessLayout.root,
                binding.recordLayout.rootView};
        String[] pages = {"", "time_code", "SYNC", "system_settings", "audio_input", "wireless", "record"};
        int[] titles = {R.string.wm_page_bt, R.string.wm_page_time_code, R.string.wm_page_sync, R.string.wm_page_system_settings,
                R.string.wm_page_audio_input, R.string.wm_page_wireless, R.string.wm_page_record};
        for (int i = 0; i < pages.length; i++) {
            sections[i].setVisibility(pages[i].equals(page) ? View.VISIBLE : View.GONE);
            if (pages[i].equals(page)) binding.pageTitleText.setText(titles[i]);
        }
        // The three system subsections always start collapsed, whatever the page, until a row
        // toggles them.
        binding.screenDisplayLayout.root.setVisibility(View.GONE);
        binding.dateTimeLayout.getRoot().setVisibility(View.GONE);
        binding.deviceInfoLayout.getRoot().setVisibility(View.GONE);
    }

    private void toggle(View section) {
        section.setVisibility(section.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void observeNode(final int address) {
        final PlayTimer bus = PlayTimer.getInstance();
        bus.getPlayState("InputType" + address, Integer.class).observe(this, v -> showItem(binding.audioInputLayout.setInputType, inputOptions, v));
        // The gain key counts steps of 2 dB, so 4 shows as 8; showGainDialog halves the text back.
        bus.getPlayState("InputGain" + address, Integer.class).observe(this, v -> binding.audioInputLayout.setGain.setText(String.valueOf(v * 2)));
        bus.getPlayState("LowCut" + address, Integer.class).observe(this, v -> showItem(binding.audioInputLayout.setLowCut, lowCutOptions, v));
        bus.getPlayState("Limitr" + address, Integer.class).observe(this, v -> showItem(binding.audioInputLayout.setLimiter, onOffOptions, v));
        bus.getPlayState("SetAntenna" + address, Integer.class).observe(this, v -> showItem(binding.wirelessLayout.setAntennae, onOffOptions, v));
        bus.getPlayState("TXRecord" + address, Integer.class).observe(this, v -> showItem(binding.recordLayout.setRecordMode, onOffOptions, v));
        bus.getPlayState("MemoryCard_Byte0" + address, Integer.class).observe(this, v -> binding.recordLayout.setMemory.setText(v + "%"));
        bus.getPlayState("Wireless_SYNC_Status" + address, Integer.class).observe(this, v -> binding.syncLayout.d3Text.setText(String.valueOf(v)));
        // 频率: Freq_Antennae_Byte0..2 hold two BCD digits each, Byte3 the RF power
        for (int i = 0; i < 4; i++) {
            final int index = i;
            bus.getPlayState("Freq_Antennae_Byte" + i + address, Integer.class).observe(this, v -> {
                // Byte3 is the power, not a frequency digit, so it is kept in power and shown on
                // its own. Bytes 0..2 update the array, and the whole frequency text is rebuilt.
                if (index == 3) {
                    power = v;
                    binding.wirelessLayout.mW.setText(String.valueOf(v));
                } else {
                    frequency[index] = v;
                    binding.wirelessLayout.setFreq.setText(frequencyText());
                }
            });
        }
        for (int i = 0; i < 6; i++) {
            // Bus byte i is stored at index 5 - i, so Byte5 becomes the hours and Byte0 the run
            // mode. The Integer is narrowed to its low eight bits.
            final int index = 5 - i;
            bus.getPlayState("Time_Code_Byte" + i + address, Integer.class).observe(this, v -> {
                timeCode[index] = (byte) (int) v;
                showTimeCode();
            });
        }
        bus.getPlayState("Node_Alias" + address, String.class).observe(this, v -> binding.systemSettingsLayout.setNodeNameAlias.setText(v));
        bus.getPlayState("GetDeviceDateTime" + address, String.class).observe(this, v -> binding.dateTimeLayout.setDate.setText(v));
        bus.getPlayState("Battery_Status_Byte0" + address, Integer.class).observe(this, v -> binding.systemSettingsLayout.setBatteryLevel.setText(v + "%"));
        bus.getPlayState("Serial_Number" + address, String.class).observe(this, v -> binding.deviceInfoLayout.setSerialNumber.setText(v));
        bus.getPlayState("current_version" + address, String.class).observe(this, v -> binding.deviceInfoLayout.setVersion.setText(v));
        // Read once from saved preferences rather than observed; shows empty when nothing is
        // stored.
        String mac = MeshApplication.otherDataPrefs == null ? null : MeshApplication.otherDataPrefs.getString("BLE_Mac" + address, null);
        binding.btLayout.setBtAddressText.setText(mac != null ? mac : "");
        bus.getPlayState("on_line" + address, Integer.class).observe(this, v -> binding.btLayout.setBtStatusText.setText(v == 1 ? getString(R.string.open) : getString(R.string.close)));
    }

    /** "510.125" from the three BCD bytes. */
    private String frequencyText() {
        // Each byte supplies its high nibble, then its low one, and the point falls after the high
        // nibble of the middle byte.
        return (frequency[0] >> 4) + "" + (frequency[0] & 0x0F) + (frequency[1] >> 4) + "." + (frequency[1] & 0x0F)
                + (frequency[2] >> 4) + (frequency[2] & 0x0F);
    }

    /** 频率选择: the dialog keeps the MHz digits inside the band; the choice is sent as BCD bytes. */
    private void showFrequencyDialog() {
        // The first wheel gets the hundreds digit minus 4, clamped to 0..5, so a hundreds digit of
        // 5 passes 1. The other five digits are passed as they are.
        FreqSelectDialog dialog = new FreqSelectDialog(this, Math.max(0, Math.min(5, (frequency[0] >> 4) - 4)), frequency[0] & 0x0F,
                frequency[1] >> 4, frequency[1] & 0x0F, frequency[2] >> 4, frequency[2] & 0x0F, getString(R.string.wm_page_wireless), false, true);
        dialog.setOnSelectClickListener(new FreqSelectDialog.OnSelectClickListener() {
            @Override
            public void onSelect(String hundreds, String tens, String units, String khz1, String khz2, String khz3) {
                // Each pair of chosen digits is packed into one BCD byte, with the first digit in
                // the upper nibble.
                byte b0 = (byte) (Integer.parseInt(hundreds) << 4 | Integer.parseInt(tens));
                byte b1 = (byte) (Integer.parseInt(units) << 4 | Integer.parseInt(khz1));
                byte b2 = (byte) (Integer.parseInt(khz2) << 4 | Integer.parseInt(khz3));
                // The bytes are sent lowest first, the reverse of the frequency array: 510.125
                // goes out as 0x31, power, 0x25, 0x01, 0x51. The shown frequency changes only when
                // the node reports it back.
                sendRawData(new byte[]{0x31, (byte) power, b2, b1, b0}, 1);
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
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
        // Frames are truncated: 500 ms at 25 fps gives 12. An out-of-range rate byte falls back to
        // index 2, the 25 label.
        int frames = (int) (now.get(Calendar.MILLISECOND) * Float.parseFloat(frameRates.get(rate)) / 1000);
        sendTimeCode(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), now.get(Calendar.SECOND), frames);
    }

    private void sendTimeCode(int hours, int minutes, int seconds, int frames) {
        binding.timeCodeLayout.setTimeCode.setText(String.format(Locale.ROOT, "%02d:%02d:%02d:%02d", hours, minutes, seconds, frames));
        // After tag 0x32 come hours, minutes, seconds and frames, then the frame-rate and run-mode
        // bytes last reported, so a reset or a sync keeps them.
        sendRawData(new byte[]{0x32, (byte) hours, (byte) minutes, (byte) seconds, (byte) frames, timeCode[4], timeCode[5]}, 1);
    }

    private void showItem(TextView textView, List<String> options, Integer index) {
        if (index != null && index >= 0 && index < options.size()) {
            textView.setText(options.get(index));
        }
    }

    private void selectItem(final TextView textView, final List<String> options, final int tag) {
        // Text that is not in the list, such as before the node answers, gives -1 and preselects
        // the first entry.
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

    /** 增益 0..20 dB in steps of 2, sent as 0..10 like NodeConfigurationActivity_WM500_TX. */
    private void showGainDialog(final TextView textView) {
        View view = View.inflate(this, R.layout.dialog_set_gain_progress, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        SeekBar seekBar = view.findViewById(R.id.seekbar);
        TextView text = view.findViewById(R.id.text);
        seekBar.setMax(10);
        int value = 0;
        try {
            // Unreadable text counts as 0. The shown dB value is halved to a position, so 8 starts
            // the bar at 4 and an odd 7 at 3.
            value = Integer.parseInt(textView.getText().toString());
        } catch (NumberFormatException ignore) {
        }
        seekBar.setProgress(value / 2);
        text.setText(String.valueOf(value));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text.setText(String.valueOf(progress * 2));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Gain tag 0x02 carries the position 0..10, sent once when the finger leaves the
                // bar.
                sendRawData(new byte[]{0x02, (byte) seekBar.getProgress()}, 1);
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
            // The node is read again at each send, and nothing goes out when none is selected. Any
            // exception from createMeshPdu is printed and dropped.
            final ProvisionedMeshNode node = meshManager.getSelectedMeshNode().getValue();
            if (node != null) {
                meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
