/*
 * Runs events asynchronously through handler components found on the host, with interceptors that
 * may cancel an event and listeners that receive each result. submit refuses an event that is
 * already pending or has no handler; otherwise it marks the event pending and queues a task on the
 * shared TaskExecutor. That task dispatches the event, clears the pending mark and logs the
 * elapsed time. dispatch wraps the outcome in an OperationResult coded Success, Canceled or Fail
 * and sends it to every result listener. Log texts come from decode and decodeTaskText.
 */
package com.norneren.core;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EventBus extends ListenerHost implements EventBusApi {

    private static final short[] encoded = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static int seed = 172;

    private static final short[] taskEncoded = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static int taskSeed = 228;

    private ListenerList<CancellableEvent> interceptors;
    private ListenerList<OperationResult> resultListeners;

    /**
     * A synchronized set, since both submit and the queued task touch it. Membership uses the
     * event's equals and hashCode, so equal events count as duplicates.
     */
    private Set<Object> pending;

    public EventBus() {
        interceptors = new ListenerList<>();
        resultListeners = new ListenerList<>();
        pending = Collections.synchronizedSet(new HashSet<>());
    }

    @Override
    public void addInterceptor(Callback<CancellableEvent> interceptor) {
        interceptors.add(interceptor);
    }

    @Override
    public void removeInterceptor(Callback<CancellableEvent> interceptor) {
        interceptors.remove(interceptor);
    }

    @Override
    public void addResultListener(Callback<OperationResult> resultListener) {
        resultListeners.add(resultListener);
    }

    @Override
    public void removeResultListener(Callback<OperationResult> resultListener) {
        resultListeners.remove(resultListener);
    }

    @Override
    public boolean submit(final Object event) {
        // An equal event that is still queued or running is rejected with false rather than queued
        // twice.
        if (pending.contains(event)) {
            Logger.info(decode(0, 67, 2), decode(seed & 0x17, 20187, 5) + event.toString());

            return false;
        }

        // The handler is resolved at submit time, so a component added later is not considered for
        // this event.
        final EventHandler<Object> handler = findHandler(event);
        if (null == handler) {
            Logger.warn(decode(1, 82, 2), decode(3, seed | 0x4d41, 2) + event.toString());

            return false;
        }

        ExecutableTask task = new ExecutableTask() {

            @Override
            public void run() {
                Logger.info(decodeTaskText(0, 9, -taskEncoded[2]), decodeTaskText(taskSeed | 0x6111, 0, 3) + event.toString());

                long start = System.currentTimeMillis();

                dispatch(event, handler);
                // Removed only after result listeners have run, so an equal event is still refused
                // during those callbacks.
                pending.remove(event);
                // Measured in milliseconds and logged in seconds; for example, 1500 ms is written
                // as 1.5.
                long consume = System.currentTimeMillis() - start;

                Logger.info(decodeTaskText(0, 9, -taskEncoded[2]), decodeTaskText(taskSeed | 0x6111, 15, -taskEncoded[2]) + event.toString() +
                        decodeTaskText(32677, 2, 1) + consume / 1000.0f + decodeTaskText(1, 3, 0));
            }
        };

        // Marked pending before the task is queued, so even a task that runs at once finds the
        // entry to remove.
        pending.add(event);
        TaskExecutor.getInstance().submit(task);

        return true;
    }

    private void dispatch(Object event, EventHandler<Object> eventHandler) {

        OperationResult result = new OperationResult();

        CancellableEvent cancellable;

        try {
            cancellable = new CancellableEvent();
            cancellable.setEvent(event);

            // Every interceptor runs before the handler, and any of them can cancel; a canceled
            // event never reaches handle.
            interceptors.dispatch(this, cancellable);

            if (cancellable.isCanceled()) {
                result.setCode(ResultCode.Canceled);
            } else {
                eventHandler.handle(event);
                result.setCode(ResultCode.Success);
            }

        } catch (Throwable e) {

            String error = ThrowableFormatter.format(e);

            // A new result replaces any partly filled one, so a failure always carries code Fail
            // and the thrown error.
            result = new OperationResult();

            result.setCode(ResultCode.Fail);
            result.setError(e);

            Logger.warn(decode(1, 82, 2), decode(2, 21597, 2) + event.toString() + decode(2, 0, 0) + error);
        }

        // The target is set and listeners are notified on every path, including cancel and
        // failure.
        result.setTarget(event);
        resultListeners.dispatch(this, result);
    }

    private EventHandler<Object> findHandler(Object event) {

        // Returns the first component whose canHandle accepts the event, so with several matches
        // the winner depends on the order the host's set yields. The unchecked cast relies on
        // canHandle having checked the type.
        for (EventHandler<?> eventHandler : getHost().getComponents(EventHandler.class)) {

            if (eventHandler.canHandle(event)) {
                return (EventHandler<Object>) eventHandler;
            }
        }

        return null;
    }

    // Rebuilds an obfuscated string from the encoded table.
    private static String decode(int offset, int base, int count) {
        // Builds count * 3 + 1 chars starting at base + 32. Each next char adds an entry plus
        // 1775, with entries read in order from index offset * 6 + 4. For offset 1 and count 2
        // this yields 7 chars from entries 10 to 15.
        int value = base + 32;
        int index = offset * 6 + 4;
        short[] table = encoded;
        int length = count * 3 + 1;
        char[] chars = new char[length];
        int pos = 0;
        decoding: {
            int next;
            int delta;
            if (table == null) {
                next = 0;
                delta = index;
            } else {
                next = pos + 1;
                chars[pos] = (char) value;
                if (next == length) {
                    break decoding;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                value = value + delta + 1775;
                int current = next;
                next = current + 1;
                chars[current] = (char) value;
                if (next == length) {
                    break;
                }
                delta = table[index];
            }
        }
        return new String(chars).intern();
    }

    // Rebuilds an obfuscated string used by the dispatch task.
    private static String decodeTaskText(int base, int startIndex, int lengthDelta) {
        // Builds lengthDelta + 2 chars. The first is base + 114, and each next one adds the
        // following entry minus 8171, with reading starting after index 18 - startIndex. With
        // startIndex 9, the first entry read is 10.
        int value = base + 114;
        int length = lengthDelta + 2;
        short[] table = taskEncoded;
        int index = 18 - startIndex;
        char[] chars = new char[length];
        int pos = 0;
        if (table == null) {
            value = length + value - 8171;
        }
        while (true) {
            index++;
            int next = pos + 1;
            chars[pos] = (char) value;
            if (next == length) {
                return new String(chars).intern();
            }
            short delta = table[index];
            pos = next;
            value = value + delta - 8171;
        }
    }

}
