/*
 * Runs the ITC_V2 firmware update screen from confirm to finish. The test grants Bluetooth
 * permissions, enables the Robolectric adapter, offers one scan result for the target device and
 * writes a 2000-byte random image as the ITC1 firmware file. After the node is selected and its
 * current version is posted through PlayTimer, the upgrade and confirm clicks start a connection.
 * Once JieliOtaManager reports a GATT, OtaAttach wires it to an OtaStandInDevice, which records
 * the bytes it receives. A second test checks that confirming with Bluetooth off still lets the
 * back button close the screen.
 */
package no.nordicsemi.android.nrfmesh.ota;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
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
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import no.nordicsemi.android.mesh.transport.ProvisionedMeshNode;
import standin.ota.OtaAttach;
import standin.ota.OtaStandInDevice;
import unnamed.JieliOtaManager;
import unnamed.MeshNetworkViewModel;
import unnamed.PlayTimer;

/**
 * Both tests set static fields on the OTA activities and on PlayTimer, and those values outlive a
 * single test.
 */
@RunWith(RobolectricTestRunner.class)
public class OtaUpdateActivity_ITC_V2Test {
    /**
     * The same address feeds the scan result and upgradeFilePath, so the screen looks for the very
     * device the scanner reports.
     */
    private static final String MAC = "00:11:22:33:44:66";

    /** Opened by intent as the ITC_V2 all-settings screen does; upgrade, confirm, the image reaches the device. */
    @Test
    public void firmwareFileIsSentToTheDeviceAfterConfirm() throws Exception {
        // Play states persist in the PlayTimer singleton, so clearing them keeps current-version
        // values from earlier tests out.
        PlayTimer.getInstance().playStates.clear();
        // Resets the cached AndroidViewModelFactory instance so view models are created against
        // this test's application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        // One scan result at RSSI −40 gives the screen's scan a device to find.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -40, 0));
        byte[] image = new byte[2000];
        // A fixed seed makes the image identical on every run.
        new Random(3).nextBytes(image);
        File file = new File(app.getFilesDir(), "itc1.ufw");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        // The screen reads its firmware path and offered version from these statics, and 1.0.1
        // must appear in the confirm dialog.
        OtaUpdateActivity.itc1File = file.getPath();
        OtaUpdateActivity.itc1Version = "1.0.1";
        OtaUpdateDetailsActivity.upgradeFilePath = MAC;

        ActivityController<OtaUpdateActivity_ITC_V2> screen = Robolectric.buildActivity(OtaUpdateActivity_ITC_V2.class,
                new Intent(app, OtaUpdateActivity_ITC_V2.class)).setup();
        OtaUpdateActivity_ITC_V2 activity = screen.get();
        ProvisionedMeshNode node = new ProvisionedMeshNode();
        node.setNodeName("Seekcom S1");
        node.setUnicastAddress(2);
        // The key current_version2 ends with the unicast address 2 set on this node.
        new ViewModelProvider(activity).get(MeshNetworkViewModel.class).setSelectedMeshNode(node);
        PlayTimer.getInstance().getPlayState("current_version2", String.class).post("1.0.0");
        ShadowLooper.idleMainLooper();
        assertEquals("1.0.0", activity.binding.tvCurrentVersion.getText().toString());

        activity.binding.layoutUpgrade.performClick();
        activity.binding.btnUpgrade.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The latest dialog after the two clicks must offer the version set in itc1Version.
        assertEquals("1.0.1", ((android.widget.TextView) confirm.findViewById(R.id.new_version)).getText().toString());
        confirm.findViewById(R.id.btn_confirm).performClick();

        OtaStandInDevice standIn = new OtaStandInDevice();
        BluetoothGatt attached = null;
        // Up to 400 rounds of 25 ms, about 10 s of wall time, while the transfer runs off the main
        // thread; the loop ends early once the success icon shows.
        for (int i = 0; i < 400 && activity.binding.ivUpdateSuccess.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
            BluetoothGatt gatt = JieliOtaManager.getInstance().getConnectedGatt();
            // A GATT is attached when first seen, and again whenever the manager reports a
            // different one.
            if (gatt != null && gatt != attached) {
                attached = gatt;
                OtaAttach.attach(gatt, standIn);
            }
        }

        // The device must have received the image byte for byte, with the progress bar full and
        // the success text shown.
        assertArrayEquals(image, standIn.received());
        assertEquals(100, activity.binding.progressBar.getProgress());
        assertEquals(activity.getString(R.string.Update_successful_itc_v2), activity.binding.tvStatus.getText().toString());
        // Destroying the screen runs its teardown before the next test starts.
        screen.destroy();
    }

    @Test
    public void upgradeConfirmedWithBluetoothOffLeavesBackWorking() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(BluetoothManager.class).getAdapter()).setEnabled(false);
        OtaUpdateActivity_ITC_V2 activity = Robolectric.buildActivity(OtaUpdateActivity_ITC_V2.class,
                new Intent(app, OtaUpdateActivity_ITC_V2.class)).setup().get();
        // onUpgradeConfirm is called directly with a fresh dialog and null, skipping the dialog
        // clicks while the adapter is off.
        activity.onUpgradeConfirm(new Dialog(activity), null);
        activity.binding.titleBar.btnBack.performClick();
        // The back button must still finish the activity after the failed start.
        assertTrue(activity.isFinishing());
    }
}
