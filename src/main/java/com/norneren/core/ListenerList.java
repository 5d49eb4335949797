/*
 * Keeps callbacks and calls each in turn with a sender and an argument.
 */
package com.norneren.core;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerList<T> {

    /**
     * Copy-on-write: dispatch walks a snapshot, so adding or removing during a dispatch affects
     * only later dispatches.
     */
    private final List<Callback<T>> callbacks = new CopyOnWriteArrayList<>();

    public void add(Callback<T> callback) {
        callbacks.add(callback);
    }

    public void remove(Callback<T> callback) {
        callbacks.remove(callback);
    }

    public void dispatch(Object sender, T arg) {
        for (Callback<T> callback : callbacks) {
            callback.onEvent(sender, arg);
        }
    }
}
