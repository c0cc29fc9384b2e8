/*
 * Builds a message secured by an application key that carries a caller-supplied byte array, with
 * its opcode chosen from a mode argument. The constructor passes the key to the superclass, picks
 * the opcode, stores the array and then calls assembleMessageParameters. That method derives mAid
 * from the application key with K4 and copies the array into a new buffer, which replaces the
 * parameters set earlier.
 */
package no.nordicsemi.android.mesh.transport;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import no.nordicsemi.android.mesh.ApplicationKey;
import no.nordicsemi.android.mesh.utils.SecureUtils;

public class UserAddCustomData2 extends ApplicationMessage {
    private static final String TAG = "UserAddCustomData2";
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

    public UserAddCustomData2(ApplicationKey appKey, byte[] Data, int Get_or_Set) {
        super(appKey);
        // Mode 0x01 maps to 0x8202 and mode 0x02 to 0x8203; any other value maps to 0x8201.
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
        // Reads mAppKey, so it needs the key passed to the superclass before this runs.
        mAid = SecureUtils.calculateK4(mAppKey.getKey());
        // Only single bytes are put, so the little-endian order has no effect. The result is a
        // same-length copy of Data, so later writes to Data do not change the parameters, and a
        // null Data throws NullPointerException here.
        ByteBuffer tmpBuf = ByteBuffer.allocate(Data.length).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < Data.length; i++) {
            tmpBuf.put(Data[i]);
        }
        this.mParameters = tmpBuf.array();
    }

}
