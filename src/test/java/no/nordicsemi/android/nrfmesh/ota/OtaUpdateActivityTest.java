package no.nordicsemi.android.nrfmesh.ota;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import no.nordicsemi.android.mesh.MeshManagerApi;
import no.nordicsemi.android.mesh.MeshNetwork;
import no.nordicsemi.android.mesh.provisionerstates.UnprovisionedMeshNode;
import no.nordicsemi.android.mesh.transport.ConfigModelAppBind;
import no.nordicsemi.android.nrfmesh.adapter.ExtendedBluetoothDevice;
import no.nordicsemi.android.nrfmesh.di.MeshApplication;
import standin.BleAttach;
import standin.mesh.StandInMesh;
import standin.mesh.Wm500Behaviour;
import unnamed.BaseApplication;
import unnamed.BleCommand;
import unnamed.MeshConnectionManager;
import unnamed.PlayTimer;
import unnamed.ScannerRepository;

/** The firmware update list on two stand-in nodes added one after the other, as add-device does. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpdateActivityTest {

    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void refreshShowsEachNodeWithTheVersionItReports() {
        Application app = RuntimeEnvironment.getApplication();
        PlayTimer.getInstance().playStates.clear();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        StandInMesh mesh = new StandInMesh();
        Wm500Behaviour tx = new Wm500Behaviour(true);
        Wm500Behaviour rx = new Wm500Behaviour(false);
        tx.currentVersion = "010203";
        rx.currentVersion = "020100";
        List<StandInMesh.Node> standIns = new ArrayList<>();
        standIns.add(mesh.addNode("WM400 TX", tx));
        standIns.add(mesh.addNode("WM400 RX", rx));
        BleAttach attach = new BleAttach(app, mesh);
        MeshConnectionManager manager = ((BaseApplication) app).getMeshConnectionManager();
        ScannerRepository scanner = ((BaseApplication) app).getScannerRepository();
        MeshNetwork network = manager.getMeshManager().getMeshNetwork();
        for (StandInMesh.Node standIn : standIns) {
            attach.advertise();
            idle(100);
            scanner.startScan(BleCommand.PROVISIONING_SERVICE);
            idle(500);
            ExtendedBluetoothDevice device = null;
            for (Object found : scanner.getScannerResults().getDevices()) {
                if (((ExtendedBluetoothDevice) found).getAddress().equalsIgnoreCase(standIn.getAddress())) device = (ExtendedBluetoothDevice) found;
            }
            if (manager.getBleConnection().isConnected()) manager.disconnectAll();
            idle(1000);
            UnprovisionedMeshNode before = manager.getUnprovisionedNode().getValue();
            manager.connect(app, device, false);
            idle(3000);
            manager.identifyNode(device);
            UnprovisionedMeshNode unprovisioned = before;
            for (int i = 0; i < 20 && (unprovisioned == before || unprovisioned.getProvisioningCapabilities() == null); i++) {
                idle(250);
                unprovisioned = manager.getUnprovisionedNode().getValue();
            }
            int unicast = network.nextAvailableUnicastAddress(unprovisioned.getProvisioningCapabilities().getNumberOfElements(),
                    network.getSelectedProvisioner());
            network.assignUnicastAddress(unicast);
            unprovisioned.setNodeName(manager.getNetworkManager().getNodeName());
            manager.getMeshManager().startProvisioning(unprovisioned);
            for (int i = 0; i < 40 && !standIn.isProvisioned(); i++) idle(5);
            attach.advertise();
            for (int i = 0; i < 40 && standIn.getAppKeys().isEmpty(); i++) idle(500);
            idle(1000);
            manager.getMeshManager().createMeshPdu(unicast, new ConfigModelAppBind(MeshManagerApi.Unicastaddress, MeshManagerApi.SigmodelID, 0));
            idle(500);
            MeshApplication.otherDataEditor.putString("BLE_Name" + unicast, standIn.getName()).commit();
        }

        OtaUpdateActivity screen = Robolectric.buildActivity(OtaUpdateActivity.class).setup().get();
        idle(2000);
        screen.binding.refreshButton.performClick();
        idle(3000);
        RecyclerView list = screen.binding.recyclerView;
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            idle(100);
            shown.add(((TextView) row.itemView.findViewById(R.id.node_name)).getText() + " " + ((TextView) row.itemView.findViewById(R.id.current_version)).getText());
        }
        assertEquals("[WM400 TX 1.2.3, WM400 RX 2.1.0]", shown.toString());
    }
}
