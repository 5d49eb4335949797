/*
 * A listener called with the sender and one typed argument per event.
 */
package com.norneren.core;

public interface Callback<T> {

    void onEvent(Object sender, T arg);
}
