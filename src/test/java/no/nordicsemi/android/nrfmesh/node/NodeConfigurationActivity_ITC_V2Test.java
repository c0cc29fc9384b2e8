/*
 * Checks two paths on the ITC_V2 screens against an ItcBehaviour host. In the first, a host alias
 * longer than eight bytes is cut to its first eight bytes, reversed, and sent after the alias
 * command byte, while the screen shows the full alias. In the second, the settings screen brings a
 * downed mesh link back to ready on its own by polling.
 */
package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.ReceivedMessages.received;
import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.mesh.ItcBehaviour;
import unnamed.BaseApplication;

/** The ITC_V2 host screen and its settings screen, started by intent (nothing in the app opens this version). */
@RunWith(RobolectricTestRunner.class)
public class NodeConfigurationActivity_ITC_V2Test {

    @Test
    public void hostAliasOfMoreThanEightBytesSendsTheFirstEightAfterTheCommandByte() {
        ItcBehaviour host = new ItcBehaviour();
        StandInNodes.addSelectedNode("ITC1-0001", host);
        NodeConfigurationActivity_ITC_V2 screen = Robolectric.buildActivity(NodeConfigurationActivity_ITC_V2.class).setup().get();
        // Lets the screen's first exchange with the host finish, so later message counts start
        // from a quiet point.
        idle(3000);

        TextView hostName = screen.mainBinding.nameAlias;
        hostName.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String alias = "\u524d\u53f0\u5bf9\u8bb2";       // four Chinese characters: twelve bytes
        ((EditText) dialog.findViewById(R.id.node_name_alias)).setText(alias);
        // The count is taken after typing and before confirming, so only messages sent by the
        // confirm are searched.
        int before = host.getReceived().size();
        dialog.findViewById(R.id.bt_sure).performClick();
        idle(1000);

        // getBytes uses the platform default charset, which gives the twelve bytes noted above.
        byte[] bytes = alias.getBytes();
        byte[] frame = new byte[9];
        frame[0] = 0x20;                                      // the host's alias command, then the first eight bytes last first
        // Reverses the first eight bytes into slots 8 down to 1, so frame[8] is bytes[0] and
        // frame[1] is bytes[7]. Bytes 8 to 11 are not sent.
        for (int i = 0; i < 8; i++) frame[8 - i] = bytes[i];
        assertTrue(received(host, before, 0x8202, frame));
        // The screen shows the whole alias with the "Host-" prefix even though only eight bytes
        // reach the node.
        assertEquals("Host-" + alias, hostName.getText().toString());
        // The dialog closes after the confirm.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsPollReconnectsALinkThatIsDown() {
        StandInNodes.addSelectedNode("ITC1-0001", new ItcBehaviour());
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        app.getMeshConnectionManager().disconnectAll();       // the link is down, no scan runs and none has found the node
        app.getScannerRepository().stopScan();
        app.getScannerRepository().getScannerResults().clear();
        idle(1000);

        NodeDataSetActivity_ITC_V2 screen = Robolectric.buildActivity(NodeDataSetActivity_ITC_V2.class).setup().get();
        // Confirms the link really starts down, so the ready state below must come from the
        // screen's own polling.
        assertFalse(screen.meshManager.getMeshState().isReady());
        // Polls for up to 100 rounds of 100 ms, about ten seconds, and stops as soon as the mesh
        // is ready.
        for (int i = 0; i < 100 && !screen.meshManager.getMeshState().isReady(); i++) idle(100);
        assertTrue(screen.meshManager.getMeshState().isReady());
    }
}
