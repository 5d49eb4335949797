/*
 * Wraps an event so interceptors can veto it before it is handled.
 */
package com.norneren.core;

public class CancellableEvent {

    private Object event;
    private boolean canceled;

    public Object getEvent() {
        return event;
    }

    public void setEvent(Object event) {
        this.event = event;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Cancelling is one-way; nothing here clears the flag.
     */
    public void cancel() {
        canceled = true;
    }
}
