// Stand-in for the vendor BLE-OTA SDK's log switch (the SDK is not served).
package unnamed;

public class SdkLog {
    private static boolean enabled;

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void log(String tag, String msg) {
        if (enabled) AppLog.d(tag, msg);
    }
}
