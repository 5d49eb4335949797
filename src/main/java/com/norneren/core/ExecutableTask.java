/*
 * A unit of work that TaskExecutor runs on its own thread.
 */
package com.norneren.core;

public interface ExecutableTask {

    void run();
}
