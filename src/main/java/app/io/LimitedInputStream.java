/*
 * Wraps a RecyclableInputStream and, after mark, lets at most readLimit bytes be read or skipped,
 * so a later reset stays within the marked range. Integer.MIN_VALUE in remaining means no limit,
 * as before any mark and after reset.
 */
package app.io;

import java.io.FilterInputStream;
import java.io.IOException;

public final class LimitedInputStream extends FilterInputStream {
    public int remaining = Integer.MIN_VALUE;

    public LimitedInputStream(RecyclableInputStream recyclableInputStream) {
        super(recyclableInputStream);
    }

    /**
     * Returns -1 once the limit is used up, otherwise the request cut to the limit; for example,
     * 10 remaining and 50 requested gives 10.
     */
    public final long limitCount(long requested) {
        final int limit = remaining;
        if (limit == 0) return -1L;
        return (limit == Integer.MIN_VALUE || requested <= limit) ? requested : limit;
    }

    @Override
    public final int available() throws IOException {
        final int limit = remaining;
        if (limit == Integer.MIN_VALUE) return super.available();
        return Math.min(limit, super.available());
    }

    public final void decrementRemaining(long count) {
        final int limit = remaining;
        if (limit == Integer.MIN_VALUE) return;
        // A -1 result means end of stream and leaves the count unchanged.
        if (count == -1L) return;
        remaining = (int) (limit - count);
    }

    @Override
    public final synchronized void mark(int readLimit) {
        super.mark(readLimit);
        remaining = readLimit;
    }

    @Override
    public final int read() throws IOException {
        if (limitCount(1L) == -1L) return -1;
        int read = super.read();
        decrementRemaining(1L);
        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        super.reset();
        remaining = Integer.MIN_VALUE;
    }

    @Override
    public final long skip(long count) throws IOException {
        count = limitCount(count);
        // With the limit used up, skip reports 0 bytes skipped rather than -1.
        if (count == -1L) return 0L;
        count = super.skip(count);
        decrementRemaining(count);
        return count;
    }

    @Override
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int limitCount = (int) limitCount(length);
        if (limitCount == -1) return -1;
        int read = super.read(buffer, offset, limitCount);
        decrementRemaining(read);
        return read;
    }
}
