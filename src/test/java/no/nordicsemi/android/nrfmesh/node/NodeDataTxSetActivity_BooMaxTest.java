package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

import com.commlite.audio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import standin.mesh.BooMaxBehaviour;
import unnamed.PlayTimer;

/** The BooMax TX and data-set screens on a stand-in BooMax: each setting reaches the node and shows back. */
@RunWith(RobolectricTestRunner.class)
public class NodeDataTxSetActivity_BooMaxTest {
    /**
     * volatile makes the write from the test thread visible to whichever thread calls
     * onVendorMessage.
     */
    private volatile boolean tx2FormatUnanswered;
    private final BooMaxBehaviour booMax = new BooMaxBehaviour() {
        @Override
        public List<byte[]> onVendorMessage(int src, int opCode, byte[] params) {
            List<byte[]> replies = super.onVendorMessage(src, opCode, params);
            return tx2FormatUnanswered && params.length > 0 && params[0] == 0x17 ? new ArrayList<>() : replies;
        }
    };
    private NodeDataTxSetActivity_BooMax screen;
    private ProvisionedMeshNode node;

    @Before
    public void openScreen() {
        // Distinct times, 90 and 45, let the status-block test tell which channel each value
        // reached.
        booMax.txTime[0] = 90;
        booMax.txTime[1] = 45;
        node = StandInNodes.addSelectedNode("BM-0001", booMax);
        screen = Robolectric.buildActivity(NodeDataTxSetActivity_BooMax.class).setup().get();
        idle(3000);
    }

    @Test
    public void polarPatternOmniToCardioid() {
        assertEquals(0, booMax.mic[0]);
        screen.findViewById(R.id.mic_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx1_cardioid).performClick();
        idle(2000);
        assertEquals(1, booMax.mic[0]);
        assertTrue(screen.binding.setTx1MicImage.isSelected());
    }

    @Test
    public void tx1GainReachesTheNode() {
        screen.findViewById(R.id.gain_rl).performClick();
        SeekBar seekBar = ShadowDialog.getLatestDialog().findViewById(R.id.tx1_seekbar);
        seekBar.setProgress(7);
        // setProgress from code does not call onStopTrackingTouch, so the listener is called
        // directly, as a finished drag would call it.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle(2000);
        assertEquals(7, booMax.txGain[0]);
        // The label expected for gain 7 is entry 7 of the screen's gainOptions.
        assertEquals(screen.gainOptions.get(7), screen.binding.setTx1GainView.getText().toString());
    }

    @Test
    public void formatIsAskedThenConfirmed() {
        booMax.storage[0] = 30;
        screen.findViewById(R.id.clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx1_cl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        idle(2000);
        assertEquals(100, booMax.storage[0]);
        assertEquals(screen.getString(R.string.Formatting_succeed_tx1), screen.dialogTitle.getText().toString());
    }

    @Test
    public void cancelledFormatSendsNothing() {
        booMax.storage[0] = 30;
        screen.findViewById(R.id.clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx1_cl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_cancel).performClick();
        idle(2000);
        assertEquals(30, booMax.storage[0]);
        // After a cancel, no received frame may start with 0x11, the byte this test treats as the
        // start of a format request.
        for (byte[] message : booMax.received) {
            assertFalse(message.length > 0 && message[0] == 0x11);
        }
    }

    /** Blocks alternate TX1 / TX2; the screen falls back to defaults (0) after 6 s without a reply, so all values seen are kept. */
    @Test
    public void statusBlocksCarryEachTxTimeByTheTopBit() {
        List<Integer> tx1 = new ArrayList<>(), tx2 = new ArrayList<>();
        // Channels are named by prefix plus unicast address; address 2 gives Tx1Time2.
        // observeForever records every posted value, including later fallbacks.
        PlayTimer.getInstance().getPlayState("Tx1Time" + node.getUnicastAddress(), Integer.class).observeForever(tx1::add);
        PlayTimer.getInstance().getPlayState("Tx2Time" + node.getUnicastAddress(), Integer.class).observeForever(tx2::add);
        // 12000 ms is 600 idle rounds. The lists keep every value, so a 0 posted after a timeout
        // does not hide 90 or 45.
        idle(12000);
        // TX1 must see 90 and never 45, and TX2 the reverse, so no block's time may reach the
        // wrong channel.
        assertTrue(tx1.contains(90) && !tx1.contains(45));
        assertTrue(tx2.contains(45) && !tx2.contains(90));
    }

    /** A TX2 format the node never answers ends, after the wait, with "Formatting failed tx2". */
    @Test
    public void unansweredTx2FormatReportsTx2Failed() {
        tx2FormatUnanswered = true;
        screen.findViewById(R.id.clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx2_cl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Right after confirm, before any wait, the title shows the in-progress TX2 text.
        assertEquals(screen.getString(R.string.Formatting_tx2), screen.dialogTitle.getText().toString());
        // Polls in 100 ms steps for at most 200 rounds, about 20 s, until the title leaves the
        // in-progress text.
        for (int i = 0; i < 200 && screen.getString(R.string.Formatting_tx2).equals(screen.dialogTitle.getText().toString()); i++) idle(100);
        assertEquals(screen.getString(R.string.Formatting_failed_tx2), screen.dialogTitle.getText().toString());
    }
}
