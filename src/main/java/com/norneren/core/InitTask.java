/*
 * Startup step that is given the host before it is executed.
 */
package com.norneren.core;

public interface InitTask {

    void setHost(ComponentHost host);

    void execute();
}
