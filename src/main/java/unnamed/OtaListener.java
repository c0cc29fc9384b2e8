package unnamed;

/**
 * Callback of OtaUpdater, the updater the ITC_V2 OTA screen drives: start, progress, the end, a
 * cancel, a failure, and the device asking to be reconnected after it restarts.
 */
public interface OtaListener {
    void onNeedReconnect(String message, boolean reconnect);

    void onStartOta();

    void onProgress(int index, float progress);

    void onOtaFailed(OtaStatus status);

    void onStopOta();

    void onCancelOta();
}
