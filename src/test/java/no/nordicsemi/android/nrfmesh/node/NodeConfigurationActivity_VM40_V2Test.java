package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import no.nordicsemi.android.nrfmesh.ota.OtaUpdateDetailsActivity;
import standin.mesh.Vm40Behaviour;

/** The VM40_V2 configuration screen, started by its intent on a stand-in VM40. */
@RunWith(RobolectricTestRunner.class)
public class NodeConfigurationActivity_VM40_V2Test {

    @Test
    public void showsStateAndSendsMono() {
        Vm40Behaviour vm40 = new Vm40Behaviour();
        // Starting at 1 makes the first assertion see stereo read back from the node, so the later
        // 0 can only come from the mono tap.
        vm40.voiceOut = 1;
        StandInNodes.addSelectedNode("VM40-0002", vm40);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NodeConfigurationActivity_VM40_V2.class);
        NodeConfigurationActivity_VM40_V2 screen = Robolectric.buildActivity(NodeConfigurationActivity_VM40_V2.class, intent).setup().get();
        // idle moves the main looper on in 20 ms steps and sleeps each step, so 3000 gives about
        // 150 rounds for the screen's query and the node's reply.
        idle(3000);
        assertTrue(screen.binding.stereo.isSelected());

        screen.binding.mono.performClick();
        idle(2000);
        assertEquals(0, vm40.voiceOut);
        assertTrue(screen.binding.mono.isSelected());
    }

    @Test
    public void upgradeWithNoNodeSelectedOpensTheUpdatePage() {
        NodeDataAllSetActivity_VM40_V2 settings = Robolectric.buildActivity(NodeDataAllSetActivity_VM40_V2.class).setup().get();
        settings.binding.btUpgradeLayout.performClick();
        assertEquals(OtaUpdateDetailsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
