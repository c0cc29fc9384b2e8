/*
 * Opens MainActivity, reaches the workbench through the drawer menu, and checks the pages held in
 * its fragments list against nodes added through StandInNodes. One test reads the TX page at index
 * 2 after choosing timecode. The other reads the record page at index 1 and switches a VM40's
 * reported transmitters off through its behaviour's online flags.
 */
package no.nordicsemi.android.nrfmesh;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import androidx.navigation.fragment.NavHostFragment;

import no.nordicsemi.android.nrfmesh.node.StandInNodes;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import standin.mesh.Vm40Behaviour;
import standin.mesh.RecordingBehaviour;
import standin.mesh.VendorBehaviour;
import unnamed.NodeListFragment;
import unnamed.TxNodeListFragment;

/** The workbench, opened from the main screen's drawer, lists both stand-in WM400 TX nodes on its TX page. */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchFragmentTest {

    /** Opens the workbench from the main screen's drawer. */
    private static WorkBenchFragment openWorkbench() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Triggers the workbench entry the way a drawer tap would. After 500 ms of idling, the
        // navigation host's primary fragment is the workbench.
        activity.binding.navView.getMenu().performIdentifierAction(R.id.nav_WorkbenchFragment, 0);
        idle(500);
        NavHostFragment host = (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return (WorkBenchFragment) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void txPageListsBothNodes() {
        ProvisionedMeshNode[] nodes = StandInNodes.addNodes(new String[]{"T4-0001", "T4-0002"},
                new VendorBehaviour[]{new RecordingBehaviour(), new RecordingBehaviour()});
        WorkBenchFragment workbench = openWorkbench();
        // Choosing timecode brings up the TX page, held at index 2 of the workbench's fragments.
        workbench.binding.rbTimecode.performClick();
        idle(500);
        TxNodeListFragment page = (TxNodeListFragment) workbench.fragments.get(2);
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertEquals(nodes[i].getUnicastAddress(), ((unnamed.MeshNodeItem) page.txNodes.get(i)).getAddress());
            // Rows follow the order the nodes were added and carry their unicast addresses. Each
            // row is named WM400 TX rather than the node names given.
            assertEquals("WM400 TX", ((unnamed.MeshNodeItem) page.txNodes.get(i)).getName());
        }
    }

    /** A VM40 of two elements reporting its transmitters on shows one row on the record page, and none once they are off. */
    @Test
    public void recordPageShowsATwoElementNodeOnceAndDropsItWhenItsTransmittersGoOff() {
        Vm40Behaviour vm40 = new Vm40Behaviour();
        // The extra argument 2 gives the node two elements, so its first and last unicast
        // addresses differ. The page must still list it only once.
        ProvisionedMeshNode node = StandInNodes.addNodes(new String[]{"VM40-0001"}, new VendorBehaviour[]{vm40}, 2)[0];
        assertNotEquals(node.getUnicastAddress(), node.getLastUnicastAddress());
        WorkBenchFragment workbench = openWorkbench();
        workbench.binding.rbRecord.performClick();
        idle(500);
        NodeListFragment page = (NodeListFragment) workbench.fragments.get(1);
        // Sends an empty UserAddCustomData to the node's first address, starting the exchange the
        // following idle waits for.
        workbench.viewModel.getMeshManagerApi().createMeshPdu(node.getUnicastAddress(), new UserAddCustomData(new byte[]{}, 0));
        idle(3000); // the receiver answers, then reports its status about once a second
        assertEquals(1, page.recyclerView.getAdapter().getItemCount());
        assertEquals(node.getUnicastAddress(), page.nodes.get(0).getAddress());

        // Turning both transmitters off must drop the row within two seconds of reports.
        vm40.online[0] = false;
        vm40.online[1] = false;
        idle(2000);
        assertEquals(0, page.recyclerView.getAdapter().getItemCount());
    }
}
