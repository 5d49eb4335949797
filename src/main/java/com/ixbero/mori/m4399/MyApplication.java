/*
 * Application subclass that only calls through to the platform onCreate and adds no startup work
 * of its own.
 */
package com.ixbero.mori.m4399;

import android.app.Application;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
