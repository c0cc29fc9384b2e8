package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import standin.mesh.BooMaxBehaviour;

/** The BooMax data-set screen on a stand-in BooMax. */
@RunWith(RobolectricTestRunner.class)
public class NodeDataSetActivity_BooMaxTest {
    private final BooMaxBehaviour booMax = new BooMaxBehaviour();

    @Test
    public void eqBandReachesTheNode() {
        StandInNodes.addSelectedNode("BM-0001", booMax);
        NodeDataSetActivity_BooMax dataSet = Robolectric.buildActivity(NodeDataSetActivity_BooMax.class).setup().get();
        idle(2000);
        dataSet.findViewById(R.id.eq_rl).performClick();
        ItemSelectDialog dialog = (ItemSelectDialog) ShadowDialog.getLatestDialog();
        // Setting selectedIndex and then calling onAgreeClick plays the user's pick of the second
        // option and its confirmation; index 1 should set eq to 1 on the node and show Low Cut.
        dialog.selectedIndex = 1;
        dialog.onAgreeClick(null);
        idle(2000);
        assertEquals(1, booMax.eq);
        assertEquals("Low Cut", ((TextView) dataSet.findViewById(R.id.eq_value)).getText().toString());
    }

    /** Back from Low Cut to the first EQ option: the node gets the flat EQ and the speaker bit stays. */
    @Test
    public void firstEqOptionClearsTheEqBitsAndKeepsTheSpeakerBit() {
        StandInNodes.addSelectedNode("BM-0001", booMax);
        NodeDataSetActivity_BooMax dataSet = Robolectric.buildActivity(NodeDataSetActivity_BooMax.class).setup().get();
        idle(2000);
        // The first hex character of byte1Hex is the part the EQ changes must leave alone, so it
        // is saved before any change.
        char speaker = dataSet.byte1Hex.charAt(0);
        // Option 1 goes first and 0 second, so the flat EQ at the end comes from a real change and
        // not from the starting state.
        for (int option : new int[]{1, 0}) {
            dataSet.findViewById(R.id.eq_rl).performClick();
            ItemSelectDialog dialog = (ItemSelectDialog) ShadowDialog.getLatestDialog();
            dialog.selectedIndex = option;
            dialog.onAgreeClick(null);
            idle(2000);
        }
        assertEquals(0, booMax.eq);
        assertEquals("High Fidelity", ((TextView) dataSet.findViewById(R.id.eq_value)).getText().toString());
        // byte1Hex must be the saved character followed by 00: a saved '4' gives "400". It must
        // also keep its full 8 hex characters, which is 4 bytes.
        assertEquals(speaker + "00", dataSet.byte1Hex.substring(0, 3));
        assertEquals(8, dataSet.byte1Hex.length());
    }

    @Test
    public void txSettingsRowOpensTheTxSettingsScreen() {
        StandInNodes.addSelectedNode("BM-0001", booMax);
        NodeDataSetActivity_BooMax dataSet = Robolectric.buildActivity(NodeDataSetActivity_BooMax.class).setup().get();
        idle(2000);
        dataSet.findViewById(R.id.txSettings_rl).performClick();
        assertEquals(NodeDataTxSetActivity_BooMax.class.getName(),
                shadowOf(dataSet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void nodeAliasOfMoreThanEightBytesKeepsTheCommandByte() {
        // the node holds an alias another device gave it in Latin-1, last character first: the app shows it as is
        String alias = "H\u00f6he-S\u00fcd";
        // The bytes are stored reversed: character i goes to alias[7 - i], so 'H' lands in
        // alias[7] and 'd' in alias[0]. The (byte) cast keeps the Latin-1 value of ö and ü.
        for (int i = 0; i < 8; i++) booMax.alias[7 - i] = (byte) alias.charAt(i);
        StandInNodes.addSelectedNode("BM-0001", booMax);
        NodeDataSetActivity_BooMax dataSet = Robolectric.buildActivity(NodeDataSetActivity_BooMax.class).setup().get();
        TextView shown = dataSet.findViewById(R.id.node_name_alias);
        // Polls up to 30 rounds of 100 ms and stops as soon as the alias shows, instead of waiting
        // a fixed time.
        for (int i = 0; i < 30 && !alias.equals(shown.getText().toString()); i++) idle(100);
        assertEquals(alias, shown.getText().toString());

        // the user opens the alias dialog (it holds that alias, ten bytes as the app encodes it) and confirms it
        dataSet.findViewById(R.id.nodeNameAlias_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(alias, ((EditText) dialog.findViewById(R.id.node_name_alias)).getText().toString());
        dialog.findViewById(R.id.bt_sure).performClick();
        // getBytes uses the platform charset. With UTF-8, ö and ü take two bytes each, so the
        // alias is ten bytes and b[0] to b[7] run from H to the first byte of ü. The expected
        // frame is command byte 30 followed by those eight bytes reversed.
        byte[] b = alias.getBytes();
        byte[] frame = {30, b[7], b[6], b[5], b[4], b[3], b[2], b[1], b[0]};
        for (int i = 0; i < 30 && booMax.received.stream().noneMatch(p -> Arrays.equals(p, frame)); i++) idle(100);
        assertTrue(booMax.received.stream().anyMatch(p -> Arrays.equals(p, frame)));
    }

    /** Once the screen is closed its clock stops: the time it showed no longer changes. */
    @Test
    public void closedScreenClockStopsTicking() throws InterruptedException {
        StandInNodes.addSelectedNode("BM-0001", booMax);
        ActivityController<NodeDataSetActivity_BooMax> controller = Robolectric.buildActivity(NodeDataSetActivity_BooMax.class).setup();
        TextView time = controller.get().findViewById(R.id.time_value);
        String opened = time.getText().toString();
        // 2.5 s is long enough that a running clock must have changed the text since the screen
        // opened.
        idle(2500);
        assertNotEquals(opened, time.getText().toString());

        // Runs the full closing lifecycle, then idles the looper once so that work posted during
        // destroy finishes before the time is read.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        String closed = time.getText().toString();
        // Real time passes here and then the looper runs, so a tick from another thread or a
        // posted update would both reach the text. The text must stay as it was.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(closed, time.getText().toString());
    }
}
