// Stand-in for com.google.android.gms.common.util.concurrent.zza (compiled as b6.j_2), which is package-private.
package b6;

/**
 * Runs the wrapped runnable.
 */
public class j_2 implements Runnable {
    public final Runnable runnable;
    public final int kind;

    public j_2(Runnable runnable, int kind) {
        this.runnable = runnable;
        this.kind = kind;
    }

    @Override
    public void run() {
        runnable.run();
    }
}
