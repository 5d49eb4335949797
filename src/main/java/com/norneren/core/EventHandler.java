/*
 * Declares which events it accepts and handles them with a typed argument.
 */
package com.norneren.core;

public interface EventHandler<T> {

    boolean canHandle(Object event);

    void handle(T event);
}
