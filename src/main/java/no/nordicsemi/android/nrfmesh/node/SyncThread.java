/*
 * Runs the sync sequence for the activity's sync dialog off the UI thread, sleeping between steps
 * and posting each list and status change back through runOnUiThread. Depending on mode, one or
 * two result rows are added with value 2, and a second later each is replaced by a random 0 or 1.
 * Two seconds after that, the dialog shows success if any row holds 1. It then sets the activity's
 * isCancelRequested and makes the dialog cancelable, so the next confirm press closes it.
 */
package no.nordicsemi.android.nrfmesh.node;

import android.widget.TextView;

import com.commlite.audio.R;

import java.util.List;
import java.util.Random;

import unnamed.AppLog;
import unnamed.CustomDialog;
import unnamed.SyncItem;
import unnamed.SyncListAdapter;

public class SyncThread extends Thread {
    private final NodeDataSetActivity_WM500_RX_Freq_Scan activity;
    private final int mode;
    /**
     * The dialog's list, shared with its adapter; it is touched only inside runOnUiThread blocks.
     */
    private final List items;
    private final SyncListAdapter adapter;
    private final Random random;
    private final TextView statusView;
    private final CustomDialog dialog;

    public SyncThread(
            NodeDataSetActivity_WM500_RX_Freq_Scan activity,
            int mode, List items, SyncListAdapter syncListAdapter,
            Random random, TextView statusText, CustomDialog dialog) {
        this.activity = activity;
        this.mode = mode;
        this.items = items;
        this.adapter = syncListAdapter;
        this.random = random;
        this.statusView = statusText;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Timecode phase, which also runs for WIRELESS_INFRARED_SYNC.
            if (mode == NodeDataSetActivity_WM500_RX_Freq_Scan.TIMECODE_SYNC || mode == NodeDataSetActivity_WM500_RX_Freq_Scan.WIRELESS_INFRARED_SYNC) {
                Thread.sleep(1000);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.add(new SyncItem("", 2));
                        adapter.setItems(items);
                    }
                });
                Thread.sleep(1000);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Index 0 is this phase's row because the list from showSyncDialog starts
                        // empty; nextInt(2) gives 0 or 1, replacing the initial 2.
                        items.set(0, new SyncItem("", random.nextInt(2)));
                        adapter.setItems(items);
                    }
                });
            }
            // Infrared phase. In mode 3 it starts about 2 s in, after the timecode phase, so the
            // whole run takes about 6 s.
            if (mode == NodeDataSetActivity_WM500_RX_Freq_Scan.INFRARED_SYNC || mode == NodeDataSetActivity_WM500_RX_Freq_Scan.WIRELESS_INFRARED_SYNC) {
                Thread.sleep(1000);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        items.add(new SyncItem("", 2));
                        adapter.setItems(items);
                    }
                });
                Thread.sleep(1000);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The last index is used because in mode 3 the timecode row already sits
                        // at index 0.
                        items.set(items.size() - 1, new SyncItem("", random.nextInt(2)));
                        adapter.setItems(items);
                    }
                });
            }
            Thread.sleep(2000);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 1 once any item reports a value of 1
                    int synced = 0;
                    for (int i = 0; i < items.size(); i++) {
                        SyncItem item = (SyncItem) items.get(i);
                        if (item.getValue() == 1) {
                            synced = 1;
                        }
                    }
                    AppLog.d("TAG", "" + synced);
                    // A row still holding 2 counts as not synced; for example, rows with values 0
                    // and 1 give completed, and rows with 0 and 0 give failed.
                    if (synced == 0) {
                        statusView.setText(activity.getString(R.string.Sync_failed));
                    } else {
                        statusView.setText(activity.getString(R.string.Sync_completed));
                    }
                    // Lets startSync treat the next confirm press as a close.
                    activity.isCancelRequested = true;
                    dialog.setCancelable(true);
                }
            });
        } catch (Exception e) {
            // An interrupt during any sleep lands here, leaving the status text unchanged and the
            // dialog non-cancelable.
            e.printStackTrace();
        }
    }
}
