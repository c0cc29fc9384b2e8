/*
 * Runs a recording screen that configures a shared AudioRecorder singleton (input source, channel
 * layout, sample rate, sample encoding and file format), starts, pauses and stops recording
 * sessions, and saves each finished file under a name the user picks. While no session is active,
 * a RecordThread monitor reads raw 16-bit PCM from its own AudioRecord. computeLevel and
 * updatePeaks turn those reads into meter levels and hold markers, and the recorder's own level
 * callbacks feed the same fields during recording. Two Timers lower these fields and push them to
 * progress bars. Event-bus messages on "set_MIC" and "StopAudio" change the input device list and
 * stop or restart the monitor. The static sessionActive flag blocks setting changes while a
 * session is open.
 */
package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import no.nordicsemi.android.nrfmesh.audio.utils.ListDataSave;
import no.nordicsemi.android.nrfmesh.audio.view.SpinnerView;
import no.nordicsemi.android.nrfmesh.audio.waveview.SoundWaveView;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

/**
 * 录音界面
 */


public class AudioRecordFragment extends BaseFragment6 implements View.OnClickListener {
    public static final String[] STYLE_NAMES = {
            "STYLE_ALL",
            "STYLE_NOTHING",
            "STYLE_WAVE",
            "STYLE_HOLLOW_LUMP"
    };
    /**
     * Points at the same view as timeText; initViews assigns both from binding.recordTimeText in
     * one statement.
     */
    public TextView hintText;
    /**
     * Static, so every instance shares it. toggleRecording sets it when a session starts or
     * resumes, and stopSession clears it. While it is true, settings taps in onClick do nothing,
     * onResume and StopAudio(false) do not restart the monitor, device_connected does not switch
     * to stereo, and handleBack refuses to leave.
     */
    public static boolean sessionActive = false;
    public LinearLayout dropdownLayout;
    public ListView dropdownList;
    public static String[] STORAGE_PERMISSIONS = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public AudioRecordBinding binding;
    public AudioViewModel viewModel;
    /**
     * Every setting change goes through recorder.getConfig().setX(...) and then changeConfig, so
     * the singleton holds the settings for the next session.
     */
    public final AudioRecorder recorder = AudioRecorder.getInstance();
    /**
     * Holds Long marker positions of MeshApplication.valueM * 100, added by record_tab taps. A
     * fresh (not resumed) start in toggleRecording clears it, and it is passed into every
     * AudioBean built when a file is saved.
     */
    public List markers = new ArrayList<>();   //打点数据
    /**
     * Set by casting the hosting activity in onCreateView, so that activity must implement
     * FragmentHost or the cast throws ClassCastException.
     */
    public FragmentHost host;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.d("TAG", "录音活动");
    }

    /**
     * leftHold and rightHold are peak-hold markers. A level that beats the current hold sets it to
     * that level plus 20. startHoldDecay lowers them by 3 every 15 ms and draws them on
     * gainSeekBar1 and gainSeekBar2.
     */
    public int leftHold;
    public int rightHold;
    public SoundWaveView waveView;
    public TextView timeText;

    public ImageView recordButton;

    public ImageView pauseButton;
    public ImageView stopButton;
    public PopupWindow dropdownPopup;
    /**
     * Index 0 is 48kHz and index 1 is 44.1kHz. initViews picks labels by these indices, and
     * showDropdown type 3 treats positions 0 and 1 the same way.
     */
    public final List sampleRateOptions = new ArrayList() {{
        add("48kHz");
        add("44.1kHz");
    }}; // 采样率
    /**
     * Order is 32-bit Float, 24-bit, 16-bit. initViews maps ENCODING_PCM_32BIT to 0,
     * ENCODING_PCM_24BIT_PACKED to 1 and ENCODING_PCM_16BIT to 2, and showDropdown type 4 uses the
     * same positions.
     */
    public final List encodingOptions = new ArrayList() {{
        add("32-bit Float");
        add("24-bit");
        add("16-bit");
    }};// 编码
    /**
     * Order WAV, MP3, AAC matches positions 0, 1 and 2 in showDropdown type 5.
     */
    public final List formatOptions = new ArrayList() {{
        add("WAV");
        add("MP3");
        add("AAC");
    }}; // 格式
    /**
     * Filled by initChannelOptions with mono at index 0 and stereo at index 1. initViews reads
     * both indices.
     */
    public final List channelOptions = new ArrayList<>();
    /**
     * Backs the microphone spinner. Index 0 is the built-in mic label, or a USB product name after
     * device_connected. Index 1 is the Bluetooth mic label that bt_connected appends. Dropdown
     * position 0 selects the MIC source and position 1 selects VOICE_COMMUNICATION.
     */
    public final List inputDevices = new ArrayList<>();
    public TextView formatText;
    public TextView sampleRateText;
    /**
     * Receives each getMinBufferSize probe made in onClick. Only its sign is checked: a
     * non-positive result (an error code) means the parameter is rejected.
     */
    public int minBufferSize;
    public TextView encodingText;
    public SpinnerView inputSpinner;
    /**
     * Must run before initViews, which reads channelOptions.get(0) and get(1) to label the current
     * channel layout.
     */
    private void initChannelOptions() {
        channelOptions.add(getString(com.commlite.audio.R.string.Mono));
        channelOptions.add( getString(com.commlite.audio.R.string.Stereo));
    }

    public int peakBuffer = 0;
    /**
     * Gain step, equal to seekBar progress / 10. The meter formulas use it as an offset: recordDb
     * * 40 - 400 is 0 at step 10 and -200 at step 5. initViews replaces this default of 1 with the
     * stored "set_record_dB" preference.
     */
    public int recordDb = 1;
    public UsbManager usbManager;
    public boolean deviceFlag = false;
    /**
     * Loop flag of RecordThread. run sets it to true, and releaseRecorder or the next RecordThread
     * constructor clears it.
     */
    public boolean capturing = false; //是否正在捕获
    public AudioRecord audioRecord;
    public int bufferSize;
    /**
     * Byte count returned by the most recent monitor read. computeLevel uses it as the divisor for
     * the sum of squares.
     */
    public int readCount;
    public boolean permissionGranted = false;
    public RecordThread recordThread;
    public Thread pendingThread;
    public TextView channelText;
    public TextView micNameText;  /*当前麦克风名称*/

    /**
     * Puts the built-in mic label at index 0. It has to run before initViews, which shows
     * inputDevices.get(0) when the source is MIC.
     */
    public final void addBuiltInMic() {
        inputDevices.add( getString(com.commlite.audio.R.string.Built_in_Microphone));
    }
    public int leftLevel;
    public int rightLevel;
    public boolean recording = false; //是否正在录音
    public boolean paused = false;

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        // config.orientation 为当前的屏幕方向
        switch (config.orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                // 当前为横屏
            case Configuration.ORIENTATION_PORTRAIT:
                // 当前为竖屏
                AppLog.v("TAG", "横竖屏切换");
                break;
            default:
                break;
        }

    }

    public List levelSamples = new ArrayList<>();
    public int averageLevel = 0;
    public String baseFileName = "";
    public String sourceName = "";

    /**
     * These static getters and setters take the fragment as an explicit argument. The anonymous
     * listeners, the bus observers and RecordThread use them to read and write this instance's
     * fields.
     */
    public static boolean isPaused(AudioRecordFragment b) {
        return b.paused;
    }

    public static boolean isRecording(AudioRecordFragment b) {
        return b.recording;
    }

    /**
     * Sums with int arithmetic and returns the truncated integer mean, for example [3, 4, 6] gives
     * 13 / 3 = 4. Each element must be an Integer, or the cast throws. An empty list divides by
     * zero and throws ArithmeticException, so onDuration calls it only when levelSamples is
     * non-empty.
     */
    public static int computeAverage(List array) {
        int sum = 0;
        for (int i = 0; i < array.size(); i++) {
            int v = (Integer) array.get(i);
            sum += v;
        }
        return sum / array.size();
    }
    public static int averageOf(List array) {
        return computeAverage(array);
    }

    public boolean isMono = true;
    public int lastOption = -1;

    /**
     * Set by stopForRename. When the next result arrives, the file is saved under its generated
     * name without the naming dialog, and the flag is reset to false.
     */
    public boolean skipDialog = false;

    public static int getRightLevel(AudioRecordFragment b) {
        return b.rightLevel;
    }

    public static int getLeftLevel(AudioRecordFragment b) {
        return b.leftLevel;
    }

    public static SoundWaveView getWaveView(AudioRecordFragment b) {
        return b.waveView;
    }

    public static BluetoothDevice getBluetoothDevice(AudioRecordFragment b) {
        return b.bluetoothDevice;
    }

    public static BluetoothHeadset getBluetoothHeadset(AudioRecordFragment b) {
        return b.bluetoothHeadset;
    }
    public static TextView getTimeText(AudioRecordFragment b) {
        return b.timeText;
    }

    public static int getRecordDb(AudioRecordFragment b) {
        return b.recordDb;
    }

    public static AudioRecord getAudioRecord(AudioRecordFragment b) {
        return b.audioRecord;
    }
    public static AudioRecordBinding getBinding(AudioRecordFragment b) {
        return b.binding;
    }

    public static TextView getChannelText(AudioRecordFragment b) {
        return b.channelText;
    }

    public static void setLeftHold(AudioRecordFragment b, int leftHold) {
        b.leftHold = leftHold;
    }

    public static int getRightHold(AudioRecordFragment b) {
        return b.rightHold;
    }

    public static void setRecordDb(AudioRecordFragment b, int recordDb) {
        b.recordDb = recordDb;
    }

    public static RecordThread getRecordThread(AudioRecordFragment b) {
        return b.recordThread;
    }

    public static void setRecordThread(AudioRecordFragment b,RecordThread recordThread) {
        b.recordThread = recordThread;
    }
    public static void setAudioRecord(AudioRecordFragment b, AudioRecord record) {
        b.audioRecord = record;
    }

    public static void setUsbManager(AudioRecordFragment b, UsbManager usbManager) {
        b.usbManager = usbManager;
    }

    public static void setBluetoothDevice(AudioRecordFragment b, BluetoothDevice element) {
        b.bluetoothDevice = element;
    }

    public static void setCapturing(AudioRecordFragment b, boolean capturing) {
        b.capturing = capturing;
    }

    public static void setPaused(AudioRecordFragment b, boolean paused) {
        b.paused = paused;
    }

    public static void setMono(AudioRecordFragment b, boolean mono) {
        b.isMono = mono;
    }

    public static void setLeftLevel(AudioRecordFragment b, int leftLevel) {
        b.leftLevel = leftLevel;
    }

    public static void setRightLevel(AudioRecordFragment b, int rightLevel) {
        b.rightLevel = rightLevel;
    }

    public static void setRecording(AudioRecordFragment b, boolean recording) {
        b.recording = recording;
    }

    public static void setBluetoothHeadset(AudioRecordFragment b, BluetoothHeadset headset) {
        b.bluetoothHeadset = headset;
    }
    public static void setRightHold(AudioRecordFragment b, int rightHold) {
        b.rightHold = rightHold;
    }

    public static UsbManager getUsbManager(AudioRecordFragment b) {
        return b.usbManager;
    }
    public static int getLeftHold(AudioRecordFragment b) {
        return b.leftHold;
    }

    public static boolean isCapturing(AudioRecordFragment b) {
        return b.capturing;
    }

    public static void refreshSavedRecords(AudioRecordFragment b) {
        b.loadSavedRecords();
    }

    public static void persistRecords(AudioRecordFragment b, List list) {
        b.saveRecords(list);
    }

    public static BroadcastReceiver getScoReceiver(AudioRecordFragment b) {
        return b.scoReceiver;
    }

    public static void toggleRecord(AudioRecordFragment b) {
        b.toggleRecording();
    }

    public static void bindScoReceiver(AudioRecordFragment b) {
        b.registerScoReceiver();
    }

    public static void requestHeadset(AudioRecordFragment b) {
        b.connectHeadset();
    }

    public static void stopScoRoute(AudioRecordFragment b) {
        b.stopBluetoothSco();
    }

    public static void startScoRoute(AudioRecordFragment b) {
        b.startBluetoothSco();
    }

    public static List getSavedRecords(AudioRecordFragment b) {
        return b.savedRecords;
    }

    public static void feedAudioBuffer(AudioRecordFragment b, byte[] buffer) {
        b.processAudioBuffer(buffer);
    }

    public static void restartLevelDecay(AudioRecordFragment b) {
        b.startLevelDecay();
    }

    public static List getInputDevices(AudioRecordFragment b) {
        return b.inputDevices;
    }

    /**
     * Taken from recorder.getConfig() in initViews. The probes in onClick, the preselection in
     * showDropdown, the AudioBean fields and each RecordThread read the rate, channel, encoding
     * and source from it.
     */
    public RecordConfig recorderSettings;
    /**
     * AudioBean entries loaded from ListDataSave under "Audios_List". saveRecords writes the whole
     * list back after each add.
     */
    public List savedRecords = new ArrayList<>();
    /**
     * Set by stopSession to 100 * MeshApplication.valueM and stored as the duration of the
     * AudioBean built for the finished file.
     */
    public long lastDuration;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = AudioRecordBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(requireActivity()).get(AudioViewModel.class);
        viewModel.getMenuInvalidated().observe(getViewLifecycleOwner(), value -> refreshOptionsMenu(value));
        // The device list and channel options are filled before initViews because initViews
        // indexes into both when it maps the current config to labels.
        addBuiltInMic();
        initChannelOptions();
        initViews();
        // Initialises the singleton, forces WAV, sets the output folder and installs the state,
        // level and result listeners. These listeners drive the waveform, the meters and the save
        // dialog.
        setupRecorder();
        requestMicPermission();
        // Request code 1 is passed with the notification permission request.
        PermissionHelper.requestPermissions(getActivity(), new String[]{"android.permission.POST_NOTIFICATIONS"}, 1);
        MeshApplication.getInstance().registerHeadsetReceiver(getContext());
        // Reacts to input-device events on the "set_MIC" bus channel: Bluetooth connect and
        // disconnect, and USB connect and disconnect.
        PlayTimer.getInstance().getPlayState("set_MIC", String.class).observe(getViewLifecycleOwner(), new BusObserver() {
            public void onMicStateChanged(String state) {
                switch (state) {
                    case "bt_connected":
                        // Appends the Bluetooth label, which lands at index 1 when only the
                        // index-0 entry is present. Spinner position 1 is what selects the
                        // VOICE_COMMUNICATION source.
                        getInputDevices(AudioRecordFragment.this).add(getString(com.commlite.audio.R.string.Bluetooth_Microphone));
                        AppLog.d("TTAAGG", "耳机状态：true");
                        return;
                    case "bt_disconnect":
                        //更新丽表
                        if (getInputDevices(AudioRecordFragment.this).size() > 1) {
                            getInputDevices(AudioRecordFragment.this).remove(1);
                        }

                        // If another input is showing, the label and the recorder source fall back
                        // to the built-in mic, so the next session records from MIC.
                        if (micNameText != null && !micNameText.getText().equals(getString(com.commlite.audio.R.string.Built_in_Microphone))) {
                            micNameText.setText( getString(com.commlite.audio.R.string.Built_in_Microphone));
                            //恢复到本地麦克风
                            recorder.changeConfig(recorder.getConfig().setSource(MediaRecorder.AudioSource.MIC));
                        }

                        AppLog.d("TTAAGG", "耳机状态：false");
                        if (recorder.isBluetoothSco()) {
                            recorder.setBluetoothSco(false);
                            return;
                        }
                        break;
                    case "device_connected":
                        // Takes only the first device the USB map's iterator returns, of any
                        // device class. It shows its product name, puts it at index 0 and, unless
                        // a session is open, switches to stereo and shows the second meter bar. It
                        // then starts a fresh monitor.
                        setUsbManager(AudioRecordFragment.this, (UsbManager) getActivity().getSystemService(Context.USB_SERVICE));
                        if (getUsbManager(AudioRecordFragment.this) != null) {
                            //获取USB设备
                            HashMap<String, UsbDevice> deviceList = getUsbManager(AudioRecordFragment.this).getDeviceList();
                            Iterator<UsbDevice> iterator = deviceList.values().iterator();
                            if (iterator.hasNext()) {
                                UsbDevice device = iterator.next();
                                micNameText.setText(device.getProductName());
                                getInputDevices(AudioRecordFragment.this).set(0, device.getProductName());
                                MeshUtils.showTip(getContext(), device.getProductName());
                                if (!sessionActive) {
                                    getChannelText(AudioRecordFragment.this).setText(com.commlite.audio.R.string.Stereo);
                                    recorder.changeConfig(recorder.getConfig().setChannelConfig(AudioFormat.CHANNEL_IN_STEREO));
                                    getBinding(AudioRecordFragment.this).micVolumeProgress.setVisibility(View.VISIBLE);
                                    getBinding(AudioRecordFragment.this).gainSeekBar1.setVisibility(View.VISIBLE);
                                    getBinding(AudioRecordFragment.this).v1View.setVisibility(View.VISIBLE);
                                }

                                // The RecordThread constructor stops a still-running monitor
                                // itself, so no releaseRecorder call is needed first.
                                setRecordThread(AudioRecordFragment.this, new RecordThread());
                                getRecordThread(AudioRecordFragment.this).start();
                            }
                        }
                        break;
                    case "device_disconnect":
                        // Only the label and index 0 are restored. The recorder's source and
                        // channel setting stay as they were.
                        micNameText.setText(getString(com.commlite.audio.R.string.Built_in_Microphone));
                        getInputDevices(AudioRecordFragment.this).set(0, getString(com.commlite.audio.R.string.Built_in_Microphone));
                        return;
                    default:
                        break;
                }
            }

            @Override
            public void onChanged(Object value) {
                onMicStateChanged((String) value);
            }
        });
        // "StopAudio" true stops the monitor. False restarts it, but only when no session holds
        // the microphone.
        PlayTimer.getInstance().getPlayState("StopAudio", Boolean.class).observe(getViewLifecycleOwner(), new BusObserver() {
            public void onStopAudioChanged(Boolean aBoolean) {
                if (aBoolean) {
                    releaseRecorder();
                } else {
                    if (!sessionActive) {
                        setRecordThread(AudioRecordFragment.this, new RecordThread());
                        getRecordThread(AudioRecordFragment.this).start();
                    }

                }
            }

            @Override
            public void onChanged(Object value) {
                onStopAudioChanged((Boolean) value);
            }
        });
        // Hands this fragment to the activity through FragmentHost.attach.
        host = (FragmentHost) getActivity();
        host.attach(this);
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division rounds the progress down to whole tens. For example, progress
                // 57 gives step 5, shown as "50%", and gain 5 is applied live. The step is stored
                // under "set_record_dB" only when the drag ends.
                getBinding(AudioRecordFragment.this).setGainText.setText(seekBar.getProgress() / 10 * 10 + "%");
                setRecordDb(AudioRecordFragment.this, seekBar.getProgress() / 10);
                recorder.setGain(getRecordDb(AudioRecordFragment.this));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                getBinding(AudioRecordFragment.this).setGainText.setText(seekBar.getProgress() / 10 * 10 + "%");
                setRecordDb(AudioRecordFragment.this, seekBar.getProgress() / 10);
                recorder.setGain(getRecordDb(AudioRecordFragment.this));
                MeshApplication.otherDataEditor.putInt("set_record_dB", seekBar.getProgress() / 10).commit();
            }
        });

        // waveView is assigned after initViews has run.
        waveView = binding.soundWaveView;
        setupWaveView();
        return binding.getRoot();
    }

    public ToastHelper tipToast;
    public List pendingRecords = new ArrayList<>();
    public List pendingNames = new ArrayList<>();

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.commlite.audio.R.id.tv_Channel:
                if(!sessionActive) {
                    // The monitor's AudioRecord fixes its channel layout at construction, so it is
                    // released before the toggle and a new RecordThread is started afterwards.
                    releaseRecorder();
                    // Both localized label texts for each layout are matched. If the label matches
                    // neither, the config is left alone but the monitor is still restarted.
                    switch (channelText.getText().toString()) {
                        case "Mono":
                        case "单声道":
                            channelText.setText(com.commlite.audio.R.string.Stereo);
                            recorder.changeConfig(recorder.getConfig().setChannelConfig(AudioFormat.CHANNEL_IN_STEREO));
                            binding.micVolumeProgress.setVisibility(View.VISIBLE);
                            binding.gainSeekBar1.setVisibility(View.VISIBLE);
                            binding.v1View.setVisibility(View.VISIBLE);
                            isMono = false;
                            break;
                        case "Stereo":
                        case "立体声":
                            channelText.setText(com.commlite.audio.R.string.Mono);
                            recorder.changeConfig(recorder.getConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));
                            binding.micVolumeProgress.setVisibility(View.INVISIBLE);
                            binding.gainSeekBar1.setVisibility(View.INVISIBLE);
                            binding.v1View.setVisibility(View.INVISIBLE);
                            isMono = true;
                            break;

                    }
                    recordThread = new RecordThread();
                    recordThread.start();
                }
                break;
            case com.commlite.audio.R.id.tv_SampleRate:
                if(!sessionActive) {
                    // Cycles the sample rate between 44.1kHz and 48kHz. Before switching, the
                    // target rate is probed with getMinBufferSize using the current channel and
                    // encoding, and a non-positive result shows the unsupported tip instead. The
                    // monitor is not restarted here, so the new rate reaches the next
                    // RecordThread.
                    switch (sampleRateText.getText().toString()) {
                        case "16kHz":
                            if ((minBufferSize = AudioRecord.getMinBufferSize(44100, recorderSettings.getChannelConfig(), recorderSettings.getEncodingConfig())) > 0) {
                                sampleRateText.setText("44.1kHz");
                                recorder.changeConfig(recorder.getConfig().setSampleRate(16000));
                            } else {
                                MeshUtils.showTip(getContext(), getString(com.commlite.audio.R.string.This_parameter_is_not_supported));
                            }


                            break;
                        case "48kHz":
                            if ((minBufferSize = AudioRecord.getMinBufferSize(44100, recorderSettings.getChannelConfig(), recorderSettings.getEncodingConfig())) > 0) {
                                sampleRateText.setText("44.1kHz");
                                recorder.changeConfig(recorder.getConfig().setSampleRate(44100));
                            } else {
                                MeshUtils.showTip(getContext(), getString(com.commlite.audio.R.string.This_parameter_is_not_supported));
                            }


                            break;
                        case "44.1kHz":
                            if ((minBufferSize = AudioRecord.getMinBufferSize(48000, recorderSettings.getChannelConfig(), recorderSettings.getEncodingConfig())) > 0) {
                                sampleRateText.setText("48kHz");
                                recorder.changeConfig(recorder.getConfig().setSampleRate(48000));
                            } else {
                                MeshUtils.showTip(getContext(), getString(com.commlite.audio.R.string.This_parameter_is_not_supported));
                            }

                            break;

                    }
                }

                break;
            case com.commlite.audio.R.id.tv_Encoding:
                if (!sessionActive) {
                    // Cycles 16-bit to 24-bit to 32-bit Float and back to 16-bit. The first two
                    // steps are probed at the current rate and channel, and a rejected step
                    // returns early, leaving encodingName unchanged. encodingName remembers the
                    // choice so the WAV case below can restore it.
                    switch (encodingText.getText().toString()) {
                        case "16-bit":
                            if ((minBufferSize = AudioRecord.getMinBufferSize(recorderSettings.getSampleRate(), recorderSettings.getChannelConfig(), AudioFormat.ENCODING_PCM_24BIT_PACKED)) > 0) {
                                encodingText.setText("24-bit");
                                recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_24BIT_PACKED));
                            } else {
                                MeshUtils.showTip(getContext(), getString(com.commlite.audio.R.string.This_parameter_is_not_supported));
                                return;
                            }

                            encodingName = "24-bit";
                            break;
                        case "24-bit":
                            if ((minBufferSize = AudioRecord.getMinBufferSize(recorderSettings.getSampleRate(), recorderSettings.getChannelConfig(), AudioFormat.ENCODING_PCM_32BIT)) > 0) {
                                encodingText.setText("32-bit Float");
                                recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_32BIT));
                            } else {
                                MeshUtils.showTip(getContext(), getString(com.commlite.audio.R.string.This_parameter_is_not_supported));
                                return;
                            }

                            encodingName = "32-bit Float";
                            break;
                        case "32-bit Float":
                            encodingText.setText("16-bit");
                            recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                            encodingName = "16-bit";
                            break;
                    }
                }

                break;
            case com.commlite.audio.R.id.tv_AudioFormat:
                if(!sessionActive) {
                    // Cycles WAV to MP3 to AAC to WAV. MP3 and AAC force 16-bit and disable the
                    // encoding control. Leaving AAC for WAV re-enables it and reapplies the
                    // encoding remembered in encodingName, for example 24-bit chosen before MP3.
                    switch (formatText.getText().toString()) {
                        case "WAV":
                            formatText.setText("MP3");
                            recorder.changeConfig(recorder.getConfig().setFormat(RecordConfig.RecordFormat.MP3));
                            recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                            encodingText.setText("16-bit");
                            encodingText.setEnabled(false);
                            break;
                        case "MP3":
                            formatText.setText("AAC");
                            recorder.changeConfig(recorder.getConfig().setFormat(RecordConfig.RecordFormat.AAC));
                            recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                            encodingText.setText("16-bit");
                            encodingText.setEnabled(false);
                            break;
                        case "AAC":
                            formatText.setText("WAV");
                            recorder.changeConfig(recorder.getConfig().setFormat(RecordConfig.RecordFormat.WAV));
                            encodingText.setEnabled(true);
                            switch (encodingName) {
                                case "16-bit":
                                    encodingText.setText("16-bit");
                                    recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                                    break;
                                case "24-bit":
                                    encodingText.setText("24-bit");
                                    recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_24BIT_PACKED));
                                    break;
                                case "32-bit Float":
                                    encodingText.setText("32-bit Float");
                                    recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_32BIT));
                                    break;
                            }
                            break;
                    }
                }
                break;
            case com.commlite.audio.R.id.record_tab:
                // Stores a marker on the same scale as lastDuration (valueM * 100) and replaces
                // the newest waveform sample with 1250. MeshApplication.list must hold at least
                // one sample, because remove(size() - 1) on an empty list throws.
                markers.add(Long.valueOf(MeshApplication.valueM * 100));
                MeshApplication.list.remove(MeshApplication.list.size() - 1);
                MeshApplication.list.add(1250);
                break;
            case com.commlite.audio.R.id.record_pause_unpause:
                if (MeshUtils.isClickAccepted()) {
                    toggleRecording();
                }
                break;
            case com.commlite.audio.R.id.btRecord:
                if (MeshUtils.isClickAccepted()) {
                    if (hasRecordPermission()) {

                        // The button is selected while a session exists, both while recording and
                        // while paused, so a tap on a selected button ends the session and
                        // re-enables the settings. Otherwise it starts a session and locks them.
                        if (recordButton.isSelected()) {
                            stopSession();
                            enableControls();
                        } else {
                            toggleRecording();
                            disableControls();
                        }
                    } else {
                        showTip(getString(com.commlite.audio.R.string.No_microphone_permission));
                    }

                }

                break;

        }
    }

    /**
     * Reads the buffer as little-endian signed 16-bit samples: the high byte keeps its sign and
     * the low byte is masked to 0..255. The sum of squares is divided by readCount, doubled, and
     * passed through log10 * 100. For example, two samples of 100 in a 4-byte buffer with
     * readCount 4 give 20000 / 4 * 2 = 10000, and log10 gives 4, so the level is 400. Silence
     * gives -Infinity, which the final check turns into 0.
     */
    public final int computeLevel(byte[] buffer) {
        if (buffer == null) {
            return 0;
        }
        long sum = 0;
        for (int i = 0; i < buffer.length; i = i + 2) {
            long sample = (long) ((buffer[i + 1] << 8) | (buffer[i] & 0xff));
            sum += sample * sample;
        }
        int level = (int) (Math.log10((((double) sum) / ((double) this.readCount)) * 2.0d) * 100.0d);
        return level > 0 ? level : 0;
    }

    public BluetoothHeadset bluetoothHeadset;
    public BluetoothDevice bluetoothDevice;
    /**
     * Assigned only when the user picks the Bluetooth input in showDropdown. stopBluetoothSco
     * checks it for null; startBluetoothSco and headsetListener assume that assignment has
     * happened.
     */
    public AudioManager audioManager;

    /**
     * Receives the headset profile proxy requested by connectHeadset. For HEADSET it keeps the
     * proxy, starts SCO, takes the first connected device, starts voice recognition on it and
     * shows its name. For any other profile it stops SCO and, if a proxy is held, stops
     * recognition on the first connected device, which must exist for get(0).
     */
    public BluetoothProfile.ServiceListener headsetListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(final int profile, BluetoothProfile proxy) {
            AppLog.i("blueHeadsetListener", "onServiceConnected:" + profile);
            if (profile == BluetoothProfile.HEADSET) {
                setBluetoothHeadset(AudioRecordFragment.this, (BluetoothHeadset) proxy);
                startScoRoute(AudioRecordFragment.this);
                AppLog.i("sco", audioManager.isBluetoothA2dpOn() + "," + audioManager.isBluetoothScoOn());
                //check the connection event
                if (getBluetoothHeadset(AudioRecordFragment.this).getConnectedDevices().size() > 0) {
                    setBluetoothDevice(AudioRecordFragment.this, getBluetoothHeadset(AudioRecordFragment.this).getConnectedDevices().get(0));
                    AppLog.i("Main2Activity:", getBluetoothHeadset(AudioRecordFragment.this).startVoiceRecognition(getBluetoothDevice(AudioRecordFragment.this)) + "， " + getBluetoothDevice(AudioRecordFragment.this).getName());
                    micNameText.setText(getBluetoothDevice(AudioRecordFragment.this).getName());

                }
            } else {
                stopScoRoute(AudioRecordFragment.this);
                AppLog.i("sco", audioManager.isBluetoothA2dpOn() + "," + audioManager.isBluetoothScoOn());
                if (getBluetoothHeadset(AudioRecordFragment.this) != null) {
                    setBluetoothDevice(AudioRecordFragment.this, getBluetoothHeadset(AudioRecordFragment.this).getConnectedDevices().get(0));
                    AppLog.i("Main2Activity:", getBluetoothHeadset(AudioRecordFragment.this).stopVoiceRecognition(getBluetoothDevice(AudioRecordFragment.this)) + "");
                    micNameText.setText( getString(com.commlite.audio.R.string.Built_in_Microphone));
                }

            }

        }

        @Override
        public void onServiceDisconnected(int profile) {
            AppLog.i("blueHeadsetListener>>", "onServiceDisconnected:" + profile);
            if (profile == BluetoothProfile.HEADSET || profile == BluetoothProfile.A2DP) {
                if (getBluetoothHeadset(AudioRecordFragment.this) != null) {
                    getBluetoothHeadset(AudioRecordFragment.this).stopVoiceRecognition(getBluetoothDevice(AudioRecordFragment.this));
                }
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);

                setBluetoothHeadset(AudioRecordFragment.this, null);
            }
        }
    };
    /**
     * On ACL_CONNECTED it asks for the headset proxy again. When the SCO audio state reaches
     * CONNECTED it calls toggleRecording and unregisters itself, so each Bluetooth attempt needs a
     * fresh registerScoReceiver. A missing state extra reads as -1 and matches no branch.
     */
    public final BroadcastReceiver scoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                requestHeadset(AudioRecordFragment.this);
            } else {
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                AppLog.d("SCO", " mSCOHeadsetAudioState--->onReceive:" + state);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    AppLog.i("SCO", "SCO_AUDIO_STATE_CONNECTED");
                    toggleRecord(AudioRecordFragment.this);

                    getActivity().unregisterReceiver(getScoReceiver(AudioRecordFragment.this));
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    AppLog.i("SCO  ", "SCO_AUDIO_STATE_DISCONNECTED");
                }
            }
        }
    };

    /**
     * Acts only when SCO is currently on and turns off both the SCO link and the SCO routing flag.
     * It does nothing if no AudioManager was ever obtained.
     */
    public final void stopBluetoothSco() {
        AudioManager manager = this.audioManager;
        if (manager != null && manager.isBluetoothScoOn()) {
            this.audioManager.stopBluetoothSco();
            this.audioManager.setBluetoothScoOn(false);
        }
    }

    /**
     * Any running SCO link is torn down first, so the calls that follow always start a new link
     * with the routing flag set.
     */
    public final void startBluetoothSco() {
        if (audioManager.isBluetoothScoOn()) {
            audioManager.stopBluetoothSco();
            audioManager.setBluetoothScoOn(false);
        }
        audioManager.setBluetoothScoOn(true);
        audioManager.startBluetoothSco();
    }

    /**
     * Listens for SCO audio state updates and ACL connections. Registering it twice without
     * unregistering adds a second registration of the same receiver.
     */
    public final void registerScoReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        getActivity().registerReceiver(scoReceiver, filter);

    }

    /**
     * Any held proxy is closed before a new one is requested. The new proxy arrives asynchronously
     * in headsetListener. Exceptions, for example a missing Bluetooth service, are only printed.
     */
    public final void connectHeadset() {
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) getActivity().getSystemService(Context.BLUETOOTH_SERVICE);

            BluetoothAdapter btAdapter = bluetoothManager.getAdapter();

            if (bluetoothHeadset != null) {
                btAdapter.closeProfileProxy(BluetoothProfile.HEADSET, bluetoothHeadset);
                bluetoothHeadset = null;
            }
            btAdapter.getProfileProxy(getContext(), headsetListener, BluetoothProfile.HEADSET);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long lastSaveTime = 0;
    public boolean userVisible;
    public List markersList = new ArrayList<>();
    /**
     * Both callbacks are empty, so the outcome is not acted on here. Recording is gated later by
     * hasRecordPermission on each record tap.
     */
    public final void requestMicPermission() {
        PermissionGroupRequester.request(getActivity(), new PermissionGroupRequester.Callback() {
            @Override
            public void onGranted() {

            }

            @Override
            public void onDenied() {

            }
        }, "MDroidS.permission-group.MICROPHONE");
    }

    /**
     * Checks RECORD_AUDIO for the package name written as a literal here, rather than for the name
     * the context reports.
     */
    public final boolean hasRecordPermission() {
        return getActivity().getPackageManager().checkPermission("android.permission.RECORD_AUDIO", "com.commlite.audio") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Wires the views to onClick, builds the mic spinner, picks up an attached USB device, and
     * maps the recorder's current config and state to labels and button visibility. It runs before
     * setupRecorder, so it reads whatever config the singleton already holds.
     */
    private void initViews() {
        hintText = timeText = binding.recordTimeText;
        channelText = binding.tvChannel;
        sampleRateText = binding.tvSampleRate;
        formatText = binding.tvAudioFormat;
        encodingText = binding.tvEncoding;
        recordButton = binding.recordButton;
        pauseButton = binding.pauseUnpauseButton;
        stopButton = binding.recordTabIcon;
        channelText.setOnClickListener(this);
        sampleRateText.setOnClickListener(this);
        formatText.setOnClickListener(this);
        encodingText.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        stopButton.setOnClickListener(this::onClick);
        inputSpinner = binding.micSpinner;
        inputSpinner.setMyData(inputDevices);
        DateSpinnerAdapter inputSpinnerAdapter = new DateSpinnerAdapter(getContext(), inputDevices);
        micNameText = (TextView) inputSpinner.findViewById(com.commlite.audio.R.id.text_spinner);
        inputSpinner.setOnClickListener(v -> onSpinnerClick(inputSpinnerAdapter, v));

        // Only the first USB device is shown. Posting device_connected on the bus hands the rest
        // of the setup (stereo switch, list update, monitor start) to the observer registered in
        // onCreateView.
        usbManager = (UsbManager) getActivity().getSystemService(Context.USB_SERVICE);
        if (usbManager != null) {
            //获取USB设备
            HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
            Iterator<UsbDevice> iterator = deviceList.values().iterator();
            while (iterator.hasNext()) {
                UsbDevice device = iterator.next();
                micNameText.setText(device.getProductName());
                PlayTimer.getInstance().getPlayState("set_MIC", String.class).post("device_connected");
                break;
            }
        }
        recorderSettings = recorder.getConfig();
        AppLog.d("TAG", String.format("参数： %s", recorderSettings.toString()));
        switch (recorderSettings.getSource()) {
            case MediaRecorder.AudioSource.VOICE_COMMUNICATION:
                // VOICE_COMMUNICATION shows the entry at index 1 when the list has one, and
                // otherwise falls back to the Bluetooth label.
                if (micNameText != null && inputDevices.size() > 1) {
                    micNameText.setText((CharSequence) inputDevices.get(1));
                } else {
                    micNameText.setText( getString(com.commlite.audio.R.string.Bluetooth_Microphone));
                }
                break;
            case MediaRecorder.AudioSource.MIC:
                if (micNameText != null) {
                    micNameText.setText((CharSequence) inputDevices.get(0));
                }
                break;
        }
        // A stored step of 10 (the default) puts the bar at 100 and the meter offset at 0.
        int sdb = MeshApplication.otherDataPrefs.getInt("set_record_dB", 10);
        recordDb = sdb;
        recorder.setGain(recordDb);
        binding.seekBar.setProgress(sdb * 10);
        binding.setGainText.setText(sdb * 10 + "%");
        // Mono hides the left meter and its hold bar. The mono level callback writes only to the
        // right side, so one bar stays visible.
        switch (recorderSettings.getChannelConfig()) {
            case AudioFormat.CHANNEL_IN_MONO:
                isMono = true;
                channelText.setText((CharSequence) channelOptions.get(0));
                binding.micVolumeProgress.setVisibility(View.INVISIBLE);
                binding.gainSeekBar1.setVisibility(View.INVISIBLE);
                binding.v1View.setVisibility(View.INVISIBLE);
                break;
            case AudioFormat.CHANNEL_IN_STEREO:
                isMono = false;
                channelText.setText((CharSequence) channelOptions.get(1));
                binding.micVolumeProgress.setVisibility(View.VISIBLE);
                binding.gainSeekBar1.setVisibility(View.VISIBLE);
                binding.v1View.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        switch (recorderSettings.getEncodingConfig()) {
            case AudioFormat.ENCODING_PCM_16BIT:
                encodingText.setText((CharSequence) encodingOptions.get(2));
                break;
            case AudioFormat.ENCODING_PCM_32BIT:
                encodingText.setText((CharSequence) encodingOptions.get(0));
                encodingName = "32-bit Float";
                break;
            case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                encodingText.setText((CharSequence) encodingOptions.get(1));
                encodingName = "24-bit";
                break;
            default:
                break;
        }
        // 96000 gets a literal label outside sampleRateOptions. Any other rate leaves the label
        // text from the layout.
        switch (recorderSettings.getSampleRate()) {
            case 96000:
                sampleRateText.setText("96kHz");
                break;
            case 48000:
                sampleRateText.setText((CharSequence) sampleRateOptions.get(0));
                break;
            case 44100:
                sampleRateText.setText((CharSequence) sampleRateOptions.get(1));
                break;
            default:
                break;
        }
        switch (recorderSettings.getFormat()) {
            case WAV:
                formatText.setText("WAV");
                encodingText.setEnabled(true);
                break;
            case MP3:
                formatText.setText("MP3");
                encodingText.setEnabled(false);
                break;
            case AAC:
                formatText.setText("AAC");
                encodingText.setEnabled(false);
                break;
            default:
                break;
        }
        // The recorder singleton can be mid-session when the view is rebuilt, so the buttons are
        // restored from its state. RECORDING and PAUSE keep the record button selected, and PAUSE
        // also selects the pause button. sessionActive is static and is not changed here.
        RecordHelper.RecordState states = recorder.getState();
        switch (states) {
            case RECORDING:
                AppLog.i("TAG", "录音中");
                recording = true;
                recordButton.setSelected(recording);
                pauseButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);
                disableControls();
                break;
            case IDLE:
                AppLog.i("TAG", "空闲中");
                paused = false;
                recording = false;
                recordButton.setSelected(recording);
                pauseButton.setVisibility(View.GONE);
                stopButton.setVisibility(View.GONE);
                break;
            case PAUSE:
                AppLog.i("TAG", "暂停中");
                paused = true;
                recording = false;
                recordButton.setSelected(true);
                pauseButton.setSelected(paused);
                pauseButton.setVisibility(View.VISIBLE);
                stopButton.setVisibility(View.VISIBLE);

                break;
            case STOP:
                AppLog.i("TAG", "停止");
                break;
            case FINISH:
                AppLog.i("TAG", "录音结束");
                timeText.setText(MeshUtils.formatTimeWithTenths(0));
                break;
            default:
                break;
        }

    }

    /**
     * The spinner always opens the dropdown as type 1, the input-device list.
     */
    public final void onSpinnerClick(DateSpinnerAdapter inputSpinnerAdapter, View v) {
        showDropdown(1, inputSpinner, inputSpinnerAdapter, inputDevices);
    }

    /**
     * Remembers the last WAV encoding label so the AAC-to-WAV step in onClick can restore it.
     * initViews also sets it from the stored config.
     */
    public String encodingName = "16-bit";

    /**
     * Type codes are 1 for input device, 2 for channel, 3 for sample rate, 4 for encoding and 5
     * for format. Types 2 to 5 preselect the row that matches recorderSettings, and type 1
     * preselects nothing. A new PopupWindow is built on every call.
     */
    public void showDropdown(int type, View v, DateSpinnerAdapter dateAdapter, List items) {
        dropdownLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(com.commlite.audio.R.layout.mypinner_dropdown, null);
        dropdownList = dropdownLayout.findViewById(com.commlite.audio.R.id.listView);
        dropdownList.setAdapter(dateAdapter);
        switch (type) {
            case 5:
                switch (recorderSettings.getFormat()) {
                    case WAV:
                        dateAdapter.setSelectedPosition(0);
                        break;
                    case MP3:
                        dateAdapter.setSelectedPosition(1);
                        break;
                    case AAC:
                        dateAdapter.setSelectedPosition(2);
                        break;
                    default:
                        break;
                }
                break;
            case 4:
                switch (recorderSettings.getEncodingConfig()) {
                    case AudioFormat.ENCODING_PCM_16BIT:
                        dateAdapter.setSelectedPosition(2);
                        break;
                    case AudioFormat.ENCODING_PCM_32BIT:
                        dateAdapter.setSelectedPosition(0);
                        break;
                    case AudioFormat.ENCODING_PCM_24BIT_PACKED:
                        dateAdapter.setSelectedPosition(1);
                        break;
                }
                break;
            case 3:
                switch (recorderSettings.getSampleRate()) {
                    case 48000:
                        dateAdapter.setSelectedPosition(0);
                        break;
                    case 44100:
                        dateAdapter.setSelectedPosition(1);
                        break;
                }
                break;
            case 2:
                switch (recorderSettings.getChannelConfig()) {
                    case AudioFormat.CHANNEL_IN_MONO:
                        dateAdapter.setSelectedPosition(0);
                        break;
                    case AudioFormat.CHANNEL_IN_STEREO:
                        dateAdapter.setSelectedPosition(1);
                        break;
                }
                break;
        }
        dropdownPopup = new PopupWindow(v);
        // An explicit background drawable together with outside-touchable and focusable lets a tap
        // outside the popup dismiss it. The popup is 10dp wider than the anchor and is shifted 5dp
        // left and 10px down.
        dropdownPopup.setWidth(v.getWidth() + MeshUtils.dpToPx(10.0F));
        dropdownPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
        dropdownPopup.setOutsideTouchable(true);
        dropdownPopup.setFocusable(true);
        dropdownPopup.setContentView(dropdownLayout);
        dropdownPopup.showAsDropDown(v, -MeshUtils.dpToPx(5.0F), 10);
        dropdownList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                // Channel, sample rate and input changes release the monitor and start a new
                // RecordThread, because those values are fixed when an AudioRecord is built.
                // Encoding and format changes only update the config.
                switch (type) {
                    case 5:
                        switch (position) {
                            case 0:
                                recorder.changeConfig(recorder.getConfig().setFormat(RecordConfig.RecordFormat.WAV));
                                break;
                            case 1:
                                recorder.changeConfig(recorder.getConfig().setFormat(RecordConfig.RecordFormat.MP3));
                                recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                                break;
                            case 2:
                                recorder.changeConfig(recorder.getConfig().setFormat(RecordConfig.RecordFormat.AAC));
                                recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                                break;
                        }
                        break;
                    case 4:
                        switch (position) {
                            case 0:
                                recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_32BIT));
                                break;
                            case 1:
                                recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_24BIT_PACKED));
                                break;
                            case 2:
                                recorder.changeConfig(recorder.getConfig().setEncodingConfig(AudioFormat.ENCODING_PCM_16BIT));
                                break;
                        }
                        break;
                    case 3:
                        releaseRecorder();
                        switch (position) {
                            case 0:
                                recorder.changeConfig(recorder.getConfig().setSampleRate(48000));
                                break;
                            case 1:
                                recorder.changeConfig(recorder.getConfig().setSampleRate(44100));
                                break;
                            case 2:
                                recorder.changeConfig(recorder.getConfig().setSampleRate(16000));
                                break;
                        }
                        setRecordThread(AudioRecordFragment.this, new RecordThread());
                        getRecordThread(AudioRecordFragment.this).start();
                        AppLog.v("TAG", "设置采样率");
                        break;
                    case 2:
                        releaseRecorder();
                        switch (position) {
                            case 0:
                                recorder.changeConfig(recorder.getConfig().setChannelConfig(AudioFormat.CHANNEL_IN_MONO));
                                setMono(AudioRecordFragment.this, true);
                                break;
                            case 1:
                                recorder.changeConfig(recorder.getConfig().setChannelConfig(AudioFormat.CHANNEL_IN_STEREO));
                                setMono(AudioRecordFragment.this, false);
                                break;
                        }
                        setRecordThread(AudioRecordFragment.this, new RecordThread());
                        getRecordThread(AudioRecordFragment.this).start();
                        AppLog.v("TAG", "设置声音通道");
                        break;
                    case 1:
                        // Position 0 selects MIC and stops voice recognition on a connected
                        // headset. Position 1 selects VOICE_COMMUNICATION, puts audio into
                        // communication mode, registers scoReceiver and requests the headset
                        // proxy; when SCO connects, scoReceiver calls toggleRecording.
                        releaseRecorder();
                        micNameText.setText((CharSequence) items.get(position));
                        switch (position) {
                            case 0:
                                recorder.changeConfig(recorder.getConfig().setSource(MediaRecorder.AudioSource.MIC));
                                if (bluetoothHeadset != null && bluetoothHeadset.getConnectedDevices().size() > 0) {
                                    bluetoothDevice = bluetoothHeadset.getConnectedDevices().get(0);
                                    AppLog.i("Main2Activity:", "" + bluetoothHeadset.stopVoiceRecognition(bluetoothDevice));

                                }

                                break;
                            case 1:
                                recorder.changeConfig(recorder.getConfig().setSource(MediaRecorder.AudioSource.VOICE_COMMUNICATION));
                                audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
                                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
                                registerScoReceiver();
                                connectHeadset();
                                break;

                        }

                        setRecordThread(AudioRecordFragment.this, new RecordThread());
                        getRecordThread(AudioRecordFragment.this).start();
                        AppLog.v("TAG", "设置麦克风");
                        break;

                }
                // The popup field is cleared after dismissal, and the next showDropdown call
                // builds a new one.
                dropdownPopup.dismiss();
                dropdownPopup = null;
            }


        });


    }

    /**
     * Leaves only when no session is running and the fragment is neither recording nor paused. The
     * Recording tip shows whenever it does not leave.
     */
    public void handleBack() {
        if (!sessionActive) {
            if (!recording && !paused) {
                getActivity().onBackPressed();
                return;
            }
        }
        MeshUtils.showTip(getContext(), getString(com.commlite.audio.R.string.Recording));
    }


    /**
     * Any non-null emission triggers a menu rebuild; the Boolean value itself is not used.
     */
    public final void refreshOptionsMenu(Boolean ignored) {
        if (ignored != null) {
            requireActivity().invalidateOptionsMenu();
        }
    }

    /**
     * Starts the waveform empty at index 0 in mode 1. onDuration replaces the data once per
     * duration tick while recording.
     */
    public final void setupWaveView() {
        List noneList = new ArrayList<>();
        waveView.setWaveData(noneList, 0);
        waveView.setMidIndex(0);
        waveView.setMode(1);
        waveView.setOnEventListener(new SoundWaveView.OnEventListener() {
            @Override
            public void onMoveEnd() {
                AppLog.v("TAG", "onMoveEnd: " + getWaveView(AudioRecordFragment.this).getMidIndex());
            }

            @Override
            public void onTouch(MotionEvent event) {

            }
        });
    }

    /**
     * The output folder "<external files dir>/RecordFiles/" is the same path loadFileList scans.
     * getExternalFilesDir(null) returns null when shared storage is unavailable, and the
     * getAbsolutePath call then throws.
     */
    public final void setupRecorder() {
        recorder.init(MeshApplication.getInstance(), false);
        recorder.changeFormat(RecordConfig.RecordFormat.WAV);
        String recordDir = String.format(Locale.getDefault(), "%s/RecordFiles/",
                getContext().getExternalFilesDir(null).getAbsolutePath());
        recorder.changeRecordDir(recordDir);
        setupRecorderCallbacks();
    }

    public final void setupRecorderCallbacks() {
        recorder.setRecordStateListener(new OnRecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                AppLog.i("TAG", "onStateChange " + state.name());
                switch (state) {
                    case RECORDING:
                        AppLog.i("TAG", "录音中");
                        break;
                    // An IDLE recorder clears the paused and recording flags and hides the pause
                    // and stop buttons, so the record button shows a start action again.
                    case IDLE:
                        AppLog.i("TAG", "空闲中");
                        setPaused(AudioRecordFragment.this, false);
                        setRecording(AudioRecordFragment.this, false);
                        recordButton.setSelected(isRecording(AudioRecordFragment.this));
                        pauseButton.setVisibility(View.GONE);
                        stopButton.setVisibility(View.GONE);
                        break;
                    case PAUSE:
                        AppLog.i("TAG", "暂停中");
                        break;
                    case STOP:
                        AppLog.i("TAG", "停止");
                        break;
                    case FINISH:
                        AppLog.i("TAG", "录音结束");
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onDuration(int duration) {
                if (duration >= 0) {
                    if (!isPaused(AudioRecordFragment.this) && isRecording(AudioRecordFragment.this)) {
                        averageLevel = 0;
                        if (levelSamples.size() > 0) {
                            averageLevel = averageOf(levelSamples);
                        }
                        levelSamples.clear();
                        MeshApplication.list.add(averageLevel <= 600 ? averageLevel + (15 * getRecordDb(AudioRecordFragment.this) - 150) : 600);
                        MeshApplication.valueM = duration;
                        getWaveView(AudioRecordFragment.this).setWaveData(MeshApplication.list, duration);
                        getTimeText(AudioRecordFragment.this).setText(MeshUtils.formatTimeWithTenths(duration));
                    }
                }
            }

            @Override
            public void onError(String message) {
                AppLog.i("TAG", "onError " + message);
            }
        });
        recorder.setRecordLevelListener(new OnRecordLevelListener() {
            @Override
            public void onStereoLevel(int leftLevel, int rightLevel) {
                // Each stereo callback adds one waveform sample, the mean of both channels offset
                // by recordDb * 10 - 380. For example, step 10 with L = 500 and R = 400 gives (220
                // + 120) / 2 = 170. The meter values use recordDb * 40 - 400, capped at 1000.
                // Levels only rise here, and the decay timers lower them.
                int oldrightLevel = leftLevel;
                int side2 = rightLevel;
                levelSamples.add(((getRecordDb(AudioRecordFragment.this) * 10 + oldrightLevel) - 380 + ((getRecordDb(AudioRecordFragment.this) * 10) + side2 - 380)) / 2);
                int left = (getRecordDb(AudioRecordFragment.this) * 40) - 400 + oldrightLevel;
                int right = (getRecordDb(AudioRecordFragment.this) * 40) - 400 + side2;

                if (left > 1000) {
                    left = 1000;
                }
                if (right > 1000) {
                    right = 1000;
                }
                if (left > getLeftLevel(AudioRecordFragment.this)) {
                    setLeftLevel(AudioRecordFragment.this, left);
                    if (left > getLeftHold(AudioRecordFragment.this)) {
                        setLeftHold(AudioRecordFragment.this, (getLeftLevel(AudioRecordFragment.this) + 20));
                    }
                }
                if (right > getRightLevel(AudioRecordFragment.this)) {
                    setRightLevel(AudioRecordFragment.this, right);
                    if (right > getRightHold(AudioRecordFragment.this)) {
                        setRightHold(AudioRecordFragment.this, (getRightLevel(AudioRecordFragment.this) + 20));
                    }
                }
                restartLevelDecay(AudioRecordFragment.this);
            }

            @Override
            public void onMonoLevel(int leftLevel) {
                //单通道
                levelSamples.add(((getRecordDb(AudioRecordFragment.this) * 10) + leftLevel) - 400);
                restartLevelDecay(AudioRecordFragment.this);
                int left = (getRecordDb(AudioRecordFragment.this) * 40) - 400 + leftLevel;
                if (left > 1000) {
                    left = 1000;
                }
                if (left > getRightLevel(AudioRecordFragment.this)) {
                    setRightLevel(AudioRecordFragment.this, left);
                    if (left > getRightHold(AudioRecordFragment.this)) {
                        setRightHold(AudioRecordFragment.this, (getRightLevel(AudioRecordFragment.this) + 20));
                    }
                }
            }

            @Override
            public void onChannelFiles(File leftFile, File rightFile) {

            }
        });
        recorder.setRecordResultListener(new FileCallback() {
            // Runs when the recorder delivers a finished file. It clears the waveform and time,
            // reloads saved records, rescans the folder for the duplicate check, then either saves
            // directly or opens the naming dialog.
            @Override
            public void accept(final File file) {
                AppLog.w("AudioRecordFragment", "onResult()");
                //录音完成！
                getWaveView(AudioRecordFragment.this).reset();
                getTimeText(AudioRecordFragment.this).setText(MeshUtils.formatTimeWithTenths(0));
                refreshSavedRecords(AudioRecordFragment.this);
                loadFileList();
                View item = View.inflate(getContext(), com.commlite.audio.R.layout.dialog_save_record_file, null);
                CustomDialog dialog = new CustomDialog(getContext());
                dialog.setCancelable(false);
                EditText text = (EditText) item.findViewById(com.commlite.audio.R.id.file_name);
                TextView text2 = (TextView) item.findViewById(com.commlite.audio.R.id.file_format);
                String tempName = file.getName();
                boolean isWav = tempName.endsWith(".wav");
                boolean isMp3 = tempName.endsWith(".mp3");
                boolean isAAc = tempName.endsWith(".aac");

                // Any name that ends in neither .wav nor .mp3 gets the .aac label.
                text2.setText(isWav ? ".wav" : isMp3 ? ".mp3" : ".aac");
                // replace removes every occurrence of each extension, not only the suffix. The
                // remaining base is passed to MeshUtils.formatTimestamp for the bean's display
                // field.
                String fileName = tempName.replace(".wav", "");
                fileName = fileName.replace(".mp3", "");
                fileName = fileName.replace(".aac", "");
                String name = MeshUtils.formatTimestamp(fileName);
                // When stopForRename set skipDialog, or the fragment is no longer attached, the
                // file is recorded under its generated name and no dialog is shown.
                if (skipDialog || !isAdded()) {
                    AppLog.w("AudioRecordFragment", "onResult()2222");
                    AudioBean audioFile;
                    audioFile = new AudioBean(file.getName(), lastDuration, name, recorderSettings.getSampleRate(), recorderSettings.getEncodingConfig(), recorderSettings.getChannelCount(), file.length(), markers, MeshApplication.list, System.currentTimeMillis(), 0L);
                    getSavedRecords(AudioRecordFragment.this).add(audioFile);
                    persistRecords(AudioRecordFragment.this, getSavedRecords(AudioRecordFragment.this));
                    skipDialog = false;
                    return;
                }
                dialog.setView(item);
                text.setText(fileName);
                text.setFilters(new InputFilter[]{new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        // A single typed space or newline is dropped, as is any character matching
                        // the class below, and any input that would take the name past 30
                        // characters. A multi-character insert is dropped whole when any of its
                        // characters is a space or line break or matches, or when it would pass
                        // 30. For example, with 28
                        // characters present, a 3-character paste is rejected because 3 + 28 > 30.
                        // Returning null keeps the input; returning "" drops it.
                        if (source.length() <= 0) {
                            return null;
                        } else if (source.length() == 1) {
                            if (source.toString().equals(" ") || source.toString().contentEquals("\n")) {
                                return "";
                            } else {
                                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";
                                Pattern pattern = Pattern.compile(speChat);
                                Matcher matcher = pattern.matcher(source.toString());
                                if (matcher.find()) {
                                    return "";
                                }
                            }

                            if ((source.length() + dest.length() - (dend - dstart)) > 30) {
                                return "";
                            }
                        } else if (source.length() > 1) {
                            for (int i = 0; i < source.length(); i++) {

                                String substring = source.subSequence(i, i + 1).toString();
                                if (substring.equals(" ") || substring.equals("\n")) {
                                    return "";
                                }
                                String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~\uff01@#\uffe5%\u2026\u2026&*\uff08\uff09\u2014\u2014+|{}\u3010\u3011\u2018\uff1b\uff1a\u201d\u201c\u2019\u3002\uff0c\u3001\uff1f]";
                                Pattern pattern = Pattern.compile(speChat);
                                Matcher matcher = pattern.matcher(substring);
                                if (matcher.find()) {
                                    return "";
                                }
                                //文件名称的长度(默认30)
                                if ((source.length() + dest.length() - (dend - dstart)) > 30) {
                                    return "";
                                }

                            }
                        }


                        return null;
                    }
                }});
                item.findViewById(com.commlite.audio.R.id.bt_cancel).setOnClickListener(view -> {
                    // Cancel deletes the file, starts a new waveform list and unlocks orientation.
                    // It also removes any saved record whose id equals the typed name plus
                    // extension.
                    dialog.dismiss();
                    MeshApplication.list.clear();
                    MeshApplication.list = new ArrayList<>();
                    FileUtils2.deleteFile(file.getAbsolutePath());
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                    int indexToRemove = MeshUtils.indexOfItemById(getSavedRecords(AudioRecordFragment.this), (text.getText().toString() + text2.getText()));
                    if (indexToRemove != -1) {
                        getSavedRecords(AudioRecordFragment.this).remove(indexToRemove);
                    }
                });
                item.findViewById(com.commlite.audio.R.id.bt_confirm).setOnClickListener(view -> {
                    // An empty name saves nothing: only the code after this block runs, and the
                    // dialog stays open. If the name exists in the folder and in the saved
                    // records, a tip is shown and the early return keeps the dialog and waveform
                    // list. Otherwise a bean is added, the list is persisted, the file is renamed
                    // and "update_record_file" is posted.
                    if (!text.getText().toString().isEmpty()) {
                        int positionFile = MeshUtils.indexOfFileName(fileMaps, text.getText().toString() + text2.getText());
                        if (positionFile != -1) {
                            int positionItem = MeshUtils.indexOfItemById(getSavedRecords(AudioRecordFragment.this), (text.getText().toString() + text2.getText()));
                            if (positionItem != -1) {
                                MeshUtils.showTip(getContext(), getString(com.commlite.audio.R.string.A_file_with_the_same_name_exists));
                                return;
                            } else {
                                AudioBean audioItem = new AudioBean(text.getText().toString() + text2.getText(), lastDuration, name, recorderSettings.getSampleRate(), recorderSettings.getEncodingConfig(), recorderSettings.getChannelCount(), file.length(), markers, MeshApplication.list, System.currentTimeMillis(), 0L);
                                getSavedRecords(AudioRecordFragment.this).add(audioItem);

                                persistRecords(AudioRecordFragment.this, getSavedRecords(AudioRecordFragment.this));
                                // The new path is built by replacing the old file name inside the
                                // absolute path, so every occurrence of that name string in the
                                // path is replaced.
                                String path = file.getAbsolutePath().replace(file.getName(), text.getText().toString() + text2.getText());
                                // 执行重命名
                                FileUtils2.renameFile(file.getAbsolutePath(), path);
                                dialog.dismiss();
                                markers.clear();
                                PlayTimer.getInstance().getPlayState("update_record_file", Boolean.class).post(Boolean.TRUE);
                            }
                        } else {

                            String[] filePath = file.getName().split(" ");
                            AudioBean innerItem = new AudioBean(text.getText().toString() + text2.getText(), lastDuration, name, recorderSettings.getSampleRate(), recorderSettings.getEncodingConfig(), recorderSettings.getChannelCount(), file.length(), markers, MeshApplication.list, System.currentTimeMillis(), 0L);
                            getSavedRecords(AudioRecordFragment.this).add(innerItem);
                            persistRecords(AudioRecordFragment.this, getSavedRecords(AudioRecordFragment.this));
                            String path = file.getAbsolutePath().replace(file.getName(), text.getText().toString() + text2.getText());
                            FileUtils2.renameFile(file.getAbsolutePath(), path);
                            dialog.dismiss();
                            MeshApplication.list.clear();
                            PlayTimer.getInstance().getPlayState("update_record_file", Boolean.class).post(Boolean.TRUE);
                        }

                    }
                    MeshApplication.list = new ArrayList<>();
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                });

            }


        });
    }


    /**
     * List of maps with keys "file_name" and "file_path", rebuilt by loadFileList. The confirm
     * button searches it for an existing name.
     */
    public List fileMaps;
    public Map fileNameToPath;

    /**
     * Lists regular files in the record folder whose names end in "wav" or "mp3" (no dot is
     * required). AAC files are not listed, so the duplicate check does not see them. A missing
     * folder makes listFiles return null, which leaves the lists empty.
     */
    public List loadFileList() {
        File fileObj;
        String path = String.format(Locale.getDefault(), "%s/RecordFiles/",
                getContext().getExternalFilesDir(null).getAbsolutePath());
        List audioFiles = new ArrayList<>();
        fileMaps = new ArrayList<>();
        fileNameToPath = new HashMap<>();
        File[] filesArray = new File(path).listFiles();
        if (filesArray != null) {
            for (int i = 0; i < filesArray.length; i++) {
                fileObj = filesArray[i];
                if (fileObj.isFile()) {
                    String name = fileObj.getName();
                    if (name.endsWith("wav") || name.endsWith("mp3")) {
                        audioFiles.add(name);
                        fileNameToPath.put(name, fileObj.getPath());
                        Map<String, String> item = new HashMap<String, String>();
                        item.put("file_name", name);
                        item.put("file_path", fileObj.getPath());
                        fileMaps.add(item);
                    }
                }
            }
        }
        return fileMaps;
    }

    /**
     * Locks the input, channel, rate, format and encoding controls for the session and greys three
     * of them. channelText keeps its color.
     */
    public final void disableControls() {
        inputSpinner.setEnabled(false);
        channelText.setEnabled(false);
        sampleRateText.setEnabled(false);
        formatText.setEnabled(false);
        encodingText.setEnabled(false);
        sampleRateText.setTextColor(getResources().getColor(com.commlite.audio.R.color.gray_606060));
        formatText.setTextColor(getResources().getColor(com.commlite.audio.R.color.gray_606060));
        encodingText.setTextColor(getResources().getColor(com.commlite.audio.R.color.gray_606060));
    }

    public final void enableControls() {
        inputSpinner.setEnabled(true);
        channelText.setEnabled(true);
        sampleRateText.setEnabled(true);
        formatText.setEnabled(true);
        // Encoding becomes editable again only for WAV, the same rule the format cycle in onClick
        // applies.
        encodingText.setEnabled(formatText.getText().equals("WAV") ? true : false);
        sampleRateText.setTextColor(getResources().getColor(com.commlite.audio.R.color.orange));
        formatText.setTextColor(getResources().getColor(com.commlite.audio.R.color.orange));
        encodingText.setTextColor(getResources().getColor(com.commlite.audio.R.color.orange));
    }

    /**
     * Locks orientation for the session. When recording, it pauses the recorder and restarts the
     * monitor so the meters keep moving. Otherwise it releases the monitor so the recorder can use
     * the microphone, then resumes a paused session or starts a new one. A new session first
     * clears markers and the waveform list. Playback in Analytics is paused at the end.
     */
    public final void toggleRecording() {
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        recorder.setInUse(true);
        recordButton.setImageLevel(1);
        if (recording) {
            recorder.setRecording(false);
            recorder.pause();
            paused = true;
            recording = false;
            pauseButton.setSelected(paused);
            recordThread = new RecordThread();
            recordThread.start();
        } else {
            releaseRecorder();
            recorder.setRecording(true);
            if (paused) {
                recorder.resume();
                paused = false;
                pauseButton.setSelected(paused);
            } else {
                markers.clear();
                MeshApplication.list.clear();
                recorder.start();
            }
            recording = true;
            // sessionActive is static and shared by all instances. It stays true through pauses
            // until stopSession. While it is true, taps on channel, rate, encoding and format are
            // ignored.
            sessionActive = true;
            recordButton.setSelected(recording);
            pauseButton.setVisibility(View.VISIBLE);
            stopButton.setVisibility(View.VISIBLE);
            binding.recordTabIcon2.setVisibility(View.GONE);
            binding.pauseUnpauseButton2.setVisibility(View.GONE);
        }
        if (Analytics.getInstance().isPlaying()) {
            Analytics.getInstance().pause(11);

        }
    }

    public void stopSession() {
        recorder.setRecording(false);
        recorder.stop();
        // Bluetooth SCO is stopped only when the mic label equals this exact literal text.
        if (micNameText.getText().toString().equals("蓝牙MIC")) {
            if (audioManager != null) {
                audioManager.stopBluetoothSco();
                audioManager.setBluetoothScoOn(false);
            }
        }
        // Converts the last duration tick to the stored scale, for example valueM 37 gives 3700.
        // valueM is reset to 0 for the next session.
        lastDuration = 100 * MeshApplication.valueM;
        MeshApplication.valueM = 0;
        timeText.setText(MeshUtils.formatTimeWithTenths(0));
        sessionActive = false;
        recordButton.setImageLevel(0);
        paused = false;
        recording = false;
        recordButton.setSelected(recording);
        pauseButton.setSelected(paused);
        pauseButton.setVisibility(View.GONE);
        stopButton.setVisibility(View.GONE);
        binding.pauseUnpauseButton2.setVisibility(View.VISIBLE);
        binding.recordTabIcon2.setVisibility(View.VISIBLE);
        // With the session closed, the monitor is restarted so the meters show input again.
        recordThread = new RecordThread();
        recordThread.start();
    }

    /**
     * skipDialog makes the result listener save under the generated name without the naming
     * dialog.
     */
    public void stopForRename() {
        skipDialog = true;
        stopSession();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The action bar title is set only when the last setUserVisibleHint call reported this
        // page as visible.
        if (userVisible) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                if (!actionBar.getTitle().equals(getString(com.commlite.audio.R.string.Recorder))) {
                    actionBar.setTitle( getString(com.commlite.audio.R.string.Recorder));
                }
            }
        }


        try {

            // The monitor is restarted on every resume unless a session holds the microphone. The
            // RecordThread constructor stops any monitor that is still running.
            if (!sessionActive) {
                recordThread = new RecordThread();
                recordThread.start();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * One ToastHelper is created on first use and reused, so a new tip replaces the shown text.
     */
    public final void showTip(String tip) {
        if (tipToast == null) {
            tipToast = new ToastHelper(getContext());
            tipToast.setMessage(tip);
            tipToast.show();
        } else {
            tipToast.setMessage(tip);
            tipToast.show();
        }
    }

    public interface FragmentHost {
        void attach(AudioRecordFragment fragment);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    @Override
    public void onDestroy() {
        cancelLevelTimers();
        try {
            getActivity().unregisterReceiver(scoReceiver);
        } catch (IllegalArgumentException e) {
            // The receiver was not registered.
        }
        ResourceManager.with(getContext()).release();
        super.onDestroy();
    }

    /**
     * Replaces the list contents in place, so existing references to savedRecords see the reloaded
     * data.
     */
    public final void loadSavedRecords() {
        savedRecords.clear();
        savedRecords.addAll(ListDataSave.loadList("Audios_List"));
    }

    private void saveRecords(List list) {
        ListDataSave.saveList(list);
    }

    /**
     * Level monitor that runs outside recording sessions. It opens its own AudioRecord from
     * recorderSettings and feeds each read to processAudioBuffer.
     */
    public class RecordThread extends Thread {
        private AudioRecord record;

        public RecordThread() {

            try {

                // If an earlier monitor is still alive, its loop flag is cleared and its
                // AudioRecord stopped and released before the field is replaced. Callers can therefore start a
                // new RecordThread without calling releaseRecorder first.
                if (getRecordThread(AudioRecordFragment.this) != null && getAudioRecord(AudioRecordFragment.this) != null && getRecordThread(AudioRecordFragment.this).isAlive()) {

                    setCapturing(AudioRecordFragment.this, false);
                    getAudioRecord(AudioRecordFragment.this).stop();
                    getAudioRecord(AudioRecordFragment.this).release();
                    getRecordThread(AudioRecordFragment.this).interrupt();
                }

                // The buffer is sized for 16-bit PCM, the sample width computeLevel parses. If
                // getMinBufferSize or the AudioRecord constructor fails, the exception is printed
                // and record stays null, and run then ends in its catch.
                bufferSize = AudioRecord.getMinBufferSize(recorderSettings.getSampleRate(), recorderSettings.getChannelConfig(), AudioFormat.ENCODING_PCM_16BIT);
                record = new AudioRecord(recorderSettings.getSource(), recorderSettings.getSampleRate(),
                        recorderSettings.getChannelConfig(), AudioFormat.ENCODING_DEFAULT, bufferSize);
                // Publishing the new record lets releaseRecorder and the next constructor stop and
                // release it.
                setAudioRecord(AudioRecordFragment.this, record);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void run() {
            try {
                setCapturing(AudioRecordFragment.this, true);
                if (record != null) {
                    record.startRecording();
                }
                byte[] bytes = new byte[bufferSize];
                // The loop ends when capturing is cleared by releaseRecorder or by the next
                // RecordThread's constructor, or when this thread is no longer the current
                // monitor. readCount is stored for computeLevel on every read.
                while (isCapturing(AudioRecordFragment.this) && getRecordThread(AudioRecordFragment.this) == this) {
                    readCount = record.read(bytes, 0, bufferSize);
                    if (readCount > 0) {
                        feedAudioBuffer(AudioRecordFragment.this, bytes);
                    }
                }
                // The loop ends here with a stop only. The release is done by releaseRecorder or
                // by the next RecordThread constructor through the shared field.
                record.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears capturing first so the monitor loop exits, then interrupts the threads, stops and
     * releases the shared AudioRecord and nulls it. With the field null, the next constructor
     * skips its own stop. Exceptions such as IllegalStateException from stopping an uninitialised
     * record are only printed.
     */
    public void releaseRecorder() {
        capturing = false;
        try {
            if (recordThread != null) {
                recordThread.interrupt();
            }
            if (pendingThread != null) {
                pendingThread.interrupt();
            }
            if (audioRecord != null) {
                audioRecord.stop();
                audioRecord.release();
                audioRecord = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the read into two half-length arrays. For each index i below len, an even i copies
     * bytes[2i..2i+1] into leftData at i, and an odd i copies them into rightData at i - 1. Each
     * half's level is shifted by recordDb * 40 - 400, for example 0 at step 10, then passed to
     * updatePeaks, and the decay timers are started if they are not running.
     */
    public final void processAudioBuffer(byte[] bytes) {
        int i = 0;
        int len = bytes.length / 2;
        byte[] leftData = new byte[len];
        byte[] rightData = new byte[len];
        for (; i < len; i = i + 1) {
            if (i % 2 == 0) {
                System.arraycopy(bytes, i * 2, leftData, i, 2);
            } else {
                System.arraycopy(bytes, i * 2, rightData, i - 1, 2);
            }
        }

        updatePeaks(recordDb * 40 - 400 + computeLevel(leftData), recordDb * 40 - 400 + computeLevel(rightData));
        startLevelDecay();
    }

    /**
     * A value only counts when it beats the current level. It is capped at 1000, and the hold then
     * becomes that value plus 20. For example, l = 700 with leftLevel 500 and leftHold 600 gives
     * leftLevel 700 and leftHold 720, and the largest possible hold is 1020.
     */
    public final void updatePeaks(int l, int r) {
        if (l > leftLevel) {
            if (l > 1000) {
                l = 1000;
            }
            leftLevel = l;
            if (leftLevel > leftHold) {
                leftHold = l + 20;
            }
        }
        if (r > rightLevel) {
            if (r > 1000) {
                r = 1000;
            }
            rightLevel = r;
            if (rightLevel > rightHold) {
                rightHold = r + 20;
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onStop() {
        AppLog.w("AudioRecordFragment", "onStop() -------");
        // The monitor is released unless recording, and the timers are cancelled. The next level
        // update restarts the timers through startLevelDecay.
        if (!recording) {
            releaseRecorder();

        }
        cancelLevelTimers();
        super.onStop();
    }

    /**
     * Created lazily by startLevelDecay and startHoldDecay, and nulled by cancelLevelTimers so
     * they can be created again.
     */
    public Timer peakTimer;
    public Timer holdTimer;

    private void cancelLevelTimers() {
        if (peakTimer != null) {
            peakTimer.cancel();
            peakTimer = null;
        }
        if (holdTimer != null) {
            holdTimer.cancel();
            holdTimer = null;
        }
    }

    // Hold markers fall back slowly towards the current gain floor
    public final void startHoldDecay() {
        if (holdTimer == null) {
            holdTimer = new Timer();
            TimerTask holdTask = new TimerTask() {
                @Override
                public void run() {
                    // After a 10 ms delay, each hold drops by 3 every 15 ms while it is above its
                    // floor. The floor is 0 when the level is 0 or less, and otherwise 20 +
                    // recordDb * 40. For example, at step 10 the floor is 420, and a hold of 720
                    // reaches it after 100 ticks, about 1.5 s.
                    if (rightHold > (rightLevel <= 0 ? 0 : 20 + getRecordDb(AudioRecordFragment.this) * 40)) {
                        rightHold = rightHold - 3;
                    }
                    if (leftHold > (leftLevel <= 0 ? 0 : 20 + getRecordDb(AudioRecordFragment.this) * 40)) {
                        leftHold = leftHold - 3;
                    }
                    binding.gainSeekBar2.setProgress(rightHold);
                    binding.gainSeekBar1.setProgress(leftHold);
                }
            };
            holdTimer.schedule(holdTask, 10, 15);
        }
    }

    public final void startLevelDecay() {
        // The timers are created once and then keep running, so later calls only ensure they
        // exist. Each level drops by 10 every 15 ms while above 40 * recordDb. For example, at
        // step 10 a level of 1000 falls to 400 in 60 ticks, about 0.9 s.
        startHoldDecay();
        if (peakTimer == null) {
            peakTimer = new Timer();
            TimerTask peakTask = new TimerTask() {
                @Override
                public void run() {
                    if (rightLevel > 40 * getRecordDb(AudioRecordFragment.this)) {
                        rightLevel = rightLevel - 10;
                    }
                    if (leftLevel > 40 * getRecordDb(AudioRecordFragment.this)) {
                        leftLevel = leftLevel - 10;
                    }
                    binding.micVolumeProgress2.setProgress(rightLevel);
                    binding.micVolumeProgress.setProgress(leftLevel);
                }
            };
            peakTimer.schedule(peakTask, 10, 15);
        }

    }
}
