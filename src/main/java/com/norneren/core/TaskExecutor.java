package com.norneren.core;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the submitted tasks one at a time, off the caller's thread. */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private ExecutorService executor = newExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public synchronized void submit(ExecutableTask task) {
        executor.execute(task::run);
    }

    /** Drops what is queued and starts afresh. */
    public synchronized void reset() {
        executor.shutdownNow();
        executor = newExecutor();
    }

    private static ExecutorService newExecutor() {
        return Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "norneren-tasks");
            thread.setDaemon(true);
            return thread;
        });
    }
}
