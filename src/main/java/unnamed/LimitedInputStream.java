package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A class that can restrict how many bytes can be read from this input stream. */
public class LimitedInputStream extends FilterInputStream {
  // Integer.MIN_VALUE means that no limit is set.
  public int limit = Integer.MIN_VALUE;

  public LimitedInputStream(@NonNull InputStream in) {
    super(in);
  }

  /**
   * With a limit set, reports no more than the bytes left under it. For example, limit 10 with 50
   * buffered returns 10.
   */
  @Override
  public int available() throws IOException {
    if (limit == Integer.MIN_VALUE) {
      return super.available();
    } else {
      return Math.min(limit, super.available());
    }
  }

  /** Returns the limited value of the requested byte count. -1 indicates EOF. 0 indicates read 0. */
  public final long clampToLimit(long n) {
    if (limit == 0) {
      return -1;
    } else if (limit == Integer.MIN_VALUE || n <= limit) {
      return n;
    }
    return limit;
  }

  /**
   * Subtracts only bytes actually consumed. An EOF result of -1 leaves the limit untouched.
   */
  public final void consumeFromLimit(long n) {
    // consumeFromLimit(-1) is valid and not possible to use clampToLimit to normalize the returns.
    if (limit != Integer.MIN_VALUE && n != -1) {
      limit -= n;
    }
  }

  @Override
  public synchronized void mark(int readLimit) {
    super.mark(readLimit);
    // After mark, reads stop at readLimit bytes, so they never pass the point reset can rewind to.
    limit = readLimit;
  }

  @Override
  public int read() throws IOException {
    if (clampToLimit(1) == -1) {
      return -1;
    }
    int value = super.read();
    consumeFromLimit(1);
    return value;
  }

  @Override
  public synchronized void reset() throws IOException {
    super.reset();
    // Rewinding lifts the limit entirely.
    limit = Integer.MIN_VALUE;
  }

  @Override
  public long skip(long byteCount) throws IOException {
    long newCount = clampToLimit(byteCount);
    if (newCount == -1) {
      // skip reports a count, so an exhausted limit skips 0 bytes rather than returning -1.
      return 0;
    }
    long skipped = super.skip(newCount);
    consumeFromLimit(skipped);
    return skipped;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
    int newCount = (int) clampToLimit(byteCount);
    if (newCount == -1) {
      return -1;
    }
    int read = super.read(buffer, byteOffset, newCount);
    consumeFromLimit(read);
    return read;
  }
}
