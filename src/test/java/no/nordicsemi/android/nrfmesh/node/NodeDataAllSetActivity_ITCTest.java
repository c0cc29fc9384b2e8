package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.MainActivity;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import standin.mesh.ItcBehaviour;
import unnamed.NodeAllsetBinding;

/** The ITC all-settings screen: the versions the host reports, and a factory reset back to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NodeDataAllSetActivity_ITCTest {

    @Test
    public void versionScreenShowsTheHostsVersions() {
        StandInNodes.addSelectedNode("ITC1-0001", new ItcBehaviour());
        VersionInformationActivity_ITC versions = Robolectric.buildActivity(VersionInformationActivity_ITC.class).setup().get();
        versions.binding.hostLayout.performClick();   // a channel's data is asked for when its row opens
        idle(3000);
        assertEquals("3.1", versions.binding.hostHardwareVersion.getText().toString());
        assertEquals("0.2.1", versions.binding.hostMcuFirmwareVersion.getText().toString());
        assertTrue(versions.binding.hostSerialNumber.getText().toString().endsWith("6121600"));
    }

    @Test
    public void everyRowShowsALabel() {
        NodeDataAllSetActivity_ITC settings = Robolectric.buildActivity(NodeDataAllSetActivity_ITC.class).setup().get();
        NodeAllsetBinding b = settings.binding;
        for (ViewGroup row : new ViewGroup[]{b.languageRow, b.luminanceRow, b.versionMessageRow, b.authenticationMessage, b.upgradeRow, b.pairRow, b.resetRow}) {
            TextView label = (TextView) row.getChildAt(0);
            String id = settings.getResources().getResourceEntryName(label.getId());
            assertTrue(id, label.getText().length() > 0 && !label.getText().toString().equals(id));
        }
        assertEquals("", b.setLanguageText.getText().toString()); // values: only what the code sets
    }

    @Test
    public void resetReturnsToTheMainScreen() throws InterruptedException {
        ItcBehaviour host = new ItcBehaviour();
        ProvisionedMeshNode node = StandInNodes.addSelectedNode("ITC1-0001", host);
        // the name the app keeps for the node (read under the node's address)
        MeshApplication.otherDataEditor.putString(node.getUnicastAddress() + "", "Seekcom S1-0001").commit();
        NodeDataAllSetActivity_ITC settings = Robolectric.buildActivity(NodeDataAllSetActivity_ITC.class).setup().get();
        idle(1000);

        assertTrue(resetReachesTheNode(host, settings, R.id.bt_confirm));
        Thread.sleep(1500);                       // DelayedMainLauncher waits a second on its own thread
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /** With no name kept for the node, confirming the factory reset still sends the reset to the node. */
    @Test
    public void resetWithNoStoredNameReachesTheNode() {
        ItcBehaviour host = new ItcBehaviour();
        StandInNodes.addSelectedNode("ITC1-0001", host);
        NodeDataAllSetActivity_ITC settings = Robolectric.buildActivity(NodeDataAllSetActivity_ITC.class).setup().get();
        idle(1000);

        assertTrue(resetReachesTheNode(host, settings, R.id.bt_confirm));
    }

    /** On the V2 settings screen, with no name kept for the node, confirming the reset still sends it to the node. */
    @Test
    public void v2ResetWithNoStoredNameReachesTheNode() {
        ItcBehaviour host = new ItcBehaviour();
        StandInNodes.addSelectedNode("ITC1-0001", host);
        NodeDataAllSetActivity_ITC_V2 settings = Robolectric.buildActivity(NodeDataAllSetActivity_ITC_V2.class).setup().get();
        idle(1000);

        assertTrue(resetReachesTheNode(host, settings, R.id.btn_confirm));
    }

    /** Taps the screen's reset row and confirms: whether the empty reset (0x8202) then reached the node. */
    private static boolean resetReachesTheNode(ItcBehaviour host, Activity settings, int confirmId) {
        int before = host.getReceived().size();
        settings.findViewById(R.id.reset_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(confirmId).performClick();
        idle(300);
        return ReceivedMessages.received(host, before, 0x8202, new byte[0]);
    }
}
