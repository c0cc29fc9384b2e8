/*
 * Declares a byte source backed by a Buffer. It reads single bytes and big numbers, byte strings,
 * charset or UTF-8 text, lines and byte arrays. It can also test for or require available bytes,
 * skip bytes, match against Options and expose the data as an InputStream.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

public interface BufferedSource extends Response, ReadableByteChannel {
    Buffer buffer();

    boolean exhausted();

    void require(long byteCount) throws EOFException;

    byte readByte() throws EOFException;

    int readInt() throws EOFException;

    short readShort() throws EOFException;

    ByteString readByteString(long byteCount) throws EOFException;

    String readString(Charset charset);

    String readUtf8(long byteCount) throws EOFException;

    String readUtf8Line() throws EOFException;

    long readLong() throws EOFException;

    void skip(long byteCount);

    int select(Options options);

    byte[] readByteArray(long byteCount) throws EOFException;

    InputStream inputStream();
}
