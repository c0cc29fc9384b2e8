package no.nordicsemi.android.nrfmesh;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import no.nordicsemi.android.mesh.transport.UserAddCustomData;
import no.nordicsemi.android.nrfmesh.node.StandInNodes;
import standin.mesh.RecordingBehaviour;
import standin.mesh.Vm40Behaviour;
import standin.mesh.VendorBehaviour;
import unnamed.BaseApplication;
import unnamed.MeshUtils;
import unnamed.NodeListFragment;

/** The workbench's record page on two stand-in VM40 nodes (hosted on its own: see README, tests that do not pass yet). */
@RunWith(RobolectricTestRunner.class)
public class WorkBenchRecordPageTest {

    /** A VM40 answering from its state (both TX online), whose received messages (with opcodes) the test reads. */
    static final class Vm40 extends RecordingBehaviour {
        final Vm40Behaviour vm40 = new Vm40Behaviour();

        @Override
        public List<byte[]> onVendorMessage(int src, int opcode, byte[] params) {
            super.onVendorMessage(src, opcode, params);
            return vm40.onVendorMessage(src, opcode, params);
        }

        int sets(int from) {
            int n = 0;
            for (Received r : getReceived().subList(from, getReceived().size())) if (r.opcode == 0x8202) n++;
            return n;
        }
    }

    @Test
    public void recordPageListsBothAndStartStopReachesBoth() {
        Vm40 a = new Vm40(), b = new Vm40();
        List<ProvisionedMeshNode> nodes = Arrays.asList(StandInNodes.addNodes(new String[]{"VM40-0001", "VM40-0002"}, new VendorBehaviour[]{a, b}));
        for (ProvisionedMeshNode node : nodes) // the status each node reports when a screen asks for it
            ((BaseApplication) org.robolectric.RuntimeEnvironment.getApplication()).getMeshConnectionManager()
                    .getMeshManager().createMeshPdu(node.getUnicastAddress(), new UserAddCustomData(new byte[]{}, 0));
        idle(1000);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        WorkBenchFragment workbench = new WorkBenchFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, workbench).commitNow();
        idle(500);
        workbench.binding.rbRecord.performClick();
        idle(1000);
        NodeListFragment page = (NodeListFragment) workbench.fragments.get(1);
        assertEquals(nodes.get(0).getUnicastAddress(), page.nodes.get(0).getAddress());
        assertEquals(nodes.get(1).getUnicastAddress(), page.nodes.get(1).getAddress());
        assertEquals(2, page.recyclerView.getAdapter().getItemCount());

        int fromA = a.getReceived().size(), fromB = b.getReceived().size();
        page.binding.recordButton.performClick();
        idle(1000);
        assertEquals(2, a.sets(fromA));
        assertEquals(2, b.sets(fromB));

        MeshUtils.lastClickTime = Long.MIN_VALUE / 2;
        page.binding.recordButton.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_confirm).performClick();
        idle(1000);
        assertEquals(4, a.sets(fromA));
        assertEquals(4, b.sets(fromB));
        assertEquals(false, page.binding.recordButton.isSelected());
    }
}
