package com.norneren.core;

/** Keeps the host that the manager hands it as an init task. */
public abstract class ListenerHost implements InitTask {

    private ComponentHost host;

    @Override
    public void setHost(ComponentHost host) {
        this.host = host;
    }

    @Override
    public void execute() {
    }

    protected ComponentHost getHost() {
        return host;
    }
}
