package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Arrays;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.NetworkFragment;
import standin.mesh.Vm40Behaviour;
import unnamed.NodeNameDialogFragment;

/** The VM40 data-set and TX1 screens, and the node name rule, on a stand-in VM40. */
@RunWith(RobolectricTestRunner.class)
public class NodeDataSetActivity_VM40Test {
    private final Vm40Behaviour vm40 = new Vm40Behaviour();
    private ProvisionedMeshNode node;

    @Before
    public void addNode() {
        node = StandInNodes.addSelectedNode("VM40-0001", vm40);
    }

    @Test
    public void dateAndTimeReachTheNode() {
        NodeDataSetActivity_VM40 screen = Robolectric.buildActivity(NodeDataSetActivity_VM40.class).setup().get();
        idle(2000);
        screen.findViewById(R.id.date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.set_date_text)).setText("2030/01/02");
        ((TextView) dialog.findViewById(R.id.set_time_text)).setText("08:09:10");
        // Sync opens a second confirmation dialog, and its confirm button is what sends the date
        // and time.
        dialog.findViewById(R.id.sync_time_to_device).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        idle(3500);
        assertArrayEquals(new int[]{30, 1, 2, 8, 9, 10}, vm40.dateTime);
        assertEquals("2030/01/02", ((TextView) screen.findViewById(R.id.set_date)).getText().toString());
    }

    @Test
    public void emptyNameIsRefused() {
        NodeConfigurationActivity_VM40 screen = Robolectric.buildActivity(NodeConfigurationActivity_VM40.class).setup().get();
        NodeNameDialogFragment.newInstance(node.getNodeName()).show(screen.getSupportFragmentManager(), null);
        idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.node_name_edit)).setText("  ");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        // The dialog staying open and the name still being VM40 together show that the blank name
        // was refused.
        assertTrue(dialog.isShowing());
        assertEquals("VM40", node.getNodeName());
    }

    @Test
    public void aliasStaysOnTheScreenAndTheHomeRow() {
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A bare activity with NetworkFragment added at once through commitNow plays the home
        // screen, so its list already exists when the alias changes.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NetworkFragment()).commitNow();
        NodeDataSetActivity_VM40 screen = Robolectric.buildActivity(NodeDataSetActivity_VM40.class).setup().get();
        idle(2000);
        screen.findViewById(R.id.nodeNameAlias_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.node_name_alias)).setText("Stage");
        dialog.findViewById(R.id.bt_sure).performClick();
        idle(3000);
        assertEquals("Stage", ((TextView) screen.findViewById(R.id.set_node_name_alias)).getText().toString());
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // Robolectric does not lay views out on its own. Measuring and laying out the list at 1080
        // by 1920 makes it bind its rows, so getChildAt(0) exists.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The first row is expected to be the single node added in @Before.
        assertEquals("Stage", ((TextView) list.getChildAt(0).findViewById(R.id.alias_text)).getText().toString());
    }

    @Test
    public void nodeAliasOfMoreThanEightBytesKeepsTheCommandByte() {
        // the node holds an alias another device gave it in Latin-1, last character first: the app shows it as is
        String alias = "H\u00f6he-S\u00fcd";
        // As on the BooMax screen, character i goes to alias[7 - i] as a Latin-1 byte.
        for (int i = 0; i < 8; i++) vm40.alias[7 - i] = (byte) alias.charAt(i);
        NodeDataSetActivity_VM40 screen = Robolectric.buildActivity(NodeDataSetActivity_VM40.class).setup().get();
        TextView shown = screen.findViewById(R.id.set_node_name_alias);
        for (int i = 0; i < 30 && !alias.equals(shown.getText().toString()); i++) idle(100);
        assertEquals(alias, shown.getText().toString());

        // the user opens the alias dialog (it holds that alias, ten bytes as the app encodes it) and confirms it
        screen.findViewById(R.id.nodeNameAlias_rl).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(alias, ((EditText) dialog.findViewById(R.id.node_name_alias)).getText().toString());
        dialog.findViewById(R.id.bt_sure).performClick();
        byte[] b = alias.getBytes();
        // The frame starts with 0x1a (26) instead of the BooMax screen's 30, followed by the same
        // first eight encoded bytes in reverse order.
        byte[] frame = {0x1a, b[7], b[6], b[5], b[4], b[3], b[2], b[1], b[0]};
        for (int i = 0; i < 30 && vm40.received.stream().noneMatch(p -> Arrays.equals(p, frame)); i++) idle(100);
        assertTrue(vm40.received.stream().anyMatch(p -> Arrays.equals(p, frame)));
    }
}
