// Stand-in for the transport runtime's creation context (compiled as a3.c_2).
package a3;

import android.content.Context;

/**
 * Keeps a context together with its wall clock and monotonic clock.
 */
public class c_2 {
    public final Context context;
    public final Object wallClock;
    public final Object monotonicClock;
    public final int kind;

    public c_2(Context context, Object wallClock, Object monotonicClock, int kind) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.kind = kind;
    }
}
