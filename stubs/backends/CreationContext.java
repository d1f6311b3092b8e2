// Stand-in for the transport runtime's creation context.
package backends;

import android.content.Context;

/**
 * Keeps a context together with its wall clock and monotonic clock.
 */
public class CreationContext {
    public final Context context;
    public final Object wallClock;
    public final Object monotonicClock;
    public final int kind;

    public CreationContext(Context context, Object wallClock, Object monotonicClock, int kind) {
        this.context = context;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
        this.kind = kind;
    }
}
