/*
 * Collects writes in an owned Buffer and forwards them to an underlying Result sink. Each write
 * appends to the buffer and then calls emitCompleteSegments, which passes on only the count that
 * completeSegmentByteCount reports. flush passes on everything left and flushes the sink. close
 * passes on the rest, closes the sink and marks this object closed. After that, every write and
 * flush throws IllegalStateException.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class RealBufferedSink implements BufferedSink {
    public final Result sink;
    public final Buffer buffer;
    /**
     * Set once by close and never cleared. It is checked at the start of every write and in
     * emitCompleteSegments.
     */
    public boolean closed;

    public RealBufferedSink(Result sink) {
        Intrinsics.checkNotNullParameter(sink, "sink");
        this.sink = sink;
        this.buffer = new Buffer();
    }

    @Override
    public Buffer buffer() {
        return this.buffer;
    }

    @Override
    public BufferedSink write(ByteString byteString) {
        Intrinsics.checkNotNullParameter(byteString, "byteString");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.write(byteString);
            return emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink write(byte[] source) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.write(source);
            return emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink write(byte[] source, int offset, int byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.write(source, offset, byteCount);
            return emitCompleteSegments();
        }
    }

    @Override
    public void write(Buffer source, long byteCount) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.write(source, byteCount);
            emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink writeUtf8(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeUtf8(string);
            return emitCompleteSegments();
        }
    }

    /**
     * This method has no closed check of its own. On a closed sink the first chunk is read into
     * the buffer before emitCompleteSegments throws.
     */
    @Override
    public long writeAll(Response source) {
        Intrinsics.checkNotNullParameter(source, "source");
        long totalBytesRead = 0L;

        while(true) {
            // Reads at most 8192 bytes per pass straight into the buffer. For example, a
            // 20000-byte source takes at least three reads before -1 ends the loop and 20000 is
            // returned. Any remainder stays buffered until flush or close.
            long readCount = source.read(this.buffer, 8192L);
            if (readCount == -1L) {
                return totalBytesRead;
            }

            totalBytesRead += readCount;
            this.emitCompleteSegments();
        }
    }

    @Override
    public int write(ByteBuffer source) {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            // The byte count is taken from the buffer write before emitting, so the caller gets
            // the number of bytes consumed from the ByteBuffer.
            int result = this.buffer.write(source);
            this.emitCompleteSegments();
            return result;
        }
    }

    @Override
    public BufferedSink writeByte(int b) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeByte(b);
            return emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink writeShort(int s) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeShort(s);
            return emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink writeInt(int i) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeInt(i);
            return emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink writeLong(long v) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeLong(v);
            return emitCompleteSegments();
        }
    }

    @Override
    public BufferedSink writeDecimalLong(long v) {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            this.buffer.writeDecimalLong(v);
            return emitCompleteSegments();
        }
    }

    @Override
    public void flush() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            // Writes the whole buffer, not just complete segments, so nothing held here is left
            // behind before the sink is flushed.
            if (this.buffer.size() > 0L) {
                this.sink.write(this.buffer, this.buffer.size());
            }

            this.sink.flush();
        }
    }

    @Override
    public Timeout timeout() {
        return this.sink.timeout();
    }

    @Override
    public boolean isOpen() {
        return !this.closed;
    }

    @Override
    public void close() {
        // A second close does nothing, because closed is already true.
        if (!this.closed) {
            Throwable thrown = null;

            try {
                if (this.buffer.size() > 0L) {
                    this.sink.write(this.buffer, this.buffer.size());
                }
            } catch (Throwable writeError) {
                thrown = writeError;
            }

            try {
                this.sink.close();
            } catch (Throwable closeError) {
                // When both steps fail, the write error wins and the close error is dropped.
                if (thrown == null) {
                    thrown = closeError;
                }
            }

            // Set before rethrowing, so a failed close still leaves this sink closed.
            this.closed = true;
            if (thrown != null) {
                // rethrow throws itself. The throw form only tells the compiler that control ends
                // here.
                throw rethrow(thrown);
            }
        }
    }

    public BufferedSink emitCompleteSegments() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        } else {
            // Only this count goes to the sink. When it is zero nothing is written, and bytes
            // beyond it wait for later writes, flush or close.
            long byteCount = this.buffer.completeSegmentByteCount();
            if (byteCount > 0L) {
                this.sink.write(this.buffer, byteCount);
            }

            return this;
        }
    }

    public String toString() {
        // For example, a sink printing as S gives buffer(S).
        return "buffer(" + this.sink + ')';
    }

    // Throws any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
