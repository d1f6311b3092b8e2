// Stand-in for the transport runtime's wrapping runnable.
package tasks;

/**
 * Runs the wrapped command.
 */
public class WrappedRunnable implements Runnable {
    public final Runnable command;
    public final int kind;

    public WrappedRunnable(Runnable command, int kind) {
        this.command = command;
        this.kind = kind;
    }

    @Override
    public void run() {
        command.run();
    }
}
