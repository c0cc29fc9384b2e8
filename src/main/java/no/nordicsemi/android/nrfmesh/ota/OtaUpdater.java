/*
 * Wraps OtaBleUpdater so callers work with an OtaListener instead of an OtaProgressListener.
 * startOta builds a new adapter on each call that forwards each progress callback one to one. The
 * error callback becomes onOtaFailed.
 */
package no.nordicsemi.android.nrfmesh.ota;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import unnamed.OtaConfig;
import unnamed.OtaListener;
import unnamed.OtaProgressListener;
import unnamed.OtaStatus;

/**
 * OtaBleUpdater under the names the ITC_V2 OTA screen calls. Errors the transfer reports are handed
 * back to the running listener as onOtaFailed.
 */
public class OtaUpdater extends OtaBleUpdater {

    public OtaUpdater(Context context) {
        super(context);
        // Set in the constructor, so errors are routed through notifyError from the first transfer
        // on.
        setOnErrorListener(this::notifyError);
    }

    public void startOta(OtaListener listener) {
        // The adapter keeps the listener given here, so each call to startOta reports only to its
        // own listener.
        startOta(new OtaProgressListener() {
            @Override
            public void onStartOTA() {
                listener.onStartOta();
            }

            @Override
            public void onNeedReconnect(String address, boolean isComplete) {
                listener.onNeedReconnect(address, isComplete);
            }

            @Override
            public void onProgress(int type, float progress) {
                listener.onProgress(type, progress);
            }

            @Override
            public void onStopOTA() {
                listener.onStopOta();
            }

            @Override
            public void onCancelOTA() {
                listener.onCancelOta();
            }

            @Override
            public void onError(OtaStatus status) {
                listener.onOtaFailed(status);
            }
        });
    }
}
