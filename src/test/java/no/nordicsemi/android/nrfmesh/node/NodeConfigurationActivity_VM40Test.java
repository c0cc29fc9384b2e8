/*
 * Checks the VM40 configuration screen against a Vm40Behaviour node. The @Before method sets the
 * node's voice output, selects it and opens the screen, so every test starts from a screen that
 * has already read the node. Gain values are read through PlayTimer play states keyed by name and
 * unicast address, and they sit one below the node's gain. Later tests change the node directly or
 * swap screens to check that the shown values follow the node.
 */
package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.commlite.audio.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import standin.mesh.VendorBehaviour;
import standin.mesh.Vm40Behaviour;
import unnamed.MeshUtils;
import unnamed.BaseApplication;
import unnamed.MeshConnectionManager;
import unnamed.PlayTimer;

/** The VM40 configuration screen on a stand-in VM40: each setting reaches the node and the screen shows its reply. */
@RunWith(RobolectricTestRunner.class)
public class NodeConfigurationActivity_VM40Test {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh node and screen.
     */
    private final Vm40Behaviour vm40 = new Vm40Behaviour();
    private ProvisionedMeshNode node;
    private ActivityController<NodeConfigurationActivity_VM40> controller;
    private NodeConfigurationActivity_VM40 screen;

    @Before
    public void openScreen() {
        // Set before the node is added, so the screen's first read shows "Stereo".
        vm40.voiceOut = 1;
        node = StandInNodes.addSelectedNode("VM40-0001", vm40);
        controller = Robolectric.buildActivity(NodeConfigurationActivity_VM40.class).setup();
        screen = controller.get();
        // Three seconds lets the first status exchange finish before any test reads the screen.
        idle(3000);
    }

    @Test
    public void showsTheNodesState() {
        assertEquals("Stereo", screen.viewHolder.setVoiceOutText.getText().toString());
        assertEquals(View.GONE, screen.viewHolder.cl3UnclickView.getVisibility());
        // The stored Tx1 gain is one below the node's gain.
        assertEquals(vm40.gain[0] - 1, (int) PlayTimer.getInstance().getPlayState("Tx1Gain" + node.getUnicastAddress(), Integer.class).getValue());
    }

    @Test
    public void tx1GainReachesTheNode() {
        screen.viewHolder.txGain1Text.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar seekBar = dialog.findViewById(R.id.seekbar);
        seekBar.setProgress(12);
        // Calls the stop-tracking callback directly so the dialog sends the new value.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        idle(2000);
        // Progress 12 becomes node gain 13, while the stored state stays 12: the same off-by-one
        // as in showsTheNodesState.
        assertEquals(13, vm40.gain[0]);
        assertEquals(12, (int) PlayTimer.getInstance().getPlayState("Tx1Gain" + node.getUnicastAddress(), Integer.class).getValue());
    }

    @Test
    public void stereoToMonoReachesTheNode() {
        screen.viewHolder.setVoiceOutText.performClick();
        // Picks the first option and confirms it straight on the select dialog, with no view
        // passed to the agree handler.
        screen.selectDialog.selectedIndex = 0;
        screen.selectDialog.onAgreeClick(null);
        idle(2000);
        assertEquals(0, vm40.voiceOut);
        assertEquals("Mono", screen.viewHolder.setVoiceOutText.getText().toString());
    }

    @Test
    public void recordToggleReachesTheNode() {
        screen.viewHolder.tx1RecordStatusIcon.performClick();
        idle(2000);
        assertTrue(vm40.flags[0][0]);
        assertTrue(screen.viewHolder.tx1RecordStatusIcon.isSelected());

        // Leaves a gap before the second tap so it is taken as a new action.
        idle(1000);
        screen.viewHolder.tx1RecordStatusIcon.performClick();
        // Turning recording off asks for confirmation first, which turning it on did not.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        idle(2000);
        assertFalse(vm40.flags[0][0]);
        assertFalse(screen.viewHolder.tx1RecordStatusIcon.isSelected());
    }

    @Test
    public void valuesStayAsTheNodeHoldsThemOverTheAllSettingsScreen() {
        // The configuration screen is stopped, not destroyed, so it can be resumed below with its
        // views intact.
        controller.pause().stop();
        ActivityController<NodeDataAllSetActivity_VM40> settings = Robolectric.buildActivity(NodeDataAllSetActivity_VM40.class).setup();
        idle(9000); // longer than the six quiet seconds after which the screens show a node's defaults
        assertEquals("50%", ((TextView) settings.get().findViewById(R.id.set_luminance)).getText().toString());
        settings.pause().stop().destroy();
        // Resuming the original screen must show the node's values again and not any defaults left
        // by the other screen.
        controller.start().resume();
        idle(1000);
        assertEquals("Stereo", screen.viewHolder.setVoiceOutText.getText().toString());
        // The node's rxTime times four is the value expected to be formatted into the label.
        assertEquals(MeshUtils.formatMinutesHoursShort(vm40.rxTime * 4), screen.binding.nodeVm40Include.rxTimeText.getText().toString());
    }

    @Test
    public void statusBlockBitsShowOnScreen() {
        // The node is changed behind the screen's back; eight seconds lets the screen's own status
        // requests bring in the new state.
        vm40.online[0] = false;
        vm40.voiceOut = 2;
        vm40.gain[1] = 5;
        idle(8000);
        // Voice output 2 shows as "Safety".
        assertEquals("Safety", screen.viewHolder.setVoiceOutText.getText().toString());
        // Tx1 going offline is expected to show the cover view over its controls, while the Tx2
        // cover stays hidden.
        assertEquals(View.VISIBLE, screen.viewHolder.cl3UnclickView.getVisibility());
        assertEquals(View.GONE, screen.viewHolder.cl4UnclickView.getVisibility());
        // Node gain 5 on Tx2 shows as state 4, one lower as for Tx1.
        assertEquals(4, (int) PlayTimer.getInstance().getPlayState("Tx2Gain" + node.getUnicastAddress(), Integer.class).getValue());
    }

    /** A second VM40 screen in one run does not act on the first node's last "stopOtherData": it opens and the first node hears no more. */
    @Test(timeout = 180000)
    public void secondScreenInOneRunSettles() {
        // Closes the screen opened by @Before so that only the two nodes below are in play.
        controller.pause().stop().destroy();
        Vm40Behaviour first = new Vm40Behaviour() { // stops answering after 200 messages: an endless exchange ends and fails below
            @Override
            public List<byte[]> onVendorMessage(int src, int opCode, byte[] params) {
                List<byte[]> replies = super.onVendorMessage(src, opCode, params);
                // Past 200 received messages the node returns no replies, so an exchange that
                // would otherwise never end stops and the count check below fails instead of the
                // test hanging.
                return received.size() > 200 ? new ArrayList<>() : replies;
            }
        };
        ProvisionedMeshNode[] nodes = StandInNodes.addNodes(new String[]{"VM40-0002", "VM40-0003"}, new VendorBehaviour[]{first, new Vm40Behaviour()});
        MeshConnectionManager manager = ((BaseApplication) RuntimeEnvironment.getApplication()).getMeshConnectionManager();
        // The current node is set before the screen is built, so the first screen talks to the
        // first node.
        manager.setCurrentNode(nodes[0]);
        idle(100);
        ActivityController<NodeConfigurationActivity_VM40> firstScreen = Robolectric.buildActivity(NodeConfigurationActivity_VM40.class).setup();
        idle(3000);
        firstScreen.pause().stop().destroy();
        idle(2000); // the first node's last answers arrive before the second screen opens
        // Takes the first node's message count once its last replies have arrived, before the
        // second screen opens.
        int heard = first.received.size();
        manager.setCurrentNode(nodes[1]);
        idle(100);
        NodeConfigurationActivity_VM40 second = Robolectric.buildActivity(NodeConfigurationActivity_VM40.class).setup().get();
        idle(3000);
        // An unchanged count means the second screen sent the first node nothing.
        assertEquals(heard, first.received.size());
        // The second screen shows Tx1 online, which is the second node's own state.
        assertEquals(View.GONE, second.viewHolder.cl3UnclickView.getVisibility());
    }
}
