package com.norneren.core;

/** The type the host's lifecycle listeners are called with, once a start has run. */
public interface LifecycleListener {
}
