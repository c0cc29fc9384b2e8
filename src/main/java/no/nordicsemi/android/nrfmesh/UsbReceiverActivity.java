/*
 * Handles a USB-attach launch without showing anything: when the intent carries an attached
 * UsbDevice the app has no permission for, it asks UsbManager for access, then closes.
 */
package no.nordicsemi.android.nrfmesh;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class UsbReceiverActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            String action = intent.getAction();
            if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) {
                UsbDevice device = (UsbDevice) intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                if (device != null) {
                    UsbManager usbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
                    if (!usbManager.hasPermission(device)) {
                        usbManager.requestPermission(device, null);
                    }
                }
            }
        }
        // finish runs on every path, including a null intent or another action, so the activity
        // never stays open.
        finish();
    }
}
