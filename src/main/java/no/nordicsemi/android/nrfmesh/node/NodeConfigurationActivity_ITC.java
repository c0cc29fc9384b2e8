/*
 * Shows one host node's audio settings and its guest devices, decodes their status, and sends
 * setting changes back as custom mesh messages. Status arrives as hex strings or integers on
 * PlayTimer play states keyed by the node's unicast address; initObservers subscribes to them once
 * per selected node, and onHostData, onGuestData and updateGuestStatus decode the bit fields into
 * host widgets and the mGuests list shown by GuestAdapter. Outgoing commands go through sendData
 * or sendDataTo, which pick the plain or app-key message class from mUseAppKey and drop anything
 * while disconnected. A one-second mPollRunnable on mHandler polls the host while connected, marks
 * it offline after six silent ticks, and rescans every ten ticks while disconnected; scanner
 * results then auto-connect to the first device found. onResume starts polling and a guest status
 * query, onStop and onDestroy remove the runnable, and pairing mode hides most controls and turns
 * back presses into a pairing-exit command.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.ConfigCompositionDataStatus;
import no.nordicsemi.android.mesh.transport.ConfigDefaultTtlStatus;
import no.nordicsemi.android.mesh.transport.ConfigGattProxyStatus;
import no.nordicsemi.android.mesh.transport.ConfigNodeResetStatus;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ProxyConfigFilterStatus;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.mesh.utils.MeshAddress;
import no.nordicsemi.android.mesh.utils.MeshParserUtils;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.useraddview.BatteryView;

import unnamed.AppLog;
import unnamed.AudioSettingsBinding;
import unnamed.BaseMeshActivity2;
import unnamed.BaseMeshViewModel;
import unnamed.BleCommand;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.DataObserver;
import unnamed.PlayTimer;
import unnamed.GuestAdapter;
import unnamed.GuestItem;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeConfigurationBinding2;
import unnamed.DeviceDefaults;
import unnamed.ScanViewModel;
import unnamed.ScannerLiveData;

/**
 * Activity for one host node: lifecycle callbacks drive polling, play-state observers feed decoded
 * status into the views, and the click and dialog callbacks turn user actions into byte commands
 * sent with sendData.
 */
public class NodeConfigurationActivity_ITC extends BaseMeshActivity2 implements GuestAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Bit 7 of the fourth guest status byte, as decoded by updateGuestStatus; preselects the PTT
     * image when the guest dialog opens.
     */
    public boolean mGuestPttOn;
    public ImageView mPttStatusImage;
    public CustomDialog mGuestDialog;
    public CustomDialog mBroadcastDialog;
    public boolean mBroadcastActive;
    /**
     * One flag per guest number 0..8: onGuestOnline sends one query and sets the flag, and
     * onGuestOffline clears it for numbers 1..8 so the query repeats after the guest reconnects.
     */
    public boolean mGuestQueried0;
    public boolean mGuestQueried1;
    public boolean mGuestQueried2;
    public boolean mGuestQueried3;
    public boolean mGuestQueried4;
    public boolean mGuestQueried5;
    public NodeConfigurationBinding2 mBinding;
    public boolean mGuestQueried6;
    public AudioSettingsBinding mNodeBinding;
    public boolean mGuestQueried7;
    public boolean mGuestQueried8;
    public ProvisionedMeshNode mSelectedNode;
    public ScanViewModel mScanViewModel;
    public ConnectionViewModel mConnectionViewModel;
    public RecyclerView mRecyclerView;
    public GuestAdapter mGuestAdapter;
    /**
     * True while the host denoise level is 2 (low); set from host data and by the two host denoise
     * buttons, which send a command only when this flag actually changes.
     */
    public boolean mDenoiseLow;
    public Timer mTimer;
    public TimerTask mTimerTask;
    public List mScannedDevices;
    /**
     * Bit 2 of the fourth host status byte; written in onHostData and not read in this class.
     */
    public int mHostFlag;
    public boolean mPairingActive;
    /**
     * Guest data frames seen since pairing began; skipPairingData uses it to drop the first two.
     */
    public int mPairingDataCount;
    /**
     * Five-bit guest time from the second guest status byte; scaled by calcPercentage into the
     * guest battery bar and time level.
     */
    public int mGuestTime;
    public RadioButton mHighRadio;
    public RadioButton mLowRadio;
    /**
     * Bit 4 of the guest flag byte; sent back as the second byte of the guest recording-mode
     * command.
     */
    public int mGuestMode;
    public boolean mGuestCallOn;
    public boolean mGuestRecordingOn;
    public boolean mGuestDenoiseOn;
    public TextView mGuestTimeText;
    public BatteryView mGuestBattery;
    public SeekBar mGuestMicGainSeekBar;
    public TextView mGuestMicGainText;
    public ImageView mGuestCallImage;
    public ImageView mGuestRecordingSwitch;
    public ImageView mGuestDenoiseSwitch;
    /**
     * Only written into the saved instance state bundle; nothing in this class reads it back.
     */
    public boolean mRequestedProxyState = true;
    /**
     * Starts with five default guests; expandGuestList appends four more for some host models,
     * giving indices 0..8, and several paths index 4 or 8 directly, so those sizes must hold
     * before they run.
     */
    public List mGuests = new ArrayList() {
        {
            add(new GuestItem("Guest1-Acmevox"));
            add(new GuestItem("Guest2-Acmevox"));
            add(new GuestItem("Guest3-Acmevox"));
            add(new GuestItem("Guest4-Acmevox"));
            add(new GuestItem("Guest5-Acmevox"));
        }
    };
    /**
     * Guards initObservers so each play state is observed once; onSelectedNodeChanged sets it back
     * to true when the selected node's address changes.
     */
    public boolean mFirstObserve = true;
    /**
     * Poll ticks since the last Device_Received event while the host counts as online; at 6, about
     * six seconds at one tick per second, the host is marked offline.
     */
    public int mOfflineCount = 0;
    public boolean mDeviceOnline = false;
    /**
     * Cycles 0..29; a poll goes out on even values only while the host is not yet online, so every
     * two seconds.
     */
    public int mPollCount = 0;
    /**
     * -1 means no disconnected tick has run yet; while disconnected it cycles 0..9, and startScan
     * runs at 0, so a scan begins on the second tick and then every ten ticks. Reset to -1 in
     * onStop, onDestroy and before opening the data-set screen.
     */
    public int mReconnectCount = -1;
    /**
     * Created when the activity is constructed, so it posts to the main thread's looper and the
     * runnable may touch views.
     */
    public Handler mHandler = new Handler();
    // Runs every second: polls the host while connected, scans for it otherwise
    public Runnable mPollRunnable = new Runnable() {
        @Override
        public void run() {
            // Model 6 is kept only for the one name case that breaks without assigning; it selects
            // image level 0 below.
            int model = 6;
            // Reposting first keeps the one-second cadence for every path through this method;
            // only removeCallbacks in the lifecycle methods stops it.
            mHandler.postDelayed(this, 1000L);
            if (mViewModel.getConnectionState().isConnected()) {
                // A scan started while disconnected is stopped as soon as a connection exists.
                if (mScanViewModel.getScannerRepository().getScannerState().isScanning()) {
                    mScanViewModel.getScannerRepository().stopScan();
                }
                if (mPollCount % 2 == 0 && !mDeviceOnline) {
                    sendData(new byte[]{}, 0);
                    AppLog.d("TAG", "mHandler ------------------");
                }
                mPollCount = mPollCount + 1;
                if (mPollCount >= 30) {
                    mPollCount = 0;
                }
            } else {
                // On the first disconnected tick a DeviceDefaults is built for the node's address
                // and name; the instance is not kept.
                if (mReconnectCount == -1) {
                    new DeviceDefaults(mSelectedNode.getUnicastAddress(), mSelectedNode.getNodeName());
                }
                // The counter goes -1 to 0 on the first tick, so the scan runs on the second tick
                // and again each time the counter wraps from 9 back to 0.
                if (mReconnectCount == 0) {
                    startScan();
                }
                mReconnectCount = mReconnectCount + 1;
                if (mReconnectCount >= 10) {
                    mReconnectCount = 0;
                }
                // Rewriting existing keys does not change the map's structure, so iterating the
                // entry set stays valid; each value becomes key * 3, e.g. address 5 gets 15, the
                // same form the offline branch writes, while Device_Received writes 1.
                for (Map.Entry entry : (Set<Map.Entry>) mStatusMap.entrySet()) {
                    mStatusMap.put((Integer) entry.getKey(), ((Integer) entry.getKey()).intValue() * 3);
                }
            }
            // Only counts while online; the Device_Received observer resets it to 0 on every
            // report, so reaching 6 means six ticks with no report.
            if (mDeviceOnline) {
                mOfflineCount = mOfflineCount + 1;
            }
            // Host offline: a poll is sent, online state and counter are cleared, and the host
            // image switches to its offline level.
            if (mOfflineCount >= 6) {
                sendData(new byte[]{}, 0);
                mDeviceOnline = false;
                mOfflineCount = 0;
                new DeviceDefaults(mSelectedNode.getUnicastAddress(), mSelectedNode.getNodeName());
                AppLog.d("TTAAGG", "" + mSelectedNode.getUnicastAddress());
                String nodeName = mSelectedNode.getNodeName();
                // Maps the host name to a model index; names not listed give -1, which leaves the
                // image untouched below.
                switch (nodeName) {
                    case "Seekcom S1 Pro":
                        model = 0;
                        break;
                    case "Seekcom S2 Pro":
                        model = 1;
                        break;
                    case "Seekcom S1S":
                        model = 2;
                        break;
                    case "Seekcom S2S":
                        model = 3;
                        break;
                    case "Seekcom S1":
                        model = 4;
                        break;
                    case "Seekcom S2":
                        model = 5;
                        break;
                    case "Seekcom S3":
                        break;
                    default:
                        model = -1;
                        break;
                }
                // Offline image levels are 0 and 2, one below the online levels 1 and 3 that
                // onSelectedNodeChanged sets for the same model groups.
                switch (model) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 6:
                        mNodeBinding.hostDeviceImage.setImageLevel(0);
                        break;
                    case 1:
                    case 5:
                        mNodeBinding.hostDeviceImage.setImageLevel(2);
                        break;
                    default:
                        break;
                }
                mNodeBinding.hostOfflineTip.setVisibility(View.VISIBLE);
                ((GuestItem) mGuests.get(4)).setOnline(2);
                // Stores the offline form address * 3 for the selected host, e.g. address 2
                // becomes 6.
                mStatusMap.put(mSelectedNode.getUnicastAddress(), mSelectedNode.getUnicastAddress() * 3);
            }
        }
    };
    /**
     * Denoise level per guest slot (guest number minus one); a value of 2 checks the Low radio in
     * the guest dialog, anything else checks High.
     */
    public int[] mDenoiseLevels = new int[8];
    /**
     * Top three bits of the first guest status byte; the guest dialog shows it clamped and sets
     * the seek bar to value * 100.
     */
    public int mMicGain = 1;
    /**
     * One-based number of the guest last clicked; updateGuestStatus and updateGuestDialogStatus
     * use it to pick the slot to write or read.
     */
    public int mSelectedGuest = 1;
    /**
     * Counts one-on-one call events since the last broadcast or call ended; onOneOnOneCall opens
     * its dialog only once this reaches 3.
     */
    public int mOneOnOneCount = 0;
    /**
     * Unicast address to online marker: 1 when the device reported in, address * 3 otherwise.
     * Saved as JSON to On_Line_data in onDestroy and replaced wholesale whenever that state emits.
     */
    public Map mStatusMap = new HashMap<>();
    /**
     * Chooses UserAddCustomData2 with app key index 0 over UserAddCustomData in sendData and
     * sendDataTo; set per node in onSelectedNodeChanged.
     */
    public boolean mUseAppKey = false;

    /**
     * Binds every per-node play state to this activity's lifecycle; keys end with the node's
     * unicast address, so each host has its own channels. The whole body runs only while
     * mFirstObserve is true, so repeat calls for the same node add nothing.
     */
    private void initObservers(ProvisionedMeshNode node) {
        if (mFirstObserve) {
            mFirstObserve = false;
            GuestAdapter adapter = mGuestAdapter;
            if (adapter != null) {
                adapter.setHostName(node.getNodeName());
            }
            // Runs before any observer is added so the nine-entry list exists before guest data
            // for indices above 4 arrives.
            expandGuestList();
            AppLog.d("TAG", "" + node.getUnicastAddress());
            // Shows the raw RX time and scales time * 60 against 720 or 600 with calcPercentage
            // for the battery bar height.
            PlayTimer.getInstance().getPlayState("RxTime" + node.getUnicastAddress(), Integer.class).observe(this, new DataObserver() {
                public void update(Integer time) {
                    mNodeBinding.hostRxTime.setText(time + "");
                    mNodeBinding.hostBattery
                            .setLevelHeight((int) MeshUtils.calcPercentage(time.intValue() * 60,
                            node.getNodeName().contains("") ? 720.0 : 600.0));
                }

                @Override
                public void onChanged(Object o) {
                    update((Integer) o);
                }
            });
            // Host status hex string, decoded by onHostData.
            PlayTimer.getInstance().getPlayState("Host_Data" + node.getUnicastAddress(), String.class)
                    .observe(this, data -> onHostData(node, data));
            PlayTimer.getInstance().getPlayState("Earphone_gain", Integer.class).observe(this, gain -> onEarphoneGain(gain));
            PlayTimer.getInstance().getPlayState("Guest_Data" + node.getUnicastAddress(), String.class)
                    .observe(this, data -> onGuestData(data));
            // Suffixes 41 to 48 route single-guest status to list indices 0 to 7 through
            // updateGuestStatus.
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + node.getUnicastAddress() + "41", String.class)
                    .observe(this, data -> updateGuestStatus(data, 0));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + node.getUnicastAddress() + "42", String.class)
                    .observe(this, data -> updateGuestStatus(data, 1));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + node.getUnicastAddress() + "43", String.class)
                    .observe(this, data -> updateGuestStatus(data, 2));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + node.getUnicastAddress() + "44", String.class)
                    .observe(this, data -> updateGuestStatus(data, 3));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + node.getUnicastAddress() + "45", String.class)
                    .observe(this, data -> updateGuestStatus(data, 4));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + node.getUnicastAddress() + "46", String.class)
                    .observe(this, data -> updateGuestStatus(data, 5));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + node.getUnicastAddress() + "47", String.class)
                    .observe(this, data -> updateGuestStatus(data, 6));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + node.getUnicastAddress() + "48", String.class)
                    .observe(this, data -> updateGuestStatus(data, 7));
            // Redraws the header and host label from stored preferences, not from the emitted
            // value; the value only decides whether the label shows the stored alias or the
            // default suffix.
            PlayTimer.getInstance().getPlayState("Node_Alias" + node.getUnicastAddress(), String.class).observe(this, new DataObserver() {
                public void update(String s) {
                    AppLog.v("Alias", "" + s);
                    String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
                    String name = MeshApplication.otherDataPrefs.getString("" + node.getUnicastAddress(), null);
                    mBinding.nodeName
                            .setText(alias != null ? MeshUtils.formatNodeName(node.getNodeName()) + "-" + alias : MeshUtils.formatNodeName(name));
                    // An empty value, as posted by onAliasConfirm after clearing the host alias,
                    // falls through to the default label.
                    if (!s.isEmpty()) {
                        mNodeBinding.nameAlias.setText("Host-" + alias);
                        return;
                    }
                    mNodeBinding.nameAlias.setText("Host-Acmevox");
                }

                @Override
                public void onChanged(Object o) {
                    update((String) o);
                }
            });
            // Two key families, suffixes 51 to 58 and 21 to 28, both feed updateGuestAlias for
            // indices 0 to 7, so an alias from either source updates the same guest.
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "51", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 0));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "21", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 0));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "52", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 1));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "22", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 1));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "53", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 2));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "23", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 2));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "54", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 3));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "24", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 3));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "55", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 4));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "25", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 4));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "56", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 5));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "26", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 5));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "57", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 6));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "27", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 6));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "58", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 7));
            PlayTimer.getInstance().getPlayState("Guest_Alias" + node.getUnicastAddress() + "28", String.class)
                    .observe(this, alias -> updateGuestAlias(alias, 7));
            // Every report from the host proves it is alive: the address is marked 1 in the status
            // map, the offline tip is hidden and the offline counter is reset so the poll runnable
            // will not mark it offline.
            PlayTimer.getInstance().getPlayState("Device_Received" + node.getUnicastAddress(), Integer.class, false).observe(this, new DataObserver() {
                public void update(Integer address) {
                    AppLog.v("Alias", "" + address);
                    Map map = mStatusMap;
                    Integer online = 1;
                    map.put(address, online);
                    mNodeBinding.hostOfflineTip.setVisibility(View.GONE);
                    ProvisionedMeshNode current = node;
                    // The four model names that give a nine-entry list mark index 8 online, the
                    // rest index 4; index 8 exists only after expandGuestList has run for those
                    // models.
                    if (current != null && (current.getNodeName().contains("Seekcom S3")
                            || node.getNodeName().contains("Seekcom S2S") || node.getNodeName().contains("Seekcom S1 Pro")
                            || node.getNodeName().contains("Seekcom S2 Pro"))) {
                        ((GuestItem) mGuests.get(8)).setOnline(1);
                    } else {
                        ((GuestItem) mGuests.get(4)).setOnline(1);
                    }
                    // Re-posts the online marker on a per-address state for other observers.
                    PlayTimer.getInstance().getPlayState("on_line" + address, Integer.class).post(online);
                    mOfflineCount = 0;
                    mDeviceOnline = true;
                }

                @Override
                public void onChanged(Object o) {
                    update((Integer) o);
                }
            });
            // Replaces the whole map with the parsed JSON, including the copy this activity saved
            // in onDestroy.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this, data -> mStatusMap = MeshUtils.parseJsonIntMap(data));
            // A status of 0 triggers an immediate send to the host; other values are only logged.
            PlayTimer.getInstance().getPlayState("Connect_Status" + node.getUnicastAddress(), Integer.class, false).observe(this, new DataObserver() {
                public void update(Integer status) {
                    AppLog.v("TAG", "" + status);
                    if (status.intValue() == 0) {
                        sendData(new byte[]{}, 0);
                    }
                }

                @Override
                public void onChanged(Object o) {
                    update((Integer) o);
                }
            });
            // Ignores its own address; for any other node it looks the node up in the mesh network
            // and sends to that address. Every name branch makes the same call, and nothing
            // follows the switch, so break and return have the same effect.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new DataObserver() {
                public void update(Integer address) {
                    if (address.intValue() != node.getUnicastAddress()) {
                        ProvisionedMeshNode other = mViewModel.getMeshManagerApi().getMeshNetwork().getNode(address);
                        AppLog.d("TAG-VM",
                                "" + address + "" + node.getUnicastAddress());
                        String otherName = other.getNodeName();
                        switch (otherName) {
                            case "VM40":
                            case "BooMax":
                                sendDataTo(new byte[]{}, 0, address);
                                break;
                            case "SD100":
                                sendDataTo(new byte[]{}, 0, address);
                                return;
                            default:
                                sendDataTo(new byte[]{}, 0, address);
                                return;
                        }
                    }
                }

                @Override
                public void onChanged(Object o) {
                    update((Integer) o);
                }
            });
            // Same pattern as the observer above: any other node's address gets one sendDataTo,
            // whatever the name branch.
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new DataObserver() {
                public void update(Integer address) {
                    if (address.intValue() != node.getUnicastAddress()) {
                        ProvisionedMeshNode other = mViewModel.getMeshManagerApi().getMeshNetwork().getNode(address);
                        AppLog.d("TTAAGG", "" + address);
                        String otherName = other.getNodeName();
                        switch (otherName) {
                            case "Seekcom S1 Pro":
                            case "Seekcom S2 Pro":
                            case "Seekcom S1S":
                            case "Seekcom S2S":
                            case "SD100":
                            case "Seekcom S1":
                            case "Seekcom S2":
                            case "Seekcom S3":
                                sendDataTo(new byte[]{}, 0, address);
                                break;
                            case "VM40":
                            case "BooMax":
                                sendDataTo(new byte[]{}, 0, address);
                                return;
                            default:
                                sendDataTo(new byte[]{}, 0, address);
                                return;
                        }
                    }
                }

                @Override
                public void onChanged(Object o) {
                    update((Integer) o);
                }
            });
        }
    }

    /**
     * Silently dropped when disconnected; otherwise the message class follows mUseAppKey, and
     * sendMessage addresses it to the currently selected node.
     */
    private void sendData(byte[] data, int type) {
        AppLog.i("SendData", "data : " + Arrays.toString(data));
        if (!mViewModel.getConnectionState().isConnected()) {
            return;
        }
        if (mUseAppKey) {
            ApplicationKey appKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMessage(new UserAddCustomData2(appKey, data, type));
            return;
        }
        sendMessage(new UserAddCustomData(data, type));
    }

    /**
     * Like sendData but addressed to an explicit unicast address; the app key at index 0 is
     * fetched even when the plain message class is used.
     */
    private void sendDataTo(byte[] data, int type, int address) {
        AppLog.i("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(data));
        if (!mViewModel.getConnectionState().isConnected()) {
            return;
        }
        ApplicationKey appKey = mViewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
        if (mUseAppKey) {
            sendMessageTo(new UserAddCustomData2(appKey, data, type), address);
            return;
        }
        sendMessageTo(new UserAddCustomData(data, type), address);
    }

    /**
     * During pairing, back sends a type-1 command and leaves pairing mode instead of closing the
     * screen, matching onKeyDown.
     */
    private void onBackClick(View view) {
        if (mPairingActive) {
            sendData(new byte[]{}, 1);
            setPairingMode(false);
            mPairingActive = false;
            return;
        }
        finish();
    }

    /**
     * Stops polling before leaving; resetting the counter to -1 makes a later disconnect start
     * again from the first-tick path.
     */
    private void onNodeDataSetClick(View view) {
        mReconnectCount = -1;
        mHandler.removeCallbacks(mPollRunnable);
        startActivity(new Intent(this, NodeDataSetActivity_ITC.class));
    }

    /**
     * Acts only when the level actually changes from low; level 1 is sent through the 500 ms
     * debounce in scheduleHostDenoise.
     */
    private void onHostDenoiseHighClick(View view) {
        if (mDenoiseLow) {
            mDenoiseLow = false;
            AppLog.d("TAG", "");
            scheduleHostDenoise(1);
        }
    }

    /**
     * Counterpart of the high handler: level 2 is sent only when switching from high.
     */
    private void onHostDenoiseLowClick(View view) {
        if (!mDenoiseLow) {
            mDenoiseLow = true;
            AppLog.d("TAG", "");
            scheduleHostDenoise(2);
        }
    }

    /**
     * Scans only when not already scanning and location permission, location services and
     * Bluetooth are all on, filtered to the mesh proxy service UUID; any exception is ignored, so
     * a failed start just waits for the next scheduled attempt.
     */
    private void startScan() {
        try {
            if (!mScanViewModel.getScannerRepository().getScannerState().isScanning() && MeshUtils.hasLocationPermission(this)
                    && MeshUtils.isLocationEnabled(this) && mScanViewModel.getScannerRepository().getScannerState().isBluetoothEnabled()
                    && !mScanViewModel.getScannerRepository().getScannerState().isScanning()) {
                mScanViewModel.getScannerRepository().startScan(BleCommand.MESH_PROXY_UUID);
            }
        } catch (Exception e) {}
    }

    /**
     * Wires the host controls; the earphone gain seek bar shows progress / 86 and snaps to whole
     * levels of 100.
     */
    private void initViews() {
        mNodeBinding.nameAliasImgl.setOnClickListener(this);
        mNodeBinding.nameAlias.setOnClickListener(this);
        mNodeBinding.nameAliasImgr.setOnClickListener(this);
        mNodeBinding.recordingEngineerModeSwitch.setOnClickListener(this);
        mBinding.oneClickGroup.setOnClickListener(this);
        mBinding.oneClickBroadcasting.setOnClickListener(this);
        mBinding.enterPtt.setOnClickListener(this);
        mNodeBinding.earphoneGainSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                mNodeBinding.earphoneGainText.setText("" + progress / 86);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                mNodeBinding.earphoneGainText.setText("" + bar.getProgress() / 86);
                // Command 1 with the level; e.g. a release at progress 430 sends 430 / 86 = 5 and
                // snaps the bar to 500, which still reads as 5 since 500 / 86 = 5. The round trip
                // keeps the same level for levels 0 to 6, because 600 / 86 = 6 but 700 / 86 = 8.
                sendData(new byte[]{1, (byte) (bar.getProgress() / 86)}, 1);
                mNodeBinding.earphoneGainSeekbar.setProgress(bar.getProgress() / 86 * 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
    }

    /**
     * Targets the node held in the view model, not mSelectedNode; nothing is sent when
     * disconnected or when no node is selected, and exceptions from PDU creation are only printed.
     */
    private void sendMessage(MeshMessage message) {
        try {
            if (mViewModel.getConnectionState().isConnected()) {
                ProvisionedMeshNode node = mViewModel.getSelectedMeshNode().getValue();
                if (node != null) {
                    mViewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Address 0 is never sent to; connection state is checked again here because callers may run
     * off the main thread.
     */
    private void sendMessageTo(MeshMessage message, int address) {
        try {
            if (mViewModel.getConnectionState().isConnected() && address != 0) {
                mViewModel.getMeshManagerApi().createMeshPdu(address, message);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whenever the scanner state changes while disconnected, connects to the first device in the
     * results list; an empty list does nothing.
     */
    private void onScannerStateChanged(ScannerLiveData state) {
        try {
            mScannedDevices = mScanViewModel.getScannerRepository().getScannerResults().getDevices();
            if (!mViewModel.getConnectionState().isConnected() && mScannedDevices.size() > 0) {
                mConnectionViewModel.connect(this, (ExtendedBluetoothDevice) mScannedDevices.get(0), true);
            }
        } catch (Exception e) {}
    }

    /**
     * Position is zero-based, the stored guest number one-based; the selection command is position
     * + 65, e.g. the third guest (position 2) sends 67.
     */
    @Override
    public void onGuestClick(GuestItem guest, int position) {
        AppLog.v("TAG", "Guest onclick ... " + guest.getName());
        int number = mSelectedGuest = position + 1;
        sendData(new byte[]{(byte) (position + 65)}, 0);
        showGuestDialog(guest, number);
    }

    /**
     * Builds a 9-byte alias command: byte 0 is index + 32 (host 32, guest 3 gives 35), bytes 8
     * down to 1 hold up to eight alias bytes from String.getBytes in the platform charset, and the
     * rest stay 0.
     */
    public final void onAliasConfirm(EditText text, int index, TextView target, TextView prefix, CustomDialog dialog, View view) {
        byte[] bytes = text.getEditableText().toString().getBytes();
        byte[] data = new byte[9];
        int i = 0;
        data[0] = (byte) (index + 32);
        // alias bytes are written from the end of the buffer backwards
        while (i < bytes.length && i < 8) {
            // E.g. alias "ab" puts 'a' in data[8] and 'b' in data[7]; a ninth byte onward is
            // dropped.
            data[8 - i] = bytes[i];
            i++;
            AppLog.i("TAG", "----->" + (int) data[i]);
        }
        sendData(data, 1);
        // A cleared alias restores the default label; for the host it also removes the stored
        // alias and posts an empty Node_Alias so the header observer redraws.
        if (text.getEditableText().toString().isEmpty()) {
            target.setText(prefix.getText() + "Acmevox");
            if (index == 0) {
                MeshApplication.otherDataEditor.remove("Alias" + mSelectedNode.getUnicastAddress()).commit();
                PlayTimer.getInstance().getPlayState("Node_Alias" + mSelectedNode.getUnicastAddress(), String.class).post("");
            }
        } else {
            target.setText("" + prefix.getText() + text.getEditableText());
        }
        dialog.dismiss();
    }

    /**
     * Values 4 and 0 are View.INVISIBLE and View.VISIBLE, so hidden controls keep their layout
     * space, and the pairing tip uses 8, View.GONE, when not pairing. Entering pairing resets
     * every guest to its default name and offline state; leaving does not restore them.
     */
    public final void setPairingMode(boolean pairing) {
        try {
            mNodeBinding.hostBattery.setVisibility(pairing ? 4 : 0);
            mNodeBinding.hostRxTime.setVisibility(pairing ? 4 : 0);
            mNodeBinding.earphoneGainTitle.setVisibility(pairing ? 4 : 0);
            mNodeBinding.earphoneGainIcon.setVisibility(pairing ? 4 : 0);
            mNodeBinding.earphoneGainSeekbar.setVisibility(pairing ? 4 : 0);
            mNodeBinding.earphoneGainText.setVisibility(pairing ? 4 : 0);
            mNodeBinding.hostDeviceImage.setVisibility(pairing ? 4 : 0);
            mNodeBinding.hostStatusImage.setVisibility(pairing ? 4 : 0);
            mNodeBinding.recordingEngineerModeTitle.setVisibility(pairing ? 4 : 0);
            mNodeBinding.hostDenoiseTitle.setVisibility(pairing ? 4 : 0);
            mNodeBinding.recordingEngineerModeSwitch.setVisibility(pairing ? 4 : 0);
            mNodeBinding.hostDenoiseHigh.setVisibility(pairing ? 4 : 0);
            mNodeBinding.hostDenoiseLow.setVisibility(pairing ? 4 : 0);
            mBinding.oneClickBroadcasting.setVisibility(pairing ? 4 : 0);
            mBinding.enterPtt.setVisibility(pairing ? 4 : 0);
            mBinding.nodeDataSet.setVisibility(!pairing ? 0 : 4);
            mNodeBinding.pairingTip.setVisibility(pairing ? 0 : 8);
            mGuestAdapter.pairingMode = pairing;
            if (pairing) {
                int next;
                for (int i = 0; i < mGuests.size(); i = next) {
                    GuestItem guest = (GuestItem) mGuests.get(i);
                    next = i + 1;
                    guest.setName("Guest" + next + "-Acmevox");
                    ((GuestItem) mGuests.get(i)).setOnline(0);
                }
            }
            mGuestAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a background thread so the sleeps do not block the UI: after 200 ms it sends 80,
     * then for each online guest waits 300 ms and sends i + 81, e.g. index 0 sends 81 and index 8
     * sends 89. mGuests is read from that thread.
     */
    public final void queryGuestStatus() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(200L);
                    sendData(new byte[]{80}, 0);
                    for (int i = 0; i < mGuests.size(); i++) {
                        if (((GuestItem) mGuests.get(i)).getOnline() == 1) {
                            Thread.sleep(300L);
                            sendData(new byte[]{(byte) (i + 81)}, 0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * Command 5 with guest mode, the inverted current switch state and the guest number; the
     * switch is toggled only after sending, so the value sent is the new state.
     */
    public final void onGuestRecordingSwitchClick(int index, View view) {
        if (MeshUtils.isClickAccepted()) {
            sendData(new byte[]{5, (byte) mGuestMode, (byte) (!mGuestRecordingSwitch.isSelected() ? 1 : 0), (byte) index}, 1);
            ImageView recordingSwitch = mGuestRecordingSwitch;
            recordingSwitch.setSelected(!recordingSwitch.isSelected());
        }
    }

    /**
     * Changes only local UI and sends nothing: with the switch on the overlay is hidden, with it
     * off the overlay blocks the denoise radios.
     */
    public final void onGuestDenoiseSwitchClick(View unclickView, View view) {
        if (MeshUtils.isClickAccepted()) {
            ImageView denoiseSwitch = mGuestDenoiseSwitch;
            denoiseSwitch.setSelected(!denoiseSwitch.isSelected());
            if (mGuestDenoiseSwitch.isSelected()) {
                unclickView.setVisibility(View.GONE);
                return;
            }
            unclickView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The dialog opens only when nothing is active and the counter already reached 3, i.e. from
     * the fourth call after the last reset; the counter increments on every call.
     */
    @Override
    public void onOneOnOneCall(int index) {
        if (!mBroadcastActive && mOneOnOneCount >= 3) {
            showOneOnOneDialog(index);
        }
        AppLog.i("TAG", "\u4e00\u5bf9\u4e00\u901a\u8bdd\u5f39\u7a97 " + mOneOnOneCount);
        mOneOnOneCount++;
    }

    /**
     * Prefills the editor with the label minus its prefix: "Host-" is five characters, "GuestN-"
     * seven for a one-digit N, e.g. "Guest3-Den" gives "Den"; shorter labels leave the field
     * empty.
     */
    public final void showAliasDialog(int index, TextView target) {
        View view = View.inflate(this, com.commlite.audio.R.layout.dialog_setnodename_alias, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        TextView prefix = (TextView) view.findViewById(com.commlite.audio.R.id.node_name);
        prefix.setText(index == 0 ? "Host-" : "Guest" + index + "-");
        EditText text = (EditText) view.findViewById(com.commlite.audio.R.id.node_name_alias);
        String current = target.getText().toString();
        if (index != 0) {
            if (current.length() > 6) {
                text.setText(current.substring(7));
            }
        } else if (current.length() > 4) {
            text.setText(current.substring(5));
        }
        MeshUtils.showSoftInput(text);
        view.findViewById(com.commlite.audio.R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(com.commlite.audio.R.id.bt_sure)
                .setOnClickListener(v -> onAliasConfirm(text, index, target, prefix, dialog, v));
    }

    /**
     * Sends the stop command and clears broadcast state so onHostData and onOneOnOneCall can open
     * dialogs again.
     */
    public final void onBroadcastStopClick(View view) {
        sendData(new byte[]{}, 1);
        mBroadcastActive = false;
        mOneOnOneCount = 0;
        mBroadcastDialog.dismiss();
    }

    /**
     * Keeps the dialog's widgets in fields so updateGuestStatus and updateGuestDialogStatus can
     * refresh them while it is showing; index is the one-based guest number.
     */
    public final void showGuestDialog(GuestItem guest, int index) {
        mGuestDialog = new CustomDialog(this);
        View view = View.inflate(this, com.commlite.audio.R.layout.dialog_itc_guest_set, null);
        mGuestDialog.setView(view);
        TextView nameAlias = (TextView) view.findViewById(com.commlite.audio.R.id.name_alias);
        (mGuestTimeText = (TextView) view.findViewById(com.commlite.audio.R.id.setGuestTime)).setText(mGuestTime + "");
        (mGuestBattery = (BatteryView) view.findViewById(com.commlite.audio.R.id.guest_bat))
                .setLevelHeight((int) MeshUtils.calcPercentage(mGuestTime * 60, mSelectedNode.getNodeName().contains("") ? 720.0 : 600.0));
        ImageView signal = (ImageView) view.findViewById(com.commlite.audio.R.id.guest_signal);
        ImageView battery = (ImageView) view.findViewById(com.commlite.audio.R.id.guest_battery);
        (mPttStatusImage = (ImageView) view.findViewById(com.commlite.audio.R.id.ptt_status)).setSelected(mGuestPttOn);
        nameAlias.setText(guest.getName());
        signal.setImageLevel(guest.getSignal());
        battery.setImageLevel(guest.getBattery());
        mGuestMicGainSeekBar = (SeekBar) view.findViewById(com.commlite.audio.R.id.guest_Microphone_gain_seekbar);
        mGuestMicGainText = (TextView) view.findViewById(com.commlite.audio.R.id.set_guest_Microphone_gain_text);
        mGuestMicGainSeekBar.setProgress(mMicGain * 100);
        int micGain = mMicGain;
        // Negative gains show 1 and gains above 6 show 6; 0 shows as 0 here, whereas
        // updateGuestStatus shows 1 for it.
        if (micGain < 0) {
            mGuestMicGainText.setText("1");
        } else if (micGain > 6) {
            mGuestMicGainText.setText("6");
        } else {
            mGuestMicGainText.setText("" + mMicGain);
        }
        mGuestMicGainSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                mGuestMicGainText.setText("" + progress / 86);
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                mGuestMicGainText.setText("" + bar.getProgress() / 86);
                // Command 14 with the level and guest number, using the same /86 and *100 snapping
                // as the host earphone gain.
                sendData(new byte[]{14, (byte) (bar.getProgress() / 86), (byte) index}, 1);
                mGuestMicGainSeekBar.setProgress(bar.getProgress() / 86 * 100);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {}
        });
        view.findViewById(com.commlite.audio.R.id.name_alias_imgl).setOnClickListener(v -> nameAlias.performClick());
        view.findViewById(com.commlite.audio.R.id.name_alias_imgr).setOnClickListener(v -> nameAlias.performClick());
        nameAlias.setOnClickListener(v -> {
            if (MeshUtils.isClickAccepted()) {
                showAliasDialog(index, nameAlias);
            }
        });
        (mGuestCallImage = (ImageView) view.findViewById(com.commlite.audio.R.id.img_guest_call)).setSelected(mGuestCallOn);
        (mGuestRecordingSwitch = (ImageView) view.findViewById(com.commlite.audio.R.id.guest_recording_engineer_mode_switch))
                .setSelected(mGuestRecordingOn);
        mGuestRecordingSwitch.setOnClickListener(v -> onGuestRecordingSwitchClick(index, v));
        (mGuestDenoiseSwitch = (ImageView) view.findViewById(com.commlite.audio.R.id.guest_denoise_setting_switch)).setSelected(mGuestDenoiseOn);
        View denoiseUnclick = view.findViewById(com.commlite.audio.R.id.denoise_unclick);
        ((RadioGroup) view.findViewById(com.commlite.audio.R.id.denoise_radiogroup)).setEnabled(false);
        mHighRadio = (RadioButton) view.findViewById(com.commlite.audio.R.id.high);
        RadioButton low = mLowRadio = (RadioButton) view.findViewById(com.commlite.audio.R.id.low);
        int[] levels = mDenoiseLevels;
        // Slot is the one-based guest number minus one, matching the layout of mDenoiseLevels.
        int slot = index - 1;
        low.setChecked(levels[slot] == 2);
        mHighRadio.setChecked(mDenoiseLevels[slot] != 2);
        ProvisionedMeshNode node = mSelectedNode;
        // For this model the host denoise group is shown and the guest radios start covered by the
        // overlay until the guest denoise switch is turned on.
        if (node != null && node.getNodeName().contains("Seekcom S1 Pro")) {
            mNodeBinding.hostDenoiseGroup.setVisibility(View.VISIBLE);
            denoiseUnclick.setVisibility(View.VISIBLE);
        }
        mGuestDenoiseSwitch.setOnClickListener(v -> onGuestDenoiseSwitchClick(denoiseUnclick, v));
        mHighRadio.setOnClickListener(v -> {
            AppLog.d("TAG", "");
            sendData(new byte[]{}, 1);
        });
        mLowRadio.setOnClickListener(v -> {
            AppLog.d("TAG", "");
            sendData(new byte[]{}, 1);
        });
    }

    /**
     * Opened when host data reports a broadcast this activity did not start; the dialog cannot be
     * cancelled and only the centre stop button is shown. The guard always passes, since the
     * counter is never negative.
     */
    public final void showBroadcastingDialog() {
        if (mOneOnOneCount >= 0) {
            mBroadcastActive = true;
            mBroadcastDialog = new CustomDialog(this);
            View view = View.inflate(this, com.commlite.audio.R.layout.dialog_itc_one_click_broadcasting_or_ptt, null);
            mBroadcastDialog.setCancelable(false);
            mBroadcastDialog.setView(view);
            TextView title = (TextView) view.findViewById(com.commlite.audio.R.id.dialog_title);
            ImageView image = (ImageView) view.findViewById(com.commlite.audio.R.id.broadcasting_img);
            Button cancel = (Button) view.findViewById(com.commlite.audio.R.id.bt_cancel);
            Button cancelCenter = (Button) view.findViewById(com.commlite.audio.R.id.bt_cancel_center);
            Button confirm = (Button) view.findViewById(com.commlite.audio.R.id.bt_confirm);
            image.setImageLevel(1);
            cancel.setVisibility(View.INVISIBLE);
            confirm.setVisibility(View.INVISIBLE);
            cancelCenter.setVisibility(View.VISIBLE);
            title.setText(getString(com.commlite.audio.R.string.Global_broadcast_in_progress));
            cancelCenter.setOnClickListener(v -> onBroadcastStopClick(v));
        }
    }

    /**
     * Same effect as onBroadcastStopClick, with dismissal before the flags are cleared.
     */
    public final void onBroadcastCancelCenterClick(View view) {
        sendData(new byte[]{}, 1);
        mBroadcastDialog.dismiss();
        mBroadcastActive = false;
        mOneOnOneCount = 0;
    }

    /**
     * active is the current PTT state; the new state is stored as 1 or 0 and sent as command 4
     * with the one-based guest number, and turning PTT on opens the one-on-one dialog unless
     * something is already active.
     */
    @Override
    public void onPttClick(int index, boolean active) {
        AppLog.v("TAG", "\u70b9\u51fb\u4e00\u5bf9\u4e00\u901a\u8bdd");
        ((GuestItem) mGuests.get(index)).setPtt(!active ? 1 : 0);
        mGuestAdapter.setGuests(mGuests);
        sendData(new byte[]{4, (byte) (!active ? 1 : 0), (byte) (index + 1)}, 1);
        if (!active && !mBroadcastActive) {
            showOneOnOneDialog(index);
        }
    }

    /**
     * Type 1 is broadcast and type 2 toggles PTT on all devices; for type 2 the enterPtt tag "off"
     * means PTT is currently off, and type 1 keeps the layout's default title.
     */
    public final void showBroadcastConfirmDialog(int type) {
        mBroadcastDialog = new CustomDialog(this);
        View view = View.inflate(this, com.commlite.audio.R.layout.dialog_itc_one_click_broadcasting_or_ptt, null);
        mBroadcastDialog.setView(view);
        TextView title = (TextView) view.findViewById(com.commlite.audio.R.id.dialog_title);
        ImageView image = (ImageView) view.findViewById(com.commlite.audio.R.id.broadcasting_img);
        Button cancel = (Button) view.findViewById(com.commlite.audio.R.id.bt_cancel);
        Button cancelCenter = (Button) view.findViewById(com.commlite.audio.R.id.bt_cancel_center);
        Button confirm = (Button) view.findViewById(com.commlite.audio.R.id.bt_confirm);
        if (type != 1) {
            if (type == 2) {
                if (mBinding.enterPtt.getTag().equals("off")) {
                    title.setText(getString(com.commlite.audio.R.string.Confirm_enabling_PTT_mode_on_all_devices));
                    image.setImageLevel(2);
                } else {
                    title.setText(getString(com.commlite.audio.R.string.Confirm_disabling_PTT_mode_on_all_devices));
                    image.setImageLevel(3);
                }
            }
        } else {
            image.setImageLevel(0);
        }
        cancel.setOnClickListener(v -> mBroadcastDialog.dismiss());
        cancelCenter.setOnClickListener(v -> onBroadcastCancelCenterClick(v));
        confirm.setOnClickListener(v -> onBroadcastConfirmClick(type, image, cancel, confirm, cancelCenter, title, v));
    }

    /**
     * Once confirmed, the dialog cannot be cancelled. Type 2 sends 8 with 1 to enable or 0 to
     * disable and flips the tag and selection; type 1 turns the same dialog into the in-progress
     * form with only the centre stop button; any other type does nothing.
     */
    public final void onBroadcastConfirmClick(int type, ImageView image, Button cancel, Button confirm, Button cancelCenter, TextView title,
            View view) {
        mBroadcastDialog.setCancelable(false);
        if (type != 1) {
            if (type != 2) {
                return;
            }
            if (mBinding.enterPtt.getTag().equals("off")) {
                sendData(new byte[]{8, 1}, 1);
                mBinding.enterPtt.setTag("");
                mBinding.enterPtt.setSelected(true);
            } else {
                sendData(new byte[]{8, 0}, 1);
                mBinding.enterPtt.setTag("off");
                mBinding.enterPtt.setSelected(false);
            }
            mBroadcastDialog.dismiss();
            return;
        }
        sendData(new byte[]{}, 1);
        image.setImageLevel(1);
        cancel.setVisibility(View.INVISIBLE);
        confirm.setVisibility(View.INVISIBLE);
        cancelCenter.setVisibility(View.VISIBLE);
        title.setText(getString(com.commlite.audio.R.string.Global_broadcast_in_progress));
        mBroadcastActive = true;
    }

    /**
     * Sets mBroadcastActive before showing, so onPttClick, onOneOnOneCall and onHostData do not
     * stack another dialog until onOneOnOneEndClick clears it.
     */
    public final void showOneOnOneDialog(int index) {
        mBroadcastActive = true;
        CustomDialog dialog = new CustomDialog(this);
        View view = View.inflate(this, com.commlite.audio.R.layout.dialog_itc_one_click_broadcasting_or_ptt, null);
        dialog.setCancelable(false);
        dialog.setView(view);
        TextView title = (TextView) view.findViewById(com.commlite.audio.R.id.dialog_title);
        ImageView image = (ImageView) view.findViewById(com.commlite.audio.R.id.broadcasting_img);
        Button cancel = (Button) view.findViewById(com.commlite.audio.R.id.bt_cancel);
        Button cancelCenter = (Button) view.findViewById(com.commlite.audio.R.id.bt_cancel_center);
        Button confirm = (Button) view.findViewById(com.commlite.audio.R.id.bt_confirm);
        image.setImageLevel(4);
        cancel.setVisibility(View.INVISIBLE);
        confirm.setVisibility(View.INVISIBLE);
        cancelCenter.setVisibility(View.VISIBLE);
        title.setText(getString(com.commlite.audio.R.string.On_a_one_on_one_call));
        cancelCenter.setOnClickListener(v -> onOneOnOneEndClick(index, dialog, v));
    }

    /**
     * Ends the call, clears shared state and resets that guest's PTT flag so the adapter redraws
     * it.
     */
    public final void onOneOnOneEndClick(int index, CustomDialog dialog, View view) {
        sendData(new byte[]{}, 1);
        mBroadcastActive = false;
        mOneOnOneCount = 0;
        ((GuestItem) mGuests.get(index)).setPtt(0);
        mGuestAdapter.setGuests(mGuests);
        dialog.dismiss();
    }

    /**
     * The message follows the guest's current muted flag; a guest with an empty name is shown
     * under the default name built from index.
     */
    public final void showMuteDialog(GuestItem guest, int index, boolean muted) {
        View view = View.inflate(this, com.commlite.audio.R.layout.dialog_set_mute_confirm_cancel, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        ((TextView) view.findViewById(com.commlite.audio.R.id.dialog_tip))
                .setText(((GuestItem) mGuests.get(index)).isMuted()
                ? getString(com.commlite.audio.R.string.set_guest_mute_off,
                guest.getName().isEmpty() ? "Guest" + index + "-Acmevox" : guest.getName())
                : getString(com.commlite.audio.R.string.set_guest_mute_on,
                guest.getName().isEmpty() ? "Guest" + index + "-Acmevox" : guest.getName()));
        Button cancel = (Button) view.findViewById(com.commlite.audio.R.id.bt_cancel);
        Button confirm = (Button) view.findViewById(com.commlite.audio.R.id.bt_confirm);
        cancel.setOnClickListener(v -> {
            dialog.dismiss();
            AppLog.v("TAG", "");
        });
        confirm.setOnClickListener(v -> onMuteConfirmClick(index, dialog, v));
    }

    /**
     * Flips the muted flag, sends the matching command and redraws the list.
     */
    public final void onMuteConfirmClick(int index, CustomDialog dialog, View view) {
        if (((GuestItem) mGuests.get(index)).isMuted()) {
            ((GuestItem) mGuests.get(index)).setMuted(false);
            sendData(new byte[]{}, 1);
        } else {
            ((GuestItem) mGuests.get(index)).setMuted(true);
            sendData(new byte[]{}, 1);
        }
        mGuestAdapter.setGuests(mGuests);
        dialog.dismiss();
        AppLog.v("TAG", "");
    }

    public final void showAddDevicesDialog() {
        View view = View.inflate(this, com.commlite.audio.R.layout.dialog_add_devices_confirm_cancel, null);
        CustomDialog dialog = new CustomDialog(this);
        dialog.setView(view);
        view.findViewById(com.commlite.audio.R.id.bt_cancel).setOnClickListener(v -> dialog.dismiss());
        view.findViewById(com.commlite.audio.R.id.bt_confirm).setOnClickListener(v -> onAddDevicesConfirm(dialog, v));
    }

    /**
     * Clears the pairing frame counter before entering pairing so skipPairingData drops the first
     * two guest frames.
     */
    public final void onAddDevicesConfirm(CustomDialog dialog, View view) {
        sendData(new byte[]{}, 1);
        dialog.dismiss();
        mPairingDataCount = 0;
        mPairingActive = true;
        setPairingMode(true);
    }

    /**
     * Debounce: any pending send is cancelled, and command 16 with the level goes out 500 ms later
     * on the Timer thread, which then cancels itself; rapid taps within 500 ms send only the last
     * level.
     */
    public final void scheduleHostDenoise(int level) {
        cancelTimer();
        mTimer = new Timer();
        TimerTask task = mTimerTask = new TimerTask() {
            @Override
            public void run() {
                sendData(new byte[]{16, (byte) level}, 1);
                NodeConfigurationActivity_ITC.this.cancelTimer();
            }
        };
        mTimer.schedule(task, 500L);
    }

    @Override
    public void onAddDeviceClick() {
        AppLog.v("TAG", "");
        showAddDevicesDialog();
    }

    /**
     * Only for the four larger models: Guest6 to Guest9 are appended once, guarded by the size
     * check, giving indices 0..8, and the ninth starts online; three of those models also show the
     * host denoise group.
     */
    public final void expandGuestList() {
        ProvisionedMeshNode node = mSelectedNode;
        if (node != null && (node.getNodeName().contains("Seekcom S3") || mSelectedNode.getNodeName().contains("Seekcom S2S")
                || mSelectedNode.getNodeName().contains("Seekcom S1 Pro") || mSelectedNode.getNodeName().contains("Seekcom S2 Pro"))) {
            if (mSelectedNode.getNodeName().contains("Seekcom S1 Pro") || mSelectedNode.getNodeName().contains("Seekcom S2S")
                    || mSelectedNode.getNodeName().contains("Seekcom S3")) {
                mNodeBinding.hostDenoiseGroup.setVisibility(View.VISIBLE);
            }
            if (mGuests.size() <= 5) {
                for (int i = 6; i <= 9; i++) {
                    GuestItem guest = new GuestItem("Guest" + i + "-Acmevox");
                    if (i == 9) {
                        guest.setOnline(1);
                    }
                    mGuests.add(guest);
                }
                mGuestAdapter.setGuests(mGuests);
            }
        }
    }

    /**
     * A null node closes the screen. A different address re-arms mFirstObserve so initObservers
     * subscribes to the new node's keyed states.
     */
    public final void onSelectedNodeChanged(ProvisionedMeshNode node) {
        if (node == null) {
            finish();
            return;
        }
        ProvisionedMeshNode previous = mSelectedNode;
        if (previous != null && previous.getUnicastAddress() != node.getUnicastAddress()) {
            mFirstObserve = true;
        }
        mSelectedNode = node;
        if (!node.getNodeName().contains("Seekcom S3") && !node.getNodeName().contains("Seekcom S2S")
                && !node.getNodeName().contains("Seekcom S1 Pro") && !node.getNodeName().contains("")
                && !node.getNodeName().contains("Seekcom S1S") && !node.getNodeName().contains("")) {
            mUseAppKey = false;
        } else {
            mUseAppKey = true;
        }
        String nodeName = node.getNodeName();
        switch (nodeName) {
            case "Seekcom S1 Pro":
            case "Seekcom S1S":
            case "Seekcom S2S":
            case "Seekcom S1":
            case "Seekcom S3":
                // Online image levels 1 and 3; the poll runnable uses 0 and 2 for the same model
                // groups when the host goes offline.
                mNodeBinding.hostDeviceImage.setImageLevel(1);
                break;
            case "Seekcom S2 Pro":
            case "Seekcom S2":
                mNodeBinding.hostDeviceImage.setImageLevel(3);
                break;
            default:
                break;
        }
        String alias = MeshApplication.otherDataPrefs.getString("Alias" + node.getUnicastAddress(), null);
        String name = MeshApplication.otherDataPrefs.getString("" + node.getUnicastAddress(), null);
        // With a stored alias the header shows the formatted model name plus alias, otherwise the
        // formatted name stored under the address.
        mBinding.nodeName.setText(alias != null ? MeshUtils.formatNodeName(node.getNodeName()) + "-" + alias : MeshUtils.formatNodeName(name));
        mNodeBinding.nameAlias.setText(alias != null ? "Host-" + alias : "Host-Acmevox");
        // The unicast address is shown as hex from its byte form.
        mBinding.nodeAddress.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()), false));
        MeshApplication.currentAddress = node.getUnicastAddress();
        try {
            initObservers(node);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from the UI thread and from the Timer thread inside the scheduled task; both
     * references are nulled so the next schedule starts fresh.
     */
    public void cancelTimer() {
        Timer timer = mTimer;
        if (timer != null) {
            timer.cancel();
            mTimer = null;
        }
        TimerTask task = mTimerTask;
        if (task != null) {
            task.cancel();
            mTimerTask = null;
        }
    }

    /**
     * A scan is needed only until the proxy connects; a null value is treated as not connected.
     */
    public final void onProxyConnectionChanged(Boolean connected) {
        if (connected != null && connected && mScanViewModel.getScannerRepository().getScannerState().isScanning()) {
            mScanViewModel.getScannerRepository().stopScan();
        }
    }

    /**
     * The finish tip appears only during pairing and only when every status byte has bit 0 set;
     * one zero bit returns early, and an empty array passes the check.
     */
    public final void checkPairingFinished(int[] status) {
        if (mPairingActive) {
            for (int value : status) {
                if ((value & 1) != 1) {
                    return;
                }
            }
            mNodeBinding.pairingTip.setText(getString(com.commlite.audio.R.string.ITC_add_device_tip_host_pairing_finish));
        }
    }

    /**
     * Two hex characters per value, e.g. "0A1F" gives [10, 31]; a trailing odd character is
     * ignored and a non-hex pair throws NumberFormatException.
     */
    public final int[] hexToInts(String s) {
        int[] values = new int[s.length() / 2];
        for (int i = 0; i < s.length() / 2; i++) {
            int start = i * 2;
            values[i] = Integer.parseInt(s.substring(start, start + 2), 16);
        }
        return values;
    }

    @Override
    public void hideProgressBar() {}

    public void onNodeConfigured() {}

    /**
     * Status byte layout: bit 7 mute, bits 6-5 battery, bits 4-2 signal, bit 1 PTT, bit 0 online.
     * E.g. 0xB5 (181) gives muted, battery 181 >> 5 & 3 = 1, signal 181 >> 2 & 7 = 5, PTT 0,
     * online 1.
     */
    public final void updateGuest(int index, int status) {
        GuestItem guest = (GuestItem) mGuests.get(index);
        AppLog.v("TAG", "TAG111--->" + status);
        StringBuilder builder = new StringBuilder().append("TAG111--->");
        int muteBit = status & 0x80;
        AppLog.v("TAG", builder.append(muteBit == 128).toString());
        guest.setMuted(muteBit == 128);
        guest.setBattery(status >> 5 & 3);
        guest.setSignal(status >> 2 & 7);
        guest.setPtt(status >> 1 & 1);
        int online = status & 1;
        guest.setOnline(online);
        // The online and offline handlers take the one-based guest number, so index 0 becomes 1.
        int number = index + 1;
        if (online == 1) {
            onGuestOnline(number);
            return;
        }
        onGuestOffline(number);
    }

    /**
     * Each guest number triggers one send until onGuestOffline clears its flag; updateGuest only
     * passes numbers 1 to 9, so case 0 is not reached from there and 9 falls to default.
     */
    public final void onGuestOnline(int number) {
        AppLog.d("TAG", number + "");
        switch (number) {
            case 0:
                if (!mGuestQueried0) {
                    mGuestQueried0 = true;
                    sendData(new byte[]{}, 0);
                }
                break;
            case 1:
                if (!mGuestQueried1) {
                    mGuestQueried1 = true;
                    sendData(new byte[]{}, 0);
                    return;
                }
                break;
            case 2:
                if (!mGuestQueried2) {
                    mGuestQueried2 = true;
                    sendData(new byte[]{}, 0);
                    return;
                }
                break;
            case 3:
                if (!mGuestQueried3) {
                    mGuestQueried3 = true;
                    sendData(new byte[]{}, 0);
                    return;
                }
                break;
            case 4:
                if (!mGuestQueried4) {
                    mGuestQueried4 = true;
                    sendData(new byte[]{}, 0);
                    return;
                }
                break;
            case 5:
                if (!mGuestQueried5) {
                    mGuestQueried5 = true;
                    sendData(new byte[]{}, 0);
                    return;
                }
                break;
            case 6:
                if (!mGuestQueried6) {
                    mGuestQueried6 = true;
                    sendData(new byte[]{}, 0);
                    return;
                }
                break;
            case 7:
                if (!mGuestQueried7) {
                    mGuestQueried7 = true;
                    sendData(new byte[]{}, 0);
                    return;
                }
                break;
            case 8:
                if (!mGuestQueried8) {
                    mGuestQueried8 = true;
                    sendData(new byte[]{}, 0);
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Accepts 4 or 8 status bytes as 8 or 16 hex characters; null and any other length are
     * rejected.
     */
    public final boolean isValidGuestData(String s) {
        return s != null && (s.length() == 8 || s.length() == 16);
    }

    public final void onGuestOffline(int number) {
        switch (number) {
            case 1:
                mGuestQueried1 = false;
                return;
            case 2:
                mGuestQueried2 = false;
                return;
            case 3:
                mGuestQueried3 = false;
                return;
            case 4:
                mGuestQueried4 = false;
                return;
            case 5:
                mGuestQueried5 = false;
                return;
            case 6:
                mGuestQueried6 = false;
                return;
            case 7:
                mGuestQueried7 = false;
                return;
            case 8:
                mGuestQueried8 = false;
                return;
            default:
                return;
        }
    }

    /**
     * Calls onNodeConfigured, which is empty here, only for a configured node with no pending
     * transaction.
     */
    @Override
    public void onNodeUpdated() {
        ProvisionedMeshNode node = mViewModel.getSelectedMeshNode().getValue();
        if (node != null && node.isConfigured() && !mViewModel.isTransactionPending()) {
            onNodeConfigured();
        }
    }

    /**
     * Decodes one guest's 4-byte hex status: mic gain from the first three binary digits of byte
     * 0, denoise from digits 1-2 and guest time from digits 3-7 of byte 1, and mode, recording,
     * call and PTT from bits 4 to 7 of byte 3 as numbered by MeshUtils.getBit. The string needs at
     * least 8 characters or substring throws.
     */
    public final void updateGuestStatus(String s, int index) {
        AppLog.v("TAG", "\u4ece\u673a\u5355\u4e2a\u72b6\u6001\uff1a" + s);
        AppLog.v("TAG", "" + index);
        // Guest data for index 4 or higher needs the nine-entry list, so it is expanded first.
        if (index > 3 && mGuests.size() == 5) {
            expandGuestList();
        }
        mMicGain = Integer.parseInt(MeshUtils.hexToBinaryString(s.substring(0, 2)).substring(0, 3), 2);
        String bits = MeshUtils.hexToBinaryString(s.substring(2, 4));
        int denoise = Integer.parseInt(bits.substring(1, 3), 2);
        // The denoise value goes into the slot of the last clicked guest, not the slot of the
        // index argument.
        int selected = mSelectedGuest;
        if (selected <= 0) {
            mDenoiseLevels[selected] = denoise;
        } else {
            mDenoiseLevels[selected - 1] = denoise;
        }
        if (mHighRadio != null) {
            RadioButton low = mLowRadio;
            if (low != null) {
                low.setChecked(denoise == 2);
                mHighRadio.setChecked(denoise != 2);
            }
        }
        GuestItem guest = (GuestItem) mGuests.get(index);
        mGuestTime = Integer.parseInt(bits.substring(3, 8), 2);
        AppLog.i("TAGGGG", "open_guest_time===" + mGuestTime);
        guest.setTimeLevel((int) MeshUtils.calcPercentage(mGuestTime * 60, mSelectedNode.getNodeName().contains("") ? 720.0 : 600.0));
        TextView timeText = mGuestTimeText;
        if (timeText != null) {
            timeText.setText(mGuestTime + "");
            mGuestBattery.setLevelHeight((int) MeshUtils.calcPercentage(mGuestTime * 60, mSelectedNode.getNodeName().contains("") ? 720.0 : 600.0));
        }
        // the third byte is parsed but not used
        Integer.parseInt(s.substring(4, 6), 16);
        // Byte 3 carries the guest flags that the open dialog reflects below.
        int flags = Integer.parseInt(s.substring(6, 8), 16);
        mGuestMode = MeshUtils.getBit(flags, 4);
        int recording = MeshUtils.getBit(flags, 5);
        mGuestRecordingOn = recording == 1;
        int call = MeshUtils.getBit(flags, 6);
        mGuestCallOn = call == 1;
        int ptt = MeshUtils.getBit(flags, 7);
        mGuestPttOn = ptt == 1;
        CustomDialog dialog = mGuestDialog;
        // Widgets belong to the last dialog opened, so they are updated only while it is showing.
        if (dialog != null && dialog.isShowing()) {
            SeekBar seekBar = mGuestMicGainSeekBar;
            if (seekBar != null) {
                seekBar.setProgress(mMicGain * 100);
            }
            int micGain = mMicGain;
            if (micGain <= 0) {
                TextView gainText = mGuestMicGainText;
                if (gainText != null) {
                    gainText.setText("1");
                }
            } else if (micGain > 6) {
                TextView gainText = mGuestMicGainText;
                if (gainText != null) {
                    gainText.setText("6");
                }
            } else {
                TextView gainText = mGuestMicGainText;
                if (gainText != null) {
                    gainText.setText("" + mMicGain);
                }
            }
            ImageView recordingSwitch = mGuestRecordingSwitch;
            if (recordingSwitch != null) {
                recordingSwitch.setSelected(recording == 1);
            }
            ImageView callImage = mGuestCallImage;
            if (callImage != null) {
                callImage.setSelected(call == 1);
            }
            ImageView pttImage = mPttStatusImage;
            if (pttImage != null) {
                pttImage.setSelected(ptt == 1);
            }
        }
    }

    /**
     * Each listed configuration status hides the progress bar, which is empty in this class; a
     * node reset status also closes the screen.
     */
    @Override
    public void onMeshMessageReceived(MeshMessage message) {
        if (message instanceof ProxyConfigFilterStatus) {
            hideProgressBar();
        }
        if (message instanceof ConfigCompositionDataStatus) {
            hideProgressBar();
            return;
        }
        if (message instanceof ConfigDefaultTtlStatus) {
            hideProgressBar();
            return;
        }
        if (message instanceof ConfigNodeResetStatus) {
            hideProgressBar();
            finish();
            return;
        }
        if (message instanceof ConfigGattProxyStatus) {
            hideProgressBar();
        }
    }

    /**
     * The one-based number is rebuilt from index; an empty alias restores the default name.
     */
    public final void updateGuestAlias(String s, int index) {
        AppLog.v("Alias", "" + s);
        GuestItem guest = (GuestItem) mGuests.get(index);
        if (!s.isEmpty()) {
            guest.setName("Guest" + (index + 1) + "-" + s);
        } else {
            guest.setName("Guest" + (index + 1) + "-Acmevox");
        }
        mGuests.set(index, guest);
        mGuestAdapter.setGuests(mGuests);
    }

    /**
     * Pre-increment: the first two calls return true and drop their frames, the third and later
     * return false.
     */
    public final boolean skipPairingData() {
        return ++mPairingDataCount < 3;
    }

    @Override
    public void onMuteClick(GuestItem guest, int index, boolean muted) {
        showMuteDialog(guest, index, muted);
    }

    /**
     * Status bytes arrive reversed, so guest number n is read at length - n; e.g. four bytes with
     * guest 1 selected reads status[3]. Bit 7 drives the PTT image and bit 1 the call image.
     */
    public final void updateGuestDialogStatus(int[] status) {
        if (status.length != 0) {
            CustomDialog dialog = mGuestDialog;
            if (dialog != null && dialog.isShowing()) {
                int selected = mSelectedGuest;
                int value = status[status.length - 1 - (selected - 1)];
                mPttStatusImage.setSelected((value & 0x80) != 0);
                mGuestCallImage.setSelected((value & 2) != 0);
            }
        }
    }

    public final void refreshGuests() {
        mGuestAdapter.setGuests(mGuests);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.commlite.audio.R.id.Enter_ptt:
                // Broadcast and PTT need a host that reported in recently and a click that passes
                // isClickAccepted.
                if (!mDeviceOnline || !MeshUtils.isClickAccepted()) {
                    break;
                }
                showBroadcastConfirmDialog(2);
                break;
            case com.commlite.audio.R.id.One_click_broadcasting:
                if (!mDeviceOnline || !MeshUtils.isClickAccepted()) {
                    break;
                }
                showBroadcastConfirmDialog(1);
                return;
            case com.commlite.audio.R.id.name_alias:
            case com.commlite.audio.R.id.name_alias_imgl:
            case com.commlite.audio.R.id.name_alias_imgr:
                // The host alias cannot be edited during pairing.
                if (mPairingActive || !MeshUtils.isClickAccepted()) {
                    break;
                }
                showAliasDialog(0, mNodeBinding.nameAlias);
                // falls through
            case com.commlite.audio.R.id.One_click_group:
                return;
            case com.commlite.audio.R.id.recording_engineer_mode_switch:
                if (MeshUtils.isClickAccepted()) {
                    // Index 0 in the last byte addresses the host, where guests use their
                    // one-based number.
                    sendData(new byte[]{5, 0, (byte) (!mNodeBinding.recordingEngineerModeSwitch.isSelected() ? 1 : 0), 0}, 1);
                    ImageView recordingSwitch = mNodeBinding.recordingEngineerModeSwitch;
                    recordingSwitch.setSelected(!recordingSwitch.isSelected());
                    return;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Order matters: the bindings and adapter must exist before the node observer runs, because
     * onSelectedNodeChanged and initObservers use mNodeBinding, mBinding and mGuestAdapter.
     * finish() does not stop the rest of setup.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((mBinding = NodeConfigurationBinding2.inflate(getLayoutInflater())).getRoot());
        mViewModel = (BaseMeshViewModel) new ViewModelProvider(this).get(MeshViewModel.class);
        mScanViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        mConnectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        setupBaseObservers();
        if (mViewModel.getSelectedMeshNode().getValue() == null) {
            finish();
        }
        mBinding.back.setOnClickListener(v -> onBackClick(v));
        mBinding.nodeDataSet.setOnClickListener(v -> onNodeDataSetClick(v));
        mNodeBinding = mBinding.audioSettings;
        initViews();
        mRecyclerView = mNodeBinding.guestRecyclerView;
        (mGuestAdapter = new GuestAdapter(this, this, mGuests)).setOnItemClickListener(this);
        // Three guests per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mGuestAdapter);
        mNodeBinding.hostDenoiseHigh.setOnClickListener(v -> onHostDenoiseHighClick(v));
        mNodeBinding.hostDenoiseLow.setOnClickListener(v -> onHostDenoiseLowClick(v));
        mViewModel.getSelectedMeshNode().observe(this, node -> onSelectedNodeChanged(node));
        mViewModel.isConnectedToProxy().observe(this, connected -> onProxyConnectionChanged(connected));
        mScanViewModel.getScannerRepository().getScannerState().observe(this, state -> onScannerStateChanged((ScannerLiveData) state));
    }

    /**
     * Saves the status map before teardown so the next instance restores it through its
     * On_Line_data observer.
     */
    @Override
    public void onDestroy() {
        AppLog.v("TTAAGG", "onDestroy()");
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(mStatusMap));
        sendData(new byte[]{}, 0);
        mReconnectCount = -1;
        mHandler.removeCallbacks(mPollRunnable);
        super.onDestroy();
    }

    /**
     * While pairing, any key leaves pairing mode and returns false instead of passing the event
     * on.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mPairingActive) {
            sendData(new byte[]{}, 1);
            setPairingMode(false);
            mPairingActive = false;
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        sendData(new byte[]{}, 0);
        try {
            // Removing before posting prevents two copies of the runnable ticking after repeated
            // resumes.
            mHandler.removeCallbacks(mPollRunnable);
            mHandler.post(mPollRunnable);
            queryGuestStatus();
        } catch (Exception e) {}
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        bundle.putBoolean("REQUESTED_PROXY_STATE", mRequestedProxyState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mViewModel.setActivityVisible(true);
        sendData(new byte[]{}, 0);
    }

    /**
     * Polling stops whenever the screen is hidden and restarts in onResume; when finishing, every
     * pending message on the handler is cleared as well.
     */
    @Override
    public void onStop() {
        AppLog.v("TTAAGG", "onStop()");
        mHandler.removeCallbacks(mPollRunnable);
        mViewModel.setActivityVisible(false);
        if (isFinishing()) {
            mHandler.removeCallbacksAndMessages(null);
        }
        mReconnectCount = -1;
        super.onStop();
    }

    /**
     * Host byte layout, only the first 8 characters used: byte 0 bits 6-5 denoise and 4-0 RX time;
     * byte 1 bits 5-3 earphone gain and 2-0 mic gain; byte 2 bits 7-5 all-mic gain, bit 4 PTT
     * mode, bit 3 broadcasting; byte 3 bit 4 pairing, bit 2 host flag, bit 1 recording mode, bit 0
     * status. E.g. byte 0 = 0x4A gives denoise (0x40 >>> 5) = 2, low, and RX time 0x4A & 0x1f =
     * 10.
     */
    public final void onHostData(ProvisionedMeshNode node, String s) {
        if (s != null && s.length() >= 8) {
            AppLog.v("TAG", "host data=" + s);
            int first = Integer.parseInt(s.substring(0, 2), 16);
            int second = Integer.parseInt(s.substring(2, 4), 16);
            int third = Integer.parseInt(s.substring(4, 6), 16);
            int fourth = Integer.parseInt(s.substring(6, 8), 16);
            int denoise = (first & 0x60) >>> 5;
            AppLog.i("TAGGGGG", "Host_Denoise===" + denoise);
            mNodeBinding.hostDenoiseLow.setChecked(denoise == 2);
            mNodeBinding.hostDenoiseHigh.setChecked(denoise != 2);
            mDenoiseLow = denoise == 2;
            PlayTimer.getInstance().getPlayState("RxTime" + node.getUnicastAddress(), Integer.class).post(first & 0x1f);
            PlayTimer.getInstance().getPlayState("Earphone_gain", Integer.class).post((second & 0x38) >>> 3);
            PlayTimer.getInstance().getPlayState("Microphone_gain", Integer.class).post(second & 7);
            PlayTimer.getInstance().getPlayState("All_Microphone_gain", Integer.class).post((third & 0xe0) >>> 5);
            boolean pttMode = (third & 0x10) != 0;
            mBinding.enterPtt.setSelected(pttMode);
            mBinding.enterPtt.setTag(pttMode ? "" : "off");
            boolean broadcasting = (third & 8) != 0;
            // Opens the broadcasting dialog only for a broadcast this activity is not already
            // showing, and dismisses it when the host stops while it is still active.
            if (broadcasting && !mBroadcastActive) {
                showBroadcastingDialog();
            } else {
                CustomDialog dialog = mBroadcastDialog;
                if (dialog != null && dialog.isShowing() && !broadcasting && mBroadcastActive) {
                    mBroadcastDialog.dismiss();
                    mOneOnOneCount = 0;
                    mBroadcastActive = false;
                }
            }
            // During pairing a cleared bit 4 changes the tip to pairing ended but does not leave
            // pairing mode.
            if (mPairingActive && (fourth & 0x10) == 0) {
                AppLog.i("TAGGGG", "Host\u914d\u5bf9\u72b6\u6001===0, \u914d\u5bf9\u7ed3\u675f");
                mNodeBinding.pairingTip.setText(com.commlite.audio.R.string.ITC_add_device_tip_host_pairing_end);
            }
            mHostFlag = (fourth & 4) >>> 2;
            mNodeBinding.recordingEngineerModeSwitch.setSelected((fourth & 2) != 0);
            mNodeBinding.hostStatusImage.setSelected((fourth & 1) != 0);
        }
    }

    /**
     * The bar is set to gain * 100 while the text is clamped: 0 or below shows 1, above 6 shows 6.
     */
    public final void onEarphoneGain(Integer gain) {
        mNodeBinding.earphoneGainSeekbar.setProgress(gain.intValue() * 100);
        if (gain.intValue() <= 0) {
            mNodeBinding.earphoneGainText.setText(String.valueOf(1));
            return;
        }
        if (gain.intValue() > 6) {
            mNodeBinding.earphoneGainText.setText(String.valueOf(6));
            return;
        }
        mNodeBinding.earphoneGainText.setText(String.valueOf(gain));
    }

    /**
     * Invalid frames are dropped, and during pairing so are the first two valid ones; 8 bytes
     * (count 8) need the nine-entry list first.
     */
    public final void onGuestData(String s) {
        AppLog.v("TAG", "guest data=" + s);
        if (!isValidGuestData(s) || mPairingActive && skipPairingData()) {
            return;
        }
        int count = s.length() / 2;
        if (count > 4 && count <= 8) {
            expandGuestList();
        }
        // guest status bytes arrive in reverse order
        int[] status = hexToInts(s);
        // E.g. "01030507" gives [1, 3, 5, 7], so guest index 0 gets 7 and index 3 gets 1.
        for (int i = 0; i < count; i++) {
            updateGuest(i, status[count - 1 - i]);
        }
        // All guests are decoded before the list is redrawn, then the same status drives the
        // pairing check and the open guest dialog.
        refreshGuests();
        checkPairingFinished(status);
        updateGuestDialogStatus(status);
    }
}
