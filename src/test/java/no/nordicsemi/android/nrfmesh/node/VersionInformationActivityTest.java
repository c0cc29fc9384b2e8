/*
 * Checks that the version information page fills its serial number and version fields. The first
 * test adds a Vm40Behaviour node with StandInNodes and lets the page's own requests get answered.
 * The second test writes raw strings straight into PlayTimer's play states, keyed by a field name
 * plus the unicast address. In both tests the page is built before the values arrive, and the
 * texts are read back from its binding.
 */
package no.nordicsemi.android.nrfmesh.node;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import standin.mesh.Vm40Behaviour;
import unnamed.MeshViewModel;
import unnamed.PlayTimer;

/** The version page shows what the node reported under the bus keys the mesh core writes. */
@RunWith(RobolectricTestRunner.class)
public class VersionInformationActivityTest {

    @Test
    public void aStandInVm40AnswersTheSerialAndVersions() {
        StandInNodes.addSelectedNode("VM40-0001", new Vm40Behaviour());
        VersionInformationActivity page = Robolectric.buildActivity(VersionInformationActivity.class).setup().get();
        // Idling 2500 ms of looper time lets the page's requests reach the Vm40Behaviour and its
        // answers come back before any text is read.
        StandInNodes.idle(2500);
        assertEquals("V1200001234", page.binding.serialNumberText.getText().toString());
        // Version and revision are separate views, so joining them with a space checks both in one
        // assertion.
        assertEquals("1.2 1.0.0", page.binding.rxVersionText.getText() + " " + page.binding.rxRevisionText.getText());
        assertEquals("1.1 1.0.0", page.binding.tx1VersionText.getText() + " " + page.binding.tx1RevisionText.getText());
        assertEquals("1.1 1.0.0", page.binding.tx2VersionText.getText() + " " + page.binding.tx2RevisionText.getText());
    }

    @Test
    public void showsTheSerialNumberAndVersionsTheNodeReported() {
        AppCompatActivity any = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ProvisionedMeshNode node = new ProvisionedMeshNode();
        node.setNodeName("VM40");
        node.setUnicastAddress(4);
        // The node is selected from a plain activity before the page is built, so the page sees
        // unicast address 4, which ends every key posted below.
        new ViewModelProvider(any).get(MeshViewModel.class).setSelectedMeshNode(node);
        // Idling delivers the selection before the version page is created.
        ShadowLooper.idleMainLooper();

        VersionInformationActivity page = Robolectric.buildActivity(VersionInformationActivity.class).setup().get();
        // Each key is a field name followed by the node's unicast address, 4 here; the page turns
        // each posted string into the texts asserted below.
        PlayTimer.getInstance().getPlayState("Serial_Number4", String.class).post("4142434445");
        PlayTimer.getInstance().getPlayState("RX_Version4", String.class).post("0102030405");
        PlayTimer.getInstance().getPlayState("TX1_Version4", String.class).post("0607080910");
        // An all-zero answer for the second transmitter is expected to leave its version text
        // empty while its layout stays visible.
        PlayTimer.getInstance().getPlayState("TX2_Version4", String.class).post("0000000000");
        ShadowLooper.idleMainLooper();

        assertEquals("E120DCBA", page.binding.serialNumberText.getText().toString());
        assertEquals("5.4", page.binding.rxVersionText.getText().toString());
        assertEquals("3.2.1", page.binding.rxRevisionText.getText().toString());
        assertEquals("10.9", page.binding.tx1VersionText.getText().toString());
        assertEquals("8.7.6", page.binding.tx1RevisionText.getText().toString());
        assertEquals("", page.binding.tx2VersionText.getText().toString());
        assertEquals(View.VISIBLE, page.binding.tx2Layout.getVisibility());
    }
}
