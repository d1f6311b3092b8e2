/*
 * Wraps a stream whose total size is known and counts the bytes read, so that reaching end of
 * stream before expectedLength bytes raises an IOException instead of giving a silently short
 * read.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LengthCheckingInputStream extends FilterInputStream {
    public final long expectedLength;
    public int bytesRead;

    public LengthCheckingInputStream(InputStream inputStream, long expectedLength) {
        super(inputStream);
        this.expectedLength = expectedLength;
    }

    @Override
    public final synchronized int available() throws IOException {
        // Reports at least the bytes still expected; for example, 100 expected with 40 read gives
        // 60 even if the wrapped stream reports 0.
        return (int) Math.max(this.expectedLength - this.bytesRead, this.in.available());
    }

    public final void recordBytesRead(int count) throws IOException {
        long readSoFar = this.bytesRead;

        // A count of -1 means end of stream: it throws only if bytes are still owed, so 100
        // expected and 100 read returns quietly.
        if (count >= 0) this.bytesRead += count;
        else if (this.expectedLength - readSoFar > 0L) {
            throw new IOException("Failed to read all expected data, expected: " + this.expectedLength + ", but read: " + this.bytesRead);
        }
    }

    @Override
    public final synchronized int read() throws IOException {
        int result = super.read();
        recordBytesRead(result >= 0 ? 1 : -1);
        return result;
    }

    @Override
    public final int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public final synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = super.read(buffer, offset, length);
        recordBytesRead(bytesRead);
        return bytesRead;
    }
}
