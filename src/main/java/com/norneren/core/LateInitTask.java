/*
 * Startup step of the last phase, after the init and post-init tasks.
 */
package com.norneren.core;

public interface LateInitTask {

    void setHost(ComponentHost host);

    void execute();
}
