/*
 * Checks how UserAddCustomData and UserAddCustomData2 turn a selector and a byte array into an
 * opcode and an access payload, and how the private checksum helper combines two arrays, which is
 * reached through reflection.
 */
package no.nordicsemi.android.mesh.transport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Method;

import no.nordicsemi.android.mesh.ApplicationKey;

public class UserAddCustomDataTest {

    @Test
    public void opcodeFollowsGetOrSetAndPayloadIsOpcodeThenData() {
        final byte[] data = {0x23, 0x05};
        assertEquals(0x8201, new UserAddCustomData(data, 0).getOpCode());
        assertEquals(0x8202, new UserAddCustomData(data, 1).getOpCode());
        assertEquals(0x8203, new UserAddCustomData(data, 2).getOpCode());
        // A selector outside 0 to 2, such as 7, falls back to the same opcode as 0.
        assertEquals(0x8201, new UserAddCustomData(data, 7).getOpCode());
        // The payload is the two opcode bytes, high byte first, followed by the data bytes
        // unchanged.
        assertArrayEquals(new byte[]{(byte) 0x82, 0x02, 0x23, 0x05}, new UserAddCustomData(data, 1).getAccessPayload());

        final UserAddCustomData2 appKeyMessage = new UserAddCustomData2(new ApplicationKey(0, new byte[16]), data, 2);
        assertArrayEquals(new byte[]{(byte) 0x82, 0x03, 0x23, 0x05}, appKeyMessage.getAccessPayload());
        data[0] = 0x24; // the app-key message copied its data; the device-key one shares the caller's array
        assertEquals(0x23, appKeyMessage.getParameters()[0]);
    }

    @Test
    public void checksumIsXorOfBothArraysSignExtended() throws Exception {
        final Method xor = UserAddCustomData.class.getDeclaredMethod("xor8_chksum", byte[].class, byte[].class);
        xor.setAccessible(true);
        // The helper is an instance method, so any instance will do; empty data and selector 0 are
        // enough.
        final UserAddCustomData message = new UserAddCustomData(new byte[0], 0);
        assertEquals(0x07, xor.invoke(message, new byte[]{0x01, 0x02}, new byte[]{0x04}));
        // 0x81 XOR 0x01 is 0x80, and the helper returns it as an int of -128, so the XOR is taken
        // over signed bytes and widened with sign extension.
        assertEquals(-128, xor.invoke(message, new byte[]{(byte) 0x81}, new byte[]{0x01}));
    }
}
