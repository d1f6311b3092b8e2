/*
 * Tests the image message handler by passing it messages directly. A loader subclass records each
 * call instead of doing any work. Also tests a binder stub's interface token checks.
 */
package app.ipc;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.*;
import com.squareup.picasso.Request;
import imageloader.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageHandlerTest {
    private final Looper main = Looper.getMainLooper();

    @Test
    public void imageLoaderMessagesCancelDeliverAndResume() {
        Handler stats = new Handler(main);
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        MemoryCache cache = new MemoryCache(4);
        cache.entries.put("a", new CacheEntry(bitmap));
        List<String> calls = new ArrayList<>();
        // Each overridden method adds one line to calls, so the asserted list shows both what was
        // called and in which order.
        ImageLoader loader = new ImageLoader(new Stats(stats), cache) {
            @Override public void cancelRequest(Object target) { calls.add("cancel " + target); }
            @Override public void submit(Action action) { calls.add("submit " + action.key); }
            @Override public void deliverAction(Bitmap result, int from, Action action, Exception e) {
                calls.add(action.key + " " + from + " " + (result == bitmap) + " " + e);
            }
        };
        Action a = new Action(loader, "a", "ta"), b = new Action(loader, "b", "tb"), c = new Action(loader, "c", "tc");
        BitmapHunter hunter = new BitmapHunter();
        hunter.loader = loader;
        hunter.action = a;
        hunter.actions = List.of(b);
        hunter.result = bitmap;
        hunter.request = new Request.Builder(Uri.parse("http://x/a.png")).build();
        hunter.exception = new Exception("e");
        hunter.loadedFrom = 2;
        ImageHandler handler = new ImageHandler(main, 5);
        // Message 3 with an action cancels by that action's target, giving "cancel ta".
        handler.handleMessage(handler.obtainMessage(3, a));
        // Message 8 with a list of hunters delivers each hunter's result, loadedFrom value and
        // exception to its main action, then to each action in actions.
        handler.handleMessage(handler.obtainMessage(8, List.of(hunter)));
        // Message 13 delivers a, whose key is in the cache, with code 1 and no exception, and
        // submits c, whose key is not.
        handler.handleMessage(handler.obtainMessage(13, List.of(a, c)));
        assertEquals(List.of("cancel ta", "a 2 true java.lang.Exception: e", "b 2 true java.lang.Exception: e",
                "a 1 true null", "submit c"), calls);
        // Handling these messages also leaves messages 0 and 1 queued on the stats handler.
        assertTrue(stats.hasMessages(0) && stats.hasMessages(1));
        // An unknown message fails with an AssertionError that names its what value.
        assertEquals("Unknown handler message received: 99",
                assertThrows(AssertionError.class, () -> handler.handleMessage(handler.obtainMessage(99))).getMessage());
    }

    @Test
    public void type6RearmsItselfAndOtherTypesUseTheCallback() {
        ImageHandler repeating = new ImageHandler(main, 6);
        // A type 6 handler queues message 0 on itself whenever it handles a message.
        repeating.handleMessage(repeating.obtainMessage());
        assertTrue(repeating.hasMessages(0));
        List<Message> seen = new ArrayList<>();
        // The callback records the message and returns false; dispatchMessage passes the message
        // to the callback first.
        ImageHandler plain = new ImageHandler(main, msg -> seen.add(msg) && false, 2);
        Message message = plain.obtainMessage(4);
        plain.dispatchMessage(message);
        assertEquals(List.of(message), seen);
    }

    @Test
    public void remoteStubChecksTheCallersDescriptor() throws Exception {
        RemoteStub stub = new RemoteStub("d.I") {};
        Parcel reply = Parcel.obtain();
        // A matching token with code 1 passes the check, but nothing handles it, so onTransact
        // returns false.
        assertFalse(stub.onTransact(1, token("d.I"), reply, 0));
        // A token naming another interface throws SecurityException.
        assertThrows(SecurityException.class, () -> stub.onTransact(1, token("other"), reply, 0));
        // The interface transaction writes the descriptor into the reply and returns true.
        assertTrue(stub.onTransact(IBinder.INTERFACE_TRANSACTION, Parcel.obtain(), reply, 0));
        reply.setDataPosition(0);
        assertEquals("d.I", reply.readString());
    }

    private static Parcel token(String descriptor) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(descriptor);
        // Rewinds the parcel so that onTransact reads the token from the start.
        data.setDataPosition(0);
        return data;
    }
}
