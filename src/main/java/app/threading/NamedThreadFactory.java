/*
 * Creates threads from the default factory that all carry the same fixed name, each wrapping its
 * task in a ThreadFactoryRunnable built with the value 3 before the thread is made.
 */
package app.threading;

import concurrent.ThreadFactoryRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;
    public final ThreadFactory defaultFactory;

    public NamedThreadFactory(String name) {
        this.defaultFactory = Executors.defaultThreadFactory();
        this.threadName = name;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        runnable = new ThreadFactoryRunnable(runnable, 3);
        Thread newThread = this.defaultFactory.newThread(runnable);
        newThread.setName(this.threadName);
        return newThread;
    }
}
