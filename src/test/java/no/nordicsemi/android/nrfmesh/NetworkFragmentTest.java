/*
 * Hosts NetworkFragment in a bare AppCompatActivity and checks it against nodes written straight
 * into the application's MeshConnectionManager network. Nodes are added and updateNodeList is
 * called before the fragment is attached. The tests then drive rows by click, long click and
 * scroll. Results are read back from the network, the started intents and PlayTimer's play states.
 */
package no.nordicsemi.android.nrfmesh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;

import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import unnamed.BaseApplication;
import unnamed.MeshConnectionManager;
import unnamed.PlayTimer;

@RunWith(RobolectricTestRunner.class)
public class NetworkFragmentTest {

    /**
     * Gives each node a fresh random UUID, so nodes sharing a name still differ; the second test
     * adds twelve called VM40. The rows show the name, and network.getNode finds the node by its
     * address.
     */
    private static ProvisionedMeshNode node(String name, int address) {
        ProvisionedMeshNode node = new ProvisionedMeshNode();
        node.setNodeName(name);
        node.setUnicastAddress(address);
        node.setUuid(UUID.randomUUID().toString());
        return node;
    }

    /**
     * Runs pending main-looper work, then forces a measure and a 1080 by 1920 layout so the
     * RecyclerView has child views to return. The child index equals the adapter position only
     * while the list is unscrolled.
     */
    private static String rowName(RecyclerView list, int row) {
        ShadowLooper.idleMainLooper();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(R.id.alias_text)).getText().toString();
    }

    @Test
    public void listsTheNodesRenamesOneOpensItsScreenAndStartsAddingADevice() throws Exception {
        MeshConnectionManager manager = ((BaseApplication) RuntimeEnvironment.getApplication()).getMeshConnectionManager();
        MeshNetwork network = manager.meshNetwork;
        network.getNodes().add(node("VM40", 2));
        network.getNodes().add(node("BooMax", 4));
        manager.updateNodeList();

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NetworkFragment fragment = new NetworkFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        assertEquals("VM40", rowName(list, 0));
        assertEquals("BooMax", rowName(list, 1));

        Thread.sleep(510); // one tap per 500 ms
        // A long click on the row container opens the rename dialog. The name confirmed with the
        // positive button must reach both the node found by address 4 and its row.
        list.getChildAt(1).findViewById(R.id.container).performLongClick();
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.node_name_edit)).setText("BooMax Stage");
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        assertEquals("BooMax Stage", network.getNode(4).getNodeName());
        assertEquals("BooMax Stage", rowName(list, 1));

        Thread.sleep(510);
        // Tapping the VM40 row starts a configuration screen whose class name ends in _VM40,
        // matching that row's node name.
        list.getChildAt(0).findViewById(R.id.container).performClick();
        assertTrue(shadowOf(host).getNextStartedActivity().getComponent().getClassName().endsWith("NodeConfigurationActivity_VM40"));

        // The add button starts the scanner and sets the provisioning-service extra to true.
        host.findViewById(R.id.fab_add).performClick();
        Intent add = shadowOf(host).getNextStartedActivity();
        assertTrue(add.getComponent().getClassName().endsWith("ScannerActivity_All"));
        assertTrue(add.getBooleanExtra("EXTRA_DATA_PROVISIONING_SERVICE", false));
    }

    @Test
    public void rowsReusedWhileScrollingShowTheirOwnNodesOnlineState() {
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null); // holds an earlier test's application
        try {
            MeshConnectionManager manager = ((BaseApplication) RuntimeEnvironment.getApplication()).getMeshConnectionManager();
            // Adds twelve nodes at addresses 0x100, 0x102 … 0x116, stepping by two. That is far
            // more than the two-row window can show, so scrolling must reuse row views.
            for (int i = 0; i < 12; i++) {
                manager.meshNetwork.getNodes().add(node("VM40", 0x100 + 2 * i));
            }
            manager.updateNodeList();
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NetworkFragment()).commitNow();
            RecyclerView list = host.findViewById(R.id.recycler_view);
            rowName(list, 0);
            int row = list.getChildAt(0).getHeight();
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(row * 2, View.MeasureSpec.EXACTLY));
            // The list is resized to exactly two rows tall, using the height of one row measured
            // after the full-size layout.
            list.layout(0, 0, 1080, row * 2);
            // Ten one-row scrolls move the first visible position from 0 to 10, so the rows on
            // screen are bound to nodes 10 and 11 after being reused.
            for (int i = 0; i < 10; i++) {
                list.scrollBy(0, row);
            }
            for (int i = 0; i < 10; i++) { // the nodes scrolled past go offline
                // The key is "on_line" plus the decimal address, so node 0 uses "on_line256". Only
                // nodes 0 to 9 are set offline.
                PlayTimer.getInstance().getPlayState("on_line" + (0x100 + 2 * i), Integer.class).setValue(0);
            }
            // Each visible row shows node 10 or 11, which stayed online. The test fails if any row
            // reacts to the state of a node it showed earlier.
            for (int i = 0; i < list.getChildCount(); i++) {
                assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.overlay_view).getVisibility());
            }
        } finally {
            ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        }
    }
}
