/*
 * Unit tests of small collection and stream helpers: a map that caches its hash, a stream that
 * checks it yielded an expected length, a stream that stops at its mark limit, a pooled forwarding
 * stream, and argument checks.
 */
package app.io;

import static org.junit.Assert.*;

import androidx.collection.*;
import java.io.*;
import org.junit.Test;

public class StreamsTest {
    /**
     * Builds a recyclable stream with new and sets its delegate field directly.
     */
    private static RecyclableInputStream over(InputStream in) {
        RecyclableInputStream stream = new RecyclableInputStream();
        stream.delegate = in;
        return stream;
    }

    @Test
    public void cachedHashMapRecomputesItsHashAfterEachChange() {
        CachedHashMap map = new CachedHashMap(4);
        map.put("a", 1);
        ArrayMap<String, Integer> plain = new ArrayMap<>();
        plain.put("a", 1);
        assertEquals(plain.hashCode(), map.hashCode());
        assertEquals(plain.hashCode(), map.cachedHash);
        // One change of each kind: add, replace a value, remove, bulk put (the cast picks the
        // SimpleArrayMap overload), and clear.
        Runnable[] changes = {() -> map.put("b", 2), () -> map.setValueAt(0, 7), () -> map.removeAt(0),
                () -> map.putAll((SimpleArrayMap) plain), map::clear};
        for (Runnable change : changes) {
            // Filling the cache first lets the zero check prove that the change cleared it.
            map.hashCode();
            change.run();
            assertEquals(0, map.cachedHash);
            // The recomputed hash must equal the hash of a fresh ArrayMap copy.
            assertEquals(new ArrayMap<>(map).hashCode(), map.hashCode());
        }
    }

    @Test
    public void lengthCheckingStreamThrowsOnAShortStream() throws IOException {
        LengthCheckingInputStream shortStream = new LengthCheckingInputStream(new ByteArrayInputStream(new byte[3]), 5);
        // available reports the expected 5 bytes even though only 3 exist.
        assertEquals(5, shortStream.available());
        assertEquals(3, shortStream.read(new byte[8]));
        // The read after the short read reaches end of stream at 3 of 5 bytes and throws.
        assertEquals("Failed to read all expected data, expected: 5, but read: 3",
                assertThrows(IOException.class, shortStream::read).getMessage());
        LengthCheckingInputStream exact = new LengthCheckingInputStream(new ByteArrayInputStream(new byte[3]), 3);
        assertEquals(3, exact.read(new byte[8]));
        // When the lengths match, end of stream is reported as -1 with no error.
        assertEquals(-1, exact.read());
    }

    @Test
    public void limitedStreamStopsAtTheMarkLimitAndResumesAfterReset() throws IOException {
        LimitedInputStream stream = new LimitedInputStream(over(new ByteArrayInputStream(new byte[]{1, 2, 3, 4, 5})));
        // mark(2) caps reads at two bytes past the mark: 1 and 2 come back, then -1, and skip
        // moves nothing.
        stream.mark(2);
        assertEquals(1, stream.read());
        assertEquals(2, stream.read());
        assertEquals(-1, stream.read());
        assertEquals(0, stream.skip(1));
        // reset returns to the mark and lifts the cap.
        stream.reset();
        assertEquals(1, stream.read());
    }

    @Test
    public void recyclableStreamForwardsKeepsItsFailureAndReturnsToThePool() throws IOException {
        RecyclableInputStream stream = over(new ByteArrayInputStream(new byte[]{1, 2, 3}));
        stream.mark(3);
        // Mark, skip, available and reset go to the wrapped stream: skipping byte 1 leaves 2 bytes
        // available, and after reset byte 1 is read again.
        assertEquals(1, stream.skip(1));
        assertEquals(2, stream.available());
        stream.reset();
        assertEquals(1, stream.read());
        IOException failure = new IOException();
        stream.delegate = new InputStream() {
            @Override public int read() throws IOException { throw failure; }
        };
        // The delegate's exception is rethrown as the same instance and also kept in
        // pendingException.
        assertSame(failure, assertThrows(IOException.class, stream::read));
        assertSame(failure, stream.pendingException);
        // release clears both fields and adds the stream to the static pool.
        stream.release();
        assertNull(stream.delegate);
        assertNull(stream.pendingException);
        assertTrue(RecyclableInputStream.pool.contains(stream));
    }

    @Test
    public void preconditionsThrowWithTheirMessages() {
        // Checks that pass return normally; checks that fail throw with the given message or the
        // default null message.
        Preconditions.checkArgument(true, "m");
        Preconditions.checkNotNullWithMessage("x", "m");
        assertEquals("m", assertThrows(IllegalArgumentException.class, () -> Preconditions.checkArgument(false, "m")).getMessage());
        assertEquals("Argument must not be null", assertThrows(NullPointerException.class, () -> Preconditions.checkNotNull(null)).getMessage());
        assertEquals("m", assertThrows(NullPointerException.class, () -> Preconditions.checkNotNullWithMessage(null, "m")).getMessage());
    }
}
