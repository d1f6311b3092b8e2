// Stand-in for com.google.android.gms.common.util.concurrent.zza, which is package-private.
package concurrent;

/**
 * Runs the wrapped runnable.
 */
public class ThreadFactoryRunnable implements Runnable {
    public final Runnable runnable;
    public final int kind;

    public ThreadFactoryRunnable(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
