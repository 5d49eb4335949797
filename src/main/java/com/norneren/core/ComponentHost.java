/*
 * Starts, stops and restarts the components, looks them up by type, calls lifecycle listeners, and
 * keeps user and device ids.
 */
package com.norneren.core;

import java.util.Set;

public interface ComponentHost {

    void start();

    void stop();

    void restart();

    <T> T getComponent(Class<T> type);

    <T> Set<T> getComponents(Class<T> type);

    void addListener(Callback<LifecycleListener> listener);

    void removeListener(Callback<LifecycleListener> listener);

    String getUserId();

    void setUserId(String id);

    String getDeviceId();

    void setDeviceId(String deviceId);
}
