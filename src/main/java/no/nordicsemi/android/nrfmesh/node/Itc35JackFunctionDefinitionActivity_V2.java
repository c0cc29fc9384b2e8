/*
 * Shows the host and up to eight guest ports of the selected mesh node as a grid of rows, and lets
 * the user toggle each port's recording state by sending custom mesh payloads. A self-rescheduling
 * one-second poll keeps the link alive: it scans when disconnected, sends empty payloads while no
 * acknowledgement is pending, and asks each online guest for its status every third tick. Replies
 * arrive as strings on PlayTimer channels keyed by the node's unicast address; the handlers write
 * into the shared guests list, and updateControls later repaints the rows from it. The status map
 * is read from and written back to the On_Line_data channel so that it outlives this screen.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.transport.MeshMessage;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.mesh.transport.UserAddCustomData2;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;

import unnamed.AppLog;
import unnamed.NodeItem;
import unnamed.ConnectionEvent;
import unnamed.MeshNetworkViewModel;
import unnamed.MeshConfigViewModel;
import unnamed.PlayTimer;
import unnamed.DeviceDefaults;
import unnamed.PlayTimer;
import unnamed.BleCommand;
import unnamed.BaseMeshActivity;
import unnamed.EventObserver;
import unnamed.MeshManagerViewModel;
import unnamed.Itc35JackFunctionDefinitionBinding;
import unnamed.AppUtils;
import unnamed.MeshUtils;
import unnamed.ConnectViewModel;



/**
 * Needs viewModel from BaseMeshActivity, which onCreate assigns before any sending method can run;
 * meshNode stays null when no node is selected.
 */
public class Itc35JackFunctionDefinitionActivity_V2 extends BaseMeshActivity implements View.OnClickListener {

    public Itc35JackFunctionDefinitionBinding binding;
    public String logTag = Itc35JackFunctionDefinitionActivity_V2.class.getSimpleName();
    public MeshConfigViewModel nodeViewModel;
    public ProvisionedMeshNode meshNode;
    public ConnectViewModel connectionViewModel;
    public List<ExtendedBluetoothDevice> connectedDevices;
    /**
     * Index 0 is the host and indexes 1 to 8 are guests 1 to 8; the list holds 5 items, or 9 for
     * the model names that addExtraGuests checks.
     */
    public List<NodeItem> guests = new ArrayList<>();
    /**
     * Remembers the last mode passed to updateControls, so the poll repaints with the mode the
     * user picked.
     */
    public boolean controlsEnabled = true;

    /**
     * First payload byte of a recording toggle sent from onClick.
     */
    private final static byte Segment_Broadcast_Assist_eux_ic_rec = 0x05;
    /**
     * Target argument passed with every recording-toggle payload.
     */
    private final static byte Segment_Broadcast_Assist_eux_ic_rec_enable = 0x01;
    /**
     * Base of the per-guest status request: guest i is asked with byte 0x40 + i, so guest 3 gets
     * 0x43.
     */
    private final static byte Segment_Broadcast_Assist_eux_ic_demand = 0x40;


    /**
     * Counts poll ticks from 0 to 2; reaching 3 triggers a guest query and a repaint, so that
     * happens every third second.
     */
    public int dataSlot = 0;
    /**
     * Cycles 0 to 9 while connected; the even values 0, 2, 4, 6 and 8 allow an empty keep-alive
     * payload, one every two seconds.
     */
    public int pollCounter = 0;
    /**
     * Cycles 0 to 9 while disconnected, so a scan is requested only on the first of every ten
     * offline ticks.
     */
    public int offlineCounter = 0;
    /**
     * Ticks since the last Device_Received event, counted only while deviceReceived is true.
     */
    public int ackCounter = 0;
    /**
     * Set by the Device_Received observer; while true the poll stops sending empty payloads until
     * ackCounter reaches 6.
     */
    public boolean deviceReceived = false;
    /**
     * Created during construction on the main thread, so the poll runnable runs on the main looper
     * and can touch views.
     */
    public Handler handler = new Handler();

    /**
     * Keys are unicast addresses; the value is 1 after a Device_Received event and address times 3
     * once the acknowledgement times out.
     */
    public Map statusMap = new HashMap<>();
    /**
     * Started by onResume and stopped by onStop and onDestroy; each run is one tick of roughly one
     * second.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {

            // Rescheduling comes first, so the one-second cadence holds whichever branch the rest
            // of the tick takes.
            handler.postDelayed(this, 1000);

            // Connected branch: stops any running scan, sends the keep-alive and drives the guest
            // query cycle.
            if (viewModel.getConnectionState().isConnected()) {

                // A scan still running after the link is up is no longer needed, so it is stopped
                // here.
                if(nodeViewModel.getScannerRepository().getScannerState().isScanning()){
                    nodeViewModel.getScannerRepository().stopScan();
                }

                // With pollCounter at 4 and no pending acknowledgement an empty payload goes to
                // the selected node; at 5 nothing is sent.
                if(pollCounter % 2 == 0&&!deviceReceived)sendUserData(new byte[]{}, 0);

                dataSlot = dataSlot + 1;
                if (dataSlot >= 3) {

                    dataSlot = 0;

                    // Runs on ticks 3, 6, 9 and so on; the repaint shows whatever the status
                    // handlers have stored since the previous cycle.
                    queryGuestStatesNow();
                    updateControls(controlsEnabled);
                }
                pollCounter++;
                if (pollCounter >= 10) {
                    pollCounter = 0;
                }

            } else {
                // Only the first offline tick of each ten-tick cycle scans, so a disconnected
                // screen retries about every ten seconds.
                if(offlineCounter == 0) {
                    requestConnectionIfNeeded();
                }

                 offlineCounter = offlineCounter + 1;
                if (offlineCounter>= 10) {
                    offlineCounter=0;
                }

            }
            // Checked on every tick, connected or not, so the acknowledgement expires about six
            // seconds after the last Device_Received event.
            if (deviceReceived)ackCounter++;
            // Resets the flag so keep-alive payloads resume, and records the timeout in statusMap
            // under the node's address.
            if (ackCounter>=6){
                deviceReceived=false;
                ackCounter=0;
                // The constructed object is not kept; only the constructor's own effects matter
                // here.
                new DeviceDefaults(meshNode.getUnicastAddress(), meshNode.getNodeName());
                AppLog.i("TTAAGG", meshNode.getUnicastAddress()+"");
                // For address 5 the stored value is 15, which differs from the 1 that the
                // Device_Received observer stores.
                statusMap.put(meshNode.getUnicastAddress(),meshNode.getUnicastAddress()*3);
            }
        }
    };



    /**
     * Keeps queryGuestStatesNow from starting a second worker thread while the previous one is
     * still sending.
     */
    public boolean sending = false;


    // Asks every online guest for its state, one request each 300 ms
    private void queryGuestStatesNow() {

        // A call made while a query is still running is dropped, not queued.
        if (sending == false) {
            sending = true;
            Thread thread = new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        // Starts at 1 to skip the host; offline guests are skipped without a
                        // delay, so with guests 1 and 3 online the requests go out at about 300 ms
                        // and 600 ms.
                        for (int i = 1; i < guests.size(); i++) {
                            if (guests.get(i).isOnline()) {
                                Thread.sleep(300);
                                // sendUserData is called from this worker thread, not the main
                                // thread.
                                sendUserData(new byte[]{(byte) (Segment_Broadcast_Assist_eux_ic_demand + i)}, 0);
                            }
                        }
                        // Cleared only after the loop ends normally, which allows the next poll
                        // cycle to start a new query.
                        sending = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            thread.start();
        }
    }


    /**
     * Chooses between the keyed and unkeyed custom message types in both send helpers; set once in
     * onCreate from the node name.
     */
    public boolean useAppKey;


    /**
     * Sends to the selected node through sendMeshMessage; when disconnected it logs the payload
     * and sends nothing.
     */
    private void sendUserData(byte[] data, int target) {
        AppLog.v("SendData", "" + Arrays.toString(data));
        if (!viewModel.getConnectionState().isConnected())
            return;
        // Application key at index 0 of the network; fetched even when useAppKey is false and the
        // key goes unused.
        ApplicationKey appKey = viewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);

        if (useAppKey) {
            sendMeshMessage(new UserAddCustomData2(appKey, data, target));
        } else {
            sendMeshMessage(new UserAddCustomData(data, target));
        }
    }

    /**
     * Like sendUserData, but sends to an explicit unicast address instead of the selected node.
     */
    private void sendUserDataToNode(byte[] data, int target, int address) {
        AppLog.v("SendData", Arrays.toString(data));
        if (!viewModel.getConnectionState().isConnected())
            return;
        if (useAppKey) {
            ApplicationKey appKey = viewModel.getNetworkLiveData().getMeshNetwork().getAppKey(0);
            sendMeshMessageToAddress(new UserAddCustomData2(appKey, data, target), address);
        } else {
            sendMeshMessageToAddress(new UserAddCustomData(data, target), address);
        }
    }


    /**
     * Adds guests 5 to 8 for the listed model names; the size check stops a second call from
     * adding them twice.
     */
    private void addExtraGuests() {
        if (meshNode != null
                && (meshNode.getNodeName().contains("Seekcom S3")
                || meshNode.getNodeName().contains("Seekcom S2S")
                || meshNode.getNodeName().contains("Seekcom S1 Pro")
                || meshNode.getNodeName().contains("Seekcom S2 Pro"))
                && guests.size() <= 5) {
            // Must run after addHostAndGuests, whose 5 items satisfy the size check; the new items
            // take indexes 5 to 8.
            for (int i = 5; i < 9; i++) {
                NodeItem item = new NodeItem("Guest" + i);
                item.setPortEnabled(false);
                item.setOnline(false);
                guests.add(item);
            }
        }
    }

    /**
     * Builds the fixed first five items; the host starts online and guests 1 to 4 start offline
     * with ports disabled.
     */
    private void addHostAndGuests() {
        NodeItem host = new NodeItem("Host");
        host.setPortEnabled(false);
        host.setOnline(true);
        guests.add(host);

        for (int i = 1; i < 5; i++) {
            NodeItem item = new NodeItem("Guest" + i);
            item.setPortEnabled(false);
            item.setOnline(false);
            guests.add(item);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * isClickAccepted throttles repeated taps; an accepted tap highlights this button, clears the
     * other one and repaints in enabled mode.
     */
    private void onEnableClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            binding.enableButton.setBackground(getDrawable(R.drawable.itc_v2_radius_10_bgdf7000));
            binding.disableButton.setBackground(null);
            updateControls(true);
        }
    }

    /**
     * Mirror of onEnableClick: highlights the disable button and repaints with the colour rule
     * inverted.
     */
    private void onDisableClick(View view) {
        if (MeshUtils.isClickAccepted()) {
            binding.enableButton.setBackground(null);
            binding.disableButton.setBackground(getDrawable(R.drawable.itc_v2_radius_10_bgdf7000));
            updateControls(false);
        }


    }

    /**
     * Needs at least eight hex characters, which is four bytes; shorter or null strings are
     * ignored.
     */
    private void onHostDataReceived(String data) {
        if (data == null || data.length() < 8)
            return;

        AppLog.d(logTag, "Data:" + data);

        // Fourth byte of the string: for "00000003" the value is 3, and 3 & 2 is 2, so the host is
        // marked as recording.
        int value = Integer.parseInt(data.substring(6, 8), 16);
        boolean main_guest_share = (value & 2) == 2;
        guests.get(0).setRecording(main_guest_share);
    }

    // One byte per guest; bit 0 is the online flag, the last byte belongs to guest 1
    private void onGuestDataReceived(String data) {
        // Null or strings shorter than eight characters are ignored; guests must hold at least one
        // item more than there are bytes.
        if (data == null || data.length() < 8)
            return;
        // Integer division drops a trailing odd character, so nine characters give four bytes.
        int length = data.length() / 2;
        boolean[] states = new boolean[length];
        for (int i = 0; i < length; i++) {
            states[i] = (Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16)
                    & 1) == 1;
        }

        // Reversed mapping: for "00010001" the bytes give flags [0,1,0,1], so guest 1 reads
        // flags[3]=1 (online), guest 2 reads 0, guest 3 reads 1 and guest 4 reads 0.
        for (int i = 1; i <= length; i++) {
            guests.get(i).setOnline(states[length - i]);
        }
    }


    /**
     * Called from the offline branch of the poll; starts a proxy scan only when no scan is running
     * and permission, location and Bluetooth are all available.
     */
    private void requestConnectionIfNeeded() {

        try {
            if(nodeViewModel.getScannerRepository().getScannerState().isScanning()) return;
            // Any exception from these checks or from starting the scan is caught and ignored.
            if (MeshUtils.hasBluetoothPermission(this) && MeshUtils.isLocationEnabled(this)) {
                if (nodeViewModel.getScannerRepository().getScannerState().isBluetoothEnabled()
                        && !nodeViewModel.getScannerRepository().getScannerState().isScanning()) {
                    // Scan results later reach onConnectionChanged through the scanner state
                    // observer registered in onCreate.
                    nodeViewModel.getScannerRepository().startScan(BleCommand.MESH_PROXY_UUID);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sends to the currently selected node's unicast address; does nothing when disconnected or
     * when no node is selected.
     */
    private void sendMeshMessage(MeshMessage message) {
        try {
            if (viewModel.getConnectionState().isConnected()) {
                ProvisionedMeshNode node = viewModel.getSelectedMeshNode().getValue();
                if (node != null) {

                    // createMeshPdu builds and queues the PDU; an exception is printed and the
                    // message is dropped.
                    viewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Address 0 is treated as no destination and nothing is sent.
     */
    private void sendMeshMessageToAddress(MeshMessage message, int address) {
        try {
            if (viewModel.getConnectionState().isConnected() && (address != 0)) {

                viewModel.getMeshManagerApi().createMeshPdu(address, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Replaces the whole map, so entries added earlier on this screen are lost if this channel
     * fires afterwards.
     */
    private void onStatusMapReceived(String status) {
        statusMap = MeshUtils.parseJsonIntMap(status);

    }

    @Override
    public void onMeshMessageReceived(MeshMessage meshMessage) {

    }

    /**
     * Repaints rows from guests: a row is clickable only when its item is online, and offline rows
     * are gray.
     */
    private void updateControls(boolean enabled) {
        controlsEnabled = enabled;
        int count = this.guests.size();
        // Index 0 goes to the host row and indexes 1 to 8 go to the guest rows; with 5 items,
        // guest rows 5 to 8 are left as they were.
        for (int i = 0; i < count; i++) {
            // Enabled mode: online and recording gives color_FF8F1F, online and not recording
            // gives white.
            if (enabled) {
                switch (i) {
                    case 0:
                        binding.hostRl.setEnabled(guests.get(i).isOnline());
                        binding.hostText.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 1:
                        binding.guest1Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest1Text.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 2:
                        binding.guest2Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest2Text.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 3:
                        binding.guest3Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest3Text.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 4:
                        binding.guest4Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest4Text.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 5:
                        binding.guest5Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest5Text.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 6:
                        binding.guest6Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest6Text.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 7:
                        binding.guest7Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest7Text.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 8:
                        binding.guest8Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest8Text.setTextColor(guests.get(i).isOnline() ? guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                }
            } else {
                // Disabled mode inverts the rule: online ports that are not recording get
                // color_FF8F1F and recording ones get white.
                switch (i) {
                    case 0:
                        binding.hostRl.setEnabled(guests.get(i).isOnline());
                        binding.hostText.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 1:
                        binding.guest1Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest1Text.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 2:
                        binding.guest2Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest2Text.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 3:
                        binding.guest3Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest3Text.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 4:
                        binding.guest4Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest4Text.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 5:
                        binding.guest5Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest5Text.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 6:
                        binding.guest6Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest6Text.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 7:
                        binding.guest7Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest7Text.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                    case 8:
                        binding.guest8Rl.setEnabled(guests.get(i).isOnline());
                        binding.guest8Text.setTextColor(guests.get(i).isOnline() ? !guests.get(i).isRecording() ?
                                getColor(R.color.color_FF8F1F) : getColor(R.color.white) : getColor(R.color.gray));
                        break;
                }
            }


        }
    }

    /**
     * Each of these eight handlers passes its fixed guest index to parseGuestStatus.
     */
    private void onGuest1Status(String data) {
        parseGuestStatus(data, 1);
    }

    private void onGuest2Status(String data) {
        parseGuestStatus(data, 2);
    }

    private void onGuest3Status(String data) {
        parseGuestStatus(data, 3);
    }

    private void onGuest4Status(String data) {
        parseGuestStatus(data, 4);
    }

    private void onGuest5Status(String data) {
        parseGuestStatus(data, 5);
    }

    private void onGuest6Status(String data) {
        parseGuestStatus(data, 6);
    }

    private void onGuest7Status(String data) {
        parseGuestStatus(data, 7);
    }

    private void onGuest8Status(String data) {
        parseGuestStatus(data, 8);
    }

    // Byte 2 bit 3: LR mode; byte 3 bit 0: port enabled, bit 5: record mode
    private void parseGuestStatus(String data, int guest) {
        // Expects at least eight hex characters; a null or shorter string throws from substring.
        AppLog.d("TAG", "从机单个状态：" + data);
        AppUtils.parseHex(data.substring(0, 2));
        // Worked example "0000083F": byte 2 is 0x08, so bit 3 is 1 and the guest is marked online.
        int LrModeStatus = Integer.parseInt(data.substring(4, 6), 16);
        LrModeStatus = MeshUtils.getBit(LrModeStatus, 3);
        // With byte 3 at 0x3F, bit 0 is 1 (port enabled) and bit 5 (0x20) is 1 (recording).
        int PortStatus = Integer.parseInt(data.substring(6, 8), 16);
        int enableStatus = MeshUtils.getBit(PortStatus, 0);
        NodeItem item = guests.get(guest);
        item.setPortEnabled(enableStatus == 1 ? true : false);
        item.setOnline(LrModeStatus == 1 ? true : false);
        // The list already holds this same object, so the setRecording call after this still
        // updates the stored entry.
        guests.set(guest, item);
        int recordSTatus = MeshUtils.getBit(PortStatus, 5);
        AppLog.d("TAG_TSET", "record_mode_status=" + (recordSTatus == 1));
        item.setRecording(recordSTatus == 1 ? true : false);
    }


    /**
     * Scanner state changes arrive here; the state object is cast to ConnectionEvent, and any
     * exception is swallowed.
     */
    private void onConnectionChanged(ConnectionEvent event) {
        try {
            connectedDevices = nodeViewModel.getScannerRepository().getScannerResults().getDevices();
            // When disconnected and the scan has found at least one device, connects to the first
            // result and ignores the others.
            if (!viewModel.getConnectionState().isConnected() && connectedDevices.size() > 0) {
                connectionViewModel.connect(this, connectedDevices.get(0), true);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Each row sends [0x05, port enabled 1 or 0, new recording state, port index] with target
     * 0x01, then flips the local recording flag.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Index byte 0 stands for the host; the guest rows use their own index 1 to 8 as the
            // last byte.
            case R.id.Host_rl:
                AppLog.d("", "" + guests.get(0).isPortEnabled());
                if (MeshUtils.isClickAccepted()) {
                    // A port that is enabled and not recording sends {5,1,1,0}: the third byte
                    // requests the opposite of the current recording state.
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(0).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(0).isRecording()) ? 0 : 1), (byte) 0},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    // The flip happens even when sendUserData drops the message because the link
                    // is down; a later status reply overwrites it.
                    guests.get(0).setRecording(!guests.get(0).isRecording());
                }
                break;
            case R.id.Guest1_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(1).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(1).isRecording()) ? 0 : 1), (byte) 1},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    guests.get(1).setRecording(!guests.get(1).isRecording());
                }
                break;
            case R.id.Guest2_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(2).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(2).isRecording()) ? 0 : 1), (byte) 2,},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    guests.get(2).setRecording(!guests.get(2).isRecording());
                }
                break;
            case R.id.Guest3_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(3).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(3).isRecording()) ? 0 : 1), (byte) 3},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    guests.get(3).setRecording(!guests.get(3).isRecording());
                }
                break;
            case R.id.Guest4_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(4).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(4).isRecording()) ? 0 : 1), (byte) 4},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    guests.get(4).setRecording(!guests.get(4).isRecording());
                }
                break;
            case R.id.Guest5_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(5).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(5).isRecording()) ? 0 : 1), (byte) 5},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    guests.get(5).setRecording(!guests.get(5).isRecording());
                }
                break;
            case R.id.Guest6_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(6).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(6).isRecording()) ? 0 : 1), (byte) 6},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    guests.get(6).setRecording(!guests.get(6).isRecording());
                }
                break;
            case R.id.Guest7_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(7).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(7).isRecording()) ? 0 : 1), (byte) 7},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    guests.get(7).setRecording(!guests.get(7).isRecording());
                }
                break;
            case R.id.Guest8_rl:
                if (MeshUtils.isClickAccepted()) {
                    sendUserData(new byte[]{Segment_Broadcast_Assist_eux_ic_rec,
                                    (byte) (guests.get(8).isPortEnabled() ? 1 : 0),
                                    (byte) ((guests.get(8).isRecording()) ? 0 : 1), (byte) 8},
                            Segment_Broadcast_Assist_eux_ic_rec_enable);
                    guests.get(8).setRecording(!guests.get(8).isRecording());
                }
                break;
            default:
                break;
        }
    }


    /**
     * The order matters: view models and the base activity come first, the host and guests are
     * built before any row can be clicked, and observers are registered only when a node is
     * selected.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = Itc35JackFunctionDefinitionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // viewModel is inherited and used by every send helper and by the poll, so it must be set
        // before onResume starts the poll.
        viewModel = (MeshManagerViewModel) new ViewModelProvider(this).get(MeshNetworkViewModel.class);
        nodeViewModel = new ViewModelProvider(this).get(MeshConfigViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectViewModel.class);

        initBaseActivity();

        // Must run before addExtraGuests below, whose size check expects the 5 items built here.
        addHostAndGuests();
        binding.titleBar.backButton.setOnClickListener(v -> onBackClick(v));
        binding.titleBar.titleText.setText(getString(R.string.Jack35mm_Port_Setting_itc_v2));
        binding.enableButton.setOnClickListener(v -> onEnableClick(v));
        binding.disableButton.setOnClickListener(v -> onDisableClick(v));
        binding.hostRl.setOnClickListener(this);
        binding.guest1Rl.setOnClickListener(this);
        binding.guest2Rl.setOnClickListener(this);
        binding.guest3Rl.setOnClickListener(this);
        binding.guest4Rl.setOnClickListener(this);
        binding.guest5Rl.setOnClickListener(this);
        binding.guest6Rl.setOnClickListener(this);
        binding.guest7Rl.setOnClickListener(this);
        binding.guest8Rl.setOnClickListener(this);
        // With no selected node the item list stays at 5, useAppKey stays false and none of the
        // PlayTimer observers are registered.
        if (viewModel.getSelectedMeshNode().getValue() != null) {
            meshNode = viewModel.getSelectedMeshNode().getValue();
            addExtraGuests();
            MeshApplication.currentState = 0;
            if (meshNode.getNodeName().contains("Seekcom S3")
                    || meshNode.getNodeName().contains("Seekcom S2S")
                    || meshNode.getNodeName().contains("Seekcom S1 Pro")
                    || meshNode.getNodeName().contains("")
                    || meshNode.getNodeName().contains("Seekcom S1S")
                    || meshNode.getNodeName().contains("")) {
                useAppKey = true;

            } else {
                useAppKey = false;
            }

            // A substring match, so any node name that contains this text also shows the
            // model-specific layout.
            if (meshNode.getNodeName().contains("Seekcom S2")) {
                binding.modelSpecificLayout.setVisibility(View.VISIBLE);
            } else {
                binding.modelSpecificLayout.setVisibility(View.GONE);
            }

            // Channel keys end in the node's unicast address, so this screen only reacts to
            // replies from its own node.
            PlayTimer.getInstance().getPlayState("Host_Data" + meshNode.getUnicastAddress(), String.class)
                    .observe(this, value -> onHostDataReceived(value));
            PlayTimer.getInstance().getPlayState("Guest_Data" + meshNode.getUnicastAddress(), String.class)
                    .observe(this, value -> onGuestDataReceived(value));

            // The suffixes 41 to 48 use the same digits as the hex of the request bytes 0x41 to
            // 0x48 that queryGuestStatesNow sends for guests 1 to 8.
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "41", String.class)
                    .observe(this, value -> onGuest1Status(value));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "42", String.class)
                    .observe(this, value -> onGuest2Status(value));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "43", String.class)
                    .observe(this, value -> onGuest3Status(value));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "44", String.class)
                    .observe(this, value -> onGuest4Status(value));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "45", String.class)
                    .observe(this, value -> onGuest5Status(value));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "46", String.class)
                    .observe(this, value -> onGuest6Status(value));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "47", String.class)
                    .observe(this, value -> onGuest7Status(value));
            PlayTimer.getInstance().getPlayState("One_Guest_Data" + meshNode.getUnicastAddress() + "48", String.class)
                    .observe(this, value -> onGuest8Status(value));


            // Each event marks the host online and restarts the six-tick acknowledgement window
            // that pauses the keep-alive payloads.
            PlayTimer.getInstance().getPlayState("Device_Received" + meshNode.getUnicastAddress(),Integer.class,false)
                    .observe(this, new EventObserver() {
                        public void onValue(Integer integer) {
                            guests.get(0).setOnline(true);
                            // The key is the Integer carried by the event.
                            statusMap.put(integer,1);
                            ackCounter=0;
                            deviceReceived=true;
                        }

                        @Override
                        public void onChanged(Object o) {
                            onValue((Integer) o);
                        }
                    });

            // Shared with onDestroy, which posts the map back to this channel as JSON.
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class)
                    .observe(this, value -> onStatusMapReceived(value));

            // The value is a unicast address, and the node is looked up in the mesh network by
            // that address.
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class)
                    .observe(this, new EventObserver() {
                        public void onValue(Integer integer) {
                            ProvisionedMeshNode meshnode = viewModel.getMeshManagerApi().getMeshNetwork().getNode(integer);
                            AppLog.i("TAG-VM", integer + "" + meshNode.getUnicastAddress());
                            // Every branch sends the same empty payload to the given address; if
                            // the lookup returns null, reading the name throws.
                            switch (meshnode.getNodeName()) {
                                case "VM40":
                                case "BooMax":
                                    sendUserDataToNode(new byte[]{}, 0, integer);
                                    break;
                                case "SD100":
                                    sendUserDataToNode(new byte[]{}, 0, integer);
                                    break;
                                default:
                                    sendUserDataToNode(new byte[]{}, 0, integer);
                                    break;

                            }

                        }

                        @Override
                        public void onChanged(Object o) {
                            onValue((Integer) o);
                        }
                    });

            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false)
                    .observe(this, new EventObserver() {
                        public void onValue(Integer integer) {
                            // Events for this screen's own node are skipped; the others get an
                            // empty payload at their address.
                            if (integer != meshNode.getUnicastAddress()) {
                                ProvisionedMeshNode meshnode = viewModel.getMeshManagerApi().getMeshNetwork().getNode(integer);
                                AppLog.i("TTAAGG",integer+"");

                                switch (meshnode.getNodeName()) {
                                    case "Seekcom S1 Pro":
                                    case "Seekcom S2 Pro":
                                    case "Seekcom S1S":
                                    case "Seekcom S2S":
                                    case "SD100":
                                    case "Seekcom S1":
                                    case "Seekcom S2":
                                    case "Seekcom S3":
                                        sendUserDataToNode(new byte[]{}, 0, integer);
                                        break;
                                    case "VM40":
                                    case "BooMax":
                                        sendUserDataToNode(new byte[]{}, 0, integer);
                                        break;
                                    default:
                                        sendUserDataToNode(new byte[]{}, 0, integer);
                                        break;

                                }
                            }
                        }

                        @Override
                        public void onChanged(Object o) {
                            onValue((Integer) o);
                        }
                    });
        }
        // Registered whether or not a node is selected; it drives the connection attempts in
        // onConnectionChanged.
        nodeViewModel.getScannerRepository().getScannerState()
                .observe(this, state -> onConnectionChanged((ConnectionEvent) state));
    }

    @Override
    public void onMeshConnected() {

    }

    @Override
    public void onMeshDisconnected() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Removing the callback before posting keeps a single poll chain running when onResume
        // repeats without onStop in between.
        handler.removeCallbacks(pollRunnable);
        handler.post(pollRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();



    }

    @Override
    public void onStop() {
        // Stops the poll while the screen is not visible; onResume starts it again.
        handler.removeCallbacks(pollRunnable);
        super.onStop();
    }

    @Override
    public void onDestroy() {

        // Publishes the map as JSON so that the next screen observing On_Line_data starts from
        // these entries.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(statusMap));
        handler.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

}
