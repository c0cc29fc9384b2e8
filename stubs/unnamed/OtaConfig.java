// Stand-in for the vendor BLE-OTA SDK's upgrade configuration (the SDK is not served): the
// settings the app sets, and the firmware file to send.
package unnamed;

/**
 * A fluent settings holder in which each setter stores its value and returns this, and the
 * alternate names forward to the same fields (setMode to priority, setVerifyEnabled to useAuth).
 * Only the timeout, which defaults to 3000 ms, and the firmware path can be read back.
 */
public class OtaConfig {
    private int priority;
    private boolean useAuth;
    private int intervalMs;
    private int timeoutMs = 3000;
    private int mtu;
    private boolean needChangeMtu;
    private boolean useReconnect;
    private String firmwarePath;
    private int retryIntervalMs;
    private boolean logEnabled;

    public static OtaConfig create() {
        return new OtaConfig();
    }

    public OtaConfig setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public OtaConfig setUseAuth(boolean useAuth) {
        this.useAuth = useAuth;
        return this;
    }

    public OtaConfig setIntervalMs(int intervalMs) {
        this.intervalMs = intervalMs;
        return this;
    }

    public OtaConfig setTimeoutMs(int timeoutMs) {
        this.timeoutMs = timeoutMs;
        return this;
    }

    public int getTimeoutMs() {
        return timeoutMs;
    }

    public OtaConfig setMtu(int mtu) {
        this.mtu = mtu;
        return this;
    }

    public OtaConfig setNeedChangeMtu(boolean needChangeMtu) {
        this.needChangeMtu = needChangeMtu;
        return this;
    }

    public OtaConfig setUseReconnect(boolean useReconnect) {
        this.useReconnect = useReconnect;
        return this;
    }

    // The same settings under the names the ITC_V2 OTA screen uses.
    public OtaConfig setMode(int mode) {
        return setPriority(mode);
    }

    public OtaConfig setAutoReconnect(boolean autoReconnect) {
        return setUseReconnect(autoReconnect);
    }

    public OtaConfig setPacketInterval(int intervalMs) {
        return setIntervalMs(intervalMs);
    }

    public OtaConfig setTimeout(int timeoutMs) {
        return setTimeoutMs(timeoutMs);
    }

    public OtaConfig setRetryInterval(int retryIntervalMs) {
        this.retryIntervalMs = retryIntervalMs;
        return this;
    }

    public OtaConfig setVerifyEnabled(boolean verifyEnabled) {
        return setUseAuth(verifyEnabled);
    }

    public OtaConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public String getFirmwarePath() {
        return firmwarePath;
    }

    public void setFirmwarePath(String firmwarePath) {
        this.firmwarePath = firmwarePath;
    }
}
