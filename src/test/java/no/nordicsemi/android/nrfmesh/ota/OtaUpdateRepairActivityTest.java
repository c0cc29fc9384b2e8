package no.nordicsemi.android.nrfmesh.ota;

import static no.nordicsemi.android.nrfmesh.node.StandInNodes.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.commlite.audio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import standin.ota.OtaAttach;
import standin.ota.OtaStandInDevice;
import unnamed.JieliOtaManager;
import unnamed.MeshUtils;
import unnamed.PlayTimer;

/** The repair screen lists a receiver advertising in repair mode and flashes it. */
@RunWith(RobolectricTestRunner.class)
public class OtaUpdateRepairActivityTest {
    /**
     * The shadow device uses this address, and the first list row must show the same address.
     */
    private static final String MAC = "00:11:22:33:44:66";

    @Test
    public void listedDeviceInRepairModeIsUpdated() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // PlayTimer's singleton and the view-model factory's cached static instance are plain Java
        // statics, so they are reset before the activity is built; a factory cached by an earlier
        // test would still hold that test's Application.
        PlayTimer.getInstance().playStates.clear();
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "_instance", null);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(MAC);
        shadowOf(device).setName("R4-0001");
        // proxy service 0x1828 with its service data, and the name
        byte[] adv = {3, 0x03, 0x28, 0x18, 12, 0x16, 0x28, 0x18, 0, 1, 2, 3, 4, 5, 6, 7, 8, 8, 0x09, 'R', '4', '-', '0', '0', '0', '1'};
        // The result is queued on the shadow scanner, so a scan that the screen starts later finds
        // it.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(
                new ScanResult(device, 0x1, 1, 0, 0xFF, 127, -50, 0, ScanRecord.parseFromBytes(adv), SystemClock.elapsedRealtimeNanos()));
        byte[] image = new byte[2000];
        // The fixed seed makes the image the same on every run.
        new Random(3).nextBytes(image);
        File file = new File(app.getFilesDir(), "wm400_rx_repair.ufw");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }
        // The path is set through the update activity's static field; the final assertion expects
        // these exact bytes to be flashed.
        OtaUpdateActivity.wm400RxFile = file.getPath();
        // Long.MIN_VALUE / 2 puts the last click far in the past while keeping "now -
        // lastClickTime" clear of long overflow, which a full Long.MIN_VALUE would cause.
        MeshUtils.lastClickTime = Long.MIN_VALUE / 2;

        OtaUpdateRepairActivity screen = Robolectric.buildActivity(OtaUpdateRepairActivity.class).setup().get();
        idle(1000);
        RecyclerView list = screen.binding.recyclerViewBleDevices;
        // RecyclerView binds no rows until it has been measured and laid out, so without these two
        // calls findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        assertEquals(MAC, ((TextView) row.itemView.findViewById(R.id.device_address)).getText().toString());
        row.itemView.findViewById(R.id.connect_device_bt).performClick();

        OtaStandInDevice standIn = new OtaStandInDevice();
        BluetoothGatt gatt = null;
        // Polls for at most 100 × 50 ms of looper time, i.e. 5 s, for the OTA manager's link to
        // come up.
        for (int i = 0; i < 100 && gatt == null; i++) {
            idle(50);
            gatt = JieliOtaManager.getInstance().getConnectedGatt();
        }
        assertNotNull(gatt);
        OtaAttach.attach(gatt, standIn);
        // the screen presses upgrade itself a few seconds after the link is up
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm) == null; i++) idle(100);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        // Waits up to 300 × 20 ms for the success layout, so the transfer has time to finish
        // before the assertions.
        for (int i = 0; i < 300 && screen.binding.upgradeSucceedLayout.getVisibility() != View.VISIBLE; i++) idle(20);

        assertArrayEquals(image, standIn.received());
        assertEquals(View.VISIBLE, screen.binding.upgradeSucceedLayout.getVisibility());
    }
}
