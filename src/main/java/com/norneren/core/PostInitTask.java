/*
 * Startup step run after the init tasks and before the late ones.
 */
package com.norneren.core;

public interface PostInitTask {

    void setHost(ComponentHost host);

    void execute();
}
