/*
 * Carries an int result code for a firmware-update status reply, on top of the raw bytes and
 * opcode read through BaseResponse's getters.
 */
package unnamed;

public class FirmwareUpdateStatusResponse extends BaseResponse {

    public int result;

    public FirmwareUpdateStatusResponse(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }

    @Override
    public String toString() {
        // Reports the raw data size as 0 when getRawData returns null.
        return "FirmwareUpdateStatusResponse{" +
                "rawData size ="+ (getRawData() == null ? 0 : getRawData().length) + "\n" +
                "xmOpCode="+ getXmOpCode() + "\n" +
                "result=" + result +
                '}';
    }
}
