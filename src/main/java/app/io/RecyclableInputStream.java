/*
 * Forwards every InputStream call to a replaceable delegate and records the IOException of a
 * failed read or skip in pendingException, so a caller can check it later. release clears both
 * fields and returns the object to a static pool, so the delegate must be set again before reuse.
 */
package app.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class RecyclableInputStream extends InputStream {

    /**
     * Released instances wait here for reuse; offers lock on the deque itself.
     */
    public static final ArrayDeque pool;

    public InputStream delegate;
    public IOException pendingException;

    @Override
    public final int available() throws IOException {
        return delegate.available();
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }

    @Override
    public final void mark(int limit) {
        delegate.mark(limit);
    }

    @Override
    public final boolean markSupported() {
        return delegate.markSupported();
    }

    @Override
    public final int read() throws IOException {
        try {
            return delegate.read();
        } catch (IOException e) {
            // The exception is kept and also rethrown, so the caller still sees the failure.
            pendingException = e;
            throw e;
        }
    }

    @Override
    public final synchronized void reset() throws IOException {
        delegate.reset();
    }

    @Override
    public final long skip(long n) throws IOException {
        try {
            return delegate.skip(n);
        } catch (IOException e) {
            pendingException = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] b) throws IOException {
        try {
            return delegate.read(b);
        } catch (IOException e) {
            pendingException = e;
            throw e;
        }
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        try {
            return delegate.read(b, off, len);
        } catch (IOException e) {
            pendingException = e;
            throw e;
        }
    }

    public final void release() {
        // With the delegate cleared, any stream call made before a new one is set fails with a
        // NullPointerException.
        pendingException = null;
        delegate = null;
        final ArrayDeque p = pool;
        synchronized (p) {
            p.offer(this);
        }
    }

    static {
        // reads Util.HEX_CHAR_ARRAY so that Util is initialized together with this class
        char[] chars = Util.HEX_CHAR_ARRAY;
        pool = new ArrayDeque(0);
    }
}
