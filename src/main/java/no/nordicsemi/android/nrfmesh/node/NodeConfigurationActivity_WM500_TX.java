/*
 * Shows and edits the live state of the selected mesh node. Node data arrives as PlayTimer values
 * keyed by a name plus the node's unicast address. Observers split the raw status bytes into bit
 * fields, post them under further keys, and other observers render those keys into labels,
 * switches and a progress bar. Clicks, dialogs and lifecycle events send UserAddCustomData
 * messages through sendData and sendPdu. While the screen is resumed, pollRunnable runs once a
 * second: it polls the node when connected and retries scanning when not. Two Timers animate the
 * progress bar and watch dialogs until they close.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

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
import no.nordicsemi.android.nrfmesh.useraddview.TimeSelector;

import unnamed.ActivityNodeConfigurationTxBinding;
import unnamed.AppLog;
import unnamed.BleCommand;
import unnamed.ConnectionState;
import unnamed.ConnectionViewModel;
import unnamed.CustomDialog;
import unnamed.ElementFragment;
import unnamed.InjectingBaseActivity;
import unnamed.MeshManager;
import unnamed.MeshUtils;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;
import unnamed.NodeNameDialogFragment;
import unnamed.OnDeviceListener;
import unnamed.OnProgressListener;
import unnamed.OnRecordFinishListener;
import androidx.lifecycle.Observer;
import unnamed.PlayTimer;
import unnamed.ResetConfirmDialogFragment;
import unnamed.ScanViewModel;
import unnamed.TimeCodeBinding;

public class NodeConfigurationActivity_WM500_TX extends InjectingBaseActivity implements
        NodeNameDialogFragment.NameValidator, ElementFragment.ElementListener,
        OnProgressListener.Callback, OnDeviceListener.Callback, OnRecordFinishListener.Callback, ResetConfirmDialogFragment.ConfirmListener {
    /**
     * Root binding, assigned in onCreate; contentBinding points at its content child and is used
     * by every label and switch update.
     */
    public ActivityNodeConfigurationTxBinding binding;
    public TimeCodeBinding contentBinding;
    public ConnectionViewModel connectionViewModel;
    /**
     * The node currently shown, set by onNodeChanged. observeNodeData and pollRunnable build their
     * PlayTimer keys and nodeStatusMap entries from its unicast address.
     */
    public ProvisionedMeshNode node;
    /**
     * Written to the saved-instance Bundle under REQUESTED_PROXY_STATE in onSaveInstanceState.
     */
    public boolean requestedProxyState = true;
    public ScanViewModel deviceViewModel;
    public List<ExtendedBluetoothDevice> devices;
    public Timer refreshTimer;
    public String timeStamp;
    public CustomDialog confirmDialog;
    public ItemSelectDialog selectDialog;
    /**
     * Bar level shared by two writers. The TxProgress observer only raises it, and the
     * progressTimer task lowers it by 2 every 30 ms, so the bar falls back to zero between
     * updates.
     */
    public int progress;
    /**
     * At most one animation timer exists at a time. startProgressTimer creates it only when this
     * is null, and sendCommandToStop, onConnectionChanged2 and the disconnected branch of
     * pollRunnable cancel it and null it.
     */
    public Timer progressTimer;
    /**
     * Seven-character display buffer for the frequency label. Positions 0-1, 2-4 and 5-6 are
     * rewritten independently by updateByteStatus, updateDecimalStatus and updateStatusTail, so
     * each status byte changes only its own slice.
     */
    public final StringBuffer statusText=new StringBuffer("000.000");
    /**
     * Set while observeNodeData may still register its observers. It is cleared on the first
     * registration and set again only when onNodeChanged sees a different unicast address, so each
     * address gets one set of observers.
     */
    public boolean subscribed = true;
    public boolean sendEnabled = true;
    /**
     * Seconds counted while polling is true. When it reaches 6, pollRunnable sends one message,
     * clears polling and resets the count.
     */
    public int pollTicks = 0;
    public boolean polling = false;
    public int lastTxState = -2; 
    public int lastRecordState = -2; 
    /**
     * Connected-tick counter that wraps from 30 to 0. Because 30 is even, the send-on-even-tick
     * pattern holds across the wrap, giving one send every two seconds.
     */
    public int tickCount = 0; 
    /**
     * Disconnected-tick counter. A value of -1 means the loop was just stopped, so the first
     * disconnected tick cancels both timers. It then counts 0 to 9, and a scan attempt runs
     * whenever it is 0, which is once every ten seconds. Only onDataSetClick, onStop and onDestroy
     * reset it to -1.
     */
    public int pollCounter = -1; 
    public int retryCount = 0; 
    public boolean dialogPending = false;
    /**
     * Created with the no-argument constructor, so it uses the looper of the thread that builds
     * the activity, the main thread. pollRunnable and its delayed reposts therefore run on the UI
     * thread.
     */
    public Handler handler2 = new Handler();
    private static final long refreshDelay = 1000;
    /**
     * One-second loop started from onResume and stopped by onStop, onDataSetClick and onDestroy.
     */
    public Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposting first keeps the loop alive even when a later step throws. It is also why
            // every stop path must call removeCallbacks.
            handler2.postDelayed(this, refreshDelay);
            if (viewModel.getConnectionManager().isConnected()) {
                if (connectionViewModel.getScannerRepository().getScannerState().isScanning())
                    connectionViewModel.getScannerRepository().stopScan();
                // Periodically query the node status
                if (tickCount % 2 == 0 && !polling)
                    sendData(new byte[]{}, 0);
                tickCount++;
                if (tickCount >= 30) { 
                    tickCount = 0;
                }
            } else {
                // The timers are cleared once per stop-and-restart cycle, not on every
                // disconnected tick, because pollCounter leaves -1 right after this.
                if (pollCounter == -1) {
                    if(refreshTimer != null) {
                        refreshTimer.cancel();
                    }
                    refreshTimer = null;
                    if(progressTimer != null) {
                        progressTimer.cancel();
                    }
                    progressTimer = null;
                }
                // Not connected: try to start scanning every 10 ticks
                if (pollCounter == 0) {
                    enableProxyIfNeeded();
                }
                pollCounter++;
                if (pollCounter >= 10) {
                    pollCounter = 0;
                }
                // While disconnected, every known address gets 3 times its own address as its
                // status value, so address 5 maps to 15. Calling put on an existing key during
                // entrySet iteration does not change the map's structure, so the iteration stays
                // valid.
                for (Map.Entry<Integer, Integer> entry : nodeStatusMap.entrySet()) {
                    nodeStatusMap.put(entry.getKey(), 3*entry.getKey());
                }
            }
            // This countdown runs whether or not the link is up. Each new TxProgress or
            // Device_Received value sets polling and resets pollTicks, which pushes the send six
            // ticks further out.
            if (polling)
                pollTicks++;
            if (pollTicks >= 6) {
                sendData(new byte[]{}, 0);
                polling = false;
                pollTicks = 0;
                AppLog.v("TTAAGG",node.getUnicastAddress()+"");
                // When the countdown expires, the node's own entry gets the same 3-times-address
                // value that the disconnected branch writes.
                nodeStatusMap.put(node.getUnicastAddress(),3*node.getUnicastAddress());
            }
        }
    };
    public TimeSelector userAddView;
    public int sequence=0;
    public final List<String> channelItems = new ArrayList();
    public final List<String> valueItems = new ArrayList<String>() {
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
    public final List<String> levelItems = new ArrayList<String>() {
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
    public final List<String> modeItems = new ArrayList();
    public final List<String> typeItems = new ArrayList();
    /**
     * Three entries, matching the index range 0..2 that updateFrequencyLabel accepts.
     */
    public final List<String> frequencyItems = new ArrayList<String>() {
        {
            add("");
            add("");
            add("");
        }
    };
    /**
     * Two entries, matching the index range 0..1 that updateGainLabel accepts. showSelectDialog
     * also offers them for the bit depth control.
     */
    public final List<String> gainOptions = new ArrayList<String>() {
        {
            add("");
            add("");
        }
    };
    /**
     * Filled by initGainItems in onCreate with three entries, which matches the bound 0..2 in
     * updateLimiterLabel.
     */
    public final List<String> limiterItems = new ArrayList();
    public final List<String> lowCutItems = new ArrayList();
    public final List<String> onOffItems = new ArrayList();
    public final List<String> offOnItems = new ArrayList();
    public boolean seekBarTracking = false;
    public boolean autoRefresh = true;
    /**
     * Unicast address mapped to an integer status. Device_Received writes 0, while the
     * disconnected tick and the poll countdown write 3 times the address. The whole map is
     * replaced from On_Line_data JSON and posted back as JSON in onDestroy.
     */
    public Map<Integer, Integer> nodeStatusMap = new HashMap<>();
    /**
     * Polls the dialog once a second, starting after one second, on the Timer's own thread. When
     * the dialog is no longer showing, the timer cancels itself and sends one status query, so
     * sendStatusQuery runs off the UI thread. Each call creates a separate Timer thread.
     */
    private void waitForGainDialogClose(CustomDialog gainDialog) {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.w("TAG","set data");
                dialogPending = true;
                if (gainDialog != null && !gainDialog.isShowing()) {
                    timer.cancel();
                    // Dialog is closed now — safe to send a command
                    sendStatusQuery();
                }
            }
        }, 1000, 1000); // check every 1000ms
    }
    private void waitForSelectDialogClose() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.w("TAG","set data");
                dialogPending = true;
                // The field is read on each tick, not captured at call time. If showSelectDialog
                // has replaced selectDialog by then, the newest dialog is the one being watched.
                if (selectDialog != null && !selectDialog.isShowing()) {
                    timer.cancel();
                    // Dialog is closed now — safe to send a command
                    sendStatusQuery();
                }
            }
        }, 1000, 1000); // check every 1000ms
    }
    /**
     * This is called before onRecordClick assigns confirmDialog. It still works because the first
     * check runs one second later, when the field has been set. Nulling the field after the query
     * stops a later watcher from acting on this dialog.
     */
    private void waitForRecordStopDialog() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                AppLog.w("TAG","stop record");
                dialogPending = true;
                if (confirmDialog != null && !confirmDialog.isShowing()) {
                    timer.cancel();
                    // Dialog is closed now — safe to send a command
                    sendStatusQuery();
                    confirmDialog = null;
                }
            }
        }, 1000, 1000); // check every 1000ms
    }
    /**
     * Observer of the TXRecord key, which the Byte1 decoder fills from bit 4. Any value other than
     * 0 or 1 leaves the views unchanged.
     */
    private void updateRecordButtons(Integer recordState) {
        // Recording state: 0 - not recording, 1 - recording
        switch (recordState) {
            case 1:
                contentBinding.txRecordStatusImage.setSelected(true);
                // Lock the bit depth controls while recording
                contentBinding.bitDepthView.setEnabled(false);
                contentBinding.setBitDepthView.setEnabled(false);
                contentBinding.setBitDepthView.setTextColor(getResources().getColor(R.color.gray));
                break;
            case 0:
                contentBinding.txRecordStatusImage.setSelected(false);
                // Unlock the bit depth controls
                contentBinding.bitDepthView.setEnabled(true);
                contentBinding.setBitDepthView.setEnabled(true);
                contentBinding.setBitDepthView.setTextColor(getResources().getColor(R.color.orange));
                break;
            default:
                break;
        }
    }
    private void updateSwitchState(Integer switchState) {
        // Mute state: 1 - muted, 0 - not muted
        switch (switchState) {
            case 1:
                contentBinding.txMuteStatusImage.setSelected(true);
                break;
            case 0:
                contentBinding.txMuteStatusImage.setSelected(false);
                break;
            default:
                break;
        }
    }
    /**
     * Accepts raw values 0..10 and shows twice the value, so 7 is shown as 14. Raw values 11..15
     * from the Byte0 decoder's four-bit field are ignored. showGainSliderDialog reverses this by
     * halving the label for its starting position.
     */
    private void updateVolumeLabel(Integer gain) {
        if (gain <= 10 && gain >= 0) {
            contentBinding.setGainView.setText(gain * 2 + "");
        }
    }
    /**
     * Fed from Byte1 bits 6-7, which give 0..3. Only 0..2 select an entry in limiterItems, so 3
     * leaves the label unchanged.
     */
    private void updateLimiterLabel(Integer limiterIndex) {
        if (limiterIndex <= 2 && limiterIndex >= 0) {
            contentBinding.setLowCutView.setText(limiterItems.get(limiterIndex));
        }
    }
    /**
     * Fed from Byte1 bit 5. Index 0 shows the close string and index 1 the open string, following
     * the order set by initSwitchItems.
     */
    private void updateRecordModeLabel(Integer onOff) {
        if (onOff <= 1 && onOff >= 0) {
            contentBinding.setLimitrView.setText(onOffItems.get(onOff));
        }
    }
    /**
     * Fed from Byte1 bit 3, which is always 0 or 1, so the range check only guards against other
     * posted values.
     */
    private void updateGainLabel(Integer gainIndex) {
        if (gainIndex <= 1 && gainIndex >= 0) {
            contentBinding.setBitDepthView.setText(gainOptions.get(gainIndex));
        }
    }
    /**
     * Builds two numbers from the bits MeshUtils.getBit returns. Indices 0-3 are read as a
     * four-digit binary string with index 0 as the most significant digit, and indices 4-7 the
     * same way. For example, bits 0,0,0,1 and 0,0,0,0 give 1 and 0, which replace positions 0-1.
     * "000.000" becomes "100.000".
     */
    private void updateByteStatus(Integer dataByte) {
        AppLog.v("TAG-NCAV", dataByte+"");
        Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
        Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
        Integer byte_bit2 = MeshUtils.getBit(dataByte, 2);
        Integer byte_bit3 = MeshUtils.getBit(dataByte, 3);
        Integer byte_bit4 = MeshUtils.getBit(dataByte, 4);
        Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
        Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
        Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
        int figure0 = Integer.parseInt(byte_bit0+""+byte_bit1+""+byte_bit2+""+byte_bit3, 2);
        int figure1 = Integer.parseInt(byte_bit4+""+byte_bit5+""+byte_bit6+""+byte_bit7, 2);
        AppLog.v("TAG-NCAV", figure0+", "+figure1);
        // Each number can reach 15, so the inserted text can be three or four characters instead
        // of two. That makes the buffer longer than seven characters, and the next check cuts the
        // excess from the end.
        statusText.replace(0,2,figure0+""+figure1);
        if (statusText.length() > 7) {
            statusText.replace(7, statusText.length(), "");
        }
        contentBinding.setFreqView.setText(statusText);
    }
    private void updateDecimalStatus(Integer dataByte) {
        AppLog.v("TAG-NCAV", dataByte+"");
        Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
        Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
        Integer byte_bit2 = MeshUtils.getBit(dataByte, 2);
        Integer byte_bit3 = MeshUtils.getBit(dataByte, 3);
        Integer byte_bit4 = MeshUtils.getBit(dataByte, 4);
        Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
        Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
        Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
        int figure0 = Integer.parseInt(byte_bit0+""+byte_bit1+""+byte_bit2+""+byte_bit3, 2);
        int figure1 = Integer.parseInt(byte_bit4+""+byte_bit5+""+byte_bit6+""+byte_bit7, 2);
        AppLog.v("TAG-NCAV", figure0+", "+figure1);

        // The middle slice holds three characters joined with a dot. With figures 5 and 8,
        // "000.000" becomes "005.800". When the buffer then holds "10" in front, the label reads
        // "105.800".
        statusText.replace(2,5,figure0+"."+figure1);
        if (statusText.length() > 7) {
            statusText.replace(7, statusText.length(), "");
        }
        contentBinding.setFreqView.setText(statusText);
    }
    public final void updateStatusTail(Integer dataByte) {
        AppLog.v("TAG-NCAV", dataByte+"");
        Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
        Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
        Integer byte_bit2 = MeshUtils.getBit(dataByte, 2);
        Integer byte_bit3 = MeshUtils.getBit(dataByte, 3);
        Integer byte_bit4 = MeshUtils.getBit(dataByte, 4);
        Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
        Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
        Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
        int figure0 = Integer.parseInt(byte_bit0+""+byte_bit1+""+byte_bit2+""+byte_bit3, 2);
        int figure1 = Integer.parseInt(byte_bit4+""+byte_bit5+""+byte_bit6+""+byte_bit7, 2);
        AppLog.v("TAG-NCAV", figure0+", "+figure1);
        // Rewrites the last two characters. With figures 7 and 5, "105.800" becomes "105.875",
        // which completes the example started by the other two byte handlers.
        statusText.replace(5,7,figure0+""+figure1);
        if (statusText.length() > 7) {
            statusText.replace(7, statusText.length(), "");
        }
        contentBinding.setFreqView.setText(statusText);
    }
    /**
     * Fed from Byte1 bits 0-1, which give 0..3. Index 3 has no entry in frequencyItems and is
     * ignored.
     */
    public final void updateFrequencyLabel(Integer frequencyIndex) {
        if (frequencyIndex <= 2 && frequencyIndex >= 0) {
            contentBinding.setMwView.setText(frequencyItems.get(frequencyIndex));
        }
    }
    /**
     * Called from onConnectionStateChanged once the selected node is configured and no transaction
     * is pending. It currently does nothing.
     */
    public void onNodeReady() {
    }

    @Override
    public boolean setDefaultTtl(int ttl) {
        // Returns true as soon as the message is handed to sendPdu. If the link is down or no node
        // is selected, nothing is sent, but the result is still true.
        sendPdu(new ConfigDefaultTtlSet(ttl));
        return true;
    }

    @Override
    public void resetProgress() {
        // Removes any pending operationTimeoutRunnable posts from handler2, so a timeout does not
        // fire after a configuration status has arrived.
        onStopped();
        handler2.removeCallbacks(operationTimeoutRunnable);
    }

    @Override
    public void setGattProxy(int proxy) {
        sendPdu(new ConfigGattProxySet(proxy));
    }

    @Override
    public void onElementClicked(Element element) {
        // Opens the element dialog with a null fragment tag.
        ElementFragment.newInstance(element).show(
                getSupportFragmentManager(),
                null);
    }

    public void onStopped() {
    }

    private void onBackClick(View view) {
        // The label string passed to sendCommandToStop is only logged. The message is sent and the
        // progress timer cancelled before the activity finishes.
        sendCommandToStop("1");
        finish();
    }
    private void onDataSetClick(View view) {
        sendCommandToStop("2");
        // The loop stops before the next activity opens, so this screen sends nothing while it is
        // covered. Setting pollCounter to -1 makes the first disconnected tick after onResume
        // cancel the timers again.
        pollCounter = -1;
        handler2.removeCallbacks(pollRunnable);
        startActivity(new Intent(this, NodeDataSetActivity_WM500_TX.class));
    }
    private void onStopCancelClick(View view) {
        confirmDialog.dismiss();
    }
    private void onStopConfirmClick(View view) {
        // Sends a start-1 message built from an empty payload, then closes the confirmation
        // dialog.
        sendData(new byte[]{}, 1);
        confirmDialog.dismiss();
    }
    private void onRecordClick(View view) {
        // A selected record image means the node last reported recording, as set by
        // updateRecordButtons. Only in that case does a confirmation dialog stand between the
        // click and the message. Otherwise the message is sent at once.
        if (contentBinding.txRecordStatusImage.isSelected()) {
            if(MeshUtils.isClickAccepted()) {
                sendCommandToStop("4");
                waitForRecordStopDialog();
                View confirmStopRecordingView = View.inflate(this, R.layout.dialog_confirm_cancel_left, null);
                TextView dialogTitle = confirmStopRecordingView.findViewById(R.id.dialog_title);
                dialogTitle.setText(getString(R.string.Stop_recording));
                confirmDialog = new CustomDialog(this);
                confirmDialog.setView(confirmStopRecordingView);
                // Cancel only dismisses the dialog. Both buttons rely on waitForRecordStopDialog
                // to send the follow-up query once the dialog is gone.
                confirmStopRecordingView.findViewById(R.id.bt_cancel).setOnClickListener(v -> onStopCancelClick(v));
                confirmStopRecordingView.findViewById(R.id.bt_confirm).setOnClickListener(v -> onStopConfirmClick(v));
            }
        } else {
            sendData(new byte[]{}, 1);
        }
    }

    private void onPlayClick(View view) {
        // Both branches send the same start-1 message. The mute image state only decides which
        // branch runs.
        if (contentBinding.txMuteStatusImage.isSelected()) {
            sendData(new byte[]{}, 1);
        } else {
            sendData(new byte[]{}, 1);
        }
    }
    private void onVolumeClick(View view) {
        // The label and its row share one handler by forwarding the click, so both open the same
        // slider dialog.
        contentBinding.gainView.performClick();
    }
    private void onVolumeSliderClick(View view) {
        if(MeshUtils.isClickAccepted()) {
            showGainSliderDialog(0x03, contentBinding.setGainView);
        }
    }
    private void onGainClick(View view) {
        // Forwards to the bit depth label. updateRecordButtons disables that label while the node
        // is recording.
        contentBinding.setBitDepthView.performClick();
    }
    private void onGainTransitionClick(View view) {
        if(MeshUtils.isClickAccepted()) {
            // The label's transition name becomes the dialog title, and showSelectDialog matches
            // against that title when deciding whether to send.
            showSelectDialog(contentBinding.setBitDepthView.getTransitionName(), gainOptions, contentBinding.setBitDepthView);
        }
    }
    private void onLimiterClick(View view) {
        contentBinding.setLowCutView.performClick();
    }
    private void onLimiterTransitionClick(View view) {
        if(MeshUtils.isClickAccepted()) {
            showSelectDialog(contentBinding.setLowCutView.getTransitionName(), lowCutItems, contentBinding.setLowCutView);
        }
    }
    private void onRecordModeClick(View view) {
        contentBinding.setLimitrView.performClick();
    }
    private void onRecordModeTransitionClick(View view) {
        if(MeshUtils.isClickAccepted()) {
            showSelectDialog(contentBinding.setLimitrView.getTransitionName(), offOnItems, contentBinding.setLimitrView);
        }
    }
    /**
     * Sends to the node currently selected in the view model, not to the node field. It does
     * nothing when the link is down or no node is selected. Any exception from building the PDU is
     * printed and swallowed, so callers cannot tell whether anything went out.
     */
    private void sendPdu(MeshMessage message) {
        try {
            final MeshManager manager = viewModel;
            if (manager.getConnectionManager().isConnected()) {
                final ProvisionedMeshNode node = manager.getSelectedMeshNode().getValue();
                if (node != null) {
                    manager.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void sendPduToAddress(MeshMessage message, int nodeAddress) {
        try {
            final MeshManager manager = viewModel;
            // Address 0 is the unassigned mesh address, so it is skipped along with the
            // disconnected case.
            if (manager.getConnectionManager().isConnected() && nodeAddress != 0) {
                manager.getMeshManagerApi().createMeshPdu(nodeAddress, message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers every observer for the given node's keys, bound to this activity as lifecycle
     * owner. The subscribed flag makes repeated onNodeChanged calls for the same address register
     * nothing new. The Byte0..Byte6 decoders post derived keys that the label observers registered
     * first consume, so one incoming byte can update several views.
     */
    private void observeNodeData(ProvisionedMeshNode node) {
        if (subscribed) {
            subscribed = false;
            AppLog.v("TAG", node.getUnicastAddress()+"");
            PlayTimer.getInstance().getPlayState("TxTime"+node.getUnicastAddress(), Integer.class).observe(this,new Observer<Integer>() {
                @Override
                public void onChanged(Integer time) {
                    // The raw value is multiplied by 4 before formatting, so 15 is formatted as
                    // 60.
                    contentBinding.setRxTimeView.setText(MeshUtils.formatMinutesHoursShort(time * 4));
                }
            });
            PlayTimer.getInstance().getPlayState("TXRecord"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateRecordButtons);
            PlayTimer.getInstance().getPlayState("TXMute"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateSwitchState);
            PlayTimer.getInstance().getPlayState("InputGain"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateVolumeLabel);
            // This key is the bare address with no prefix. The Byte1 decoder posts bits 6-7 to it.
            PlayTimer.getInstance().getPlayState(node.getUnicastAddress()+"", Integer.class).observe(this,(Observer<Integer>) this::updateLimiterLabel);
            PlayTimer.getInstance().getPlayState("Limitr"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateRecordModeLabel);
            PlayTimer.getInstance().getPlayState("BitDepth"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateGainLabel);
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte0"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateByteStatus);
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte1"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateDecimalStatus);
            PlayTimer.getInstance().getPlayState("Freq_Antennae_Byte2"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateStatusTail);
            PlayTimer.getInstance().getPlayState("FrequencyPower"+node.getUnicastAddress(), Integer.class).observe(this,(Observer<Integer>) this::updateFrequencyLabel);
            PlayTimer.getInstance().getPlayState("TxProgress"+node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer progress) {
                    // Each progress value restarts the six-tick countdown in pollRunnable and
                    // marks a poll as pending. It also ensures the decay timer is running.
                    pollTicks = 0;
                    polling = true;
                    dialogPending = true;
                    sendEnabled = false;
                    restartProgressPolling();
                    // Non-zero readings below 15 are raised by 15, so 4 becomes 19, while 0 and
                    // values of 15 or more pass through. This only changes the local parameter,
                    // which shadows the field.
                    if (progress != 0 && progress < 15)
                        progress += 15;
                    // The bar only moves up here. A lower reading is ignored because the timer is
                    // already pulling the level down by 2 every 30 ms.
                    if (progress > NodeConfigurationActivity_WM500_TX.this.progress) {
                        NodeConfigurationActivity_WM500_TX.this.progress = progress;
                        contentBinding.txProgressBar.setProgress(progress);
                    }
                }
            });
            PlayTimer.getInstance().getPlayState("AllByte"+node.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    AppLog.v("TAGGG",data+"");
                }
            });
            PlayTimer.getInstance().getPlayState("Byte0"+node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer dataByte) {
                    AppLog.v("TAG-NCAV", "Byte0 = "+dataByte);
                    // Bits 0-3 form a four-bit gain from 0 to 15, of which updateVolumeLabel shows
                    // only 0..10. Bit 4 is read and discarded. Bit 5 goes to TXMute, and bits 6-7
                    // form a two-bit value posted as InputType.
                    Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
                    Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
                    Integer byte_bit2 = MeshUtils.getBit(dataByte, 2);
                    Integer byte_bit3 = MeshUtils.getBit(dataByte, 3);
                    PlayTimer.getInstance().getPlayState("InputGain"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit0+""+byte_bit1+""+byte_bit2+""+byte_bit3, 2));
                    MeshUtils.getBit(dataByte, 4);
                    Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
                    PlayTimer.getInstance().getPlayState("TXMute"+node.getUnicastAddress(), Integer.class).post(byte_bit5);
                    Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
                    Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
                    PlayTimer.getInstance().getPlayState("InputType"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit6+""+byte_bit7, 2));
                }
            });
            PlayTimer.getInstance().getPlayState("Byte1"+node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer dataByte) {
                    AppLog.v("TAG-NCAV", "Byte1 = "+dataByte);
                    // Each field of this byte is posted under its own key. Bits 0-1 go to
                    // FrequencyPower, bit 2 to RecordMode, bit 3 to BitDepth, bit 4 to TXRecord
                    // and bit 5 to Limitr. Bits 6-7 go to the bare-address key. The frequency,
                    // record, limiter and bit depth views follow from those posts.
                    Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
                    Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
                    PlayTimer.getInstance().getPlayState("FrequencyPower"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit0+""+byte_bit1,2));
                    Integer byte_bit2 = MeshUtils.getBit(dataByte, 2);
                    PlayTimer.getInstance().getPlayState("RecordMode"+node.getUnicastAddress(), Integer.class).post(byte_bit2);
                    Integer byte_bit3 = MeshUtils.getBit(dataByte, 3);
                    PlayTimer.getInstance().getPlayState("BitDepth"+node.getUnicastAddress(), Integer.class).post(byte_bit3);
                    Integer byte_bit4 = MeshUtils.getBit(dataByte, 4);
                    PlayTimer.getInstance().getPlayState("TXRecord"+node.getUnicastAddress(), Integer.class).post(byte_bit4);
                    Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
                    PlayTimer.getInstance().getPlayState("Limitr"+node.getUnicastAddress(), Integer.class).post(byte_bit5);
                    Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
                    Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
                    PlayTimer.getInstance().getPlayState(node.getUnicastAddress()+"", Integer.class).post(Integer.parseInt(byte_bit6+""+byte_bit7, 2));
                }
            });
            PlayTimer.getInstance().getPlayState("Byte2"+node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer dataByte) {
                    AppLog.v("TAG-NCAV", "Byte2 = "+dataByte);
                    // Bit 0 is posted on its own. Bits 1-3 form a value of 0..7 and bits 4-7 a
                    // value of 0..15, each read with the lower index as the most significant
                    // digit.
                    Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
                    PlayTimer.getInstance().getPlayState("ScreenOrientation"+node.getUnicastAddress(), Integer.class).post(byte_bit0);
                    Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
                    Integer byte_bit2 = MeshUtils.getBit(dataByte, 2);
                    Integer byte_bit3 = MeshUtils.getBit(dataByte, 3);
                    PlayTimer.getInstance().getPlayState("LowLightTime"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit1+""+byte_bit2+""+byte_bit3, 2));
                    Integer byte_bit4 = MeshUtils.getBit(dataByte, 4);
                    Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
                    Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
                    Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
                    PlayTimer.getInstance().getPlayState("ScreenLuminance"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit4+""+byte_bit5+""+byte_bit6+""+byte_bit7, 2));
                    AppLog.v("TAG", "Byte1 bit=" + byte_bit0+""+byte_bit1+""+byte_bit2+""+byte_bit3+""+byte_bit4+""+byte_bit5+""+byte_bit6+""+byte_bit7);
                }
            });
            PlayTimer.getInstance().getPlayState("Byte3"+node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer dataByte) {
                    AppLog.v("TAG-NCAV", "Byte3 = "+dataByte);
                    // Only bits 5-7 are posted, as a value of 0..7. The other five bits are only
                    // logged.
                    Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
                    Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
                    Integer byte_bit2 = MeshUtils.getBit(dataByte, 2);
                    Integer byte_bit3 = MeshUtils.getBit(dataByte, 3);
                    Integer byte_bit4 = MeshUtils.getBit(dataByte, 4);
                    Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
                    Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
                    Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
                    PlayTimer.getInstance().getPlayState("Auto_Screen_Off"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit5+""+byte_bit6+""+byte_bit7, 2));
                    AppLog.v("TAG", "Byte0 bit=" + byte_bit0+""+byte_bit1+""+byte_bit2+""+byte_bit3+""+byte_bit4+""+byte_bit5+""+byte_bit6+""+byte_bit7);
                }
            });
            PlayTimer.getInstance().getPlayState("Byte4"+node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer dataByte) {
                    AppLog.v("TAG-NCAV", "Byte4 = "+dataByte);
                    // Bits 0-1 form a value of 0..3 and bits 4-7 a value of 0..15. The two calls
                    // for bits 2 and 3 discard their results.
                    Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
                    Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
                    PlayTimer.getInstance().getPlayState("Battery_Types"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit0+""+byte_bit1,2));
                    MeshUtils.getBit(dataByte, 2);
                    MeshUtils.getBit(dataByte, 3);
                    Integer byte_bit4 = MeshUtils.getBit(dataByte, 4);
                    Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
                    Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
                    Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
                    PlayTimer.getInstance().getPlayState("LEDLuminance"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit4+""+byte_bit5+""+byte_bit6+""+byte_bit7, 2));
                }
            });
            PlayTimer.getInstance().getPlayState("Byte5"+node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer dataByte) {
                    AppLog.v("TAG-NCAV", "Byte5 = "+dataByte);
                    // The raw byte is forwarded unchanged and then scaled by 4 in the TxTime
                    // observer above.
                    PlayTimer.getInstance().getPlayState("TxTime"+node.getUnicastAddress(), Integer.class).post(dataByte);
                }
            });
            PlayTimer.getInstance().getPlayState("Byte6"+node.getUnicastAddress(), Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer dataByte) {
                    AppLog.v("TAG-NCAV","Byte7 = "+dataByte);
                    // Bit 0 is posted alone, and bits 1-7 form a seven-bit value of 0..127. For
                    // example, if getBit returns 0,0,0,0,1,0,1 for indices 1-7, the value is 5.
                    Integer byte_bit0 = MeshUtils.getBit(dataByte, 0);
                    PlayTimer.getInstance().getPlayState("Device_Language"+node.getUnicastAddress(), Integer.class).post(byte_bit0);
                    Integer byte_bit1 = MeshUtils.getBit(dataByte, 1);
                    Integer byte_bit2 = MeshUtils.getBit(dataByte, 2);
                    Integer byte_bit3 = MeshUtils.getBit(dataByte, 3);
                    Integer byte_bit4 = MeshUtils.getBit(dataByte, 4);
                    Integer byte_bit5 = MeshUtils.getBit(dataByte, 5);
                    Integer byte_bit6 = MeshUtils.getBit(dataByte, 6);
                    Integer byte_bit7 = MeshUtils.getBit(dataByte, 7);
                    PlayTimer.getInstance().getPlayState("Battery_Status"+node.getUnicastAddress(), Integer.class).post(Integer.parseInt(byte_bit1+""+byte_bit2+""+byte_bit3+""+byte_bit4+""+byte_bit5+""+byte_bit6+""+byte_bit7,2));
                }
            });
            PlayTimer.getInstance().getPlayState("Device_Received"+node.getUnicastAddress(),Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer address) {
                    // A reply from an address marks it with status 0 and posts 1 to that address's
                    // on_line key. It also restarts the six-tick countdown, so the next poll waits
                    // six more seconds.
                    nodeStatusMap.put(address, 0);
                    PlayTimer.getInstance().getPlayState("on_line"+address, Integer.class).post(1);
                    pollTicks = 0;
                    polling = true;
                }
            });
            PlayTimer.getInstance().getPlayState("On_Line_data", String.class).observe(this,new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    // The parsed JSON replaces the whole map instead of merging into it, so
                    // entries added before this arrives are lost.
                    nodeStatusMap = MeshUtils.parseJsonIntMap(data);
                }
            });
            PlayTimer.getInstance().getPlayState("Connect_Status"+node.getUnicastAddress(), Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer isConnected) {
                }
            });
            PlayTimer.getInstance().getPlayState("Node_Alias"+node.getUnicastAddress(), String.class).observe(this, new Observer<String>() {
                @Override
                public void onChanged(String data) {
                    AppLog.d("Alias", data+"");
                    // Whatever value is posted is only logged. The label is rebuilt from
                    // preferences: with a stored alias it reads the formatted node name, a dash
                    // and the alias, and without one it shows the formatted stored number. Unlike
                    // onNodeChanged, the name goes through formatNodeName here.
                    String nodeName=node.getNodeName();
                    String NODE_ALIAS = MeshApplication.otherDataPrefs.getString("Alias"+node.getUnicastAddress(), null);
                    String NODE_NUMBER = MeshApplication.otherDataPrefs.getString(node.getUnicastAddress()+"", null);
                    binding.nodeIdleMode.setText(NODE_ALIAS!=null?MeshUtils.formatNodeName(nodeName)+"-"+NODE_ALIAS:MeshUtils.formatNodeName(NODE_NUMBER));
                }
            });
            PlayTimer.getInstance().getPlayState("stopGetProgress", Integer.class).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer address) {
                    // The address is unboxed for the comparison, so the current node is skipped by
                    // value. Each matched name, and the default case, send the same start-0
                    // message straight to that address.
                    if (address != node.getUnicastAddress()) {
                        ProvisionedMeshNode node_get = viewModel.getMeshManagerApi().getMeshNetwork().getNode(address);
                        AppLog.v("TAG-VM", address+""+node.getUnicastAddress());
                        switch (node_get.getNodeName()) {
                            case "VM40":
                            case "BooMax":
                                sendDataToAddress(new byte[]{}, 0x00, address);
                                break;
                            case "SD100":
                                sendDataToAddress(new byte[]{}, 0x00, address);
                                break;
                            default:
                                sendDataToAddress(new byte[]{}, 0x00, address);
                                break;
                        }
                    }
                }
            });
            PlayTimer.getInstance().getPlayState("stopOtherData", Integer.class, false).observe(this, new Observer<Integer>() {
                @Override
                public void onChanged(Integer address) {
                    // Same handling as stopGetProgress, but registered with the extra false
                    // argument. Every branch sends one start-0 message to the other address.
                    if (address != node.getUnicastAddress()) {
                        ProvisionedMeshNode node_get = viewModel.getMeshManagerApi().getMeshNetwork().getNode(address);
                        AppLog.v("TTAAGG", address+"");
                        switch (node_get.getNodeName()) {
                            case "VM40":
                            case "BooMax":
                                sendDataToAddress(new byte[]{}, 0x00, address);
                                break;
                            case "SD100":
                                sendDataToAddress(new byte[]{}, 0x00, address);
                                break;
                            case "Seekcom S2":
                            case "Seekcom S1":
                                sendDataToAddress(new byte[]{}, 0x00, address);
                                break;
                            default:
                                sendDataToAddress(new byte[]{}, 0x00, address);
                                break;
                        }
                    }
                }
            });
        }
    }
    /**
     * The start argument is passed unchanged into UserAddCustomData. This method checks the
     * connection before building the message, and sendPdu checks it again and also requires a
     * selected node.
     */
    private void sendData(final byte[] data, int start) {
        AppLog.i("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(data));
        final MeshManager manager = viewModel;
        if (!manager.getConnectionManager().isConnected()) {
            return;
        }
        // Send Bluetooth Mesh message
        sendPdu(new UserAddCustomData(data, start));
    }

    private void sendDataToAddress(final byte[] data, int start, int nodeAddress) {
        AppLog.i("SendData", "nodeconfigactivity_vm40 data : " + Arrays.toString(data));
        final MeshManager manager = viewModel;
        if (!manager.getConnectionManager().isConnected()) {
            return;
        }
        // Send Bluetooth Mesh message
        sendPduToAddress(new UserAddCustomData(data, start), nodeAddress);
    }
    /**
     * Sends the same start-0, empty-payload message as the periodic poll. The dialog watchers and
     * the onResume burst end with it.
     */
    private void sendStatusQuery() {
        sendData(new byte[]{}, 0);
    }
    /**
     * The seek bar works in half-steps of the label. A label of 14 starts the bar at 7, and
     * dragging to 9 shows 18. parseInt throws if the label text is not a whole number. Only
     * onVolumeSliderClick calls this, always with mode 0x03.
     */
    private void showGainSliderDialog(int mode, TextView modifiedView) {
        View dialogGainView = View.inflate(this, R.layout.dialog_set_gain_progress, null);
        final CustomDialog gainDialog = new CustomDialog(this);
        gainDialog.setView(dialogGainView);
        // The stop message and the close watcher start before the dialog is configured, and the
        // watcher sends a status query once the dialog is no longer showing.
        sendCommandToStop("5");
        waitForGainDialogClose(gainDialog);
        SeekBar seekBar = dialogGainView.findViewById(R.id.seekbar);
        final TextView text = dialogGainView.findViewById(R.id.text);
        int strInitial = Integer.parseInt(modifiedView.getText() + "");
        // The position is set before the range. SeekBar's default maximum of 100 keeps this value
        // when setMax then narrows the range to 0..10.
        seekBar.setProgress(strInitial/2);
        text.setText(modifiedView.getText());
        switch (mode) {
            case 0x03:
                seekBar.setMin(0);
                seekBar.setMax(10);
                break;
            default:
                break;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                text.setText(String.valueOf(seekBar.getProgress()*2));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seekBarTracking = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                switch (mode) {
                    case 0x03:
                        // Sends only when the drag ends, not on each step. The byte holds the raw
                        // position, so a label of 14 is sent as 0x07.
                        sendData(new byte[]{(byte) 0x02, (byte) seekBar.getProgress()}, 1);
                        break;
                    case 0x04:
                        sendData(new byte[]{(byte) 0x04, (byte) (seekBar.getProgress()+1)}, 1);
                        break;
                    default:
                        break;
                }
            }
        });
    }
    private void showSelectDialog(String title, List<String> listInfo, TextView modifiedView) {
        waitForSelectDialogClose();
        // The default is the middle position, so three entries give 1. A match on the current
        // label replaces it. The counter grows only on non-matching entries, so for a single match
        // it equals that entry's index.
        int initial = listInfo.size()/2;
        if (title.equals(getString(R.string.tx1_Gain)) || title.equals(getString(R.string.tx2_Gain))) {
            int figure = 0;
            for (Object i : listInfo) {
                if (i.toString().equals(modifiedView.getText() + "")) {
                    initial = figure;
                    continue;
                }
                figure++;
            }
        } else {
            int figure = 0;
            for (Object i : listInfo) {
                // Here the CharSequence from getText is passed to String.equals directly.
                // String.equals returns true only for a String argument, so a match depends on
                // getText returning a String, unlike the first branch, which appends an empty
                // string first.
                if (i.toString().equals(modifiedView.getText())) {
                    initial = figure;
                    continue;
                }
                figure++;
            }
        }
        selectDialog = new ItemSelectDialog(this,
                title, listInfo, initial,
                true,true);
        selectDialog.setOnSelectClickListener(new ItemSelectDialog.OnSelectClickListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSelect(String item, int position) {
                // Matches on the chosen text, in English or Chinese, and for ON and OFF also on
                // the dialog title. Every matched combination sends the same start-1 message, and
                // unmatched ones send nothing.
                switch (item) {
                    case "ON":
                    case "开启":
                        switch (title) {
                            case "限幅":
                            case "Limiter":
                            case "限幅器":
                                sendData(new byte[]{}, 1);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "OFF":
                    case "关闭":
                        switch (title) {
                            case "LowCut":
                            case "低切":
                            case "Limiter":
                            case "限幅":
                            case "限幅器":
                                sendData(new byte[]{}, 1);
                                break;
                            default:
                                break;
                        }
                        break;   
                    case "32-bit Float":
                        sendData(new byte[]{}, 1);
                        break;
                    case "24-bit":
                        sendData(new byte[]{}, 1);
                        break;
                    case "75Hz":
                        sendData(new byte[]{}, 1);
                        break;
                    case "150Hz":
                        sendData(new byte[]{}, 1);
                        break;
                    default:
                        break;
                }
            }
        });
        // The stop message is sent only after the listener is attached and just before the dialog
        // appears.
        sendCommandToStop("6");
        selectDialog.show();
    }
    /**
     * The argument is only logged. Sending the start-0 message and cancelling the progress timer
     * is what every caller relies on. startProgressTimer later recreates the timer because the
     * field is set to null here.
     */
    private void sendCommandToStop(String msg) {
        AppLog.i("TAG", msg + "");
        sendData(new byte[]{}, 0);
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }
    /**
     * Despite the method name, this only starts a BLE scan. It does so when no scan is running,
     * both permissions are granted and Bluetooth is on, and it swallows any exception.
     */
    private void enableProxyIfNeeded() {
        try {
            if (!connectionViewModel.getScannerRepository().getScannerState().isScanning() &&
                MeshUtils.hasBluetoothPermission(this) &&
                MeshUtils.hasLocationPermission(this) &&
                connectionViewModel.getScannerRepository().getScannerState().isBluetoothEnabled() &&
                !connectionViewModel.getScannerRepository().getScannerState().isScanning()) {
                connectionViewModel.getScannerRepository().startScan(BleCommand.DEFAULT);
            }
        } catch (Exception ignored) {}
    }
    /**
     * Runs on every scanner state change. When not connected and the scan has results, it connects
     * to the first listed device. The state argument is not read, and exceptions such as a missing
     * result list are swallowed.
     */
    private void connectFirstDevice(ConnectionState connectionState) {
        try {
            devices = connectionViewModel.getScannerRepository().getScanResults().getDevices();
            if (!viewModel.getConnectionManager().isConnected()) {
                if (devices.size() > 0) {
                    deviceViewModel.connect(this, devices.get(0),true);
                }
            }
        } catch (Exception e) {
        }
    }
    /**
     * The task runs on the Timer thread and hands each step to the UI thread. It shows the current
     * level, then lowers it by 2 while it is positive, so 5 goes to 3, 1 and then -1. ProgressBar
     * clamps -1 to its minimum when the next step shows it.
     */
    private void startProgressTimer() {
        if (progressTimer == null) {
            progressTimer = new Timer();
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            contentBinding.txProgressBar.setProgress(progress);
                            if (progress > 0)
                                progress-=2;
                        }
                    });
                }
            };
            progressTimer.schedule(timerTask, 30, 30);
        }
    }
    /**
     * Because startProgressTimer returns early when a timer exists, this never restarts a running
     * animation. It only creates one if none is running.
     */
    private void restartProgressPolling() {
        startProgressTimer();
    }
    private void initUserAddView() {
        // The selector starts at the current local time formatted as year-month-day
        // hour:minute:second. Any selection is only logged.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        timeStamp = (sdf.format(new Date()));
        userAddView = new TimeSelector(this, new TimeSelector.ResultHandler() {
            @Override
            public void onSelected(String selected) {
                AppLog.v("yyyyy", selected);
            }
        }, "", timeStamp);
        userAddView.setMode(0);
        userAddView.setCyclic(false);
    }
    /**
     * Appends to the lists and does not clear them, so it must run only once, as onCreate does. In
     * limiterItems the close string is at index 0, while in lowCutItems it is at index 2.
     */
    public final void initGainItems() {
        limiterItems.add(getString(R.string.close));

        limiterItems.add("");
        limiterItems.add("");
        lowCutItems.add("");
        lowCutItems.add("");
        lowCutItems.add(getString(R.string.close));
    }
    public final void initSwitchItems() {
        onOffItems.add(getString(R.string.close));
        onOffItems.add(getString(R.string.open));
        // offOnItems holds the same two strings in reverse order from onOffItems. showSelectDialog
        // offers this list for the label that updateRecordModeLabel fills from onOffItems.
        offOnItems.add(getString(R.string.open));
        offOnItems.add(getString(R.string.close));
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNodeConfigurationTxBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // viewModel is assigned before observeViewModel and every later call that reads it.
        viewModel = new ViewModelProvider(this).get(MeshViewModel.class);
        connectionViewModel = new ViewModelProvider(this).get(ConnectionViewModel.class);
        deviceViewModel = new ViewModelProvider(this).get(ScanViewModel.class);
        observeViewModel();

        // finish() does not return, so the remaining setup still runs even when no node is
        // selected.
        if (viewModel.getSelectedMeshNode().getValue() == null) finish();
        binding.backButton.setOnClickListener(v -> onBackClick(v));
        binding.dataSetButton.setOnClickListener(v -> onDataSetClick(v));
        initGainItems();
        initSwitchItems();
        initUserAddView();
        contentBinding = binding.content;
        contentBinding.setGainView.setOnClickListener(v -> onVolumeClick(v));
        contentBinding.gainView.setOnClickListener(v -> onVolumeSliderClick(v));
        contentBinding.bitDepthView.setOnClickListener(v -> onGainClick(v));
        contentBinding.setBitDepthView.setOnClickListener(v -> onGainTransitionClick(v));
        contentBinding.lowCutView.setOnClickListener(v -> onLimiterClick(v));
        contentBinding.setLowCutView.setOnClickListener(v -> onLimiterTransitionClick(v));
        contentBinding.limitrView.setOnClickListener(v -> onRecordModeClick(v));
        contentBinding.setLimitrView.setOnClickListener(v -> onRecordModeTransitionClick(v));
        contentBinding.txRecordStatusImage.setOnClickListener(v -> onRecordClick(v));
        contentBinding.txMuteStatusImage.setOnClickListener(v -> onPlayClick(v));
        // Update UI on changes on node.
        final MeshManager viewModelAll = viewModel;
        viewModelAll.getSelectedMeshNode().observe(this,mesh_node->{onNodeChanged(mesh_node);});
        viewModelAll.isConnectedToProxy().observe(this, connect->{onConnectionChanged2(connect);});
        // Each scanner state update may start a connection to the first device found, which pairs
        // with the scans started by enableProxyIfNeeded.
        connectionViewModel.getScannerRepository().getScannerState().observe(this, state -> {
            connectFirstDevice(state);
        });
    }
    public final void onNodeChanged(final ProvisionedMeshNode node) {
        if(node == null){
            finish();
            return;
        }

        //如果本次Node的位址与之前的不同，则在此执行Observe Node Data
        if (this.node!= null && this.node.getUnicastAddress() != node.getUnicastAddress()){
            subscribed = true;
        }
        this.node = node;
        String NODE_ALIAS = MeshApplication.otherDataPrefs.getString("Alias"+node.getUnicastAddress(), null);
        String NODE_NUMBER = MeshApplication.otherDataPrefs.getString(node.getUnicastAddress()+"", null);
        binding.nodeIdleMode.setText(NODE_ALIAS!=null?node.getNodeName()+"-"+NODE_ALIAS:MeshUtils.formatNodeName(NODE_NUMBER));
        // The integer address is converted to its bytes and printed as hex for the header.
        binding.tvNodeUnicastAddress.setText(MeshParserUtils.bytesToHex(MeshAddress.addressIntToBytes(node.getUnicastAddress()),false));
        // The current address is stored in a static field on MeshApplication, so code outside this
        // activity can read it.
        MeshApplication.currentAddress = node.getUnicastAddress();
        switch (node.getNodeName()) {
            case "":
                contentBinding.timeCodeLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        /*Start observing the node data and commands*/
        try {
            // An exception while registering observers is printed and does not stop the header
            // update that has already been done.
            observeNodeData(node);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public final void onConnectionChanged2(Boolean isConnected) {
        if(isConnected != null){
            // A null value is ignored. True only stops a running scan. False cancels both timers,
            // so the progress bar stops animating until something restarts the timer.
            if (isConnected) {
                // Connected: stop scanning
                if (connectionViewModel.getScannerRepository().getScannerState().isScanning())
                    connectionViewModel.getScannerRepository().stopScan(); 
            } else {
                if(refreshTimer != null) {
                    refreshTimer.cancel();
                }
                refreshTimer = null;
                if(progressTimer != null) {
                    progressTimer.cancel();
                }
                progressTimer = null;
            }
        }
    }

    @Override
    public void onConnectionStateChanged() {
        final ProvisionedMeshNode node = viewModel.getSelectedMeshNode().getValue();
        // onNodeReady is reached only for a configured node with no mesh transaction pending.
        if(node != null && node.isConfigured()){
            if(!viewModel.isTransactionPending()){
                onNodeReady();
            }
        }
    }

    @Override
    public void onMeshMessage(final MeshMessage message) {
        // This branch has no return, so control falls through to the checks below. None of them
        // matches a ProxyConfigFilterStatus.
        if(message instanceof ProxyConfigFilterStatus){
            resetProgress();
        }

        if(message instanceof ConfigCompositionDataStatus){
            resetProgress();
            return;
        }
        if(message instanceof ConfigDefaultTtlStatus){
            resetProgress();
            return;
        }
        // A reset confirmation closes the screen, which completes the flow that starts in
        // onConfirm.
        if(message instanceof ConfigNodeResetStatus){
            resetProgress();
            finish();
            return;
        }
        if(message instanceof ConfigGattProxyStatus){
            resetProgress();
            return;
        }
    }

    /**
     * Update element name
     * @param unicastAddress Address of the element
     * @param name           Name to be set
     * @return whether the name was updated
     */
    @Override
    public boolean updateElementName(int unicastAddress, String name) {
        final MeshNetwork network = viewModel.getNetworkLiveData().getMeshNetwork();
        // Returns whatever the network reports for the update.
        return network.updateElementName(unicastAddress, name);
    }

    /**
     * Selects the element and model and opens the model
     *
     * @param node provisioned node
     */
    @Override
    public void onModelClicked(final ProvisionedMeshNode node,
                  final Element element,
                  final MeshModel model) {
        // The element and model are stored in the view model before navigating, so the opened
        // model screen can read them.
        viewModel.setSelectedElement(element);
        viewModel.setSelectedModel(model);
        viewModel.navigateToModelActivity(this, model);
    }

    @Override
    public boolean validate(String nodeName) {
        final MeshNetwork network = viewModel.getNetworkLiveData().getMeshNetwork();
        final ProvisionedMeshNode node = viewModel.getSelectedMeshNode().getValue();
        if (node != null) {
            // The name is set on the node object first and then written through the network. The
            // method returns false only when no node is selected, and otherwise returns the
            // network's result.
            node.setNodeName(nodeName);
            return network.updateNodeName(node, nodeName);
        }
        return false;
    }

    @Override
    public void onConfirm() {
        // Sends a node reset to the selected node. The ConfigNodeResetStatus branch of
        // onMeshMessage then finishes this activity.
        sendPdu(new ConfigNodeReset());
    }

    @Override
    public void onDestroy() {
        AppLog.d("TTAAGG", "onDestroy()");
        sendCommandToStop("8");
        // Posting the map back under On_Line_data lets the next observer of that key receive this
        // screen's final per-address statuses.
        PlayTimer.getInstance().getPlayState("On_Line_data", String.class).post(MeshUtils.mapToJsonString(nodeStatusMap));
        pollCounter = -1;
        handler2.removeCallbacks(pollRunnable);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first message goes out at once. The background thread then sends three single-byte
        // payloads and a final query, 200 ms apart, so they do not reach the node together. An
        // interrupt or any other exception silently ends the sequence.
        sendData(new byte[]{}, 0);
        try {
            // Removing callbacks before posting guarantees one poll chain. A second chain would
            // tick twice a second and double every counter.
            handler2.removeCallbacks(pollRunnable);
            handler2.post(pollRunnable);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                        sendData(new byte[]{(byte) (0x3C)}, 0);
                        Thread.sleep(200);
                        sendData(new byte[]{(byte) (0x31)}, 0);
                        Thread.sleep(200);
                        sendData(new byte[]{(byte) (0x32)}, 0);
                        Thread.sleep(200);
                        sendStatusQuery();
                    } catch (Exception e) {

                    }
                }
            }.start();
            // The progress animation starts once the screen is active. The refresh timer is
            // cancelled so none survives from an earlier session.
            startProgressTimer();
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("REQUESTED_PROXY_STATE", requestedProxyState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the activity as visible in the view model, then sends one start-0 message.
        viewModel.setActivityVisible(true);
        sendData(new byte[]{}, 0);
    }

    @Override
    public void onStop() {
        AppLog.d("TTAAGG", "onStop()");
        // Stops the one-second loop before the screen is hidden. When the activity is finishing,
        // every message left on handler2 is also dropped, including any operation timeout.
        handler2.removeCallbacks(pollRunnable);
        sendCommandToStop("7");
        viewModel.setActivityVisible(false);
        if (isFinishing()) {
            handler2.removeCallbacksAndMessages(null);
        }
        // Resetting to -1 makes the next disconnected tick after onResume cancel the timers first,
        // the same as after onDataSetClick.
        pollCounter = -1;
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onStop();
    }
}
