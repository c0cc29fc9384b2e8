package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static no.nordicsemi.android.nrfmesh.node.ReceivedMessages.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.mesh.ItcBehaviour;
import unnamed.GuestItem;

/** The ITC configuration screen against a stand-in host with two paired guests. */
@RunWith(RobolectricTestRunner.class)
public class NodeConfigurationActivity_ITCTest {

    private static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.bt_confirm).performClick();
        idle(500);
    }

    @Test
    public void guestListShowsTheTwoPairedGuests() {
        ItcBehaviour host = new ItcBehaviour();
        StandInNodes.addSelectedNode("ITC1-0001", host);
        NodeConfigurationActivity_ITC screen = Robolectric.buildActivity(NodeConfigurationActivity_ITC.class).setup().get();
        idle(3000);

        RecyclerView grid = screen.mNodeBinding.guestRecyclerView;
        View first = grid.getChildAt(0);
        assertEquals("Guest1-Acmevox", ((TextView) first.findViewById(R.id.itc_guest_name)).getText().toString());
        assertTrue(first.findViewById(R.id.itc_guest_online).isSelected());
        assertTrue(grid.getChildAt(1).findViewById(R.id.itc_guest_online).isSelected());
        assertEquals(false, grid.getChildAt(2).findViewById(R.id.itc_guest_online).isSelected());
    }

    @Test
    public void muteCallAndPushToTalkReachTheNode() {
        ItcBehaviour host = new ItcBehaviour();
        StandInNodes.addSelectedNode("ITC1-0001", host);
        NodeConfigurationActivity_ITC screen = Robolectric.buildActivity(NodeConfigurationActivity_ITC.class).setup().get();
        idle(3000);
        RecyclerView grid = screen.mNodeBinding.guestRecyclerView;

        // mute guest 1: a set reaches the host (its payload is what the code gives: empty) and the guest shows muted
        int before = host.getReceived().size();
        grid.getChildAt(0).findViewById(R.id.itc_guest_mute).performClick();
        confirmLatestDialog();
        assertTrue(received(host, before, 0x8202, new byte[0]));
        assertTrue(((GuestItem) screen.mGuests.get(0)).isMuted());
        assertTrue(grid.getChildAt(0).findViewById(R.id.itc_guest_mute).isSelected());

        // one-to-one call with guest 2 reaches the host, and the host's status shows it back
        idle(1000);
        before = host.getReceived().size();
        grid.getChildAt(1).findViewById(R.id.itc_guest_call).performClick();
        idle(1000);
        assertTrue(received(host, before, 0x8202, new byte[]{4, 1, 2}));
        assertTrue(host.guests[2].call);
        assertEquals(1, ((GuestItem) screen.mGuests.get(1)).getPtt());

        // broadcast switched to push-to-talk: a set reaches the host and the PTT button shows on
        idle(1000);
        before = host.getReceived().size();
        screen.mBinding.enterPtt.performClick();
        confirmLatestDialog();
        assertTrue(received(host, before, 0x8202, new byte[]{8, 1}));
        assertTrue(host.pttMode);
        assertTrue(screen.mBinding.enterPtt.isSelected());
    }

    @Test
    public void hostAliasOfMoreThanEightBytesKeepsTheCommandByte() {
        ItcBehaviour host = new ItcBehaviour();
        StandInNodes.addSelectedNode("ITC1-0001", host);
        NodeConfigurationActivity_ITC screen = Robolectric.buildActivity(NodeConfigurationActivity_ITC.class).setup().get();
        idle(3000);

        // the user opens the host alias, types eight characters (ten bytes as the app encodes them) and confirms
        String alias = "H\u00f6he-S\u00fcd";
        int before = host.getReceived().size();
        screen.mNodeBinding.nameAlias.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.node_name_alias)).setText(alias);
        dialog.findViewById(R.id.bt_sure).performClick();
        assertFalse(screen.isFinishing());
        assertEquals("Host-" + alias, screen.mNodeBinding.nameAlias.getText().toString());

        // the host receives the command byte and the first eight bytes, last first
        byte[] b = alias.getBytes();
        byte[] frame = {0x20, b[7], b[6], b[5], b[4], b[3], b[2], b[1], b[0]};
        for (int i = 0; i < 30 && !received(host, before, 0x8202, frame); i++) idle(100);
        assertTrue(received(host, before, 0x8202, frame));
    }
}
