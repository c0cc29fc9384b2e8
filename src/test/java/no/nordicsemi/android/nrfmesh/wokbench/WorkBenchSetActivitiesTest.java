package no.nordicsemi.android.nrfmesh.wokbench;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import no.nordicsemi.android.nrfmesh.node.StandInNodes;
import no.nordicsemi.android.nrfmesh.useraddview.ItemSelectDialog;
import standin.mesh.RecordingBehaviour;
import standin.mesh.VendorBehaviour;

/** Each workbench settings screen sends its setting to both stand-in nodes. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchSetActivitiesTest {
    /**
     * Both recorders are shared by addNodes and assertBothGot, one per node.
     */
    private final RecordingBehaviour a = new RecordingBehaviour(), b = new RecordingBehaviour();

    private void addNodes() {
        StandInNodes.addNodes(new String[]{"T4-0001", "T4-0002"}, new VendorBehaviour[]{a, b});
    }

    /**
     * Skips the wheel: the index is set on the dialog directly and its confirm handler is called
     * with a null view. The idle then lets the resulting messages reach the nodes.
     */
    private void choose(int index) {
        ItemSelectDialog dialog = (ItemSelectDialog) ShadowDialog.getLatestDialog();
        dialog.selectedIndex = index;
        dialog.onAgreeClick(null);
        idle(1000);
    }

    private void assertBothGot(byte[] params) {
        for (RecordingBehaviour node : new RecordingBehaviour[]{a, b}) {
            // Only the last message each node received is checked, so earlier traffic does not
            // affect the result.
            assertTrue(node.last().opcode == 0x8202);
            assertArrayEquals(params, node.last().params);
        }
    }

    @Test
    public void wirelessAntennaReachesBoth() {
        addNodes();
        WorkBenchWirelessSetActivity screen = Robolectric.buildActivity(WorkBenchWirelessSetActivity.class).setup().get();
        screen.wirelessLayout.antennaeLayout.performClick();
        choose(1);
        assertBothGot(new byte[]{0x06, 1});
    }

    @Test
    public void recordModeReachesBoth() {
        addNodes();
        WorkBenchRecordSetActivity screen = Robolectric.buildActivity(WorkBenchRecordSetActivity.class).setup().get();
        screen.recordLayout.recordModeLayout.performClick();
        choose(1);
        assertBothGot(new byte[]{0x0A, 1});
    }

    @Test
    public void timecodeResetReachesBoth() {
        addNodes();
        WorkBenchTimecodeSetActivity screen = Robolectric.buildActivity(WorkBenchTimecodeSetActivity.class).setup().get();
        screen.findViewById(R.id.frame_rate_rl).performClick(); // 25 -> 29.97
        screen.findViewById(R.id.reset_Time_Code_rl).performClick();
        // Gives the sends a second of looper time before both recorders are read.
        idle(1000);
        assertBothGot(new byte[]{0x32, 0, 0, 0, 0, 3, 0});
    }
}
