package no.nordicsemi.android.nrfmesh.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.test.core.app.ApplicationProvider;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import standin.ota.OtaAttach;
import standin.ota.OtaStandInDevice;
import unnamed.JieliOtaManager;
import unnamed.MeshViewModel;

@RunWith(RobolectricTestRunner.class)
public class OtaUpdateDetailsActivityTest {
    private static final String MAC = "00:11:22:33:44:55";

    @Test
    public void firmwareFileIsSentToTheNodeAndProgressReachesTheEnd() throws Exception {
        byte[] image = new byte[3000];
        new Random(7).nextBytes(image);
        OtaStandInDevice node = new OtaStandInDevice();
        ActivityController<OtaUpdateDetailsActivity> screen = openAndConfirm(writeFile("wm400_rx.ufw", image), node);
        OtaUpdateDetailsActivity activity = screen.get();
        for (int i = 0; i < 500 && activity.binding.upgradeSucceedLayout.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
        }

        assertArrayEquals(image, node.received());
        assertEquals(100, activity.binding.upgradeProgressBar.getProgress());
        assertEquals(View.VISIBLE, activity.binding.upgradeSucceedLayout.getVisibility());
        screen.destroy();
    }

    @Test
    public void missingOrEmptyFirmwareFileIsRefused() throws Exception {
        String[] files = {new File(app().getFilesDir(), "none.ufw").getPath(), writeFile("empty.ufw", new byte[0])};
        int[] messages = {R.string.Upgrade_file_not_found, R.string.Upgrade_data_not_found};
        for (int i = 0; i < files.length; i++) {
            OtaStandInDevice node = new OtaStandInDevice();
            ActivityController<OtaUpdateDetailsActivity> screen = openAndConfirm(files[i], node);
            ShadowLooper.idleMainLooper();
            OtaUpdateDetailsActivity activity = screen.get();
            assertEquals(View.VISIBLE, activity.binding.upgradeFailLayout.getVisibility());
            assertEquals(activity.getString(R.string.upgrade_error_msg, activity.getString(messages[i])),
                    activity.binding.upgradeErrorMsg.getText().toString());
            assertEquals(null, node.received());
            screen.destroy();
        }
    }

    @Test
    public void connectionStatusOfTheLinkMapsToTheUpdaterStatus() {
        OtaBleUpdater updater = new OtaBleUpdater(app());
        int[] link = {JieliOtaManager.STATE_DISCONNECTED, JieliOtaManager.STATE_CONNECTING, JieliOtaManager.STATE_CONNECTED, JieliOtaManager.STATE_FAILED, 9};
        int[] ota = {0, 3, 1, 0, 0};
        for (int i = 0; i < link.length; i++) {
            assertEquals(ota[i], updater.convertStatus(link[i]));
        }
    }

    private static Application app() {
        return ApplicationProvider.getApplicationContext();
    }

    private static String writeFile(String name, byte[] data) throws Exception {
        File file = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file.getPath();
    }

    /**
     * Opens the details page for a WM400 RX node whose firmware is the given file, lets it find and
     * connect the stand-in over BLE, presses upgrade and confirms.
     */
    private static ActivityController<OtaUpdateDetailsActivity> openAndConfirm(String firmware, OtaStandInDevice standIn) throws Exception {
        shadowOf(app()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothAdapter adapter = app().getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0));
        OtaUpdateActivity.wm400RxFile = firmware;
        OtaUpdateDetailsActivity.upgradeFilePath = MAC;

        ActivityController<OtaUpdateDetailsActivity> screen = Robolectric.buildActivity(OtaUpdateDetailsActivity.class).setup();
        ProvisionedMeshNode meshNode = new ProvisionedMeshNode();
        meshNode.setNodeName("WM400 RX");
        meshNode.setUnicastAddress(2);
        new ViewModelProvider(screen.get()).get(MeshViewModel.class).setSelectedMeshNode(meshNode);

        // the page starts connecting by itself a second after it opens
        BluetoothGatt gatt = null;
        for (int i = 0; i < 60 && gatt == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            gatt = JieliOtaManager.getInstance().getConnectedGatt();
        }
        assertNotNull(gatt);
        OtaAttach.attach(gatt, standIn);
        ShadowLooper.idleMainLooper();
        assertTrue(JieliOtaManager.getInstance().isConnected());

        screen.get().binding.updateSure.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_confirm).performClick();
        return screen;
    }
}
