/*
 * Builds a settings screen for the selected mesh node and turns user actions into mesh messages.
 * onCreate runs the base setup through initMeshService, checks and binds the layout, gets the
 * shared view model, and wires click listeners that each carry an integer code. When a node is
 * selected, it also subscribes NodeDataObserver instances to that node's data channels. Outgoing
 * data goes from sendCustomData, which picks one of two message types by the isVm40Lite flag, to
 * sendMeshMessage, which hands it to the mesh manager for the node's unicast address. A refresh
 * task is posted in onResume, removed in onStop and onDestroy, and dataMap is published as JSON
 * when the activity is destroyed.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateActivity;
import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;
import no.nordicsemi.android.nrfmesh.viewmodels.BaseActivity;

import unnamed.ComponentManager;
import unnamed.AppLog;
import unnamed.BusHelper;
import unnamed.FileStorage;
import unnamed.MeshUtils;
import unnamed.PlayTimer;
import android.content.SharedPreferences;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.ComponentOwner;
import unnamed.ContextListener;
import unnamed.CustomDialog;
import unnamed.MeshViewModel;
import unnamed.NodeAllSetBinding;
import unnamed.NodeDataObserver;
import unnamed.NodeStatusObserver;
import unnamed.RefreshTask;
import unnamed.SettingsClickListener;
import unnamed.StartupThread;
import unnamed.StateHolder;
import unnamed.TopBarBinding;
import unnamed.TxClearClickListener;
import androidx.viewbinding.ViewBindings;
import unnamed.ViewModelFactories;
import androidx.lifecycle.ViewModelProvider;

/**
 * Implements ComponentOwner by delegating to a lazily built ComponentManager. The empty
 * resetProgress, onConnectionStateChanged and onMeshMessage overrides mean this screen reacts to
 * node data only through the channel observers registered in onCreate.
 */
public class NodeDataAllSetActivity_VM40_V2 extends BaseActivity implements ComponentOwner {

    public static final int DEFAULT_TAB = 0;

    /**
     * Set in onCreate only when the view model has a selected node, so it stays null otherwise.
     * startOtaUpdate checks it for null before each use.
     */
    public ProvisionedMeshNode meshNode;

    /**
     * Holds the views that onCreate confirmed to exist. It is null until the layout check
     * succeeds, so no listener or helper may touch it before setContentView has run.
     */
    public NodeAllSetBinding binding;

    /**
     * Filled only when the application is a ComponentOwner, so it can stay null.
     * releaseMeshService checks for that before clearing its extras.
     */
    public StateHolder meshService;

    /**
     * Volatile so that a ComponentManager published by one thread in getHelper's double-checked
     * lock is seen fully built by any other thread that skips the lock.
     */
    public volatile ComponentManager meshHelper;

    /**
     * Guards only the creation of meshHelper. It is a private final object, so no other code can
     * hold this monitor.
     */
    public final Object lock = new Object();

    public TextView titleText;
    public ImageView closeImage;
    public Button actionButton;

    public CustomDialog dialog;
    public CustomDialog confirmDialog;

    public int selectedTab;
    /**
     * Remaining recording time and memory for the two sides. showTxDialog formats whichever pair
     * matches the side the user picked into the dialog's text.
     */
    public int txARecordTime;
    public int txAMemory;
    public int txBRecordTime;
    public int txBMemory;

    /**
     * Point at views inside the most recent TX dialog. Each call to showTxDialog replaces them, so
     * they refer to the last dialog built.
     */
    public TextView recordingTimeText;
    public TextView memoryText;
    public TextView statusText;
    public TextView detailText;

    /**
     * Records which side the latest TX dialog was opened for: true for TXA, false for TXB.
     */
    public boolean isTx1Selected;

    public boolean initialized = false;
    /**
     * Final list that onCreate fills with two localized language labels, the Chinese label at
     * index 0 and the English one at index 1.
     */
    public final ArrayList pendingFilesList = new ArrayList();
    public ArrayList pendingFiles;
    public boolean isBusy = false;
    public Timer timer;
    public int remainingSeconds = 0;
    public int remainingMemory = 0;
    public int retryCount = 0;
    public int tabState = 0;
    public String currentVersion;
    public boolean isWaitingAck = false;
    public boolean isPaused = false;

    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the thread that
     * creates the activity, and refreshTask runs on that thread.
     */
    public final Handler handler = new Handler();
    /**
     * One shared Runnable. Because onResume, onStop and onDestroy all remove this same instance,
     * removeCallbacks can cancel every pending post of it.
     */
    public final RefreshTask refreshTask = new RefreshTask(25, this);

    public SharedPreferences dataStore;
    public Timer refreshTimer;
    public MeshViewModel nodeViewModel;
    public MeshViewModel settingsViewModel;

    public boolean isSending;
    public boolean isUploading;
    public boolean isReading;
    /**
     * Serialized to JSON and written to the "On_Line_data" channel in onDestroy, so whatever it
     * holds at that moment is what later readers of that channel receive.
     */
    public HashMap dataMap = new HashMap();
    /**
     * Chosen in onCreate from the node name. It decides whether sendCustomData builds a
     * UserAddCustomData2 with an application key or a plain UserAddCustomData.
     */
    public boolean isVm40Lite = false;

    public NodeDataAllSetActivity_VM40_V2() {
        // Registered in the constructor so the listener is in place before the context becomes
        // available during creation. The integer 14 is passed through to ContextListener
        // unchanged.
        addOnContextAvailableListener(new ContextListener(this, 14));
        // Activity result registration has to happen before the activity reaches STARTED, and the
        // constructor meets that rule. The callback only logs the returned result code.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> AppLog.d("TAG", "result " + result.getResultCode()));
    }

    @Override
    public final Object component() {
        // Forwards to the ComponentManager from getHelper, which is created on first use, so
        // calling component() early is what builds the manager.
        return getHelper().component();
    }

    @Override
    public final void resetProgress() {
    }

    @Override
    public final void onConnectionStateChanged() {
    }

    @Override
    public final void onMeshMessage(MeshMessage message) {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs super.onCreate through initMeshService, so the base activity is fully created
        // before any layout or view model work below.
        initMeshService(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_node_all_set_v2, null, false);
        // The variable i always holds the ID of the view currently being looked up. If a lookup
        // fails, the NullPointerException at the end names that ID. For example, if
        // Format_Storage_text is absent, i is R.id.Format_Storage_text when control falls through.
        int i = R.id.BT_upgrade_cl;
        ConstraintLayout BTUpgradeCl = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.BT_upgrade_cl);
        if (BTUpgradeCl != null) {
            i = R.id.BT_upgrade_end_img;
            // Some views are checked only to prove the layout is complete and are not passed to
            // the binding. Others, such as the row layouts and the brightness texts, are kept in
            // locals for the NodeAllSetBinding constructor.
            if (((ImageView) ViewBindings.findChildViewById(view, R.id.BT_upgrade_end_img)) != null) {
                i = R.id.BT_upgrade_start_img;
                if (((ImageView) ViewBindings.findChildViewById(view, R.id.BT_upgrade_start_img)) != null) {
                    i = R.id.BT_upgrade_text;
                    if (((TextView) ViewBindings.findChildViewById(view, R.id.BT_upgrade_text)) != null) {
                        i = R.id.Certification_Information_cl;
                        ConstraintLayout CertificationInformationCl = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.Certification_Information_cl);
                        if (CertificationInformationCl != null) {
                            i = R.id.Certification_Information_end_img;
                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.Certification_Information_end_img)) != null) {
                                i = R.id.Certification_Information_start_img;
                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.Certification_Information_start_img)) != null) {
                                    i = R.id.Certification_Information_text;
                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.Certification_Information_text)) != null) {
                                        i = R.id.Format_Storage_cl;
                                        ConstraintLayout FormatStorageCl = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.Format_Storage_cl);
                                        if (FormatStorageCl != null) {
                                            i = R.id.Format_Storage_end_img;
                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.Format_Storage_end_img)) != null) {
                                                i = R.id.Format_Storage_start_img;
                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.Format_Storage_start_img)) != null) {
                                                    i = R.id.Format_Storage_text;
                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.Format_Storage_text)) != null) {
                                                        i = R.id.Phone_Speaker_cl;
                                                        if (((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.Phone_Speaker_cl)) != null) {
                                                            i = R.id.Phone_Speaker_start_img;
                                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.Phone_Speaker_start_img)) != null) {
                                                                i = R.id.Phone_Speaker_Switch;
                                                                ImageView PhoneSpeakerSwitch = (ImageView) ViewBindings.findChildViewById(view, R.id.Phone_Speaker_Switch);
                                                                if (PhoneSpeakerSwitch != null) {
                                                                    i = R.id.Phone_Speaker_text;
                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.Phone_Speaker_text)) != null) {
                                                                        i = R.id.Version_Information_cl;
                                                                        ConstraintLayout VersionInformationLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.Version_Information_cl);
                                                                        if (VersionInformationLayout != null) {
                                                                            i = R.id.Version_Information_end_img;
                                                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.Version_Information_end_img)) != null) {
                                                                                i = R.id.Version_Information_start_img;
                                                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.Version_Information_start_img)) != null){
                                                                                    i = R.id.Version_Information_text;
                                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.Version_Information_text)) != null) {
                                                                                        i = R.id.brightness_cl;
                                                                                        ConstraintLayout brightnessCl = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.brightness_cl);
                                                                                        if (brightnessCl != null) {
                                                                                            i = R.id.brightness_end_img;
                                                                                            ImageView brightnessEndImg = (ImageView) ViewBindings.findChildViewById(view, R.id.brightness_end_img);
                                                                                            if (brightnessEndImg != null) {
                                                                                                i = R.id.brightness_start_img;
                                                                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.brightness_start_img)) != null) {
                                                                                                    i = R.id.brightness_text;
                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.brightness_text)) != null) {
                                                                                                        // The inflated root itself is cast to
                                                                                                        // ConstraintLayout. This cast runs without a null
                                                                                                        // check because inflate always returns the root
                                                                                                        // view.
                                                                                                        ConstraintLayout rootLayout = (ConstraintLayout) view;
                                                                                                        i = R.id.date_time_cl;
                                                                                                        ConstraintLayout DateTimeCl = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.date_time_cl);
                                                                                                        if (DateTimeCl != null) {
                                                                                                            i = R.id.date_time_end_img;
                                                                                                            if (((ImageView) ViewBindings.findChildViewById(view, R.id.date_time_end_img)) != null) {
                                                                                                                i = R.id.date_time_start_img;
                                                                                                                if (((ImageView) ViewBindings.findChildViewById(view, R.id.date_time_start_img)) != null) {
                                                                                                                    i = R.id.date_time_text;
                                                                                                                    if (((TextView) ViewBindings.findChildViewById(view, R.id.date_time_text)) != null) {
                                                                                                                        i = R.id.high;
                                                                                                                        TextView highBrightnessText = (TextView) ViewBindings.findChildViewById(view, R.id.high);
                                                                                                                        if (highBrightnessText != null) {
                                                                                                                            i = R.id.low;
                                                                                                                            TextView lowBrightnessText = (TextView) ViewBindings.findChildViewById(view, R.id.low);
                                                                                                                            if (lowBrightnessText != null) {
                                                                                                                                i = R.id.medium;
                                                                                                                                TextView mediumBrightnessText = (TextView) ViewBindings.findChildViewById(view, R.id.medium);
                                                                                                                                if (mediumBrightnessText != null) {
                                                                                                                                    i = R.id.set_brightness;
                                                                                                                                    TextView brightnessValueText = (TextView) ViewBindings.findChildViewById(view, R.id.set_brightness);
                                                                                                                                    if (brightnessValueText != null) {
                                                                                                                                        i = R.id.set_brightness_ll;
                                                                                                                                        LinearLayout brightnessControlLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.set_brightness_ll);
                                                                                                                                        if (brightnessControlLayout != null) {
                                                                                                                                            i = R.id.set_date;
                                                                                                                                            TextView dateValueText = (TextView) ViewBindings.findChildViewById(view, R.id.set_date);
                                                                                                                                            if (dateValueText != null) {
                                                                                                                                                i = R.id.set_null;
                                                                                                                                                if (((TextView) ViewBindings.findChildViewById(view, R.id.set_null)) != null) {
                                                                                                                                                    i = R.id.set_time;
                                                                                                                                                    TextView timeValueText = (TextView) ViewBindings.findChildViewById(view, R.id.set_time);
                                                                                                                                                    if (timeValueText != null) {
                                                                                                                                                        i = R.id.top_view;
                                                                                                                                                        View topView = ViewBindings.findChildViewById(view, R.id.top_view);
                                                                                                                                                        if (topView != null) {
                                                                                                                                                            // The top bar is an included layout, so it is bound
                                                                                                                                                            // by its own binding class and then passed into the
                                                                                                                                                            // screen binding as topView.
                                                                                                                                                            TopBarBinding topBinding = TopBarBinding.bind(topView);
                                                                                                                                                            // Built only after every required view was found.
                                                                                                                                                            // This is the single place where binding becomes
                                                                                                                                                            // non-null.
                                                                                                                                                            this.binding = new NodeAllSetBinding(rootLayout, BTUpgradeCl, CertificationInformationCl, FormatStorageCl, PhoneSpeakerSwitch, VersionInformationLayout, brightnessCl, brightnessEndImg, DateTimeCl, highBrightnessText, lowBrightnessText, mediumBrightnessText, brightnessValueText, brightnessControlLayout, dateValueText, timeValueText, topBinding);
                                                                                                                                                            setContentView(rootLayout);
                                                                                                                                                            // Must follow setContentView and precede the node
                                                                                                                                                            // checks below, which read viewModel.repository.
                                                                                                                                                            this.viewModel = new ViewModelProvider(this).get(MeshViewModel.class);
                                                                                                                                                            // ViewModelProvider returns the instance it already
                                                                                                                                                            // cached for the same owner and class, so viewModel,
                                                                                                                                                            // nodeViewModel and settingsViewModel all refer to
                                                                                                                                                            // one MeshViewModel.
                                                                                                                                                            this.nodeViewModel = new ViewModelProvider(this).get(MeshViewModel.class);
                                                                                                                                                            this.settingsViewModel = new ViewModelProvider(this).get(MeshViewModel.class);
                                                                                                                                                            // Called after all three view model fields are
                                                                                                                                                            // assigned, so any observer it sets up can use them.
                                                                                                                                                            observeViewModel();
                                                                                                                                                            this.pendingFilesList.add(getString(R.string.language_zh));
                                                                                                                                                            this.pendingFilesList.add(getString(R.string.language_en));
                                                                                                                                                            // Each SettingsClickListener gets this activity and
                                                                                                                                                            // a distinct integer code. The code is the only
                                                                                                                                                            // thing that tells the listeners apart, so two views
                                                                                                                                                            // must not share a code unless they are meant to act
                                                                                                                                                            // the same.
                                                                                                                                                            this.binding.topView.back.setOnClickListener(new SettingsClickListener(this, 8));
                                                                                                                                                            this.binding.topView.title.setText(getString(R.string.More_Settings));
                                                                                                                                                            // Both the text and icon action slots of the shared
                                                                                                                                                            // top bar are hidden, because this screen offers no
                                                                                                                                                            // top-right action.
                                                                                                                                                            this.binding.topView.action.setVisibility(View.GONE);
                                                                                                                                                            this.binding.topView.actionIcon.setVisibility(View.GONE);
                                                                                                                                                            this.binding.brightnessLayout.setOnClickListener(new SettingsClickListener(this, 10));

                                                                                                                                                            // Codes 11, 12 and 13 go to the low, medium and high
                                                                                                                                                            // options. setTabSelected uses 0, 1 and 2 for the
                                                                                                                                                            // same three views when it marks the highlighted
                                                                                                                                                            // option.
                                                                                                                                                            binding.low.setOnClickListener(new SettingsClickListener(this, 11));
                                                                                                                                                            binding.medium.setOnClickListener(new SettingsClickListener(this, 12));
                                                                                                                                                            binding.high.setOnClickListener(new SettingsClickListener(this, 13));
                                                                                                                                                            binding.phoneSpeakerSwitch.setOnClickListener(new SettingsClickListener(this, 14));

                                                                                                                                                            binding.dateTimeLayout.setOnClickListener(new SettingsClickListener(this, 0));
                                                                                                                                                            binding.btUpgradeLayout.setOnClickListener(new SettingsClickListener(this, 1));
                                                                                                                                                            binding.versionLayout.setOnClickListener(new SettingsClickListener(this, 2));
                                                                                                                                                            binding.certificationLayout.setOnClickListener(new SettingsClickListener(this, 3));
                                                                                                                                                            binding.formatStorageLayout.setOnClickListener(new SettingsClickListener(this, 9));
                                                                                                                                                            // Node-scoped observers are registered only when a
                                                                                                                                                            // node is already selected. With no node, meshNode
                                                                                                                                                            // stays null and none of the sixteen data observers
                                                                                                                                                            // below exist, but the scanner observer after this
                                                                                                                                                            // block is still added.
                                                                                                                                                            if (viewModel.getSelectedMeshNode().getValue() != null) {
                                                                                                                                                                meshNode = viewModel.getSelectedMeshNode().getValue();
                                                                                                                                                                // A name counts as the lite model if it contains
                                                                                                                                                                // "VM40 LITE", "VM40L" or "VM40S". For example,
                                                                                                                                                                // "VM40L-01" sets isVm40Lite to true, while a name
                                                                                                                                                                // with none of these parts sets it to false.
                                                                                                                                                                // startOtaUpdate checks only "VM40 LITE", so a
                                                                                                                                                                // "VM40S" node is treated as lite here but gets the
                                                                                                                                                                // non-lite OTA file there.
                                                                                                                                                                if (meshNode.getNodeName().contains("VM40 LITE") || meshNode.getNodeName().contains("VM40L") || meshNode.getNodeName().contains("VM40S") || meshNode.getNodeName().contains("VM40S")) {
                                                                                                                                                                    isVm40Lite = true;
                                                                                                                                                                }else {
                                                                                                                                                                    isVm40Lite = false;
                                                                                                                                                                }
                                                                                                                                                                // One PlayTimer instance is kept in dataChannels.
                                                                                                                                                                // The other calls fetch it again through
                                                                                                                                                                // getInstance, and all of them are handed to
                                                                                                                                                                // BusHelper.withNode with a channel prefix.
                                                                                                                                                                PlayTimer dataChannels = PlayTimer.getInstance();
                                                                                                                                                                // Each channel is tied to this node and gets a
                                                                                                                                                                // NodeDataObserver with its own code. Tx1 channels
                                                                                                                                                                // use codes 7 to 10, Tx2 channels 11 to 14, and
                                                                                                                                                                // Tx1Datas uses 15.
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Byte0"), dataChannels).observe(this, new NodeDataObserver(this, 7));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Tx1_RecordTime"), PlayTimer.getInstance()).observe(this, new NodeDataObserver(this, 8));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Tx1_Storage"), PlayTimer.getInstance()).observe(this, new NodeDataObserver(this, 9));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Tx1Clear"), PlayTimer.getInstance()).observe(this, new NodeDataObserver(this, 10));

                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Byte1"), dataChannels).observe(this, new NodeDataObserver(this, 11));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Tx2_RecordTime"), PlayTimer.getInstance()).observe(this, new NodeDataObserver(this, 12));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Tx2_Storage"), PlayTimer.getInstance()).observe(this, new NodeDataObserver(this, 13));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Tx2Clear"), PlayTimer.getInstance()).observe(this, new NodeDataObserver(this, 14));

                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Tx1Datas"), dataChannels).observe(this, new NodeDataObserver(this, 15));
                                                                                                                                                                // Here the channel key is built directly as
                                                                                                                                                                // "Tx2Datas" followed by the node's unicast address,
                                                                                                                                                                // instead of through BusHelper.withNode.
                                                                                                                                                                dataChannels.getPlayState("Tx2Datas" + meshNode.getUnicastAddress()).observe(this, new NodeDataObserver(this, 0));
                                                                                                                                                                // Codes 1 to 5 cover Byte4, the current version,
                                                                                                                                                                // setting and reading the device date and time, and
                                                                                                                                                                // the device-received channel.
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Byte4"), dataChannels).observe(this, new NodeDataObserver(this, 1));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("current_version"), dataChannels).observe(this, new NodeDataObserver(this, 2));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("SetDeviceDateTime"), PlayTimer.getInstance()).observe(this, new NodeDataObserver(this, 3));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("GetDeviceDateTime"), dataChannels).observe(this, new NodeDataObserver(this, 4));
                                                                                                                                                                BusHelper.withNode(meshNode, new StringBuilder("Device_Received"), PlayTimer.getInstance()).observe(this, new NodeDataObserver(this, 5));
                                                                                                                                                                // "On_Line_data" is the one channel read here
                                                                                                                                                                // without any node scoping. onDestroy writes dataMap
                                                                                                                                                                // back to this same channel, so this observer (code
                                                                                                                                                                // 6) and that write share one key.
                                                                                                                                                                PlayTimer.getInstance().getPlayState("On_Line_data").observe(this, new NodeDataObserver(this, 6));
                                                                                                                                                            }

                                                                                                                                                            // Observed whether or not a node is selected, using
                                                                                                                                                            // the status observer with code 0.
                                                                                                                                                            this.nodeViewModel.getScanner().getScannerState().observe(this, new NodeStatusObserver(0, this));
                                                                                                                                                            // Every path that finds all required views ends
                                                                                                                                                            // here. Reaching the throw below means one lookup
                                                                                                                                                            // returned null.
                                                                                                                                                            return;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Gives the resource name of the first missing view so a layout mismatch is easy to trace.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Returns without sending when the connection is down. sendMeshMessage checks the connection
     * again and also needs a selected node, so the message is dropped quietly in either case.
     */
    public final void sendCustomData(int time , byte[] data){
        Arrays.toString(data);
        if (!viewModel.getConnectionState().isConnected()) return;
        // Lite nodes get a UserAddCustomData2 built with the network's application key at index 0.
        // Other nodes get a UserAddCustomData without a key. In both cases the time argument is
        // passed last to the constructor, even though it comes first in this method's signature.
        if (isVm40Lite){
            ApplicationKey key = viewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            UserAddCustomData2 customData2 = new UserAddCustomData2(key, data, time);
            sendMeshMessage(customData2);
        }else {
            UserAddCustomData customData1 = new UserAddCustomData(data,time);
            sendMeshMessage(customData1);
        }
    }

    @Override
    public final void onDestroy() {
        // Publishes dataMap as a JSON string before teardown, so observers of "On_Line_data" get
        // this screen's last state.
        PlayTimer.getInstance().getPlayState("On_Line_data").setValue(MeshUtils.mapToJsonString(dataMap));
        // Removes any pending refresh before the activity goes away, so the task cannot run
        // against destroyed views.
        handler.removeCallbacks(refreshTask);
        // Calls super.onDestroy through releaseMeshService, so the base class teardown runs after
        // the publish and the callback removal above.
        releaseMeshService();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Removes first, then posts, so resuming several times never leaves more than one pending
        // post of refreshTask from this path.
        handler.removeCallbacks(refreshTask);
        handler.post(refreshTask);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // A new StartupThread with code 15 is started every time the activity becomes visible,
        // including each return from the background.
        new StartupThread(15, this).start();
    }

    @Override
    public final void onStop() {
        // Stops the refresh loop started in onResume before the base class handles the stop.
        handler.removeCallbacks(refreshTask);
        super.onStop();
    }

    /**
     * Initializes the mesh service state holder
     *
     * @param savedInstanceState of the activity
     */
    public final void initMeshService(Bundle savedInstanceState) {
        // This is the only call to super.onCreate in the class, so onCreate must call this method
        // exactly once and before anything that needs the activity created.
        super.onCreate(savedInstanceState);
        // The state holder is fetched only when the application is a ComponentOwner. Otherwise
        // meshService stays null.
        if (getApplication() instanceof ComponentOwner) {
            meshService = getHelper().stateHolder();
            // Default creation extras are attached only when the holder reports itself invalid. A
            // valid holder keeps the extras it already has.
            if (meshService.isInvalid()) {
                meshService.extras = getDefaultViewModelCreationExtras();
            }
        }
    }

    /**
     * Releases the mesh service state holder
     */
    public final void releaseMeshService() {
        // Runs the base onDestroy first, then clears the extras so the holder no longer points at
        // this activity's creation data.
        super.onDestroy();
        if (meshService != null) {
            meshService.extras = null;
        }
    }

    /**
     * Sends mesh messages
     *
     * @param message message to be sent
     */
    public final void sendMeshMessage(MeshMessage message) {
        try {
            // Both guards make the call a no-op: nothing is sent while disconnected or when no
            // node is selected.
            if (!viewModel.getConnectionState().isConnected()) return;
            ProvisionedMeshNode node = viewModel.getSelectedMeshNode().getValue();
            if (node == null) return;
            // The PDU goes to the unicast address of the node selected in the view model at send
            // time, not to the meshNode field.
            viewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an instance of {@link ComponentManager}
     */
    public final ComponentManager getHelper() {
        // Double-checked locking: the first check avoids taking the lock once the manager exists,
        // and the second check inside the lock stops two threads that both saw null from each
        // creating a manager.
        if (meshHelper == null) {
            synchronized (lock) {
                if (meshHelper == null) {
                    meshHelper = new ComponentManager((Activity) this);
                }
            }
        }
        return meshHelper;
    }

    /**
     * Highlights exactly one brightness option: 0 low, 1 medium, 2 high. For example, index 1
     * selects only medium. Any other index changes nothing.
     */
    public final void setTabSelected(int index) {
        switch (index) {
            case 2:
                binding.low.setSelected(false);
                binding.medium.setSelected(false);
                binding.high.setSelected(true);
                break;
            case 1:
                binding.low.setSelected(false);
                binding.medium.setSelected(true);
                binding.high.setSelected(false);
                break;
            case 0:
                binding.low.setSelected(true);
                binding.medium.setSelected(false);
                binding.high.setSelected(false);
                break;
            default:
                break;
        }
    }

    /**
     * 开始OTA升级
     */
    public final void startOtaUpdate() {

        // Only a name containing "VM40 LITE" loads the lite firmware file into
        // OtaUpdateActivity.vm40LiteFile. A null meshNode or any other name loads the standard
        // file instead.
        if (meshNode != null && meshNode.getNodeName().contains("VM40 LITE")) {
            OtaUpdateActivity.vm40LiteFile = FileStorage.getString(NodeDataAllSetActivity_VM40_V2.this, "VM40_Lite_File");
        } else {
            OtaUpdateActivity.vm40File = FileStorage.getString(NodeDataAllSetActivity_VM40_V2.this, "VM40_File");
        }

        // 检查版本信息
        if (currentVersion != null) {
            // The version check runs only when currentVersion is known. A null version skips it
            // and the update proceeds.
            int compareResult;
            if (meshNode != null && meshNode.getNodeName().contains("VM40 LITE")) {
                compareResult = MeshUtils.compareVersions(OtaUpdateActivity.vm40LiteVersion, currentVersion);
            } else {

                compareResult = MeshUtils.compareVersions(OtaUpdateActivity.vm40Version, currentVersion);
            }

            // Only an exact match (result 0) stops the update with a message. A bundled version
            // that is older or newer than the device's still goes ahead.
            if (compareResult == 0) {
                MeshUtils.showToast(NodeDataAllSetActivity_VM40_V2.this, getString(R.string.get_version_msg1));
                return;
            }
        }


        // When meshNode is null, the device lookup is skipped and the details screen still opens
        // with whatever static values it had before.
        if (meshNode != null) {
            viewModel.setSelectedNode(meshNode);
            // 读取设备信息
            String deviceName = BusHelper.readPreference(meshNode, new StringBuilder("BLE_Name"), MeshApplication.preferences, null);
            String macAddress = BusHelper.readPreference(meshNode, new StringBuilder("BLE_Mac"), MeshApplication.preferences, null);
            // 设置OTA相关信息
            OtaUpdateDetailsActivity.upgradeFileName = deviceName;
            OtaUpdateDetailsActivity.upgradeFilePath = macAddress;
            // The update aborts only when both values are missing. If just one is present, the
            // details screen opens with the other one null.
            if (OtaUpdateDetailsActivity.upgradeFilePath == null && OtaUpdateDetailsActivity.upgradeFileName == null) {
                MeshUtils.showToast(this, getString(R.string.Failed_device_information));
                return;
            }
        }
        // The details screen reads the static fields set above, so they must be assigned before
        // this launch.
        startActivity(new Intent(this, OtaUpdateDetailsActivity.class));
    }

    /**
     * 显示录音单元配置对话框
     * @param isTxA true: TXA, false: TXB
     */
    public final void showTxDialog(boolean isTxA) {

        // Stored so later code can tell which side the open dialog belongs to.
        isTx1Selected = isTxA;
        View view = View.inflate(this,R.layout.dialog_set_tx1_tx2_clear_vm40_v2,null);
        CustomDialog txDialog = new CustomDialog(NodeDataAllSetActivity_VM40_V2.this);
        // Not cancelable, so back presses and outside touches do not close it. Only the cancel
        // icon or the agree action's listener can.
        txDialog.setCancelable(false);
        txDialog.setView(view);
        ((ImageView) view.findViewById(R.id.bt_cancel)).setOnClickListener(v -> txDialog.dismiss());

        ((TextView)view.findViewById(R.id.tx)).setText(isTxA? getString(R.string.TXA) : getString(R.string.TXB));
        memoryText = ((TextView)view.findViewById(R.id.set_tx_G));
        recordingTimeText = ((TextView)view.findViewById(R.id.set_tx_H));
        // The format arguments come from the fields for the chosen side. For example, with isTxA
        // true and txAMemory 120, the memory line shows 120 through the Remaining_Memory format.
        memoryText.setText(getString(R.string.Remaining_Memory, isTxA? txAMemory:txBMemory));
        recordingTimeText.setText(getString(R.string.Remaining_Recording_Time,  isTxA? txARecordTime:txBRecordTime));
        // The agree action gets the side and the dialog, so the listener can act on the right side
        // and close the dialog itself.
        view.findViewById(R.id.tv_agree).setOnClickListener(new TxClearClickListener(this,isTxA,txDialog));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the base factory through ViewModelFactories. ViewModelProvider(this) in onCreate
        // uses this default factory, so all three view model fields are created through it.
        return ViewModelFactories.activityFactory(this, super.getDefaultViewModelProviderFactory());
    }

}
