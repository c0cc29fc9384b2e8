/*
 * Checks that building a ConfigMessage with address 7 and five binary strings posts each string's
 * value to PlayTimer, keyed by "Byte", the string's position and the address.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A screen's changed status bits reach the node's "ByteN" keys as byte values. */
@RunWith(RobolectricTestRunner.class)
public class ConfigMessageTest {

    @Test
    public void postsEachBinaryByteUnderItsKey() {
        // Only the constructor runs and its result is discarded, so the posting is a side effect
        // of construction.
        new ConfigMessage(7, "00000001", "10000000", "11111111", "00000000", "01010101");
        assertEquals(1, (int) PlayTimer.getInstance().getPlayState("Byte07", Integer.class).getValue());
        // Position 1, "10000000", reads as 128, so the string is taken most significant bit first.
        assertEquals(128, (int) PlayTimer.getInstance().getPlayState("Byte17", Integer.class).getValue());
        assertEquals(255, (int) PlayTimer.getInstance().getPlayState("Byte27", Integer.class).getValue());
        // Position 3 is not checked; position 4, "01010101", gives 0x55.
        assertEquals(0x55, (int) PlayTimer.getInstance().getPlayState("Byte47", Integer.class).getValue());
    }
}
