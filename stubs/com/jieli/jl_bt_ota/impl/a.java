// Stand-in for the vendor BLE-OTA SDK's upgrade manager base class (the SDK is not served). Only the
// members the app calls or overrides, under the names it uses. It really reads the configured
// firmware file, sends it to the device in blocks through the subclass's write (a), waits for the
// device's answer to each (s2), reports progress, the end, or an error (f, then notifyError).
// Frames, app to device: 0x01 + size(4, big-endian) begin; 0x02 + offset(4) + data block;
// 0x03 + CRC-32 of the image(4) end. Device to app: 0x81/0x82/0x83 + status (0 = accepted).
package com.jieli.jl_bt_ota.impl;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.zip.CRC32;

import unnamed.OtaConfig;
import unnamed.OtaProgressListener;
import unnamed.OtaStatus;

public abstract class a {
    public static final int STATE_DISCONNECTED = 0;
    public static final int STATE_CONNECTED = 1;
    public static final int STATE_CONNECTING = 3;

    public static final int ERR_DISCONNECTED = 4114;
    public static final int ERR_SEND_TIMEOUT = 12295;
    public static final int ERR_VERIFY = 16389;
    public static final int ERR_FILE_NOT_FOUND = 20484;
    public static final int ERR_DATA_NOT_FOUND = 20485;

    private static final int HEADER = 5;

    protected final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OtaConfig config = OtaConfig.create();
    private OtaProgressListener listener;
    private byte[] image;
    private int offset;
    private int blockSize = 20 - HEADER;
    private boolean running;
    private final Runnable timeout = () -> fail(ERR_SEND_TIMEOUT, "Send data timeout");

    public a(Context context) {
        this.context = context;
    }

    public abstract BluetoothDevice g();

    public abstract boolean a(BluetoothDevice device, byte[] command);

    public abstract void d(BluetoothDevice device);

    public abstract BluetoothGatt b();

    public abstract void e(BluetoothDevice device);

    public abstract void f(OtaStatus status);

    public void configure(OtaConfig config) {
        this.config = config;
    }

    public OtaConfig getOtaConfig() {
        return config;
    }

    public BluetoothDevice getConnectedDevice() {
        return g();
    }

    public boolean isOtaRunning() {
        return running;
    }

    public void startOta(OtaProgressListener callback) {
        if (running) return;
        listener = callback;
        String path = config.getFirmwarePath();
        File file = path == null ? null : new File(path);
        if (file == null || !file.isFile()) {
            fail(ERR_FILE_NOT_FOUND, "Upgrade file not found");
            return;
        }
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) break;
                n += r;
            }
        } catch (IOException ex) {
            fail(ERR_FILE_NOT_FOUND, "Upgrade file not found");
            return;
        }
        if (data.length == 0) {
            fail(ERR_DATA_NOT_FOUND, "Upgrade data not found");
            return;
        }
        if (g() == null) {
            fail(ERR_DISCONNECTED, "Bluetooth device is disconnected");
            return;
        }
        image = data;
        offset = 0;
        running = true;
        handler.post(() -> {
            if (listener != null) listener.onStartOTA();
        });
        byte[] begin = new byte[HEADER];
        begin[0] = 0x01;
        putInt(begin, 1, image.length);
        send(begin);
    }

    /** Connection state of the app's link (STATE_*). */
    public void w(BluetoothDevice device, int status) {
        if (status == STATE_DISCONNECTED && running) {
            fail(ERR_DISCONNECTED, "Bluetooth device is disconnected");
        }
    }

    /** MTU of the app's link: a block fills one write. */
    public void r2(BluetoothGatt gatt, int mtu, int status) {
        if (status == BluetoothGatt.GATT_SUCCESS && mtu > 3 + HEADER) {
            blockSize = mtu - 3 - HEADER;
        }
    }

    /** A notification from the device. */
    public void s2(BluetoothDevice device, byte[] value) {
        handler.post(() -> onReply(value));
    }

    private void onReply(byte[] value) {
        if (!running || value == null || value.length < 2) return;
        handler.removeCallbacks(timeout);
        if (value[1] != 0) {
            fail(ERR_VERIFY, "Data verification failed");
            return;
        }
        switch (value[0] & 0xFF) {
            case 0x81:
            case 0x82:
                if (offset >= image.length) {
                    CRC32 crc = new CRC32();
                    crc.update(image);
                    byte[] end = new byte[HEADER];
                    end[0] = 0x03;
                    putInt(end, 1, (int) crc.getValue());
                    send(end);
                } else {
                    int len = Math.min(blockSize, image.length - offset);
                    byte[] block = new byte[HEADER + len];
                    block[0] = 0x02;
                    putInt(block, 1, offset);
                    System.arraycopy(image, offset, block, HEADER, len);
                    offset += len;
                    send(block);
                    if (listener != null) listener.onProgress(0, offset * 100f / image.length);
                }
                break;
            case 0x83:
                running = false;
                image = null;
                if (listener != null) listener.onStopOTA();
                break;
        }
    }

    private void send(byte[] frame) {
        handler.postDelayed(timeout, Math.max(config.getTimeoutMs(), 1000));
        if (!a(g(), frame)) fail(ERR_DISCONNECTED, "Bluetooth device is disconnected");
    }

    private void fail(int code, String message) {
        handler.removeCallbacks(timeout);
        running = false;
        image = null;
        f(new OtaStatus(code, message));
    }

    /** Hands an error to the upgrade callback. */
    public void notifyError(OtaStatus status) {
        running = false;
        final OtaProgressListener l = listener;
        if (l != null) handler.post(() -> l.onError(status));
    }

    public void close() {
        handler.removeCallbacks(timeout);
        if (running && listener != null) listener.onCancelOTA();
        running = false;
        image = null;
    }

    /** Releases the manager. */
    public void D() {
        close();
        listener = null;
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }
}
