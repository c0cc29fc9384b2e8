package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.hardware.usb.IUsbSerialReader;

import org.robolectric.shadows.ShadowUsbDeviceConnection;

import standin.usb.VimoMeReceiver;

/**
 * Test-side attachment of the Vimo Me receiver stand-in through Robolectric's USB shadows: a device
 * (vendor 12314) whose interface 3 has an interrupt IN and an OUT endpoint, plugged in with
 * permission; once the app has opened it, a thread carries the app's output reports to the
 * stand-in and its answers back as input reports.
 */
public final class UsbAttach {
    public final UsbDevice device;
    private final VimoMeReceiver receiver;
    private volatile boolean running;

    public UsbAttach(Application app, VimoMeReceiver receiver, int productId, String productName) {
        this.receiver = receiver;
        UsbInterface[] interfaces = new UsbInterface[4];
        for (int i = 0; i < 4; i++) interfaces[i] = new UsbInterface(i, 0, null, UsbConstants.USB_CLASS_HID, 0, 0);
        interfaces[3].setEndpoints(new UsbEndpoint[]{
                new UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1),
                new UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_INT, 64, 1)});
        UsbConfiguration configuration = new UsbConfiguration(1, null, 0, 50);
        configuration.setInterfaces(interfaces);
        device = new UsbDevice.Builder("/dev/bus/usb/001/002", 12314, productId, 0, 0, 0, "stand-in", productName, "1.0",
                new UsbConfiguration[]{configuration}, "0001", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "0001";
                    }
                });
        shadowOf(app).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        shadowOf((UsbManager) app.getSystemService(Context.USB_SERVICE)).addOrUpdateUsbDevice(device, true);
    }

    /** Serves the connection the app opened, until stop(). */
    public void serve(UsbDeviceConnection connection) {
        ShadowUsbDeviceConnection shadow = shadowOf(connection);
        running = true;
        Thread pump = new Thread(() -> {
            byte[] report = new byte[64];
            try {
                while (running) {
                    shadow.readOutgoingData(report);
                    byte[] answer = receiver.onOutputReport(report.clone());
                    while (answer != null && running) {
                        try {
                            shadow.writeIncomingData(answer);
                            answer = null;
                        } catch (IllegalStateException notReadingYet) {
                            Thread.sleep(10);
                        }
                    }
                }
            } catch (Exception ignored) {
                // the app closed the connection
            }
        }, "vimo-me-stand-in");
        pump.setDaemon(true);
        pump.start();
    }

    public void stop() {
        running = false;
    }
}
