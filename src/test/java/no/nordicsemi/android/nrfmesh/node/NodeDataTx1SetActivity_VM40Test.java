package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.mesh.Vm40Behaviour;

/** The VM40 TX1 screen on a stand-in VM40. */
@RunWith(RobolectricTestRunner.class)
public class NodeDataTx1SetActivity_VM40Test {
    private final Vm40Behaviour vm40 = new Vm40Behaviour();

    @Test
    public void tx1ClearReachesTheNode() {
        // 20 differs from the 100 expected after formatting, so the check passes only if the clear
        // reached the node.
        vm40.storage[0] = 20;
        StandInNodes.addSelectedNode("VM40-0001", vm40);
        NodeDataTx1SetActivity_VM40 screen = Robolectric.buildActivity(NodeDataTx1SetActivity_VM40.class).setup().get();
        idle(3000);
        screen.findViewById(R.id.clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tx_cl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        idle(2000);
        assertEquals(100, vm40.storage[0]);
        assertEquals(screen.getString(R.string.Formatting_succeed_tx1), screen.formattingTitle.getText().toString());
    }

}
