/*
 * A component the host calls when it starts.
 */
package com.norneren.core;

public interface StartableComponent {

    void start();
}
