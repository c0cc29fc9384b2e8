/*
 * Converts between strings and UTF-8 bytes in both directions. Decoding replaces malformed byte
 * sequences with the replacement character, and a null argument throws NullPointerException.
 */
package unnamed;

import kotlin.text.Charsets;

import java.nio.charset.Charset;

public abstract class Utf8Kt {
    public static final byte[] asUtf8ToByteArray(String $this$asUtf8ToByteArray) {
        byte[] bytes = $this$asUtf8ToByteArray.getBytes(Charsets.UTF_8);
        return bytes;
    }

    public static final String toUtf8String(byte[] $this$toUtf8String) {
        Charset charset = Charsets.UTF_8;
        return new String($this$toUtf8String, charset);
    }
}
