/*
 * Checks the firmware update list. A refresh must show every node with the version its
 * Wm500Behaviour reports, in dotted form. Picking a node that has no stored name or MAC must not
 * keep the path left by an earlier pick. The list reads node names from
 * MeshApplication.otherDataEditor under "BLE_Name" plus the unicast address, so the test writes
 * them there first.
 */
package no.nordicsemi.android.nrfmesh.ota;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import no.nordicsemi.android.nrfmesh.node.StandInNodes;
import standin.mesh.VendorBehaviour;
import standin.mesh.Wm500Behaviour;

/** The firmware update list on two stand-in nodes added one after the other, as add-device does. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpdateActivityTest {

    @Test
    public void refreshShowsEachNodeWithTheVersionItReports() {
        Wm500Behaviour tx = new Wm500Behaviour(true);
        Wm500Behaviour rx = new Wm500Behaviour(false);
        // These version strings are expected to appear in the list as 1.2.3 and 2.1.0.
        tx.currentVersion = "010203";
        rx.currentVersion = "020100";
        String[] names = {"WM400 TX", "WM400 RX"};
        ProvisionedMeshNode[] nodes = StandInNodes.addNodes(names, new VendorBehaviour[]{tx, rx});
        for (int n = 0; n < nodes.length; n++) { // the name add-device stores for each node
            // commit writes synchronously, so the names are stored before the screen is built and
            // reads them.
            MeshApplication.otherDataEditor.putString("BLE_Name" + nodes[n].getUnicastAddress(), names[n]).commit();
        }

        OtaUpdateActivity screen = Robolectric.buildActivity(OtaUpdateActivity.class).setup().get();
        // Two seconds let the screen open and find both nodes, and three more after the refresh
        // let their versions come back.
        idle(2000);
        screen.binding.refreshButton.performClick();
        idle(3000);
        RecyclerView list = screen.binding.recyclerView;
        // Both rows must be laid out as children, which holds only while the list's content fits
        // without scrolling.
        assertEquals(2, list.getChildCount()); // each row as high as its content: both are laid out
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            shown.add(((TextView) row.findViewById(R.id.node_name)).getText() + " " + ((TextView) row.findViewById(R.id.current_version)).getText());
        }
        // Rows keep the order in which the nodes were added.
        assertEquals("[WM400 TX 1.2.3, WM400 RX 2.1.0]", shown.toString());
        assertEquals(View.VISIBLE, screen.binding.refreshButton.getVisibility()); // hidden while the list can scroll
    }

    @Test
    public void aNodeWithoutStoredNameOrMacDoesNotTakeTheLastNodesMac() {
        OtaUpdateDetailsActivity.upgradeFilePath = "00:11:22:33:44:55"; // left by the node picked before
        ProvisionedMeshNode node = new ProvisionedMeshNode();
        node.setNodeName("WM400 RX");
        node.setUnicastAddress(7);
        // create() alone is enough, since onNodeClick is called directly and no view needs to be
        // laid out.
        OtaUpdateActivity screen = Robolectric.buildActivity(OtaUpdateActivity.class).create().get();
        screen.onNodeClick(node);
        // A node with neither a stored name nor a MAC must clear the static path instead of
        // keeping the earlier value.
        assertNull(OtaUpdateDetailsActivity.upgradeFilePath);
    }
}
