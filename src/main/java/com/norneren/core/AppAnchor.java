package com.norneren.core;

/** The class whose class loader finds the application's resources. */
public final class AppAnchor {
}
