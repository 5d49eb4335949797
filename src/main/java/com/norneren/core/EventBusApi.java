/*
 * Accepts events for handling, lets interceptors cancel them first, and reports each outcome to
 * result listeners.
 */
package com.norneren.core;

public interface EventBusApi {

    void addInterceptor(Callback<CancellableEvent> interceptor);

    void removeInterceptor(Callback<CancellableEvent> interceptor);

    void addResultListener(Callback<OperationResult> resultListener);

    void removeResultListener(Callback<OperationResult> resultListener);

    boolean submit(Object event);
}
