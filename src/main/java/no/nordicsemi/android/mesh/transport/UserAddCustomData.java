/*
 * Wraps a caller-supplied byte array as a configuration message whose opcode is chosen from a mode
 * argument at construction. The array itself becomes the message parameters, and
 * assembleMessageParameters adds nothing, so the opcode and the raw bytes are all the message
 * carries.
 */
package no.nordicsemi.android.mesh.transport;

public class UserAddCustomData extends ConfigMessage {
    private static final String TAG = "UserAddCustomData";
    private int Get_or_Set = 0;
    private int OP_CODE = GET_OP_CODE;
    private final static int GET_OP_CODE = 0x8201;
    private final static int SET_OP_CODE = 0x8202;
    private final static int SET_UNRECOVER_OP_CODE = 0x8203;

    byte[] setCode ={
            (byte)0x82,
            (byte)0x02
    } ;

    byte[] getCode ={
            (byte)0x82,
            (byte)0x01
    } ;

    private byte[] Data;

    /**
     * Mode 0x01 selects 0x8202 and mode 0x02 selects 0x8203; any other value, including the
     * field's default 0, falls back to 0x8201.
     */
    public UserAddCustomData(byte[] Data, int Get_or_Set) {
        switch (Get_or_Set) {
            case 0x01:
                this.OP_CODE = SET_OP_CODE;
                break;
            case 0x02:
                this.OP_CODE = SET_UNRECOVER_OP_CODE;
                break;
            default:
                OP_CODE = GET_OP_CODE;
                break;
        }
        this.mParameters = Data;
        this.Data = Data;
        this.Get_or_Set = Get_or_Set;
        assembleMessageParameters();
    }

    /**
     * XORs every byte of both arrays into one byte; for example {0x01,0x03} and {0x04} give 0x06.
     * The byte is sign-extended on return, so 0x80 comes back as -128.
     */
    private int xor8_chksum(byte[] data1, byte[] data2) {
        byte chksum = 0;
        for (int i = 0; i <data1.length; i++) {
            chksum ^= data1[i];
        }
        for (int i = 0; i < data2.length; i++) {
            chksum ^= data2[i];
        }
            return chksum;
    }

    @Override
    public int getOpCode() {
        return OP_CODE;
    }

    @Override
    public void assembleMessageParameters() {
    }
}
