/*
 * A component the host calls when it stops.
 */
package com.norneren.core;

public interface StoppableComponent {

    void stop();
}
