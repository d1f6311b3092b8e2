// Stand-in for the transport runtime's worker host.
package worker;

import java.util.concurrent.Executor;

/**
 * Hosts a worker executor; its scheduler hands each task to that worker.
 */
public class TaskHost {
    public final Executor worker;
    public final Scheduler scheduler = new Scheduler();

    public TaskHost(Executor worker) {
        this.worker = worker;
    }

    public Scheduler getScheduler() {
        return scheduler;
    }

    /**
     * Hands each task to the host's worker.
     */
    public class Scheduler {
        public void enqueue(Runnable task) {
            worker.execute(task);
        }
    }
}
