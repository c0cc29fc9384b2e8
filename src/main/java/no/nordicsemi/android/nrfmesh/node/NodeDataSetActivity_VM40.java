/*
 * Android screen that shows and edits the audio settings of the selected mesh node and keeps a
 * running display of the node's clock. onCreate binds the views, gets the view models and fills
 * the option lists. It then subscribes to PlayTimer states keyed by the node's unicast address,
 * and those observers decode status bytes into five binary string buffers and into the labels on
 * screen. User edits from pickers, gain seek bars, the alias dialog and date/time sync go out
 * through sendCustomData, which wraps the bytes in a custom-data message for the selected node. A
 * handler-driven periodicTask runs once a second between onResume and onStop, polling while
 * connected and scanning while not, and two Timers tick either the device time or the phone clock.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import no.nordicsemi.android.nrfmesh.NetworkFragment;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.DateTimeDialog;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;

import unnamed.AppLog;
import unnamed.BaseActivity;
import unnamed.BleCommand;
import unnamed.ConfigMessage;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DataObserver;
import unnamed.DateFormatter;
import unnamed.DeviceDefaults;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeNameDialogFragment;
import unnamed.NodeSetBinding;
import unnamed.PlayTimer;
import unnamed.ScanViewModel;

public class NodeDataSetActivity_VM40 extends BaseActivity implements
        View.OnClickListener, NodeNameDialogFragment.NameValidator {
    private NodeSetBinding binding;
    /**
     * Views inside the date/time dialog, assigned by showDateTimeDialog and null until that dialog
     * has been opened once; the picker listener, confirmSync and the clock timer all write to or
     * read from them.
     */
    private TextView dateText, timeText;
    /**
     * Created when the activity is constructed, so periodicTask and its postDelayed calls run on
     * that thread's looper, the UI thread.
     */
    private Handler handler = new Handler();
    private DateTimeDialog timeDialog;
    /**
     * Cycles 0..9 inside periodicTask while connected; a poll is sent only on even values, so at
     * most once every two seconds.
     */
    private int tickCount = 0;
    /**
     * Device time of day in seconds since midnight, kept in 0..86399 by the uptime timer; written
     * on the Timer thread and read when formatting on the UI thread.
     */
    private int seconds;
    /**
     * Ticks the page's device time; at most one exists, and startUptimeTimer cancels clockTimer
     * before creating it.
     */
    private Timer uptimeTimer;
    /**
     * Ticks the phone clock into the date/time dialog while the automatic-time switch is on; set
     * back to null whenever it is cancelled so it can be restarted.
     */
    private Timer clockTimer;
    /**
     * Cycles 0..9 while disconnected; a scan is attempted only when it is 0, so about once every
     * ten seconds.
     */
    private int retryCount = 0;
    /**
     * Seconds counted while waitingResponse is true; reaching 6 ends the wait in periodicTask, and
     * a Device_Received signal resets it to 0.
     */
    private int waitSeconds = 0;
    /**
     * Raw map from node address to an integer mark: Device_Received stores 1, the six-second
     * timeout stores address times three, On_Line_data replaces the whole map, and onDestroy
     * publishes it back to On_Line_data as JSON.
     */
    private Map receivedNodes = new HashMap<>();
    /**
     * While true, periodicTask sends no polls and counts waitSeconds instead.
     */
    private boolean waitingResponse = false;
    private String tag = NodeDataSetActivity_VM40.class.getSimpleName();
    private View output1Mask, output2Mask;
    /**
     * Mirrors getBit position 0 of Byte0; when true the output-1 mask in the gain dialog is hidden
     * so its seek bar can be used.
     */
    private boolean output1Hidden = false;
    /**
     * Mirrors getBit position 0 of Byte1 and controls the output-2 mask the same way.
     */
    private boolean output2Hidden = false;
    /**
     * Five eight-character strings of '0' and '1' that mirror the node's status bytes 4 down to 0.
     * Observers overwrite all eight characters when the node reports, and user edits replace
     * ranges (a gain writes characters 3..7, a mode writes 1..2, the speaker switch writes 4)
     * before the buffers are passed to a ConfigMessage.
     */
    private StringBuffer byte4Buffer = new StringBuffer("00000000");
    private StringBuffer byte3Buffer = new StringBuffer("00000000");
    private StringBuffer byte2Buffer = new StringBuffer("00000000");
    private StringBuffer byte1Buffer = new StringBuffer("00000000");
    private StringBuffer byte0Buffer = new StringBuffer("00000000");
    /**
     * Source of the phone's current date and time strings for automatic mode.
     */
    private DateFormatter timeUtil = new DateFormatter();
    private String timestamp;
    /**
     * Set true by a twelve-character SetDeviceDateTime or GetDeviceDateTime reply. confirmSync
     * clears it before sending and checks it three seconds later to decide whether to report
     * success.
     */
    private boolean syncing = false;
    /**
     * Option lists are filled in onCreate; their order is relied on: denoise and on/off values
     * from the node are used as indexes into them.
     */
    private final List voiceOutOptions = new ArrayList();
    private final List denoiseOptions = new ArrayList();
    private final List onOffOptions = new ArrayList();
    private final List speakerOptions = new ArrayList();
    private ProvisionedMeshNode node;
    private CustomDialog dialog;
    /**
     * Chooses which custom-data message type sendCustomData and sendCustomDataTo build; when true
     * the message also carries application key 0 of the network.
     */
    private boolean useSecondKey = false;
    /**
     * The ConnectionViewModel is used only for its scanner repository, and the ScanViewModel below
     * only to connect; the names are kept as they stand.
     */
    private ConnectionViewModel nodeViewModel;
    private ScanViewModel connectionViewModel;
    private List devices;

    /**
     * Nineteen gain labels from +18 down to -18 in steps of 2. Seek-bar progress p shows label
     * index 18 - p, so progress 0 is "-18" and 18 is "+18"; the device value sent is p + 1
     * (1..19), and a received five-bit gain minus one gives back p.
     */
    private final List gainLevels = new ArrayList() {{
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

    @Override
    public void showProgressBar() {

    }

    @Override
    public void hideProgressBar() {

    }

    /**
     * Creates the dialog held in the shared dialog field; dismissDialog and saveAlias later
     * dismiss whatever that field holds, and showDateTimeDialog also overwrites it.
     */
    private void showDialog(View view) {
        dialog = new CustomDialog(this);
        dialog.setView(view);
    }

    /**
     * Builds, without showing, a picker whose mode i is 0 for date and time, 1 for date only and 2
     * for time only. The selected value is split on spaces: part 0 goes to dateText and part 1 to
     * timeText, so mode 0 needs both parts present.
     */
    private void createDateTimeDialog(int i) {
        // Locale.CHINA only fixes the formatting locale; the pattern yields digits and separators
        // in the order year, month, day, hour, minute, second.
        timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        timeDialog = new DateTimeDialog(this, new DateTimeDialog.OnDateTimeSelectListener() {
            @Override
            public void onSelected(String selectTime) {
                AppLog.i("yyyyy", selectTime);
                final String[] split = selectTime.split(" ");
                switch (i) {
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
        }, "", timestamp);
        timeDialog.setMode(i);
        timeDialog.setCancelable(false);


    }

    /**
     * Parses an "H:M:S" string into seconds since midnight, adding three seconds, and starts the
     * uptime timer from it. For example "10:20:30" gives 36000 + 1200 + 33 = 37233. A string
     * without three numeric fields makes parseInt or the array index throw.
     */
    private void setUptime(String uptime) {

        final String[] time = uptime.split(":");
        final int hour = 3600 * (Integer.parseInt(time[0]));
        final int min = 60 * (Integer.parseInt(time[1]));
        final int sec = Integer.parseInt(time[2]) + 3;
        AppLog.v("getTime", hour + ":" + min + ":" + sec);
        seconds = hour + min + sec;

        startUptimeTimer(seconds);
    }

    /**
     * Dispatches taps by view id. Each action runs only when MeshUtils.isClickAccepted returns
     * true, and the alias action also needs a selected node.
     */
    @Override
    @SuppressLint("NewApi")
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.allSettings_rl:
                if (MeshUtils.isClickAccepted()) {
                    // Polling stops before another settings screen opens; onResume of this screen
                    // posts periodicTask again when the user returns.
                    handler.removeCallbacks(periodicTask);
                    startActivity(new Intent(this, NodeDataAllSetActivity_VM40.class));
                }
                break;

            case R.id.tx1Settings_rl:
                if (MeshUtils.isClickAccepted()) {
                    handler.removeCallbacks(periodicTask);
                    startActivity(new Intent(this, NodeDataTx1SetActivity_VM40.class));
                }
                break;

            case R.id.tx2Settings_rl:
                if (MeshUtils.isClickAccepted()) {
                    handler.removeCallbacks(periodicTask);
                    startActivity(new Intent(this, NodeDataTx2SetActivity_VM40.class));
                }

                break;

            case R.id.nodeNameAlias_rl:
                if (MeshUtils.isClickAccepted() && node != null) {
                    // Aliases are stored in preferences under "Alias" plus the unicast address.
                    // With no stored alias the trimmed node name prefills the field.
                    final String alias = MeshApplication.preferences.getString("Alias" + node.getUnicastAddress(), null);
                    final View dialogView = View.inflate(this, R.layout.dialog_setnodename_alias, null);
                    showDialog(dialogView);

                    final EditText etAlias = dialogView.findViewById(R.id.node_name_alias);

                    if (alias != null) {
                        etAlias.setText(alias);
                    } else {
                        etAlias.setText(MeshUtils.trimNodeName(node.getNodeName()));
                    }

                    MeshUtils.restrictNameInput(etAlias);
                    // Cancel dismisses through the dialog field, which showDialog has just set to
                    // this dialog.
                    dialogView.findViewById(R.id.bt_cancel).setOnClickListener(this::dismissDialog);
                    dialogView.findViewById(R.id.bt_sure).setOnClickListener(view -> saveAlias(etAlias, view));
                }
                break;

            case R.id.voise_out_rl:
                if (MeshUtils.isClickAccepted()) {
                    // The row's transition name becomes the picker title, and showOptionPicker
                    // compares that title with the Phone_Speaker string to choose what "Close"
                    // changes, so the layout's transition names matter.
                    showOptionPicker(binding.voiseOutRl.getTransitionName(), voiceOutOptions, binding.voiceOutText);
                }
                break;

            case R.id.rxGain_rl:
                if (MeshUtils.isClickAccepted()) {
                    showRxGainDialog();
                }
                break;

            case R.id.denoise_rl:
                if (MeshUtils.isClickAccepted()) {
                    showOptionPicker(binding.denoiseRl.getTransitionName(), denoiseOptions, binding.denoiseText);
                }

                break;

            case R.id.Phone_Speaker_rl:
                if (MeshUtils.isClickAccepted()) {
                    showOptionPicker(binding.phoneSpeakerRl.getTransitionName(), speakerOptions, binding.phoneSpeakerText);
                }

                break;

            case R.id.date:
                if (MeshUtils.isClickAccepted()) {
                    // Command byte 0x22 is sent with index 0 before the dialog opens; the dialog
                    // starts from the page's current date and time labels.
                    sendCustomData(new byte[]{0x22}, 0);
                    showDateTimeDialog(View.inflate(this, R.layout.dialog_set_date_time, null));
                }
                break;
        }
    }

    /**
     * Opens the TX1/TX2 gain dialog. Each seek bar starts at the position of the gain label
     * currently on the page, updates its label while dragging, and sends the new value when the
     * drag ends.
     */
    private void showRxGainDialog() {
        final View dialogView = View.inflate(this, R.layout.dialog_tx1_tx2_gain, null);
        Dialog dialog = new AlertDialog.Builder(this, R.style.TransparentDialog).create();
        // The content view is set after show(), so it replaces the layout the AlertDialog installs
        // when shown, and the width is set to 90% of the screen.
        dialog.show();
        final Window window = dialog.getWindow();
        final int width = getResources().getDisplayMetrics().widthPixels;
        final WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = (int) (width * 0.9);

        window.setDimAmount(0.85f);
        window.setAttributes(layoutParams);
        window.setContentView(dialogView);
        // A mask stays visible over an output's controls unless the node reported that output
        // enabled in bit 0 of its byte.
        dialogView.findViewById(R.id.output1_unclick).setVisibility(output1Hidden ? View.GONE : View.VISIBLE);
        dialogView.findViewById(R.id.output2_unclick).setVisibility(output2Hidden ? View.GONE : View.VISIBLE);
        final SeekBar tx1SeekBar = dialogView.findViewById(R.id.tx1_seekbar);
        final SeekBar tx2SeekBar = dialogView.findViewById(R.id.tx2_seekbar);
        final TextView tx1Value = dialogView.findViewById(R.id.set_tx1_gain_text);
        final TextView tx2Value = dialogView.findViewById(R.id.set_tx2_gain_text);

        // Finds the page label in gainLevels: for "+6", at index 6, the seek bar is set to 18 - 6
        // = 12. If no label matches, the seek bar keeps its layout default and the text stays
        // unset.
        for (int i = 0; i < gainLevels.size(); i++) {
            if (binding.tx1GainText.getText().equals(gainLevels.get(i))) {
                tx1SeekBar.setProgress(18 - i);
                tx1Value.setText((String) gainLevels.get(i));
            }
        }

        for (int i = 0; i < gainLevels.size(); i++) {
            if (binding.tx2GainText.getText().equals(gainLevels.get(i))) {
                tx2SeekBar.setProgress(18 - i);
                tx2Value.setText((String) gainLevels.get(i));
            }
        }

        tx1SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, final int progress, boolean b) {
                // Only the dialog label changes while dragging; nothing is sent until the touch
                // ends.
                tx1Value.setText((String) gainLevels.get(18 - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Sends 0x03 followed by progress + 1, so progress 12 sends 13, then writes 13 as
                // five binary characters into positions 3..7 of byte0Buffer.
                sendCustomData(new byte[]{0x03, (byte) (seekBar.getProgress() + 1)}, 1);
                byte0Buffer.replace(3, 8, (MeshUtils.toBinaryFiveBits(seekBar.getProgress() + 1)));

                // Builds a ConfigMessage from the node address and all five buffers after the gain
                // bits are updated.
                ConfigMessage configMessage = new ConfigMessage(node.getUnicastAddress(),
                        byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                        byte3Buffer.toString(), byte4Buffer.toString());
            }
        });

        tx2SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                tx2Value.setText((String) gainLevels.get(18 - progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Same as TX1 but with command 0x04, and the five gain characters go into
                // positions 3..7 of byte1Buffer.
                sendCustomData(new byte[]{0x04, (byte) (seekBar.getProgress() + 1)}, 1);

                byte1Buffer.replace(3, 8, (MeshUtils.toBinaryFiveBits(seekBar.getProgress() + 1)));
                ConfigMessage configMessage = new ConfigMessage(node.getUnicastAddress(),
                        byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                        byte3Buffer.toString(), byte4Buffer.toString());
            }
        });
    }

    /**
     * Dismisses whichever dialog the shared field holds at the time of the tap.
     */
    private void dismissDialog(View view) {
        dialog.dismiss();
    }

    /**
     * Sends the alias as a nine-byte packet: 0x1a, then up to eight name bytes. Bytes come from
     * getBytes, UTF-8 on Android, and any beyond the eighth are dropped.
     */
    private void saveAlias(EditText etNodeName, View view) {
        binding.nodeNameText.setText(etNodeName.getEditableText());
        final byte[] temp = etNodeName.getEditableText().toString().getBytes();
        byte[] data = new byte[9];
        data[0] = 0x1a;
        // name bytes are written in reverse order after the command byte
        for (int i = 0; i < temp.length && i < 8; i++) {
            // For the name "AB", 'A' lands in data[8], 'B' in data[7], and data[1..6] stay zero.
            data[8 - i] = temp[i];
        }
        sendCustomData(data, 1);

        // An empty name removes the stored alias and pushes an empty Node_Alias value, whose
        // observer then reloads the name shown on the page. A non-empty name is not written to
        // preferences here.
        if (etNodeName.getEditableText().toString().isEmpty()) {
            MeshApplication.editor.remove("Alias" + node.getUnicastAddress()).commit();
            PlayTimer.getInstance().getPlayState("Node_Alias" + node.getUnicastAddress(),
                    String.class).setValue("");
        }
        dialog.dismiss();


        // After the alias packet, a background thread waits 300 ms and sends 0x2b with index 0;
        // this send runs off the UI thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    sleep(300);
                    sendCustomData(new byte[]{0x2b}, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Opens a list picker whose preselected row is the middle one (3 options give index 1) unless
     * an option equals the current label. When several options match, the last one wins.
     */
    private void showOptionPicker(String title, List options, TextView setValueText) {
        int defValue = options.size() / 2;

        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).toString().equals(setValueText.getText())) {
                defValue = i;
            }
        }

        ItemSelectDialog temperaturePicker = new ItemSelectDialog(NodeDataSetActivity_VM40.this,
                title, options, defValue, true, true);
        temperaturePicker.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(String selectValue, int pos) {
                // The chosen text picks the bits to change; English and Chinese labels share each
                // case. Voice-out modes write characters 1..2 of byte0Buffer (Mono "00", Stereo
                // "01", Safety "10"). Denoise writes characters 1..2 of byte1Buffer (Close "00",
                // Low "01", High "10"), the same codes the Denoise observer maps back to labels.
                setValueText.setText(selectValue);
                switch (selectValue) {
                    case "Open":
                    case "开启":
                    case "ON":
                        AppLog.i(tag, "");
                        sendCustomData(new byte[]{}, 1);
                        // "Open" always targets the phone-speaker bit, character 4 of byte4Buffer.
                        byte4Buffer.replace(4, 5, "1");
                        new ConfigMessage(node.getUnicastAddress(),
                                byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                                byte3Buffer.toString(), byte4Buffer.toString());
                        break;

                    case "Close":
                    case "关闭":
                    case "OFF":
                        AppLog.i(tag, "");
                        // "Close" is shared by two pickers, so the title tells them apart: the
                        // speaker picker clears character 4 of byte4Buffer, and any other picker
                        // sets denoise to "00".
                        if (title.equals(getString(R.string.Phone_Speaker))) {
                            sendCustomData(new byte[]{}, 1);
                            byte4Buffer.replace(4, 5, "0");
                        } else {
                            sendCustomData(new byte[]{}, 1);
                            byte1Buffer.replace(1, 3, "00");
                        }
                        new ConfigMessage(node.getUnicastAddress(),
                                byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                                byte3Buffer.toString(), byte4Buffer.toString());

                        break;

                    case "Mono":
                    case "单声道":
                        sendCustomData(new byte[]{}, 1);
                        byte0Buffer.replace(1, 3, "00");
                        new ConfigMessage(node.getUnicastAddress(),
                                byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                                byte3Buffer.toString(), byte4Buffer.toString());

                        break;

                    case "Stereo":
                    case "立体声":
                        sendCustomData(new byte[]{0x01, 0x01}, 1);
                        byte0Buffer.replace(1, 3, "01");
                        new ConfigMessage(node.getUnicastAddress(),
                                byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                                byte3Buffer.toString(), byte4Buffer.toString());
                        break;

                    case "Safety Channel":
                    case "Safety":
                    case "安全音轨":
                        sendCustomData(new byte[]{0x01, 0x02}, 1);
                        byte0Buffer.replace(1, 3, "10");
                        new ConfigMessage(node.getUnicastAddress(),
                                byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                                byte3Buffer.toString(), byte4Buffer.toString());
                        break;

                    case "High":
                    case "高":
                        AppLog.i(tag, "");
                        sendCustomData(new byte[]{0x02, 0x02}, 1);
                        byte1Buffer.replace(1, 3, "10");
                        new ConfigMessage(node.getUnicastAddress(),
                                byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                                byte3Buffer.toString(), byte4Buffer.toString());

                        break;

                    case "Low":
                    case "低":
                        AppLog.i(tag, "");
                        sendCustomData(new byte[]{}, 1);
                        byte1Buffer.replace(1, 3, "01");
                        new ConfigMessage(node.getUnicastAddress(),
                                byte0Buffer.toString(), byte1Buffer.toString(), byte2Buffer.toString(),
                                byte3Buffer.toString(), byte4Buffer.toString());
                        break;
                }

            }
        });

        // Clears the NetworkFragment static autoRefresh flag before the picker is shown.
        NetworkFragment.autoRefresh = false;
        temperaturePicker.show();

    }

    /**
     * Each of these three handlers prepares the picker in its mode and preselects the phone's
     * current date and time.
     */
    private void pickDateTime(View view) {
        if (MeshUtils.isClickAccepted()) {
            createDateTimeDialog(0);
            final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            timeDialog.setSelectedTime(timestamp);
        }
    }

    private void pickDate(View view) {
        if (MeshUtils.isClickAccepted()) {
            createDateTimeDialog(1);
            final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            timeDialog.setSelectedTime(timestamp);
        }
    }

    private void pickTime(View view) {
        if (MeshUtils.isClickAccepted()) {
            createDateTimeDialog(2);
            final String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            timeDialog.setSelectedTime(timestamp);
        }
    }

    /**
     * Reads the dialog's "year/month/day" and "hour:minute:second" fields and sends 0x05 followed
     * by six bytes: the year's third and fourth digits, then month, day, hour, minute and second.
     * Each field must parse as a byte (-128..127) or parseByte throws.
     */
    private void confirmSync(final CustomDialog dialog, final ImageView img, View view) {
        dialog.dismiss();
        syncing = false;
        final String date = dateText.getText().toString();
        final String[] split = date.split("/");
        final String time = timeText.getText().toString();
        final String[] timeSpilt = time.split(":");

        AppLog.i("TAG", "" + split[0] + split[1] + split[2]);
        AppLog.i("TAG", "" + timeSpilt[0] + timeSpilt[1] + timeSpilt[2]);

        //同步设备
        sendCustomData(new byte[]{0x05, Byte.parseByte(split[0].substring(2, 4)),
                Byte.parseByte(String.valueOf(split[1])), Byte.parseByte(String.valueOf(split[2])),
                Byte.parseByte(String.valueOf(timeSpilt[0])), Byte.parseByte(String.valueOf(timeSpilt[1])),
                Byte.parseByte(String.valueOf(timeSpilt[2]))}, 1);

        // The send above already returns silently when disconnected; this check adds the toast and
        // skips the waiting animation.
        if (!meshManager.getConnectionStatus().isConnected()) {
            MeshUtils.showToast(this, getString(R.string.Device_not_connected));
            return;
        }

        // The icon spins for three seconds. If a date/time reply set syncing in that time, success
        // is shown, the dialog values are copied to the page, and 0x22 is sent again; otherwise
        // the spinner just stops.
        img.startAnimation(MeshUtils.loadRotateAnimation(this));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img.clearAnimation();
                if (syncing) {
                    syncing = false;
                    MeshUtils.showToast(NodeDataSetActivity_VM40.this, getString(R.string.sync_succeed));
                    binding.deviceDate.setText(dateText.getText().toString());
                    binding.deviceTime.setText(timeText.getText().toString());
                    sendCustomData(new byte[]{0x22}, 0);
                }
            }
        }, 3000);
    }

    /**
     * Uses its own local dialog so the shared dialog field keeps pointing at the date/time dialog,
     * which the clock timer checks.
     */
    private void showSyncConfirm(final ImageView img, View view) {
        final View dialogView = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
        final CustomDialog dialog = new CustomDialog(this);
        dialog.setView(dialogView);

        final TextView tvTitle = dialogView.findViewById(R.id.dialog_title);
        tvTitle.setText(R.string.Confirm_sync_to_device);

        dialogView.findViewById(R.id.bt_cancel).setOnClickListener(view1 -> dialog.dismiss());
        dialogView.findViewById(R.id.bt_confirm).setOnClickListener(view1 -> confirmSync(dialog, img, view1));
    }

    /**
     * Shows the date/time dialog, replacing the shared dialog field. The switch saves
     * "set_time_ua" to preferences: on, the fields follow the phone clock with the pickers
     * disabled and a mask shown; off, the pickers are enabled and the clock timer is stopped.
     */
    private void showDateTimeDialog(View view) {
        dialog = new CustomDialog(this);
        dialog.setView(view);
        final View dateTimeMask = view.findViewById(R.id.set_date_time_unclick);
        dateText = view.findViewById(R.id.set_date_text);
        timeText = view.findViewById(R.id.set_time_text);
        dateText.setText(binding.deviceDate.getText());
        timeText.setText(binding.deviceTime.getText());
        final Switch aSwitch = view.findViewById(R.id.time_ua_switch);
        final View dateTimeLayout = view.findViewById(R.id.set_date_time);
        final View dateLayout = view.findViewById(R.id.set_date);
        final View timeLayout = view.findViewById(R.id.set_time);
        final ImageView img = view.findViewById(R.id.sync_waiting);
        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean ischecked) {
                MeshApplication.editor.putBoolean("set_time_ua", ischecked).commit();
                if (ischecked) {
                    dateText.setText(timeUtil.getDate());
                    timeText.setText(timeUtil.getTime());
                    dateTimeLayout.setEnabled(false);
                    dateLayout.setEnabled(false);
                    timeLayout.setEnabled(false);
                    startClockTimer();
                    dateTimeMask.setVisibility(View.VISIBLE);
                } else {
                    dateTimeLayout.setEnabled(true);
                    dateLayout.setEnabled(true);
                    timeLayout.setEnabled(true);
                    dateTimeMask.setVisibility(View.GONE);
                    if (clockTimer != null) {
                        clockTimer.cancel();
                        clockTimer = null;
                    }
                }
            }
        });

        view.findViewById(R.id.sync_time_to_device).setOnClickListener(view1 -> showSyncConfirm(img, view1));
        // Restores automatic mode from preferences. setChecked(true) also fires the listener,
        // which repeats these steps; the null check in startClockTimer keeps it to one timer.
        if (MeshApplication.preferences.getBoolean("set_time_ua", false)) {
            aSwitch.setChecked(MeshApplication.preferences.getBoolean("set_time_ua", false));
            dateTimeLayout.setEnabled(false);
            dateLayout.setEnabled(false);
            timeLayout.setEnabled(false);
            dateText.setText(timeUtil.getDate());
            timeText.setText(timeUtil.getTime());
            startClockTimer();
            dateTimeMask.setVisibility(View.VISIBLE);
        }
        dateTimeLayout.setOnClickListener(view1 -> pickDateTime(view1));
        dateLayout.setOnClickListener(view1 -> pickDate(view1));
        timeLayout.setOnClickListener(view1 -> pickTime(view1));
    }

    private void populateVoiceOutOptions() {
        // Order is Mono, Stereo, Safety, matching Voice_Out values 0, 1 and 2, so the picker's
        // middle default is Stereo.
        voiceOutOptions.add(getString(R.string.Mono));
        voiceOutOptions.add(getString(R.string.Stereo));
        voiceOutOptions.add(getString(R.string.Safety));
    }

    // Shows the phone's clock in the dialog while it is open.
    private void startClockTimer() {
        // Runs only when no clock timer exists. Each tick posts to the UI thread and updates only
        // timeText, and the timer cancels itself once the shared dialog is no longer showing.
        if (clockTimer == null) {
            clockTimer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            timeText.setText(timeUtil.getTime());
                            if (null != dialog && !dialog.isShowing()) {
                                clockTimer.cancel();
                                clockTimer = null;
                            }
                        }
                    });
                }
            };
            clockTimer.schedule(task, 1000, 1000);
        }
    }

    // Advances the device time shown on the page once a second.
    private void startUptimeTimer(final int inSeconds) {
        AppLog.d("TAG", "time = " + inSeconds);
        // seconds is replaced on every call, but a new timer is created only if none is running;
        // an existing timer simply continues from the new value.
        seconds = inSeconds;
        if (uptimeTimer == null) {
            if (clockTimer != null) {
                AppLog.d("TAG", "timer.cancel()------------");
                clockTimer.cancel();
                clockTimer = null;
            }
            uptimeTimer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    seconds += 1;
                    // Wraps at midnight: from 86399 the next tick gives 86400, which is reset to
                    // 0.
                    if (seconds >= 24 * 3600) {
                        seconds = 0;
                    }
                    runOnUiThread(new Runnable() {
                        public void run() {
                            String time = MeshUtils.formatSecondsHms(seconds);
                            binding.deviceTime.setText(time);
                        }
                    });

                }
            };
            uptimeTimer.schedule(task, 1000, 1000);
        }
    }

    private void populateDenoiseOptions() {
        // Order is low, high, close; the Denoise observer maps node value 1 to index 0, value 2 to
        // index 1 and value 0 to index 2.
        denoiseOptions.add(getString(R.string.low));
        denoiseOptions.add(getString(R.string.high));
        denoiseOptions.add(getString(R.string.close));
    }

    /**
     * Runs about once a second. It reposts itself first, so it keeps running until removeCallbacks
     * in onStop, onDestroy or a navigation tap.
     */
    private final Runnable periodicTask = new Runnable() {
        @Override
        public void run() {
            handler.postDelayed(this, 1000);

            if (meshManager.getConnectionStatus().isConnected()) {
                // While connected, any running scan is stopped, and a poll goes out on ticks 0, 2,
                // 4, 6 and 8 unless a response is awaited.
                if (nodeViewModel.getScannerRepository().getScannerState().isScanning()) {
                    nodeViewModel.getScannerRepository().stopScan();
                }

                if (tickCount % 2 == 0 && !waitingResponse) {
                    sendCustomData(new byte[]{}, 0);
                }
                tickCount++;
                if (tickCount >= 10) {
                    tickCount = 0;
                }
            } else {
                // While disconnected, a scan is requested on the first tick of each ten-tick
                // cycle.
                if (retryCount == 0) {
                    requestTimeSync();
                }
                retryCount++;
                if (retryCount >= 10) {
                    retryCount = 0;
                }

            }


            if (waitingResponse) {
                waitSeconds++;
            }

            // no reply for six seconds: stop waiting and record the node
            if (waitSeconds >= 6) {
                waitingResponse = false;
                waitSeconds = 0;
                new DeviceDefaults(node.getUnicastAddress(), node.getNodeName());
                AppLog.i("TTAAGG", "" + node.getUnicastAddress());
                receivedNodes.put(node.getUnicastAddress(), node.getUnicastAddress() * 3);
            }
        }
    };

    /**
     * Wires the tap handlers and then seeds the uptime timer from the layout's initial device-time
     * text, which must therefore be in "H:M:S" form.
     */
    private void setupClickListeners() {
        binding.back.setOnClickListener(this::onClick);
        binding.nodeNameAliasRl.setOnClickListener(this);
        binding.date.setOnClickListener(this);
        binding.voiseOutRl.setOnClickListener(this);
        binding.phoneSpeakerRl.setOnClickListener(this);
        binding.rxGainRl.setOnClickListener(this);
        binding.denoiseRl.setOnClickListener(this);
        binding.tx1SettingsRl.setOnClickListener(this);
        binding.tx2SettingsRl.setOnClickListener(this);
        binding.allSettingsRl.setOnClickListener(this);
        setUptime(binding.deviceTime.getText().toString());
    }

    /**
     * Called on each scanner-state change. When not connected and the scan has results, it
     * connects to the first device found with autoConnect true; any exception is ignored.
     */
    private void onConnectionStateChanged(ConnectionState connectionState) {
        try {
            devices = nodeViewModel.getScannerRepository().getScanResults().getDevices();
            if (!meshManager.getConnectionStatus().isConnected() && devices.size() > 0) {
                connectionViewModel.connect(this, (ExtendedBluetoothDevice) devices.get(0), true);
            }
        } catch (Exception ignored) {

        }
    }

    private void populateSwitchOptions() {
        // onOffOptions is indexed by the speaker bit, so 0 is close and 1 is open. speakerOptions
        // holds the same labels in the opposite order for the picker.
        onOffOptions.add(getString(R.string.close));
        onOffOptions.add(getString(R.string.open));
        speakerOptions.add(getString(R.string.open));
        speakerOptions.add(getString(R.string.close));
    }

    /**
     * Order matters: the option lists are filled before the observers are registered, because
     * those observers index into them. The state observers are registered only when a node is
     * selected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = NodeSetBinding.inflate(getLayoutInflater());
        final View view = binding.getRoot();
        setContentView(view);

        meshManager = new ViewModelProvider(this).get(MeshViewModel.class);
        nodeViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        initialize();

        populateVoiceOutOptions();
        populateDenoiseOptions();

        populateSwitchOptions();

        setupClickListeners();

        if (meshManager.getSelectedNode().getValue() != null) {
            node = meshManager.getSelectedNode().getValue();
            MeshApplication.pageIndex = 0;
            useSecondKey = node.getNodeName().contains("") || node.getNodeName().contains("");

            final String alias = MeshApplication.preferences.getString("Alias" + node.getUnicastAddress(), null);
            binding.nodeNameText.setText(alias == null ? MeshUtils.formatNodeName(node.getNodeName()) : alias);

            // Expects a hex string of at least 16 characters. Characters 6..7 hold byte 4, and
            // each following pair holds bytes 3 down to 0; for example "1F" at 14..15 makes
            // byte0Buffer the eight binary digits of 0x1F.
            PlayTimer.getInstance().getPlayState("AllByte" + node.getUnicastAddress(),
                    String.class).observe(this, new DataObserver<String>() {
                @Override
                public void onChanged(String s) {
                    AppLog.i("TAGGG", "" + s);

                    byte4Buffer.replace(0, 8, (MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(6, 8), 16))));
                    byte3Buffer.replace(0, 8, (MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(8, 10), 16))));
                    byte2Buffer.replace(0, 8, (MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(10, 12), 16))));
                    byte1Buffer.replace(0, 8, (MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(12, 14), 16))));
                    byte0Buffer.replace(0, 8, (MeshUtils.byteToBinary8((byte) Integer.parseInt(s.substring(14, 16), 16))));

                    AppLog.i("TAGGG", "byte4:" + byte4Buffer + ", byte3:" + byte3Buffer + ", byte2:" + byte2Buffer + "" + byte1Buffer + ", byte0:" + byte0Buffer);
                }
            });


            // Unpacks byte 0. getBit position 0 enables output 1. Positions 1 and 2, read as a
            // two-digit binary number with position 1 first, give Voice_Out: 1 and 0 make "10",
            // which is 2, or Safety. Positions 3..7 form a five-bit gain with position 3 first,
            // and one is subtracted: "01101" is 13, giving 12 and the label "+6".
            PlayTimer.getInstance().getPlayState("Byte0" + node.getUnicastAddress(),
                    Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    byte0Buffer.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));
                    AppLog.i("TAG-NCAV", "Byte0 = " + integer);
                    Integer outPut1 = MeshUtils.getBit(integer, 0);
                    binding.output1Unclick.setVisibility(outPut1 == 1 ? View.GONE : View.VISIBLE);
                    output1Hidden = outPut1 == 1;
                    if (output1Mask != null) {
                        output1Mask.setVisibility(outPut1 == 1 ? View.GONE : View.VISIBLE);
                    }

                    Integer voiceOut0 = MeshUtils.getBit(integer, 1);
                    Integer voiceOut1 = MeshUtils.getBit(integer, 2);

                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(voiceOut0).
                            append(voiceOut1);
                    PlayTimer.getInstance().getPlayState("Voice_Out" +
                            node.getUnicastAddress(), Integer.class).setValue(Integer.parseInt(String.valueOf(stringBuffer), 2));

                    Integer gain0 = MeshUtils.getBit(integer, 3);
                    Integer gain1 = MeshUtils.getBit(integer, 4);
                    Integer gain2 = MeshUtils.getBit(integer, 5);
                    Integer gain3 = MeshUtils.getBit(integer, 6);
                    Integer gain4 = MeshUtils.getBit(integer, 7);
                    StringBuffer gainBuffer = new StringBuffer();
                    gainBuffer.append(gain0)
                            .append(gain1)
                            .append(gain2)
                            .append(gain3)
                            .append(gain4);

                    PlayTimer.getInstance().getPlayState("Tx1Gain" + node.getUnicastAddress()
                            , Integer.class).setValue(Integer.parseInt(String.valueOf(gainBuffer), 2) - 1);

                }
            });

            // Unpacks byte 1 the same way: position 0 enables output 2, positions 1..2 give the
            // Denoise value, and positions 3..7 minus one give the TX2 gain.
            PlayTimer.getInstance().getPlayState("Byte1" + node.getUnicastAddress(),
                    Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    byte1Buffer.replace(0, 8, MeshUtils.byteToBinary8(integer.byteValue()));

                    AppLog.i("TAG-NCAV", "Byte1 = " + integer);
                    Integer outPut2 = MeshUtils.getBit(integer, 0);
                    binding.output2Unclick.setVisibility(outPut2 == 1 ? View.GONE : View.VISIBLE);
                    output2Hidden = outPut2 == 1;
                    if (output2Mask != null) {
                        output2Mask.setVisibility(outPut2 == 1 ? View.GONE : View.VISIBLE);
                    }

                    Integer denoise0 = MeshUtils.getBit(integer, 1);
                    Integer denoise1 = MeshUtils.getBit(integer, 2);
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(denoise0)
                            .append(denoise1);
                    PlayTimer.getInstance().getPlayState("Denoise" +
                            node.getUnicastAddress(), Integer.class).setValue(Integer.parseInt(String.valueOf(stringBuffer), 2));

                    Integer gain0 = MeshUtils.getBit(integer, 3);
                    Integer gain1 = MeshUtils.getBit(integer, 4);
                    Integer gain2 = MeshUtils.getBit(integer, 5);
                    Integer gain3 = MeshUtils.getBit(integer, 6);
                    Integer gain4 = MeshUtils.getBit(integer, 7);
                    StringBuffer gainBuffer = new StringBuffer();
                    gainBuffer.append(gain0)
                            .append(gain1)
                            .append(gain2)
                            .append(gain3)
                            .append(gain4);
                    PlayTimer.getInstance().getPlayState("Tx2Gain" + node.getUnicastAddress(),
                            Integer.class).setValue(Integer.parseInt(String.valueOf(gainBuffer), 2) - 1);

                }
            });

            PlayTimer.getInstance().getPlayState("Denoise"
                    + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Values other than 0, 1 and 2 leave the label unchanged.
                    switch (integer) {
                        case 0:
                            binding.denoiseText.setText((String) denoiseOptions.get(2));
                            break;

                        case 1:
                            binding.denoiseText.setText((String) denoiseOptions.get(0));
                            break;

                        case 2:
                            binding.denoiseText.setText((String) denoiseOptions.get(1));
                            break;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("Voice_Out"
                    + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Value 3, from both bits set, matches no case and leaves the label unchanged.
                    switch (integer) {
                        case 0:
                            binding.voiceOutText.setText(getString(R.string.Mono));
                            break;

                        case 1:
                            binding.voiceOutText.setText(getString(R.string.Stereo));
                            break;

                        case 2:
                            binding.voiceOutText.setText(getString(R.string.Safety));
                            break;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("Tx1Gain" +
                    node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Only 0..18 are shown; a raw five-bit value of 0 arrives here as -1 and is
                    // ignored.
                    if (integer <= 18 && integer >= 0) {
                        binding.tx1GainText.setText((String) gainLevels.get(18 - integer));
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("Tx2Gain" +
                    node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    if (integer <= 18 && integer >= 0) {
                        binding.tx2GainText.setText((String) gainLevels.get(18 - integer));
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("Node_Alias" +
                    node.getUnicastAddress(), String.class).observe(this, new DataObserver<String>() {
                @Override
                public void onChanged(String s) {
                    // The posted value itself is only logged; the label is rebuilt from the stored
                    // alias or the trimmed node name.
                    AppLog.v("Alias", "" + s);

                    final String alias = MeshApplication.preferences.getString("Alias" + node.getUnicastAddress(), null);
                    binding.nodeNameText.setText(alias == null ? MeshUtils.trimNodeName(node.getNodeName()) : alias);
                }
            });

            PlayTimer.getInstance().getPlayState("Tx1Datas" +
                    node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Bytes 2 and 3 are only mirrored into their buffers and do not change any
                    // label on this screen.
                    byte2Buffer.replace(0, 8, (MeshUtils.byteToBinary8(integer.byteValue())));
                }
            });


            PlayTimer.getInstance().getPlayState("Tx2Datas" +
                    node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    byte3Buffer.replace(0, 8, (MeshUtils.byteToBinary8(integer.byteValue())));
                }
            });

            PlayTimer.getInstance().getPlayState("Byte4" +
                    node.getUnicastAddress(), Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    byte4Buffer.replace(0, 8, (MeshUtils.byteToBinary8(integer.byteValue())));

                    AppLog.i("TAG-NDSA", "Byte4 = " + integer);
                    // getBit position 4 of byte 4 indexes onOffOptions, so 0 shows close and 1
                    // shows open.
                    Integer state = MeshUtils.getBit(integer, 4);
                    binding.phoneSpeakerText.setText((String) onOffOptions.get(state));

                }
            });

            PlayTimer.getInstance().getPlayState("SetDeviceDateTime" +
                    node.getUnicastAddress(), String.class, false).observe(this,
                    new DataObserver<String>() {
                        @Override
                        public void onChanged(String s) {
                            // Only a twelve-character reply counts; it marks the pending sync in
                            // confirmSync as successful.
                            if (s.length() != 12) {
                                return;
                            }
                            syncing = true;
                        }
                    }
            );

            PlayTimer.getInstance().getPlayState("GetDeviceDateTime" +
                    node.getUnicastAddress(), String.class).observe(this, new DataObserver<String>() {
                @Override
                public void onChanged(String s) {
                    // Expects twelve digits as YYMMDDhhmmss; the year is shown with "20"
                    // prepended. For time digits "081502", the page shows 08:15:02 and seconds
                    // becomes 28800 + 900 + 2 = 29702.
                    if (s.length() != 12) {
                        return;
                    }
                    syncing = true;
                    binding.deviceDate.setText("20" + MeshUtils.padTwoDigits(Integer.parseInt(s.substring(0, 2)))
                            + "/" + MeshUtils.padTwoDigits(Integer.parseInt(s.substring(2, 4)))
                            + "/" + MeshUtils.padTwoDigits(Integer.parseInt(s.substring(4, 6))));
                    binding.deviceTime.setText(MeshUtils.padTwoDigits(Integer.parseInt(s.substring(6, 8)))
                            + ":" + MeshUtils.padTwoDigits(Integer.parseInt(s.substring(8, 10)))
                            + ":" + MeshUtils.padTwoDigits(Integer.parseInt(s.substring(10, 12))));

                    final int hour = 3600 * Integer.parseInt(s.substring(6, 8));
                    final int min = 60 * Integer.parseInt(s.substring(8, 10));
                    final int sec = Integer.parseInt(s.substring(10, 12));
                    AppLog.v("getTime", hour + ":" + min + ":" + sec);
                    seconds = hour + min + sec;
                    // With automatic mode off, the uptime timer follows the device time. With it
                    // on, the clock timer runs only while the dialog is open; otherwise the uptime
                    // timer takes over and cancels any clock timer.
                    if (!MeshApplication.preferences.getBoolean("set_time_ua", false)) {
                        startUptimeTimer(seconds);
                    } else {
                        if (null != dialog && dialog.isShowing()) {
                            startClockTimer();
                        } else {
                            startUptimeTimer(seconds);
                        }
                    }


                }
            });

            PlayTimer.getInstance().getPlayState("Device_Received" +
                    node.getUnicastAddress(), Integer.class, false).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Records the reporting address and starts the six-second wait during which
                    // polling pauses.
                    receivedNodes.put(integer, 1);
                    waitSeconds = 0;
                    waitingResponse = true;
                }
            });

            PlayTimer.getInstance().getPlayState("On_Line_data",
                    String.class).observe(this, new DataObserver<String>() {
                @Override
                public void onChanged(String s) {
                    // Replaces the whole map with the one shared by other screens, and onDestroy
                    // writes it back.
                    receivedNodes = MeshUtils.parseJsonIntMap(s);
                }
            });

            PlayTimer.getInstance().getPlayState("stopGetProgress",
                    Integer.class).observe(this, new DataObserver<Integer>() {
                @Override
                public void onChanged(Integer integer) {
                    // Looks up the reported address in the mesh network and sends an empty
                    // custom-data message with index 0 to it; each name branch sends the same
                    // message.
                    final ProvisionedMeshNode currentNode = meshManager.getMeshManagerApi().getMeshNetwork().getNode(integer);

                    AppLog.i("TAG-VM", "" + integer + "" + node.getUnicastAddress());
                    String deviceName = currentNode.getNodeName();
                    switch (deviceName) {
                        case "VM40":
                        case "BooMax":
                            sendCustomDataTo(new byte[]{}, 0, integer);
                            break;

                        case "SD100":
                            sendCustomDataTo(new byte[]{}, 0, integer);
                            break;

                        default:
                            sendCustomDataTo(new byte[]{}, 0, integer);
                            break;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this,
                    new DataObserver<Integer>() {
                        @Override
                        public void onChanged(Integer integer) {
                            // Ignores the selected node's own address (the Integer unboxes for the
                            // comparison); any other address gets the same empty message as above.
                            if (integer != node.getUnicastAddress()) {
                                final ProvisionedMeshNode currentNode = meshManager.getMeshManagerApi().getMeshNetwork().getNode(integer);
                                AppLog.i("TTAAGG", "" + integer);
                                String deviceName = currentNode.getNodeName();
                                switch (deviceName) {
                                    case "VM40":
                                    case "BooMax":
                                        sendCustomDataTo(new byte[]{}, 0, integer);
                                        break;

                                    case "Seekcom S1 Pro":
                                    case "Seekcom S1S":
                                    case "Seekcom S1":
                                    case "Seekcom S2 Pro":
                                    case "Seekcom S2S":
                                    case "Seekcom S2":
                                    case "Seekcom S3":
                                    case "SD100":
                                        sendCustomDataTo(new byte[]{}, 0, integer);
                                        break;

                                    default:
                                        sendCustomDataTo(new byte[]{}, 0, integer);
                                        break;
                                }

                            }
                        }
                    }
            );
        }

        nodeViewModel.getScannerRepository().getScannerState().observe(this, connectionState -> {
            onConnectionStateChanged(connectionState);
        });

    }

    /**
     * Always reports the name as invalid.
     */
    @Override
    public boolean validate(String nodeName) {
        return false;
    }

    @Override
    public void onMeshMessage(MeshMessage meshMessage) {

    }

    @Override
    public void onDestroy() {

        // Publishes the online map before teardown so later screens receive it, then stops the
        // polling task and both timers.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).setValue(MeshUtils.mapToJsonString(receivedNodes));
        handler.removeCallbacks(periodicTask);
        if (uptimeTimer != null) {
            uptimeTimer.cancel();
            uptimeTimer = null;
        }
        if (clockTimer != null) {
            clockTimer.cancel();
            clockTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing before posting keeps a single polling chain even if onResume runs again without
        // onStop.
        handler.removeCallbacks(periodicTask);
        handler.post(periodicTask);
        // Each resume sends 0x22 and 0x2b with index 0, the same bytes sent when the date dialog
        // opens and after an alias is saved.
        sendCustomData(new byte[]{0x22}, 0);
        sendCustomData(new byte[]{0x2b}, 0);

    }

    @Override
    public void onStop() {
        handler.removeCallbacks(periodicTask);
        super.onStop();
    }

    /**
     * Logs, then drops the data without notice when not connected. useSecondKey picks the message
     * type, and index is passed through unchanged.
     */
    private void sendCustomData(byte[] data, int index) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManager.getConnectionStatus().isConnected()) return;
        if (useSecondKey) {
            final ApplicationKey key = meshManager.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            final UserAddCustomData2 userAddCustomData = new UserAddCustomData2(key, data, index);
            sendMeshMessage(userAddCustomData);
        } else {
            final UserAddCustomData userAddCustomData = new UserAddCustomData(data, index);
            sendMeshMessage(userAddCustomData);
        }
    }

    /**
     * Same as sendCustomData but addressed to the given unicast address instead of the selected
     * node.
     */
    private void sendCustomDataTo(byte[] data, int index, int address) {
        AppLog.d("SendData", Arrays.toString(data));
        if (!meshManager.getConnectionStatus().isConnected()) return;
        if (useSecondKey) {
            final ApplicationKey key = meshManager.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            final UserAddCustomData2 userAddCustomData = new UserAddCustomData2(key, data, index);
            sendMeshMessageTo(userAddCustomData, address);
        } else {
            final UserAddCustomData userAddCustomData = new UserAddCustomData(data, index);
            sendMeshMessageTo(userAddCustomData, address);
        }
    }

    /**
     * Targets the view model's currently selected node, not the node field; any exception is
     * printed and the message is lost.
     */
    private void sendMeshMessage(MeshMessage meshMessage) {
        try {
            if (meshManager.getConnectionStatus().isConnected()) {
                final ProvisionedMeshNode node = meshManager.getSelectedNode().getValue();
                if (node != null) {
                    meshManager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void sendMeshMessageTo(MeshMessage meshMessage, int temp) {
        try {
            if (meshManager.getConnectionStatus().isConnected()) {
                // Address 0 is the unassigned address in Bluetooth mesh, so nothing is sent for
                // it.
                if (temp != 0) {
                    meshManager.getMeshManagerApi().createMeshPdu(temp, meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a BLE scan only when none is running, Bluetooth permission is granted, location is
     * enabled and the scanner is ready; any exception is ignored.
     */
    private void requestTimeSync() {
        try {
            if (!nodeViewModel.getScannerRepository().getScannerState().isScanning()
                    && MeshUtils.hasBluetoothPermission(NodeDataSetActivity_VM40.this)
                    && MeshUtils.isLocationEnabled(NodeDataSetActivity_VM40.this)
                    && nodeViewModel.getScannerRepository().getScannerState().isScannerReady()
                    && !nodeViewModel.getScannerRepository().getScannerState().isScanning()) {
                nodeViewModel.getScannerRepository().startScan(BleCommand.SCAN);
            }
        } catch (Exception ignored) {

        }
    }


}
