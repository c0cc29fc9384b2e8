/*
 * Drives the WM500/WM400 receiver and transmitter screens against Wm500Behaviour nodes added with
 * StandInNodes. Each settings test makes a change through a dialog, then checks that it reaches
 * the node's recorded fields and shows back on the screen. Helpers fake a wheel drag and a seek
 * bar release, and wait for a text by idling the main looper in 100 ms steps. Other tests measure
 * the receiver poll's main-thread time while both transmitters are linked, count connects issued
 * by a disconnected scan screen, and check the frequency dialog's band limits.
 */
package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.lifecycle.Observer;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import no.nordicsemi.android.nrfmesh.useraddview.FreqSelectDialog;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import standin.mesh.Wm500Behaviour;
import unnamed.BaseApplication;
import unnamed.ConnectionState;

/** The WM500 (WM400) receiver and transmitter settings against stand-in nodes. */
@RunWith(RobolectricTestRunner.class)
public class Wm500SettingsTest {

    /** Drags a wheel as far as it goes (up: to its last item; down: to its first). */
    static void drag(View wheel, boolean up) {
        // The wheel gets a 100 by 500 layout so the touch coordinates fall inside it; the down
        // event lands at its middle, y = 250.
        wheel.layout(0, 0, 100, 500);
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 250, 0));
        // A move to 5000 px past either edge is ten times the wheel's 500 px height, enough to
        // reach its end whatever items it holds.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, up ? -5000 : 5000, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, up ? -5000 : 5000, 0));
    }

    /** Idles until the view shows this text, for at most five seconds. */
    private static String waitFor(android.widget.TextView view, String text) {
        // Waits 50 rounds of 100 ms; the last text is returned even when it never matched, so the
        // caller's assertEquals reports what was actually shown.
        for (int i = 0; i < 50 && !text.equals(view.getText().toString()); i++) idle(100);
        return view.getText().toString();
    }

    private static void slide(SeekBar seekBar, int progress) {
        // setProgress does not call onStopTrackingTouch, so the listener found through the shadow
        // is called directly, acting as the finger lifting off.
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    private static <T extends android.app.Activity> T body(Class<T> page, String extra) {
        // The extra names the section the body page shows; 1.5 s of idling lets its first reads
        // from the node come back.
        T screen = Robolectric.buildActivity(page, new Intent().putExtra("page", extra)).setup().get();
        idle(1500);
        return screen;
    }

    @Test
    public void rxMonitorLevelAndOutputModeReachTheNodeAndShowBack() {
        Wm500Behaviour rx = new Wm500Behaviour(false);
        StandInNodes.addSelectedNode("WM400 RX", rx);
        NodeConfigurationActivity_WM500_RX screen = Robolectric.buildActivity(NodeConfigurationActivity_WM500_RX.class).setup().get();
        // Three seconds let the screen's opening reads finish before its rows are used.
        idle(3000);
        screen.contentBinding.monitorVolumeLayout.performClick();
        // The seek bar belongs to the dialog the row opened; progress 30 is expected to read "+10"
        // on screen while the node stores 30.
        slide(ShadowDialog.getLatestDialog().findViewById(R.id.seekbar), 30);
        assertEquals("+10", waitFor(screen.contentBinding.monitorVolume, "+10"));
        assertEquals(30, rx.monitorVolume);

        NodeDataSetActivity_WM500_RX_body page = body(NodeDataSetActivity_WM500_RX_body.class, "output_types");
        page.binding.outputTypesLayout.output1Layout.performClick();
        ItemSelectDialog dialog = (ItemSelectDialog) ShadowDialog.getLatestDialog();
        // selectedIndex is set directly instead of scrolling the list; index 3 must read
        // All_Stereo and reach the node as output1Mode 3.
        dialog.selectedIndex = 3;
        dialog.onAgreeClick(null);
        idle(1500);
        assertEquals(page.getString(R.string.All_Stereo), waitFor(page.binding.outputTypesLayout.setOutput1Type, page.getString(R.string.All_Stereo)));
        assertEquals(3, rx.output1Mode);
    }

    /** With both transmitters linked, the receiver screen's poll asks each of them without holding up the screen. */
    @Test
    public void rxPollAsksBothLinkedTransmittersWithoutHoldingUpTheScreen() throws InterruptedException {
        // This subclass edits the normal receiver's answers so the screen sees both transmitters
        // linked; byte 2 of each answer holds the tag tested below.
        Wm500Behaviour rx = new Wm500Behaviour(false) {
            @Override
            public List<byte[]> onVendorMessage(int src, int opCode, byte[] parameters) {
                List<byte[]> answers = super.onVendorMessage(src, opCode, parameters);
                for (byte[] answer : answers) {
                    int tag = answer[2] & 0xFF;
                    if (tag == 0x33) answer[8] = 0x03; // status Byte2: TX1 and TX2 linked
                    if (tag == 0x35 || tag == 0x36) answer[answer.length - 1] = 0x01; // the transmitter's Byte0: linked
                }
                return answers;
            }
        };
        StandInNodes.addSelectedNode("WM400 RX", rx);
        NodeConfigurationActivity_WM500_RX screen = Robolectric.buildActivity(NodeConfigurationActivity_WM500_RX.class).setup().get();
        idle(3000);
        // The timed loop is only meaningful once both links are seen and a response is pending.
        assertTrue(screen.tx1Connected && screen.tx2Connected && screen.waitingResponse);
        // Only parameters received after this index count, so the opening reads are not taken as
        // poll requests.
        int before = rx.received.size();
        long busy = 0;
        for (int i = 0; i < 200; i++) { // 20 s of the screen's time: ten polls that ask the transmitters
            // Each step advances looper time by 100 ms and adds the wall time it took to busy,
            // then sleeps 20 ms outside the looper.
            long start = System.nanoTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            busy += System.nanoTime() - start;
            Thread.sleep(20);
        }
        idle(500);
        boolean askedTx1 = false, askedTx2 = false;
        for (int i = before; i < rx.received.size(); i++) {
            byte[] p = rx.received.get(i);
            // A one-byte parameter of 0x35 or 0x36 is a request to the first or second
            // transmitter, the same tags rewritten in the answers above.
            askedTx1 |= p.length == 1 && p[0] == 0x35;
            askedTx2 |= p.length == 1 && p[0] == 0x36;
        }
        assertTrue(askedTx1 && askedTx2);
        // The budget of 1.25 s over 200 steps is about 6.25 ms of main-thread work per 100 ms
        // step.
        assertTrue("the screen was busy for " + busy / 1_000_000 + " ms", busy < 1_250_000_000L);
    }

    /** An R5 node (named "WM500 RX" by the app): its frequency page shows both frequencies; its scan row opens the scan. */
    @Test
    public void wm500RxFrequencyPageShowsBothFrequencies() {
        StandInNodes.addSelectedNode("R5-0001", new Wm500Behaviour(false));
        NodeDataSetActivity_WM500_RX_body page = body(NodeDataSetActivity_WM500_RX_body.class, "Freq");
        // The frequency page needs time for the node's answers, so waitFor polls digit2 until the
        // first frequency appears.
        assertEquals("510.125", waitFor(page.binding.freqLayout.digit2, "510.125"));
        assertEquals("520.500", page.binding.freqLayout.digit3.getText().toString());
        // digit1 holds the antennae row label, not a frequency.
        assertEquals(page.getString(R.string.wm_row_antennae), page.binding.freqLayout.digit1.getText().toString());
        page.binding.freqLayout.scanLayout.performClick();
        Intent scan = shadowOf(page).getNextStartedActivity();
        assertEquals(NodeDataSetActivity_WM500_RX_Freq_Scan.class.getName(), scan.getComponent().getClassName());
        // The scan screen built from the captured intent must carry the app's name for the node,
        // not its network name R5-0001.
        assertEquals("WM500 RX", Robolectric.buildActivity(NodeDataSetActivity_WM500_RX_Freq_Scan.class, scan).setup().get().meshNode.getNodeName());
    }

    /**
     * With the link down the scan screen's poll re-observes the connection state every ten seconds; after three
     * rounds one change of that state (the scanner finds the proxy) has the screen issue one connect, not one per round.
     */
    @Test
    public void aDisconnectedScanScreenKeepsOneConnectionObserver() {
        StandInNodes.addSelectedNode("R5-0001", new Wm500Behaviour(false));
        NodeDataSetActivity_WM500_RX_Freq_Scan screen = Robolectric.buildActivity(NodeDataSetActivity_WM500_RX_Freq_Scan.class).setup().get();
        idle(1000);
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getMeshConnectionManager().disconnectAll();       // the link drops; no scan runs and none has found the node
        app.getScannerRepository().stopScan();
        app.getScannerRepository().getScannerResults().clear();
        idle(25_000);                                         // three rounds of the poll's re-observe
        // The link must really be down before the observer is added, or the connect count would
        // not exercise the re-observe rounds.
        assertFalse(screen.meshManager.getConnectionStatus().isConnected());

        ConnectionState state = app.getScannerRepository().getConnectionState();
        int before = ShadowLog.getLogsForTag("AA").size();    // MeshConnectionManager.connect: "Connect issued"
        int[] connects = {0};
        state.observeForever(new Observer<ConnectionState>() { // after the screen's observers: sees what one change did
            @Override
            public void onChanged(ConnectionState s) {
                // Counts the connect logs written since before; the observer removes itself at the
                // first nonzero count so later changes cannot overwrite it.
                connects[0] = ShadowLog.getLogsForTag("AA").size() - before;
                if (connects[0] > 0) state.removeObserver(this);
            }
        });
        app.getScannerRepository().startScan();               // the proxy is found: one change with a device to connect to
        idle(1000);
        assertEquals("connects issued on one change of the connection state", 1, connects[0]);
    }

    @Test
    public void txGainAndFrequencyReachTheNodeAndShowBack() {
        Wm500Behaviour tx = new Wm500Behaviour(true);
        StandInNodes.addSelectedNode("T5-0002", tx); // named "WM500 TX" by the app
        NodeConfigurationActivity_WM500_TX screen = Robolectric.buildActivity(NodeConfigurationActivity_WM500_TX.class).setup().get();
        idle(3000);
        screen.contentBinding.gainView.performClick();
        // Gain position 4 is expected to show as 8 on the screen and be stored on the node as 4.
        slide(ShadowDialog.getLatestDialog().findViewById(R.id.seekbar), 4);
        idle(2500);
        assertEquals("8", waitFor(screen.contentBinding.setGainView, "8"));
        assertEquals(4, tx.inputGain);

        NodeDataSetActivity_WM500_TX_body page = body(NodeDataSetActivity_WM500_TX_body.class, "wireless");
        // The result of waitFor is kept to check the starting frequency before it is changed.
        String f0 = waitFor(page.binding.wirelessLayout.setFreq, "510.125");
        assertEquals("510.125", f0);
        page.binding.wirelessLayout.freqLayout.performClick();
        FreqSelectDialog dialog = (FreqSelectDialog) ShadowDialog.getLatestDialog();
        drag(dialog.findViewById(R.id.pickerView2), true); // tens 1 -> 9: 590 MHz, inside 510..595
        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals("590.125", waitFor(page.binding.wirelessLayout.setFreq, "590.125"));
        // The hex digits of the three stored bytes follow the digits of the chosen frequency,
        // 590.125.
        assertArrayEquals(new byte[]{0x59, 0x01, 0x25}, tx.frequency);
    }

    @Test
    public void timeCodeSyncSendsTheTimeTheScreenShows() {
        Wm500Behaviour tx = new Wm500Behaviour(true);
        StandInNodes.addSelectedNode("WM400 TX", tx);
        NodeDataSetActivity_WM500_TX_body page = body(NodeDataSetActivity_WM500_TX_body.class, "time_code");
        page.binding.timeCodeLayout.syncTv.performClick();
        // The shown time is read right after the click, which ties the bytes sent to what the
        // screen displayed at that moment.
        String shown = page.binding.timeCodeLayout.setTimeCode.getText().toString();
        // Waits up to 5 s for any of the first three time-code bytes to turn nonzero, which marks
        // the sync as having reached the node.
        for (int i = 0; i < 50 && tx.timeCode[0] == 0 && tx.timeCode[1] == 0 && tx.timeCode[2] == 0; i++) idle(100);
        idle(500);
        // The shown text must hold four colon-separated numbers, each compared with the byte in
        // the same position, e.g. "01:02:03:04" gives {1, 2, 3, 4}.
        String[] parts = shown.split(":");
        byte[] sent = Arrays.copyOf(tx.timeCode, 4);
        assertArrayEquals(new byte[]{Byte.parseByte(parts[0]), Byte.parseByte(parts[1]), Byte.parseByte(parts[2]), Byte.parseByte(parts[3])}, sent);
        // The screen must still show the time it sent after the node answered.
        assertEquals(shown, page.binding.timeCodeLayout.setTimeCode.getText().toString());
    }

    /** Band 1 is 510..595 MHz: a wheel moved above it snaps back to 595.000, below it to 510. */
    @Test
    public void frequencyOutsideTheBandIsRefused() {
        android.app.Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        String[] chosen = new String[1];
        FreqSelectDialog dialog = new FreqSelectDialog(activity, 1, 3, 0, 1, 2, 5, "", false, true);
        dialog.setOnSelectClickListener(new FreqSelectDialog.OnSelectClickListener() {
            @Override
            public void onSelect(String h, String t, String u, String k1, String k2, String k3) {
                // The six wheel strings are joined as three digits, a point and three digits, the
                // form compared below.
                chosen[0] = h + t + u + "." + k1 + k2 + k3;
            }

            @Override
            public void onCancel() {
            }
        });
        dialog.show();
        // The first wheel is dragged to its last item; on agree the dialog must clamp the result
        // to the band's top.
        drag(dialog.findViewById(R.id.pickerView1), true); // 930 MHz
        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals("595.000", chosen[0]);

        // Showing the same dialog again keeps its listener, so chosen[0] is overwritten by the
        // second pick.
        dialog.show();
        drag(dialog.findViewById(R.id.pickerView1), false); // 495 MHz
        dialog.findViewById(R.id.tv_agree).performClick();
        assertEquals("510.000", chosen[0]);
    }
}
