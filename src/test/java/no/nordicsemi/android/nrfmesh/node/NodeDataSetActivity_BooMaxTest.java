package no.nordicsemi.android.nrfmesh.node;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
        dialog.selectedIndex = 1;
        dialog.onAgreeClick(null);
        idle(2000);
        assertEquals(1, booMax.eq);
        assertEquals("Low Cut", ((TextView) dataSet.findViewById(R.id.eq_value)).getText().toString());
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
}
