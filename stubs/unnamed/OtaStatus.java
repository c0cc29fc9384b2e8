// Stand-in for the vendor BLE-OTA SDK's error type (the SDK is not served): a code and a message.
package unnamed;

public class OtaStatus {
    private final int code;
    private final String message;

    public OtaStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
