package unnamed;

import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbRequest;
import android.os.Handler;

import java.nio.ByteBuffer;
import java.util.Arrays;

/**
 * Reads the Vimo Me receiver's input reports (64 bytes) from its interrupt IN endpoint until told
 * to stop, and hands each one to the handler as message 0 with the bytes as its object.
 */
public class UsbReadThread extends Thread {
    public volatile boolean running = true;
    public final UsbDeviceConnection connection;
    public final UsbEndpoint endpoint;
    public final Handler handler;

    public UsbReadThread(UsbDeviceConnection connection, UsbEndpoint endpoint, Handler handler) {
        this.connection = connection;
        this.endpoint = endpoint;
        this.handler = handler;
    }

    @Override
    public void run() {
        UsbRequest request = new UsbRequest();
        if (!request.initialize(connection, endpoint)) return;
        try {
            while (running) {
                ByteBuffer buffer = ByteBuffer.allocate(64);
                if (!request.queue(buffer) || connection.requestWait() != request || !running) break;
                handler.obtainMessage(0, Arrays.copyOf(buffer.array(), buffer.position())).sendToTarget();
            }
        } catch (Exception e) {
            AppLog.e("UsbReadThread", "read stopped", e);
        } finally {
            request.close();
        }
    }
}
