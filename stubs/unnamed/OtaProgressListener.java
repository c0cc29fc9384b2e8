// Stand-in for the vendor BLE-OTA SDK's upgrade callback (the SDK is not served).
package unnamed;

public interface OtaProgressListener {
    void onStartOTA();

    void onNeedReconnect(String address, boolean isComplete);

    void onProgress(int type, float progress);

    void onStopOTA();

    void onCancelOTA();

    void onError(OtaStatus status);
}
