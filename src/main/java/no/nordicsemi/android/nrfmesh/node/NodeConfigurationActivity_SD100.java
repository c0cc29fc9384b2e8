/*
 * Shows and edits the audio settings of one provisioned mesh node, and keeps the phone connected
 * to that node through a proxy. onCreate wires the settings widgets and observes the selected
 * node, the proxy state and the scanner state. The first time a node arrives, observeNode
 * subscribes to PlayTimer live values whose keys end in that node's unicast address, and decodes
 * each reported status into the widgets and the level meter. Every user edit is sent with
 * sendRawData, which wraps the bytes in a UserAddCustomData message and sends it to the selected
 * node. Two main-thread loops, started in onResume and removed in onStop and onDestroy, poll the
 * node, rescan after a disconnect and watch for silence. Presets are AudioSettings kept in
 * SharedStorage under "presupposes", and each node's chosen index is stored in otherDataPrefs
 * under a key built from its address.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlSet;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus;
import no.nordicsemi.android.mesh.transport.ConfigGattProxySet;
import no.nordicsemi.android.mesh.transport.ConfigGattProxyStatus;
import no.nordicsemi.android.mesh.transport.ConfigNodeReset;
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.mesh.transport.Element;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.MeshModel;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.VerticalSeekBar;

import unnamed.MeshUtils;
import unnamed.AudioSettings;
import unnamed.AudioSettingsBinding2;
import unnamed.BaseActivity;
import unnamed.ConnectionState;
import unnamed.CustomDialog;
import unnamed.DeviceDefaults;
import unnamed.ElementFragment;
import unnamed.PlayTimer;
import unnamed.SharedStorage;
import unnamed.AppLog;
import unnamed.BleCommand;
import unnamed.MeshManager;
import unnamed.PlayTimer;
import unnamed.NodeConfigurationSd100Binding;
import unnamed.NodeConfigurationViewModel;
import unnamed.NodeNameDialogFragment;
import androidx.lifecycle.Observer;
import unnamed.OnDeviceListener;
import unnamed.OnProgressListener;
import unnamed.OnRecordFinishListener;
import unnamed.PassthroughIntentContract;
import unnamed.ResetConfirmDialogFragment;
import unnamed.ScanViewModel;

public class NodeConfigurationActivity_SD100 extends BaseActivity implements NodeNameDialogFragment.NameValidator, ElementFragment.OnElementListener, OnProgressListener.ConfigListener, OnDeviceListener.Listener, OnRecordFinishListener.Listener, ResetConfirmDialogFragment.ConfirmListener {
    public NodeConfigurationSd100Binding binding;
    /**
     * Nested settings layout binding, assigned in onCreate before any listener is attached; the
     * loops, observers and click handlers all dereference it without a null check.
     */
    public AudioSettingsBinding2 settings;
    public ScanViewModel scanViewModel;
    public MeshManager meshManager;
    /**
     * Node this screen shows, replaced by onNodeChanged on every selected-node emission. It stays
     * null until the first emission, and cycleTask, onProxyChanged and the preset handlers read
     * its address directly.
     */
    public ProvisionedMeshNode node;
    public boolean proxyRequested = true;
    public boolean flag = false;
    public boolean flag1 = false;
    public boolean flag2 = false;
    public boolean flag3 = false;
    /**
     * Raised by the Byte2 observer only around its own eqSwitch.setChecked(true), so that the
     * switch listener skips sending the EQ mode back to the node that has just reported it.
     */
    public boolean eqReported = false;

    /**
     * progressTimer drives the level meter and is non-null only while it runs, because
     * startProgressTimer creates a timer only when the field is null. mixEndTheSession, a
     * disconnect in onProxyChanged and the first disconnected cycle of cycleTask all cancel it and
     * set it back to null.
     */
    public Timer pollTimer,progressTimer;
    /**
     * Last picker opened by showPicker; startSetDataTimer polls it to learn when the picker has
     * closed.
     */
    public ItemSelectDialog itemSelectDialog;
    /**
     * Preset list as last loaded by showView from SharedStorage. The save, reset and EQ dialog
     * code index into this in-memory copy with the stored per-node index and write the whole list
     * back.
     */
    public List<AudioSettings> presupposes = new ArrayList<>();
    /**
     * The five band sliders and labels stay null until showEqDialog inflates the dialog. The GetEQ
     * observer and the save path check for null before touching them, and the band listeners and
     * onEqConfirm use them while the dialog is open.
     */
    public VerticalSeekBar eqSeekBar1, eqSeekBar2, eqSeekBar3, eqSeekBar4, eqSeekBar5;
    public TextView eqText1, eqText2, eqText3, eqText4, eqText5;
    public List<ExtendedBluetoothDevice> devices;

    /**
     * currentProgress is the meter level; the progress observers raise it to the largest value
     * received and the meter timer lowers it by 2 per tick. peakProgress is the falling peak
     * marker drawn above the level.
     */
    public int currentProgress, peakProgress;



    /**
     * Registered in a field initializer, so the launcher exists before the activity reaches
     * STARTED as the Activity Result API requires; results go to handlePresupposeResult.
     */
    public final ActivityResultLauncher<Intent> presupposeLauncher = registerForActivityResult(new PassthroughIntentContract(),
            (result) -> handlePresupposeResult(result));

    /**
     * Makes observeNode register its observers once per node. onNodeChanged sets it back to true
     * only when a node with a different unicast address arrives.
     */
    public boolean firstLoad = true;
    /**
     * Band levels as raw slider positions. Labels show level minus 12, so the default of 12 is
     * shown as 0 and 20 as 8.
     */
    public int eqLevel1 = 12, eqLevel2 = 12, eqLevel3 = 12, eqLevel4 = 12, eqLevel5 = 12;
    public boolean isDelayTime = true;
    /**
     * Counts cycleTask ticks since the last received data, but only once isReceivedByte is set.
     * Every progress or Device_Received update puts it back to 0, and reaching 6 triggers the
     * silence reset in cycleTask.
     */
    public int counter_receiver = 0;
    public boolean isReceivedByte = false;
    public int update_counter = 0;
    public int update_counter2 = 0;
    /**
     * The Tx1RecordTime observer sets these to a received value plus 2 for its first three
     * updates; checkTask clears the matching update counter whenever the value is a multiple of
     * 300. Starting at -2 keeps that test false until a value arrives, because -2 % 300 is -2.
     */
    public int update_time_counter = -2;
    public int update_time_counter2 = -2;
    /**
     * Runs from 0 to 29 and then wraps. cycleTask polls only on even values, so while connected
     * with no data flag set a poll goes out about every two seconds.
     */
    public int get_data_counter = 0;
    /**
     * Reconnect phase while disconnected. -1 marks the first disconnected tick, which stops the
     * meter timer. Each tick then adds one and wraps at 10, and a scan is attempted whenever the
     * value is 0. Trace: -1 cancels timers and becomes 0; the next tick scans and becomes 1; after
     * 9 it wraps to 0 and scans again, so a scan is tried about every ten seconds.
     */
    public int start = -1;
    /**
     * Consecutive checkTask passes that found a dynamic bar hidden with no data marked; it is
     * shared by both bars.
     */
    public int failed_count = 0;
    /**
     * Set when data arrives or while the set-data timer runs, and cleared by checkTask once it has
     * been consumed. A true value keeps a hidden bar from counting as a failure.
     */
    public boolean isCheckTime = false;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, so
     * cycleTask and checkTask run on the main thread and may touch views directly.
     */
    public Handler cycleHandler = new Handler();
    public Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the one-second cadence whichever branch below runs;
            // removeCallbacks in onStop, onDestroy and onOpenDataSetClicked is what ends the loop.
            cycleHandler.postDelayed(this, 1000);
            if (meshViewModel.getConnection().isConnected()) {
                // Once connected, a scan left running by connectIfNeeded is stopped.
                if (meshManager.getScanner().getConnectionState().isScanning()) {
                    meshManager.getScanner().stopScan();
                }
                // Polls only while nothing has been received yet, or since the last silence reset
                // cleared the flag.
                if (get_data_counter % 2 == 0 && !isReceivedByte) {
                    byte[] params = new byte[]{};
                    sendRawData(params, 0);
                }
                get_data_counter++;
                if (get_data_counter >= 30) {
                    get_data_counter = 0;
                }
            } else {
                // First tick after losing the connection: the meter timer is stopped so the bars
                // no longer animate stale values.
                if (start == -1) {
                    DeviceDefaults pref = new DeviceDefaults(node.getUnicastAddress(),node.getNodeName());

                    if (pollTimer != null) {
                        pollTimer.cancel();
                    }
                    pollTimer = null;
                    if (progressTimer != null) {
                        progressTimer.cancel();
                    }
                    progressTimer = null;
                }
                if(start == 0){
                    connectIfNeeded();
                }
                start++;
                if(start >= 10) {
                    start = 0;
                }


                // While disconnected, every known address gets the value key times 3 (address 5
                // becomes 15), replacing the 1 that Device_Received writes. Putting a value for a
                // key that already exists is not a structural change to a HashMap, so this does
                // not throw ConcurrentModificationException during the entry-set iteration.
                for (Map.Entry item : (Set<Map.Entry>) onlineMap.entrySet()) {
                    onlineMap.put((Integer) item.getKey(), ((Integer) item.getKey()) * 3);
                }
            }

            // The counter only advances after data has been seen, so a node that never answers
            // does not reach the reset below.
            if (isReceivedByte) {
                counter_receiver++;
            }

            // No data for several cycles: reset the receive state
            if (counter_receiver >= 6) {
                // After six ticks of silence (about six seconds) the screen polls once, clears the
                // update counters and the data flag, and resets autoOpenCount so checkTask may
                // retry up to three more times. It also gives this node the same key-times-3 value
                // used for disconnected addresses.
                byte[] params = new byte[]{};
                sendRawData(params, 0);
                update_counter = 0;
                update_counter2 = 0;
                isReceivedByte = false;
                counter_receiver = 0;
                autoOpenCount = 0;

                DeviceDefaults pref = new DeviceDefaults(node.getUnicastAddress(),node.getNodeName());
                AppLog.i("TTAAGG",""+node.getUnicastAddress());
                onlineMap.put(node.getUnicastAddress(), node.getUnicastAddress() * 3);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

        }
    };
    /**
     * Caps the checkTask retries at 3. It is reset by the silence reset in cycleTask, by onStop
     * and by onOpenDataSetClicked.
     */
    public int autoOpenCount = 0;
    public Handler checkHandler = new Handler();
    /**
     * Runs every 995 ms on the main thread. For each dynamic bar that is GONE it counts passes
     * without data and sends a retry after more than two. failed_count is shared, so with both
     * bars hidden and no data it moves 0→1→2 on the first pass, then 3 on the second pass triggers
     * a retry and resets to 0, and the second bar takes it to 1.
     */
    public Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkHandler.postDelayed(this, 995);
            if (settings.dynamicBar1.getVisibility() == View.GONE) {
                if (!isCheckTime) {
                    failed_count++;
                    if (failed_count > 2 && autoOpenCount < 3) {
                        autoOpenCount++;
                        AppLog.i("TAG", "检测自动打开动态条1");
                        try {
                            byte b_data[] = new byte[]{};
                            sendRawData(b_data, 0);
                            // The pause runs on the handler's own thread and spaces the two sends
                            // 200 ms apart; any exception from the sends or the sleep is
                            // swallowed.
                            Thread.sleep(200);
                            sendPing();
                        } catch (Exception e) {

                        }

                        failed_count = 0;
                    }
                } else {
                    failed_count = 0;
                }
                // The data flag is cleared after the first bar's check, so the second bar's check
                // sees it already cleared in the same pass.
                isCheckTime = false;
            }

            if (settings.dynamicBar2.getVisibility() == View.GONE) {
                if (!isCheckTime) {
                    failed_count++;
                    if (failed_count > 2 && autoOpenCount < 3) {
                        autoOpenCount++;
                        AppLog.i("TAG", "检测自动打开动态条2");
                        try {

                            Thread.sleep(200);
                            sendPing();
                        } catch (Exception e) {

                        }
                        failed_count = 0;

                    }
                } else {
                    failed_count = 0;
                }
                isCheckTime = false;
            }

            // Clears the Tx1RecordTime update counter when the recorded value plus 2 is a multiple
            // of 300, so the observer will take the next three values again.
            if (update_time_counter % 300 == 0) {
                update_counter = 0;
            }
            if (update_time_counter2 % 300 == 0) {
                update_counter2 = 0;
            }
        }
    };
    public int tickCount = 0;
    public final List valueList = new ArrayList();
    /**
     * Two labels added by initTagNames. Indexes 0 and 1 come from Byte0 bit 1 and from a preset's
     * tag index, so those callers rely on exactly two entries.
     */
    public final List tags = new ArrayList();
    /**
     * Thirty-one level labels, indexes 0 to 30. The tx seek bars look up their progress here, and
     * the Byte0 and Byte1 observers label only levels below 31, so a seek bar maximum above 30
     * would index past the end.
     */
    public final List mValues = new ArrayList() {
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
    public final List subValues = new ArrayList() {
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
    public final List mOtherValues = new ArrayList() {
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
    public final List openCloseValues = new ArrayList();

    public final List lowHighValues = new ArrayList();

    public final List temperatureValues = new ArrayList() {
        {
            add("");
            add("");
        }
    };
    public boolean needNotify = false;
    public boolean needSave = true;
    /**
     * Raw map from node address to a status value. The On_Line_data observer replaces it wholesale
     * from JSON, and onDestroy posts it back to the same key, which carries it between screens.
     */
    public Map onlineMap = new HashMap();

    @Override
    public boolean setDefaultTtl(int ttl) {
        final ConfigDefaultTtlSet configDefaultTtlSet = new ConfigDefaultTtlSet(ttl);
        sendMeshMessage(configDefaultTtlSet);
        return true;
    }

    @Override
    public void setGattProxy(int proxyState) {
        final ConfigGattProxySet configGattProxySet = new ConfigGattProxySet(proxyState);
        sendMeshMessage(configGattProxySet);
    }

    @Override
    public void onNodeCheck() {
        final ProvisionedMeshNode node = meshViewModel.getSelectedMeshNode().getValue();
        if (node != null && node.isConfigured() && !meshViewModel.isTransactionPending()) {
            onNodeConfigured();
        }
    }

    @Override
    public void onConfigTimeout() {
        onCleanup();
        cycleHandler.removeCallbacks(timeoutRunnable);
    }

    @Override
    public void onMeshMessage(final MeshMessage meshMessage) {
        if (meshMessage instanceof ProxyConfigFilterStatus) {
            onConfigTimeout();
        }
        if (meshMessage instanceof ConfigCompositionDataStatus) {
            onConfigTimeout();
        } else if (meshMessage instanceof ConfigDefaultTtlStatus) {
            onConfigTimeout();
        } else if (meshMessage instanceof ConfigNodeResetStatus) {
            onConfigTimeout();
            finish();
        } else if (meshMessage instanceof ConfigGattProxyStatus) {
            onConfigTimeout();
        }
    }

    /**
     * Loads the preset list and this node's stored index, defaulting to 0, unlike the save, reset
     * and EQ dialog paths, which default to -1. So with no stored index this shows preset 0 while
     * a save creates a new preset. With isChanged true it also pushes the preset to the node.
     */
    public final void showView(boolean isChanged) {
        AppLog.i("TAG","showView()");
        presupposes = SharedStorage.loadList("presupposes", AudioSettings.class);
        int presupposeIndex = MeshApplication.otherDataPrefs.getInt("presuppose_address" + node.getUnicastAddress(), 0);
        // A null or empty list, or an index at or past the end, leaves every widget untouched.
        if (presupposes != null && presupposes.size() != 0 && presupposeIndex < presupposes.size()) {
            AudioSettings prePose = presupposes.get(presupposeIndex);
            if (isChanged) {
                // Seven-byte command starting with 8, followed by EQ mode, extra flag (1 or 0),
                // extra level, EQ-enabled flag, option and mic mode, in that order.
                byte[] s = new byte[]{8, (byte) prePose.getEqMode(), (byte) (prePose.isExtraEnabled() ? 1 : 0), (byte) prePose.getExtraLevel(), (byte) (prePose.isEqEnabled() ? 1 : 0), (byte) prePose.getOption(), (byte) prePose.getMicMode()};
                sendRawData(s, 1);
            }


            if (prePose != null) {
                settings.eqMode0.setEnabled(true);
                settings.eqMode1.setEnabled(true);
                settings.eqMode2.setEnabled(true);
                settings.eqCustom.setEnabled(true);
                // An EQ mode outside 0 to 3 leaves the current button selection as it was.
                switch (prePose.getEqMode()) {
                    case 0:
                        settings.eqMode0.setSelected(true);
                        settings.eqMode1.setSelected(false);
                        settings.eqMode2.setSelected(false);
                        settings.eqCustom.setSelected(false);
                        break;
                    case 1:
                        settings.eqMode0.setSelected(false);
                        settings.eqMode1.setSelected(true);
                        settings.eqMode2.setSelected(false);
                        settings.eqCustom.setSelected(false);
                        break;
                    case 2:
                        settings.eqMode0.setSelected(false);
                        settings.eqMode1.setSelected(false);
                        settings.eqMode2.setSelected(true);
                        settings.eqCustom.setSelected(false);
                        break;
                    case 3:
                        settings.eqMode0.setSelected(false);
                        settings.eqMode1.setSelected(false);
                        settings.eqMode2.setSelected(false);
                        settings.eqCustom.setSelected(true);
                        List<Byte> temp_list = prePose.getEqValues();
                        // Band levels are taken from the preset only when exactly five are stored;
                        // otherwise the previous levels stay.
                        if (temp_list.size() > 0 && temp_list.size() == 5) {
                            eqLevel1 = temp_list.get(0);
                            eqLevel2 = temp_list.get(1);
                            eqLevel3 = temp_list.get(2);
                            eqLevel4 = temp_list.get(3);
                            eqLevel5 = temp_list.get(4);
                        }
                        if (isChanged) {
                            // The five-band command goes out 200 ms after the preset command, from
                            // a background thread, so the main thread is not held. It reads the
                            // preset's bands again; if they cannot be read, the exception is
                            // caught and printed.
                            Thread thread = new Thread() {
                                @Override
                                public void run() {
                                    super.run();
                                    try {
                                        Thread.sleep(200);
                                        sendRawData(new byte[]{5, 1, 3, prePose.getEqValues().get(0), prePose.getEqValues().get(1), prePose.getEqValues().get(2), prePose.getEqValues().get(3), prePose.getEqValues().get(4)}, 1);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            };
                            thread.start();
                        }

                        break;
                }

                settings.tx1SeekBar.setProgress(prePose.getTx1Level());
                settings.tx2SeekBar.setProgress(prePose.getTx2Level());
                // The preset's tag index must be 0 or 1 to stay inside tags.
                settings.tx1Gain.setText((String) tags.get(prePose.getTagIndex()));
                settings.inputIndicator.setSelected(prePose.isInputSelected());
                // A stored colour of 0 falls back to a fixed default colour.
                settings.colorView.setBackgroundColor(prePose.getColor() == 0 ? 0xFF368FE1 : prePose.getColor());
                settings.presupposeName.setText(prePose.getName());
                settings.extraSwitch.setChecked(prePose.isExtraEnabled());
                settings.extraSeekBar.setProgress(prePose.getExtraLevel());
                settings.extraValue.setText(prePose.getExtraLevel() + "");
                int micState = prePose.getMicMode();
                // Mic mode 0, 1 or 2 selects one of three buttons; any other value leaves the
                // selection unchanged.
                switch (micState) {
                    case 0:
                        settings.micMode0.setSelected(true);
                        settings.micMode1.setSelected(false);
                        settings.micMode2.setSelected(false);
                        break;
                    case 1:
                        settings.micMode0.setSelected(false);
                        settings.micMode1.setSelected(true);
                        settings.micMode2.setSelected(false);
                        break;
                    case 2:
                        settings.micMode0.setSelected(false);
                        settings.micMode1.setSelected(false);
                        settings.micMode2.setSelected(true);
                        break;
                }

            }

        }
    }

    @Override
    public boolean updateElementName(final int elementAddress, final String name) {
        // Returns whatever the mesh network reports for the rename.
        return meshViewModel.getNetworkLiveData().getMeshNetwork().updateElementName(elementAddress, name);
    }

    @Override
    public void openElement(final Element element) {
        ElementFragment.newInstance(element).show(getSupportFragmentManager(), null);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NodeConfigurationSd100Binding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        meshViewModel = new ViewModelProvider(this).get(NodeConfigurationViewModel.class);
        meshManager = new ViewModelProvider(this).get(MeshManager.class);
        scanViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        initialize();
        if (meshViewModel.getSelectedMeshNode().getValue() == null) {
            finish();
        }
        binding.backButton.setOnClickListener((view) -> onBackClicked(view));
        binding.dataSetButton.setOnClickListener((view) -> onOpenDataSetClicked(view));
        initTagNames();
        initOpenCloseValues();
        initLowHighValues();
        settings = binding.settingsLayout;

        // The peak bar is for display only; the meter timer sets its progress.
        settings.peakBar.setEnabled(false);
        // While dragging, only the label follows the slider. Releasing sends one command, 1
        // followed by the level, so a drag produces a single message.
        settings.tx1SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //let text follow seek bar moving
                settings.tx1Value.setText((String) mValues.get(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendRawData(new byte[]{1, (byte) seekBar.getProgress()}, 1);
            }
        });
        // Same pattern as tx1, with command byte 2.
        settings.tx2SeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //let text follow seek bar moving
                settings.tx2Value.setText((String) mValues.get(progress));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendRawData(new byte[]{2, (byte) seekBar.getProgress()}, 1);
            }
        });

        settings.tx1Gain.setOnClickListener((view) -> onPickerClicked(view));
        // The listener also fires when the Byte0 observer calls setChecked with a different state,
        // not only on user taps; either way the indicator follows the switch and a command is
        // sent.
        settings.inputSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked == false) {
                    settings.inputIndicator.setSelected(false);
                    sendRawData(new byte[]{}, 1);
                } else {
                    settings.inputIndicator.setSelected(true);
                    sendRawData(new byte[]{}, 1);
                }
            }
        });
        // On release it sends 10, then a flag that is 0 only when the level is 0, then the level:
        // progress 7 gives {10, 1, 7} and progress 0 gives {10, 0, 0}.
        settings.rxSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //let text follow seek bar moving
                settings.rxValue.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                settings.rxValue.setText(seekBar.getProgress() + "");
                sendRawData(new byte[]{10, (byte) (seekBar.getProgress() == 0 ? 0 : 1), (byte) seekBar.getProgress()}, 1);
            }
        });
        // Turning EQ on enables the mode buttons and reselects the mode remembered in
        // otherDataPrefs, then sends {5, 1, mode} unless the Byte2 observer is applying a reported
        // state. Turning it off first stores the selected mode (custom 3, mode2 2, mode1 1,
        // otherwise 0), then clears and disables the buttons and sends the off command. commit()
        // writes synchronously, so the later on branch reads the stored value.
        settings.eqSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {

                    settings.eqMode0.setEnabled(true);
                    settings.eqMode1.setEnabled(true);
                    settings.eqMode2.setEnabled(true);
                    settings.eqCustom.setEnabled(true);

                    int eq = MeshApplication.otherDataPrefs.getInt("", 0);
                    switch (eq) {
                        case 0:
                            settings.eqMode0.setSelected(true);
                            settings.eqMode1.setSelected(false);
                            settings.eqMode2.setSelected(false);
                            settings.eqCustom.setSelected(false);
                            break;
                        case 1:
                            settings.eqMode0.setSelected(false);
                            settings.eqMode1.setSelected(true);
                            settings.eqMode2.setSelected(false);
                            settings.eqCustom.setSelected(false);
                            break;
                        case 2:
                            settings.eqMode0.setSelected(false);
                            settings.eqMode1.setSelected(false);
                            settings.eqMode2.setSelected(true);
                            settings.eqCustom.setSelected(false);
                            break;
                        case 3:
                            settings.eqMode0.setSelected(false);
                            settings.eqMode1.setSelected(false);
                            settings.eqMode2.setSelected(false);
                            settings.eqCustom.setSelected(true);
                            break;
                    }
                    if (!eqReported) sendRawData(new byte[]{5, 1, (byte) eq}, 1);
                } else {
                    MeshApplication.otherDataEditor.putInt("", settings.eqCustom.isSelected() ? 3 : (settings.eqMode2.isSelected() ? 2 : (settings.eqMode1.isSelected() ? 1 : 0))).commit();
                    settings.eqMode0.setSelected(false);
                    settings.eqMode1.setSelected(false);
                    settings.eqMode2.setSelected(false);
                    settings.eqCustom.setSelected(false);
                    settings.eqMode0.setEnabled(false);
                    settings.eqMode1.setEnabled(false);
                    settings.eqMode2.setEnabled(false);
                    settings.eqCustom.setEnabled(false);
                    sendRawData(new byte[]{}, 1);
                }
            }
        });
        settings.eqMode0.setOnClickListener((view) -> onEqMode0Clicked(view));
        settings.eqMode1.setOnClickListener((view) -> onEqMode1Clicked(view));
        settings.eqMode2.setOnClickListener((view) -> onEqMode2Clicked(view));
        settings.eqCustom.setOnClickListener((view) -> showEqDialog(view));
        // Sends 6, the on/off flag (1 or 0) and the current extra level, and enables the slider
        // only while the switch is on.
        settings.extraSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    settings.extraSeekBar.setEnabled(true);
                    sendRawData(new byte[]{6, 1, (byte) settings.extraSeekBar.getProgress()}, 1);
                } else {
                    settings.extraSeekBar.setEnabled(false);
                    sendRawData(new byte[]{6, 0, (byte) settings.extraSeekBar.getProgress()}, 1);
                }
            }
        });

        // Releasing the slider sends 6 with flag 1 and the level, whatever the switch state.
        settings.extraSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //let text follow seek bar moving
                settings.extraValue.setText(progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                sendRawData(new byte[]{6, 1, (byte) seekBar.getProgress()}, 1);
            }
        });

        settings.micMode0.setOnClickListener((view) -> onMicMode0Clicked(view));
        settings.micMode1.setOnClickListener((view) -> onMicMode1Clicked(view));
        settings.micMode2.setOnClickListener((view) -> onMicMode2Clicked(view));
        settings.presupposeName.setOnClickListener((view) -> openPresuppose(view));
        settings.saveButton.setOnClickListener((view) -> onSavePresupposeClicked(view));
        settings.reloadButton.setOnClickListener((view) -> onReloadClicked(view));
        settings.resetButton.setOnClickListener((view) -> onResetPresupposeClicked(view));

        // The scanner-state observer is what turns a scan started by connectIfNeeded into a
        // connection: each state change calls connectFirstDevice.
        meshViewModel.getSelectedMeshNode().observe(this, (node) -> onNodeChanged(node));
        meshViewModel.isConnectedToProxy().observe(this, (isConnected) -> onProxyChanged(isConnected));
        meshManager.getScanner().getConnectionState().observe(this, (connectionState) -> connectFirstDevice(connectionState));
    }

    /**
     * Connects to the first scan result while no proxy connection exists. Any exception, such as
     * missing results, is swallowed, and the next state change tries again.
     */
    private void connectFirstDevice(ConnectionState connectionState) {
        try {
            devices = meshManager.getScanner().getScanResults().getDevices();
            if (!meshViewModel.getConnection().isConnected() && devices.size() > 0) {
                scanViewModel.connect(this, devices.get(0), true);

            }
        } catch (Exception e) {

        }
    }

    /**
     * Scans with BleCommand.SCAN_FILTER only when no scan is running, permissions and location are
     * granted, and Bluetooth is on. Found devices reach connectFirstDevice through the
     * connection-state observer, and onProxyChanged stops the scan once connected.
     */
    private void connectIfNeeded() {
        try {
            if (!meshManager.getScanner().getConnectionState().isScanning() && MeshUtils.hasPermissions(this) && MeshUtils.isLocationEnabled(this) && meshManager.getScanner().getConnectionState().isBluetoothEnabled() && !meshManager.getScanner().getConnectionState().isScanning()) {
                meshManager.getScanner().startScan(BleCommand.SCAN_FILTER);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Appends rather than replaces, so it must run once; onCreate is its only caller shown.
     */
    public final void initTagNames() {
        tags.add("");
        tags.add("");
    }

    /**
     * Localized close and open labels, index 0 and index 1.
     */
    private void initOpenCloseValues() {
        openCloseValues.add(getString(R.string.close));
        openCloseValues.add(getString(R.string.open));
    }

    /**
     * Localized low, high and close labels, indexes 0 to 2.
     */
    private void initLowHighValues() {
        lowHighValues.add(getString(R.string.low));
        lowHighValues.add(getString(R.string.high));
        lowHighValues.add(getString(R.string.close));

    }


    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("REQUESTED_PROXY_STATE", proxyRequested);
    }

    @Override
    public void onStart() {
        super.onStart();
        meshViewModel.setActivityVisible(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        showView(false);
        byte[] ping = new byte[]{};
        sendRawData(ping, 0);
        try {
            cycleHandler.removeCallbacks(cycleTask);
            cycleHandler.post(cycleTask);
            checkHandler.removeCallbacks(checkTask);
            checkHandler.post(checkTask);

            byte[] params = new byte[]{};
            sendRawData(params, 0);
            startProgressTimer();

            if (pollTimer != null) {
                pollTimer.cancel();
                pollTimer = null;
            }
        } catch (Exception e) {

        }

    }

    @Override
    public void onStop() {
        AppLog.e("TTAAGG","onStop()");
        cycleHandler.removeCallbacks(cycleTask);
        checkHandler.removeCallbacks(checkTask);
        update_counter = 0;
        update_counter2 = 0;
        autoOpenCount = 0;
        mixEndTheSession("7");
        meshViewModel.setActivityVisible(false);
        if (isFinishing()) {
            cycleHandler.removeCallbacksAndMessages(null);
        }
        start = -1;
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
        super.onStop();
    }

    @Override
    public void onModelSelected(final ProvisionedMeshNode meshNode, final Element element, final MeshModel meshModel) {
        meshViewModel.setSelectedElement(element);
        meshViewModel.setSelectedModel(meshModel);
        meshViewModel.navigateToModelActivity(this, meshModel);

    }


    /**
     * Runs its body once per node, gated by firstLoad. Every observer listens on a PlayTimer key
     * built from a prefix and this node's address, and is bound to this activity's lifecycle. Most
     * handlers decode a reported status byte into widgets; the progress keys feed the level meter.
     */
    private void observeNode(ProvisionedMeshNode node) {
        if (firstLoad) {
            firstLoad = false;
            showView(false);
            AppLog.i("TAG", "" + node.getUnicastAddress());

            // Shows the receive time that handleRxTime posts under this key.
            PlayTimer.getInstance().getPlayState(("RxTime" + node.getUnicastAddress()), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    settings.rxTime.setText(MeshUtils.formatMinutesHoursShort(value));

                }
            });

            PlayTimer.getInstance().getPlayState("Tx1RecordTime" + node.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {

                    // Only the first three updates after a reset set update_time_counter, to the
                    // value plus 2; later updates just raise the count until checkTask clears it.
                    update_counter++;
                    if (update_counter <= 3) {
                        update_time_counter = value + 2;
                    }
                }
            });

            // Any of the four progress channels counts as fresh data: the silence counter
            // restarts, checkTask sees data, and the meter timer is running. The meter keeps the
            // highest level until it decays: with currentProgress at 10, a value of 25 sets 25,
            // while a value of 8 leaves 10.
            PlayTimer.getInstance().getPlayState(("SD100Progress1" + node.getUnicastAddress()), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    counter_receiver = 0;
                    isReceivedByte = true;
                    isCheckTime = true;
                    isDelayTime = false;
                    startProgress();
                    AppLog.d("TAG", "progress data1 = " + value);
                    if (value > currentProgress) {
                        currentProgress = value;
                    }

                }
            });

            PlayTimer.getInstance().getPlayState(("SD100Progress2" + node.getUnicastAddress()), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    counter_receiver = 0;
                    isReceivedByte = true;
                    isCheckTime = true;
                    isDelayTime = false;
                    startProgress();
                    AppLog.d("TAG", "progress data2 = " + value);
                    if (value > currentProgress) {
                        currentProgress = value;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState(("SD100Progress3" + node.getUnicastAddress()), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    counter_receiver = 0;
                    isReceivedByte = true;
                    isCheckTime = true;
                    isDelayTime = false;
                    startProgress();
                    AppLog.d("TAG", "progress data3 = " + value);
                    if (value > currentProgress) {
                        currentProgress = value;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState(("SD100Progress4" + node.getUnicastAddress()), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    counter_receiver = 0;
                    isReceivedByte = true;
                    isCheckTime = true;
                    isDelayTime = false;
                    startProgress();
                    AppLog.d("TAG", "progress data4 = " + value);
                    if (value > currentProgress) {
                        currentProgress = value;
                    }
                }
            });

            PlayTimer.getInstance().getPlayState(("AllByte" + node.getUnicastAddress()), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    AppLog.i("TAGGG", "" + value);

                }
            });

            // Bit 0 drives the input switch and bit 1 picks the tag label. Bits 2 to 7 are joined
            // in that order as binary digits with bit 2 most significant, giving 0 to 63: bits
            // 0,1,0,1,1,0 read as "010110", which is 22. The seek bar takes any value, but the
            // label is set only for values below 31.
            PlayTimer.getInstance().getPlayState(("Byte0" + node.getUnicastAddress()), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    AppLog.i("TAG-NCAV", "Byte0 = " + value);
                    Integer b0 = MeshUtils.getBit(value, 0);
                    settings.inputSwitch.setChecked(b0 == 1);
                    Integer b1 = MeshUtils.getBit(value, 1);
                    settings.tx1Gain.setText((String) tags.get(b1));
                    Integer b2 = MeshUtils.getBit(value, 2);
                    Integer b3 = MeshUtils.getBit(value, 3);
                    Integer b4 = MeshUtils.getBit(value, 4);
                    Integer b5 = MeshUtils.getBit(value, 5);
                    Integer b6 = MeshUtils.getBit(value, 6);
                    Integer b7 = MeshUtils.getBit(value, 7);
                    String s1 = "" + b2 + b3 + b4 + b5 + b6 + b7;
                    AppLog.d("TAG", "Byte0 bit=" + b0 + b1 + b2 + b3 + b4 + b5 + b6 + b7);
                    AppLog.d("TAG", "" + Integer.parseInt(s1, 2));
                    AppLog.d("TAG", "" + b1);
                    AppLog.d("TAG", "" + b0);
                    settings.tx1SeekBar.setProgress(Integer.parseInt(s1, 2));
                    if (Integer.parseInt(s1, 2) >= 0 && Integer.parseInt(s1, 2) < 31) {
                        settings.tx1Value.setText((String) mValues.get(Integer.parseInt(s1, 2)));
                    }

                }
            });

            // Bits 0 and 1 form the mic mode with bit 0 as the high digit, so 1 then 0 gives 2. A
            // value of 3 matches no case and leaves the buttons as they were. Bits 2 to 7 give the
            // tx2 level, decoded as in Byte0.
            PlayTimer.getInstance().getPlayState(("Byte1" + node.getUnicastAddress()), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    AppLog.i("TAG-NCAV", "Byte1 = " + value);
                    Integer b0 = MeshUtils.getBit(value, 0);
                    Integer b1 = MeshUtils.getBit(value, 1);
                    switch (Integer.parseInt(b0 + "" + b1, 2)) {
                        case 0:
                            settings.micMode0.setSelected(true);
                            settings.micMode1.setSelected(false);
                            settings.micMode2.setSelected(false);
                            break;
                        case 1:
                            settings.micMode0.setSelected(false);
                            settings.micMode1.setSelected(true);
                            settings.micMode2.setSelected(false);
                            break;
                        case 2:
                            settings.micMode0.setSelected(false);
                            settings.micMode1.setSelected(false);
                            settings.micMode2.setSelected(true);
                            break;
                    }
                    Integer b2 = MeshUtils.getBit(value, 2);
                    Integer b3 = MeshUtils.getBit(value, 3);
                    Integer b4 = MeshUtils.getBit(value, 4);
                    Integer b5 = MeshUtils.getBit(value, 5);
                    Integer b6 = MeshUtils.getBit(value, 6);
                    Integer b7 = MeshUtils.getBit(value, 7);
                    String s1 = "" + b2 + b3 + b4 + b5 + b6 + b7;
                    AppLog.d("TAG", "Byte1 bit=" + b0 + b1 + b2 + b3 + b4 + b5 + b6 + b7);
                    AppLog.d("TAG", "" + Integer.parseInt(s1, 2));
                    AppLog.d("TAG", "" + Integer.parseInt(b0 + "" + b1, 2));
                    settings.tx2SeekBar.setProgress(Integer.parseInt(s1, 2));

                    if (Integer.parseInt(s1, 2) >= 0 && Integer.parseInt(s1, 2) < 31) {
                        settings.tx2Value.setText((String) mValues.get(Integer.parseInt(s1, 2)));
                    }

                }
            });

            // Bits 0 to 3 give the extra level (0 to 15, bit 0 most significant: 1,0,1,0 is 10).
            // Bit 4 drives the extra switch, bits 5 and 6 the EQ mode, and bit 7 EQ on or off.
            PlayTimer.getInstance().getPlayState(("Byte2" + node.getUnicastAddress()), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    AppLog.i("TAG-NCAV", "Byte2 = " + value);
                    Integer b0 = MeshUtils.getBit(value, 0);
                    Integer b1 = MeshUtils.getBit(value, 1);
                    Integer b2 = MeshUtils.getBit(value, 2);
                    Integer b3 = MeshUtils.getBit(value, 3);
                    settings.extraSeekBar.setProgress(Integer.parseInt("" + b0 + b1 + b2 + b3, 2));
                    settings.extraValue.setText("" + Integer.parseInt("" + b0 + b1 + b2 + b3, 2));
                    Integer b4 = MeshUtils.getBit(value, 4);
                    settings.extraSwitch.setChecked(b4 == 1);
                    Integer b5 = MeshUtils.getBit(value, 5);
                    Integer b6 = MeshUtils.getBit(value, 6);
                    Integer b7 = MeshUtils.getBit(value, 7);
                    String s2 = "" + b5 + b6;
                    AppLog.d("TAG", "Byte2 bit=" + b0 + b1 + b2 + b3 + b4 + b5 + b6 + b7);
                    AppLog.d("TAG", "" + Integer.parseInt("" + b0 + b1 + b2 + b3, 2));
                    AppLog.d("TAG", "" + b4);
                    AppLog.d("TAG", "Byte2 EQ模式=" + Integer.parseInt("" + b5 + b6, 2));
                    AppLog.d("TAG", "Byte2 EQ状态=" + b7);

                    switch (b7) {
                        case 1:
                            // Setting eqSwitch runs its listener, which reselects the remembered
                            // mode; eqReported keeps that listener from sending, and the switch
                            // below then replaces its selection with the reported mode.
                            eqReported = true;
                            settings.eqSwitch.setChecked(true);
                            eqReported = false;
                            switch (Integer.parseInt(s2, 2)) {
                                case 0:
                                    settings.eqMode0.setSelected(true);
                                    settings.eqMode1.setSelected(false);
                                    settings.eqMode2.setSelected(false);
                                    settings.eqCustom.setSelected(false);
                                    break;
                                case 1:
                                    settings.eqMode0.setSelected(false);
                                    settings.eqMode1.setSelected(true);
                                    settings.eqMode2.setSelected(false);
                                    settings.eqCustom.setSelected(false);
                                    break;
                                case 2:
                                    settings.eqMode0.setSelected(false);
                                    settings.eqMode1.setSelected(false);
                                    settings.eqMode2.setSelected(true);
                                    settings.eqCustom.setSelected(false);
                                    break;
                                case 3:
                                    settings.eqMode0.setSelected(false);
                                    settings.eqMode1.setSelected(false);
                                    settings.eqMode2.setSelected(false);
                                    settings.eqCustom.setSelected(true);
                                    break;
                            }
                            break;
                        case 0:
                            // When the switch was on, setChecked(false) runs the listener's off
                            // branch, which stores the selected mode and sends the off command;
                            // the lines after it set the same cleared, disabled state.
                            settings.eqSwitch.setChecked(false);
                            settings.eqMode0.setSelected(false);
                            settings.eqMode1.setSelected(false);
                            settings.eqMode2.setSelected(false);
                            settings.eqCustom.setSelected(false);
                            settings.eqMode0.setEnabled(false);
                            settings.eqMode1.setEnabled(false);
                            settings.eqMode2.setEnabled(false);
                            settings.eqCustom.setEnabled(false);
                            break;
                    }


                }
            });

            // Receive level and receive time are decoded by handleRxTime.
            PlayTimer.getInstance().getPlayState(("Byte3" + node.getUnicastAddress()), String.class).observe(this, data -> handleRxTime(node, data));
            // Expects at least ten hex digits, two per band, in band order. "0C" gives 12, shown
            // as 0, and "0F" gives 15, shown as 3. A shorter string makes substring throw inside
            // the observer. The dialog widgets are updated only if the EQ dialog has been opened.
            PlayTimer.getInstance().getPlayState(("GetEQ" + node.getUnicastAddress()), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    eqLevel1 = Integer.parseInt(value.substring(0, 2), 16);
                    eqLevel2 = Integer.parseInt(value.substring(2, 4), 16);
                    eqLevel3 = Integer.parseInt(value.substring(4, 6), 16);
                    eqLevel4 = Integer.parseInt(value.substring(6, 8), 16);
                    eqLevel5 = Integer.parseInt(value.substring(8, 10), 16);

                    if (eqText1 != null && eqSeekBar1 != null) {
                        eqText1.setText((eqLevel1 - 12) + "");
                        eqText2.setText((eqLevel2 - 12) + "");
                        eqText3.setText((eqLevel3 - 12) + "");
                        eqText4.setText((eqLevel4 - 12) + "");
                        eqText5.setText((eqLevel5 - 12) + "");
                        eqSeekBar1.setProgress(eqLevel1);
                        eqSeekBar2.setProgress(eqLevel2);
                        eqSeekBar3.setProgress(eqLevel3);
                        eqSeekBar4.setProgress(eqLevel4);
                        eqSeekBar5.setProgress(eqLevel5);
                    }
                }
            });

            // Marks the reported address with 1, forwards 1 to that address's on_line key and
            // counts as received data for the silence check.
            PlayTimer.getInstance().getPlayState("Device_Received" + node.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer g_Address) {
                    onlineMap.put(g_Address, 1);
                    PlayTimer.getInstance().getPlayState("on_line" + g_Address, Integer.class).post(1);
                    counter_receiver = 0;
                    isReceivedByte = true;
                }
            });

            // Replaces the whole map with the parsed JSON, dropping entries added since.
            PlayTimer.getInstance().getPlayState(("On_Line_data"), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String value) {
                    onlineMap = MeshUtils.parseJsonIntMap(value);
                }
            });

            PlayTimer.getInstance().getPlayState("Connect_Status" + node.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer value) {
                    AppLog.e("TAG", "" + value);
                }
            });

            // The label comes from stored preferences rather than the posted alias: the formatted
            // node name plus the stored alias when one exists, otherwise the formatted stored
            // string for this address.
            PlayTimer.getInstance().getPlayState(("Node_Alias" + node.getUnicastAddress()), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String alias) {
                    AppLog.e("Alias", "" + alias);
                    String s = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                    String mac = MeshApplication.otherDataPrefs.getString("" + node.getUnicastAddress(), null);
                    binding.nodeName.setText(s != null ? MeshUtils.formatNodeName(node.getNodeName()) + "-" + s : MeshUtils.formatNodeName(mac));
                }
            });

            // Acts only for addresses other than this node; the Integer is unboxed, so the
            // comparison is numeric. Every branch of the name switch sends the same op-0 command
            // straight to that other node's address.
            PlayTimer.getInstance().getPlayState(("stopGetProgress"), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer address) {
                    if (address != node.getUnicastAddress()) {
                        ProvisionedMeshNode pn = meshViewModel.getMeshManagerApi().getMeshNetwork().getNode(address);
                        AppLog.i("TAG-VM", "" + address + "" + node.getUnicastAddress());
                        var name = pn.getNodeName();
                        switch (name) {
                            case "VM40":
                                sendDataToAddress(new byte[]{}, 0, address);
                                break;
                            case "BooMax":
                                sendDataToAddress(new byte[]{}, 0, address);
                                break;
                            case "SD100":
                                sendDataToAddress(new byte[]{}, 0, address);
                                break;
                            default:
                                sendDataToAddress(new byte[]{}, 0, address);
                                break;
                        }
                    }
                }
            });

            // For other addresses it only looks up the node and logs the address.
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer address) {
                    if (address != node.getUnicastAddress()) {
                        ProvisionedMeshNode pn = meshViewModel.getMeshManagerApi().getMeshNetwork().getNode(address);
                        AppLog.i("TTAAGG", "" + address);

                    }
                }
            });
        }
    }


    /**
     * Expects at least four hex digits. The second byte's bits 0 to 3 give the rx level (0 to 15).
     * Its bits 5, 6 and 7, followed by the eight-digit binary string of the first byte, form an
     * eleven-bit count posted to the RxTime key. If bits 5 to 7 are 0,0,1 and the string is
     * "00101100", the result is "00100101100", which is 300.
     */
    public final void handleRxTime(ProvisionedMeshNode node, String value) {
        AppLog.d("", "data:" + value);
        String hex1 = value.substring(0, 2);
        String hex2 = value.substring(2, 4);
        int data1 = Integer.parseInt(hex1, 16);
        int data2 = Integer.parseInt(hex2, 16);
        String low_bit_string = MeshUtils.toEightBitString(data1);
        AppLog.d("", "low_bit_string:" + low_bit_string);
        Integer byte2_bit_0 = MeshUtils.getBit(data2, 0);
        Integer byte2_bit_1 = MeshUtils.getBit(data2, 1);
        Integer byte2_bit_2 = MeshUtils.getBit(data2, 2);
        Integer byte2_bit_3 = MeshUtils.getBit(data2, 3);
        Integer bit0123 = Integer.parseInt("" + byte2_bit_0 + byte2_bit_1 + byte2_bit_2 + byte2_bit_3, 2);
        settings.rxSeekBar.setProgress(bit0123);
        settings.rxValue.setText("" + bit0123);
        Integer byte2_bit_4 = MeshUtils.getBit(data2, 4);
        Integer byte2_bit_5 = MeshUtils.getBit(data2, 5);
        Integer byte2_bit_6 = MeshUtils.getBit(data2, 6);
        Integer byte2_bit_7 = MeshUtils.getBit(data2, 7);

        Integer bit567 = Integer.parseInt("" + byte2_bit_5 + byte2_bit_6 + byte2_bit_7 + low_bit_string, 2);
        PlayTimer.getInstance().getPlayState(("RxTime" + node.getUnicastAddress()), Integer.class).post(bit567);
    }

    /**
     * A null node closes the screen. A node with the current address, or the first node, replaces
     * the field without registering again; a different address sets firstLoad so observeNode
     * subscribes to the new address's keys. currentAddress is published to MeshApplication before
     * the observers register, and any exception from observeNode is printed rather than thrown.
     */
    public final void onNodeChanged(final ProvisionedMeshNode node) {
        if (node != null) {
            if (this.node == null || this.node.getUnicastAddress() == node.getUnicastAddress()) {
                this.node = node;
            } else {
                firstLoad = true;
                this.node = node;
            }
            String s = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
            String mac = MeshApplication.otherDataPrefs.getString("" + node.getUnicastAddress(), null);
            binding.nodeName.setText(s != null ? node.getNodeName() + "-" + s : MeshUtils.formatNodeName(mac));
            // Shows the unicast address as hex, built from its byte form.
            binding.nodeAddress.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()), false));
            MeshApplication.currentAddress = node.getUnicastAddress();
            try {
                observeNode(node);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            finish();
        }
    }

    /**
     * A null value is ignored. On connect, a running scan is stopped and the node is pinged; on
     * disconnect, the meter timer is stopped.
     */
    public final void onProxyChanged(Boolean isConnected) {
        if (isConnected != null) {
            if (isConnected) {
                if (meshManager.getScanner().getConnectionState().isScanning()) {
                    meshManager.getScanner().stopScan();
                }
                sendPing();
            } else {
                DeviceDefaults pref = new DeviceDefaults(node.getUnicastAddress(),node.getNodeName());

                if (pollTimer != null) {
                    pollTimer.cancel();
                }
                pollTimer = null;
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                progressTimer = null;
            }
        }
    }

    /**
     * Sends only while a proxy connection exists and otherwise drops the data after logging it.
     * The op value goes into UserAddCustomData with the bytes, and the message is addressed to the
     * selected node.
     */
    private void sendRawData(byte[] params, int op) {
        AppLog.d("SendData", "send data : " + Arrays.toString(params));
        if (!meshViewModel.getConnection().isConnected()) {
            return;
        }

        final UserAddCustomData customData = new UserAddCustomData(params, op);
        sendMeshMessage(customData);
    }

    /**
     * Like sendRawData, but addressed to addr; sendMeshMessageTo drops address 0, which Bluetooth
     * mesh reserves as unassigned.
     */
    private void sendDataToAddress(byte[] params, int op, int addr) {
        AppLog.d("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(params));
        if (!meshViewModel.getConnection().isConnected()) {
            return;
        }

        final UserAddCustomData customData = new UserAddCustomData(params, op);
        sendMeshMessageTo(customData, addr);
    }

    /**
     * The target is the view model's current selected node, not the node field; any exception from
     * building the PDU is printed and the message is lost.
     */
    private void sendMeshMessage(final MeshMessage meshMessage) {
        try {
            if (meshViewModel.getConnection().isConnected()) {
                final ProvisionedMeshNode node = meshViewModel.getSelectedMeshNode().getValue();
                if (node != null) {
                    //Send message to connected mesh node
                    meshViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), meshMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void sendMeshMessageTo(final MeshMessage meshMessage, int addr) {
        try {
            if (meshViewModel.getConnection().isConnected() && addr != 0) {
                //Send message to the given address
                meshViewModel.getMeshManagerApi().createMeshPdu(addr, meshMessage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the node session before closing, so the node gets the end command while the connection
     * is still open.
     */
    private void onBackClicked(View view) {
        mixEndTheSession("1");
        finish();
    }

    /**
     * Stops the loops and counters before opening the data-set screen; onResume restarts them on
     * return.
     */
    private void onOpenDataSetClicked(View view) {
        mixEndTheSession("2");
        update_counter = 0;
        update_counter2 = 0;
        start = -1;
        autoOpenCount = 0;
        cycleHandler.removeCallbacks(cycleTask);
        checkHandler.removeCallbacks(checkTask);
        startActivity(new Intent(this, NodeDataSetActivity_SD100.class));
    }

    /**
     * Ignores taps that MeshUtils.isClickAccepted rejects; the gain view's transition name becomes
     * the picker title.
     */
    private void onPickerClicked(View view) {
        if (MeshUtils.isClickAccepted()) {
            showPicker(settings.tx1Gain.getTransitionName(), tags, settings.tx1Gain);
        }
    }


    /**
     * Starts the set-data timer so checkTask does not count failures while the picker is open. The
     * default selection is the middle entry (size 2 gives 1), replaced by the index of the entry
     * matching the view's current text; the second loop converts that text to a String before
     * comparing. mixEndTheSession stops the meter before the dialog appears.
     */
    private void showPicker(String title, List list, TextView view) {
        startSetDataTimer();
        int selected = list.size() / 2;
        int index = 0;
        if (!title.equals(getString(R.string.tx1_Gain)) && !title.equals(getString(R.string.tx2_Gain))) {
            for (Object item : list) {
                if (item.toString().equals(view.getText())) {
                    selected = index;
                    continue;
                }
                index++;
            }
        } else {
            for (Object item : list) {
                if (item.toString().equals(view.getText() + "")) {
                    selected = index;
                    continue;
                }
                index++;
            }
        }

        itemSelectDialog = new ItemSelectDialog(this, title, list, selected, true, true);
        itemSelectDialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onSelect(String value, int which) {
                view.getId();
                if (!value.equals("")) {
                    if (!value.equals("")) {
                        return;
                    }
                    sendRawData(new byte[]{}, 1);
                    return;
                }
                sendRawData(new byte[]{}, 1);
            }

            @Override
            public void onCancel() {

            }
        });
        mixEndTheSession("6");
        itemSelectDialog.show();
    }


    /**
     * Fires every second on the timer's own thread. It keeps isCheckTime set while the picker is
     * up, and once the picker is no longer showing it cancels itself and pings the node. While
     * itemSelectDialog is null it keeps firing.
     */
    private void startSetDataTimer() {
        Timer mTimer;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.w("TAG", "set data");
                isCheckTime = true;
                if (itemSelectDialog != null && !itemSelectDialog.isShowing()) {
                    mTimer.cancel();
                    sendPing();
                }
            }
        }, 1000, 1000);
    }

    private void startProgress() {
        startProgressTimer();
    }

    /**
     * Creates at most one meter timer, ticking every 35 ms (about 28 times a second), and draws on
     * the main thread. Trace with level 20 and peak 0: the first tick sets peak 23, draws it and
     * lowers it to 22. The next tick draws peak 22 and level 20, then level 18 and peak 21. The
     * level falls 2 per tick and the peak 1, so the marker stays above; an odd level ends at -1.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
            // Level meter decay with a peak marker that falls behind the level
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currentProgress > peakProgress) {
                                peakProgress = currentProgress + 3;
                                settings.peakBar.setProgress(peakProgress);
                                if (peakProgress > 0) {
                                    peakProgress--;
                                    return;
                                }
                            } else {
                                settings.peakBar.setProgress(peakProgress);
                                settings.levelBar.setProgress(currentProgress);
                                if (currentProgress > 0) {
                                    currentProgress -= 2;
                                }
                                if (peakProgress > 0) {
                                    peakProgress--;
                                }
                            }
                        }
                    });
                }
            };
            progressTimer.schedule(task, 35, 35);
        }
    }

    /**
     * The three EQ mode buttons and the custom button behave like a radio group kept by hand: each
     * click selects one, clears the others and sends a command.
     */
    private void onEqMode0Clicked(View view) {
        settings.eqMode0.setSelected(true);
        settings.eqMode1.setSelected(false);
        settings.eqMode2.setSelected(false);
        settings.eqCustom.setSelected(false);
        sendRawData(new byte[]{}, 1);

    }

    private void onEqMode1Clicked(View view) {
        settings.eqMode0.setSelected(false);
        settings.eqMode1.setSelected(true);
        settings.eqMode2.setSelected(false);
        settings.eqCustom.setSelected(false);
        sendRawData(new byte[]{}, 1);
    }

    private void onEqMode2Clicked(View view) {
        settings.eqMode0.setSelected(false);
        settings.eqMode1.setSelected(false);
        settings.eqMode2.setSelected(true);
        settings.eqCustom.setSelected(false);
        sendRawData(new byte[]{}, 1);
    }

    /**
     * The mic buttons form a hand-kept radio group of three, each click sending its own command.
     */
    private void onMicMode0Clicked(View view) {
        settings.micMode0.setSelected(true);
        settings.micMode1.setSelected(false);
        settings.micMode2.setSelected(false);
        sendRawData(new byte[]{}, 1);
    }

    private void onMicMode1Clicked(View view) {
        settings.micMode0.setSelected(false);
        settings.micMode1.setSelected(true);
        settings.micMode2.setSelected(false);
        sendRawData(new byte[]{}, 1);
    }

    private void onMicMode2Clicked(View view) {
        settings.micMode0.setSelected(false);
        settings.micMode1.setSelected(false);
        settings.micMode2.setSelected(true);
        sendRawData(new byte[]{}, 1);
    }

    /**
     * Re-reads the stored preset into the widgets without sending anything to the node.
     */
    private void onReloadClicked(View view) {
        showView(false);
    }

    /**
     * Without a stored index nothing happens. Otherwise the preset is replaced by a fresh
     * AudioSettings that keeps only its id and name, and the list is saved; the widgets are not
     * refreshed.
     */
    private void onResetPresupposeClicked(View view) {
        int presupposeIndex = MeshApplication.otherDataPrefs.getInt("presuppose_address" + node.getUnicastAddress(), -1);
        if (presupposeIndex != -1) {
            AudioSettings prePose = presupposes.get(presupposeIndex);
            presupposes.set(presupposeIndex, new AudioSettings(prePose.getId(), prePose.getName()));
            SharedStorage.saveList("presupposes", presupposes);
        }
    }

    /**
     * With a stored index, the chosen preset is overwritten from the widgets; without one, a new
     * preset is appended, with an id read from "presupposes_id" and a name of id plus 1. Modes are
     * derived from the selected buttons as in eqSwitch (custom 3, mode2 2, mode1 1, otherwise 0).
     * Band levels are saved only for custom EQ, and only after the EQ dialog has been opened.
     * Appending does not store an index, so the next save without one appends again.
     */
    private void onSavePresupposeClicked(View view) {
        int presupposeIndex = MeshApplication.otherDataPrefs.getInt("presuppose_address" + node.getUnicastAddress(), -1);
        AudioSettings prePose;
        if (presupposeIndex != -1) {
            prePose = presupposes.get(presupposeIndex);
            prePose.setTx1Level(settings.tx1SeekBar.getProgress());
            prePose.setTx2Level(settings.tx2SeekBar.getProgress());
            prePose.setTagIndex(!settings.tx1Gain.getText().toString().equals("") ? 0 : 1);
            prePose.setInputSelected(settings.inputIndicator.isSelected());
            prePose.setEqEnabled(settings.eqSwitch.isChecked());
            prePose.setEqMode(settings.eqCustom.isSelected() ? 3 : (settings.eqMode2.isSelected() ? 2 : (settings.eqMode1.isSelected() ? 1 : 0)));
            prePose.setExtraEnabled(settings.extraSwitch.isChecked());
            prePose.setExtraLevel(settings.extraSeekBar.getProgress());
            prePose.setMicMode(settings.micMode2.isSelected() ? 2 : (settings.micMode1.isSelected() ? 1 : 0));
            if (settings.eqCustom.isSelected()) {
                if (eqSeekBar1 != null && eqText1 != null) {
                    List<Byte> temp_list = new ArrayList();
                    temp_list.add((byte) eqSeekBar1.getProgress());
                    temp_list.add((byte) eqSeekBar2.getProgress());
                    temp_list.add((byte) eqSeekBar3.getProgress());
                    temp_list.add((byte) eqSeekBar4.getProgress());
                    temp_list.add((byte) eqSeekBar5.getProgress());
                    prePose.setEqValues(temp_list);
                }
            } else if (settings.eqMode2.isSelected()) {

            } else if (settings.eqMode1.isSelected()) {

            }

            presupposes.set(presupposeIndex, prePose);
            SharedStorage.saveList("presupposes", presupposes);
            MeshUtils.showToast(this, "");

        } else {
            prePose = new AudioSettings();
            int index = MeshApplication.otherDataPrefs.getInt("presupposes_id", 0);
            prePose.setId(index);
            prePose.setName("" + (index + 1));
            prePose.setTx1Level(settings.tx1SeekBar.getProgress());
            prePose.setTx2Level(settings.tx2SeekBar.getProgress());
            prePose.setTagIndex(!settings.tx1Gain.getText().toString().equals("") ? 0 : 1);
            prePose.setInputSelected(settings.inputIndicator.isSelected());
            prePose.setEqEnabled(settings.eqSwitch.isChecked());
            prePose.setEqMode(settings.eqCustom.isSelected() ? 3 : (settings.eqMode2.isSelected() ? 2 : (settings.eqMode1.isSelected() ? 1 : 0)));
            prePose.setExtraEnabled(settings.extraSwitch.isChecked());
            prePose.setExtraLevel(settings.extraSeekBar.getProgress());
            prePose.setMicMode(settings.micMode2.isSelected() ? 2 : (settings.micMode1.isSelected() ? 1 : 0));

            if (settings.eqCustom.isSelected()) {
                if (eqSeekBar1 != null && eqText1 != null) {
                    List<Byte> temp_list = new ArrayList();
                    temp_list.add((byte) eqSeekBar1.getProgress());
                    temp_list.add((byte) eqSeekBar2.getProgress());
                    temp_list.add((byte) eqSeekBar3.getProgress());
                    temp_list.add((byte) eqSeekBar4.getProgress());
                    temp_list.add((byte) eqSeekBar5.getProgress());
                    prePose.setEqValues(temp_list);
                }
            } else if (settings.eqMode2.isSelected()) {

            } else if (settings.eqMode1.isSelected()) {

            }
            presupposes.add(prePose);
            SharedStorage.saveList("presupposes", presupposes);
            MeshUtils.showToast(this, "");
        }
    }


    /**
     * Sends its command, marks custom EQ selected and inflates the band dialog. The five widgets
     * are kept in fields so the GetEQ observer and the save path can reach them. Current levels
     * are shown first, then replaced by the chosen preset's bands when exactly five are stored.
     * The bt_cancel view confirms and saves, bt_confirm resets the bands, and each slider gets its
     * own listener.
     */
    private void showEqDialog(View view) {
        byte[] s = new byte[]{};
        sendRawData(s, 0);

        settings.eqMode0.setSelected(false);
        settings.eqMode1.setSelected(false);
        settings.eqMode2.setSelected(false);
        settings.eqCustom.setSelected(true);
        View divView = View.inflate(this, R.layout.custom_eq, null);
        CustomDialog eqDialog = new CustomDialog(this);
        eqDialog.setView(divView);
        eqText1 = divView.findViewById(R.id.db_105Hz);
        eqText2 = divView.findViewById(R.id.db_285Hz);
        eqText3 = divView.findViewById(R.id.db_850Hz);
        eqText4 = divView.findViewById(R.id.db_2_4kHz);
        eqText5 = divView.findViewById(R.id.db_6_9kHz);
        eqSeekBar1 = divView.findViewById(R.id.seekbar);
        eqSeekBar2 = divView.findViewById(R.id.seekbar1);
        eqSeekBar3 = divView.findViewById(R.id.seekbar2);
        eqSeekBar4 = divView.findViewById(R.id.seekbar3);
        eqSeekBar5 = divView.findViewById(R.id.seekbar4);
        eqText1.setText((eqLevel1 - 12) + "");
        eqText2.setText((eqLevel2 - 12) + "");
        eqText3.setText((eqLevel3 - 12) + "");
        eqText4.setText((eqLevel4 - 12) + "");
        eqText5.setText((eqLevel5 - 12) + "");
        eqSeekBar1.setProgress(eqLevel1);
        eqSeekBar2.setProgress(eqLevel2);
        eqSeekBar3.setProgress(eqLevel3);
        eqSeekBar4.setProgress(eqLevel4);
        eqSeekBar5.setProgress(eqLevel5);
        int presupposeIndex = MeshApplication.otherDataPrefs.getInt("presuppose_address" + node.getUnicastAddress(), -1);
        AudioSettings prePosed;
        if (presupposeIndex != -1) {
            prePosed = presupposes.get(presupposeIndex);
            List<Byte> temp_list = prePosed.getEqValues();
            if (temp_list != null && temp_list.size() > 0) {
                if (temp_list.size() == 5) {
                    eqLevel1 = temp_list.get(0);
                    eqLevel2 = temp_list.get(1);
                    eqLevel3 = temp_list.get(2);
                    eqLevel4 = temp_list.get(3);
                    eqLevel5 = temp_list.get(4);
                    eqText1.setText((eqLevel1 - 12) + "");
                    eqText2.setText((eqLevel2 - 12) + "");
                    eqText3.setText((eqLevel3 - 12) + "");
                    eqText4.setText((eqLevel4 - 12) + "");
                    eqText5.setText((eqLevel5 - 12) + "");
                    eqSeekBar1.setProgress(eqLevel1);
                    eqSeekBar2.setProgress(eqLevel2);
                    eqSeekBar3.setProgress(eqLevel3);
                    eqSeekBar4.setProgress(eqLevel4);
                    eqSeekBar5.setProgress(eqLevel5);
                }
            }
        } else {
            prePosed = new AudioSettings();
        }
        AudioSettings finalPrePosed = prePosed;
        divView.findViewById(R.id.bt_cancel).setOnClickListener(view1 -> onEqConfirm(eqDialog, presupposeIndex, finalPrePosed, view1));
        divView.findViewById(R.id.bt_confirm).setOnClickListener(view1 -> onEqResetClicked(view1));
        eqSeekBar1.setStartAndStopListener(new EqStartStopListener1());
        eqSeekBar2.setStartAndStopListener(new EqStartStopListener2());
        eqSeekBar3.setStartAndStopListener(new EqStartStopListener3());
        eqSeekBar4.setStartAndStopListener(new EqStartStopListener4());
        eqSeekBar5.setStartAndStopListener(new EqStartStopListener5());
    }



    /**
     * Collects the five slider positions as bytes. With a chosen preset, only its bands are
     * updated and the list is saved. Without one, the save button's click path runs instead and
     * creates a new preset from every widget, including these bands.
     */
    public final void onEqConfirm(CustomDialog eqDialog,int index,AudioSettings prePose,View view){
        eqDialog.dismiss();
        List<Byte> temp_list = new ArrayList();
        temp_list.add((byte) eqSeekBar1.getProgress());
        temp_list.add((byte) eqSeekBar2.getProgress());
        temp_list.add((byte) eqSeekBar3.getProgress());
        temp_list.add((byte) eqSeekBar4.getProgress());
        temp_list.add((byte) eqSeekBar5.getProgress());
        if(index!=-1){
            prePose.setEqValues(temp_list);
            presupposes.set(index, prePose);
            SharedStorage.saveList("presupposes", presupposes);
            MeshUtils.showToast(this, "");
        } else {
            settings.saveButton.performClick();
        }
    }

    /**
     * While dragging, only the label moves (position minus 12). On release it sends 5, 1, this
     * band's index (0 here) and all five levels, so the node gets the full curve on every change.
     * The other four listeners differ only in their label and index byte, 1 to 4.
     */
    private class EqStartStopListener1 implements VerticalSeekBar.OnStartAndStopListener {

        @Override
        public void onStart(VerticalSeekBar verticalSeekBar) {

        }

        @Override
        public void onProgressed(VerticalSeekBar verticalSeekBar) {
            eqText1.setText((verticalSeekBar.getProgress() - 12) + "");
        }

        @Override
        public void onStop(VerticalSeekBar verticalSeekBar) {

            byte[] s = new byte[]{5, 1, 0, (byte) eqSeekBar1.getProgress(), (byte) eqSeekBar2.getProgress(), (byte) eqSeekBar3.getProgress(), (byte) eqSeekBar4.getProgress(), (byte) eqSeekBar5.getProgress()};
            sendRawData(s, 1);
        }
    }

    private class EqStartStopListener2 implements VerticalSeekBar.OnStartAndStopListener {

        @Override
        public void onStart(VerticalSeekBar verticalSeekBar) {

        }

        @Override
        public void onProgressed(VerticalSeekBar verticalSeekBar) {
            eqText2.setText((verticalSeekBar.getProgress() - 12) + "");
        }

        @Override
        public void onStop(VerticalSeekBar verticalSeekBar) {

            byte[] s = new byte[]{5, 1, 1, (byte) eqSeekBar1.getProgress(), (byte) eqSeekBar2.getProgress(), (byte) eqSeekBar3.getProgress(), (byte) eqSeekBar4.getProgress(), (byte) eqSeekBar5.getProgress()};
            sendRawData(s, 1);
        }
    }

    private class EqStartStopListener3 implements VerticalSeekBar.OnStartAndStopListener {

        @Override
        public void onStart(VerticalSeekBar verticalSeekBar) {

        }

        @Override
        public void onProgressed(VerticalSeekBar verticalSeekBar) {
            eqText3.setText((verticalSeekBar.getProgress() - 12) + "");
        }

        @Override
        public void onStop(VerticalSeekBar verticalSeekBar) {

            byte[] s = new byte[]{5, 1, 2, (byte) eqSeekBar1.getProgress(), (byte) eqSeekBar2.getProgress(), (byte) eqSeekBar3.getProgress(), (byte) eqSeekBar4.getProgress(), (byte) eqSeekBar5.getProgress()};
            sendRawData(s, 1);
        }
    }

    private class EqStartStopListener4 implements VerticalSeekBar.OnStartAndStopListener {

        @Override
        public void onStart(VerticalSeekBar verticalSeekBar) {

        }

        @Override
        public void onProgressed(VerticalSeekBar verticalSeekBar) {
            eqText4.setText((verticalSeekBar.getProgress() - 12) + "");
        }

        @Override
        public void onStop(VerticalSeekBar verticalSeekBar) {

            byte[] s = new byte[]{5, 1, 3, (byte) eqSeekBar1.getProgress(), (byte) eqSeekBar2.getProgress(), (byte) eqSeekBar3.getProgress(), (byte) eqSeekBar4.getProgress(), (byte) eqSeekBar5.getProgress()};
            sendRawData(s, 1);
        }
    }

    private class EqStartStopListener5 implements VerticalSeekBar.OnStartAndStopListener {

        @Override
        public void onStart(VerticalSeekBar verticalSeekBar) {

        }

        @Override
        public void onProgressed(VerticalSeekBar verticalSeekBar) {
            eqText5.setText((verticalSeekBar.getProgress() - 12) + "");
        }

        @Override
        public void onStop(VerticalSeekBar verticalSeekBar) {

            byte[] s = new byte[]{5, 1, 4, (byte) eqSeekBar1.getProgress(), (byte) eqSeekBar2.getProgress(), (byte) eqSeekBar3.getProgress(), (byte) eqSeekBar4.getProgress(), (byte) eqSeekBar5.getProgress()};
            sendRawData(s, 1);
        }
    }

    /**
     * Moves every band to 12, the position shown as 0, and sends the five-band command with third
     * byte 3, the same layout showView uses when pushing a custom preset.
     */
    private void onEqResetClicked(View view) {
        eqSeekBar1.setProgress(12);
        eqSeekBar2.setProgress(12);
        eqSeekBar3.setProgress(12);
        eqSeekBar4.setProgress(12);
        eqSeekBar5.setProgress(12);
        eqText1.setText("");
        eqText2.setText("");
        eqText3.setText("");
        eqText4.setText("");
        eqText5.setText("");

        byte[] s = new byte[]{5, 1, 3, (byte) eqSeekBar1.getProgress(), (byte) eqSeekBar2.getProgress(), (byte) eqSeekBar3.getProgress(), (byte) eqSeekBar4.getProgress(), (byte) eqSeekBar5.getProgress()};
        sendRawData(s, 1);
    }

    /**
     * The picker's result arrives in handlePresupposeResult through the launcher registered at
     * construction.
     */
    private void openPresuppose(View view) {
        Intent intent = new Intent(this, NodeDataSetActivity_SD100_Presuppose.class);
        presupposeLauncher.launch(intent);
    }


    /**
     * A result code of 0, Activity.RESULT_CANCELED, changes nothing. Any other code is stored as
     * the preset index minus one (code 3 stores index 2), and showView(true) then applies that
     * preset to the widgets and sends it to the node.
     */
    private void handlePresupposeResult(ActivityResult result) {

        final Integer resultCode = result.getResultCode();

        switch (resultCode) {
            case 0:
                break;
            default:
                MeshApplication.otherDataEditor.putInt("presuppose_address" + node.getUnicastAddress(), resultCode - 1).commit();
                showView(true);
                break;
        }
    }


    @Override
    public void onDestroy() {
        AppLog.e("TTAAGG","onDestroy()");
        mixEndTheSession("8");
        PlayTimer.getInstance().getPlayState("On_Line_data" , String.class).post(MeshUtils.mapToJsonString(onlineMap));
        start = -1;
        update_counter = 0;
        update_counter2 = 0;
        cycleHandler.removeCallbacks(cycleTask);
        checkHandler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    /**
     * The position string is only logged. The method sends the session command and stops the meter
     * timer, so the bars freeze until startProgressTimer runs again.
     */
    public final void mixEndTheSession(String position) {
        AppLog.d("TAG", "" + position);
        byte[] params = new byte[]{};
        sendRawData(params, 0);
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * Op-0 status request; the replies come back through the observers registered in observeNode.
     */
    public final void sendPing() {
        byte[] params = new byte[]{};
        sendRawData(params, 0);
    }

    @Override
    public void onConfirm() {
        final ConfigNodeReset configNodeReset = new ConfigNodeReset();
        sendMeshMessage(configNodeReset);
    }


    @Override
    public boolean validate(final String nodeName) {
        final MeshNetwork network = meshViewModel.getNetworkLiveData().getMeshNetwork();
        final ProvisionedMeshNode node = meshViewModel.getSelectedMeshNode().getValue();
        if (node != null) {
            node.setNodeName(nodeName);
            final boolean result = network.updateNodeName(node, nodeName);
            return result;
        }
        return false;
    }


    public void onNodeConfigured() {

    }

    public void onCleanup() {

    }

}
