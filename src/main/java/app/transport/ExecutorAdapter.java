/*
 * Adapts several hand-off targets to the Executor interface. The kind fixed at construction
 * decides how execute casts target and passes the runnable on. Kind 0 wraps it and gives it to
 * another executor, and kind 1 enqueues it on a task host's scheduler. Kind 2 and any other value
 * post it to a handler.
 */
package app.transport;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import tasks.WrappedRunnable;
import worker.TaskHost;

public final class ExecutorAdapter implements Executor  {

    /**
     *  Selects how {@link #execute(Runnable)} hands off the runnable.
     */
    public final int kind;

    /**
     *  The executor, host or handler that receives the runnable.
     */
    public final Object target;

    public ExecutorAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void execute(Runnable command) {
        switch (kind) {
            case 0 -> {
                // The casts run at call time, so a target that does not match kind fails with
                // ClassCastException in execute, not in the constructor.
                Executor executor = (Executor) target;
                executor.execute(new WrappedRunnable(command, 1));
            }
            case 1 -> {
                TaskHost host = (TaskHost) target;
                host.getScheduler().enqueue(command);
            }
            case 2 -> {
                app.ipc.ImageHandler imageHandler = (app.ipc.ImageHandler) target;
                imageHandler.post(command);
            }
            default -> {
                Handler handler = (Handler) target;
                handler.post(command);
            }
        }
    }

    public ExecutorAdapter() {
        kind = 2;
        // Posts to a type-4 ImageHandler on the main looper. Posted runnables run on the main
        // thread without going through handleMessage.
        target = new app.ipc.ImageHandler(Looper.getMainLooper(), 4);
    }
}
