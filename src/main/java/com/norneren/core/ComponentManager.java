/*
 * Runs a component lifecycle over a ComponentRegistry that is created anew on each start. start
 * walks four phases in a fixed order: it starts StartableComponents, then runs InitTask,
 * PostInitTask and LateInitTask components after giving each one this host, and finally notifies
 * lifecycle listeners. stop sends a session report, flushes the report sink, stops
 * StoppableComponents and drops the registry. restart chains stop, an executor reset and start.
 * The started flag turns repeated start or stop calls into no-ops, and log texts are built at run
 * time by decode.
 */
package com.norneren.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class ComponentManager implements ComponentHost {

    private static final short[] encoded = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
    private static int seed = 228;

    /**
     * Null before the first start and after each stop, so getComponent and getComponents only work
     * while started.
     */
    private ComponentRegistry registry;
    private String userId;
    private String deviceId;

    private ListenerList<LifecycleListener> listeners = new ListenerList<>();

    private boolean started = false;

    @Override
    public void start() {
        // The flag is set before any phase runs, so a component that calls start again during
        // startup returns at once.
        if (started) return;
        
        started = true;

        Logger.info(decode(84, 3, 82), decode(0, 4, 20989));

        registry = new ComponentRegistry();

        Logger.info(decode(84, 3, 82), decode(47, 1, 20902));

        // Each phase catches exceptions per component, logs the class name with the message and
        // moves on. One failing component therefore blocks neither later components nor later
        // phases.
        for (StartableComponent component : getComponents(StartableComponent.class)) {
            try {
                component.start();
            } catch (Exception ex) {
                ex.printStackTrace();
                String tag = decode(84, 3, 82);
                short offset = encoded[3];
                int lengthDelta = offset & 5;
                Logger.info(tag, decode(offset, lengthDelta, lengthDelta | 0x51f9) + component.getClass().getName() + decode(69, 9, 0) + ex.getMessage());
            }
        }

        Logger.info(decode(84, 3, 82), decode(25, 1, 20902));

        for (InitTask task : getComponents(InitTask.class)) {
            // The host is set before execute so the task can look up other components in this
            // registry.
            task.setHost(this);
            try {
                Logger.info(decode(84, 3, 82), decode(17, 4, 20902) + task.getClass().getName());
                task.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                String tag = decode(84, 3, 82);
                short offset = encoded[3];
                int lengthDelta = offset & 5;
                Logger.info(tag, decode(offset, lengthDelta, lengthDelta | 0x51f9) + task.getClass().getName() + decode(69, 9, 0) + ex.getMessage());
            }
        }

        Logger.info(decode(84, 3, 82), decode(encoded[0], 3, 20902));

        for (PostInitTask task : getComponents(PostInitTask.class)) {
            task.setHost(this);
            try {
                Logger.info(decode(84, 3, 82), decode(17, 4, 20902) + task.getClass().getName());
                task.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                String tag = decode(84, 3, 82);
                short offset = encoded[3];
                int lengthDelta = offset & 5;
                Logger.info(tag, decode(offset, lengthDelta, lengthDelta | 0x51f9) + task.getClass().getName() + decode(69, 9, 0) + ex.getMessage());
            }
        }

        Logger.info(decode(84, 3, 82), decode(69, 3, 20902));

        for (LateInitTask task : getComponents(LateInitTask.class)) {
            task.setHost(this);
            try {
                Logger.info(decode(84, 3, 82), decode(17, 4, 20902) + task.getClass().getName());
                task.execute();
            } catch (Exception ex) {
                ex.printStackTrace();
                String tag = decode(84, 3, 82);
                short offset = encoded[3];
                int lengthDelta = offset & 5;
                Logger.info(tag, decode(offset, lengthDelta, lengthDelta | 0x51f9) + task.getClass().getName() + decode(69, 9, 0) + ex.getMessage());
            }
        }

        // Listeners are told only after all four phases have run, with a null payload.
        listeners.dispatch(this, null);
    }

    @Override
    public void stop() {
        if (!started) return;

        // Cleared first so that stop called again by a stopping component returns early.
        started = false;

        Map<String, String> report = new HashMap<>();
        // The session report is sent and flushed before any component stops, while they are all
        // still running.
        report.put(decode(56, 6, -encoded[1]), new SessionInfo().collect());

        ReportSinkHolder.get().report(decode(56, 6, -encoded[1]), report);

        ReportSinkHolder.get().flush();

        Logger.info(decode(84, 3, 82), decode(63, 6, 20902));

        for (StoppableComponent component : getComponents(StoppableComponent.class)) {
            try {
                Logger.info(decode(84, 3, 82), decode(12, 6, 27459) + component.getClass().getName());
                component.stop();
            } catch (Exception ex) {
                ex.printStackTrace();
                Logger.info(decode(84, 3, 82), decode(60, 5, 38112) + component.getClass().getName() + decode(69, 9, 0) + ex.getMessage());
            }
        }

        // The next start builds a new registry, so every component set is rebuilt.
        registry = null;
    }

    @Override
    public void restart() {
        Logger.info(decode(84, 3, 82), decode(7, 2, encoded[0]));

        // stop does nothing when not started, so restart on a stopped manager only resets the
        // executor and starts. On a running one, the reset falls between the last component stop
        // and the first new start.
        stop();

        TaskExecutor.getInstance().reset();

        start();

        Logger.info(decode(84, 3, 82), decode(90, 3, encoded[0]));
    }

    @Override
    public <T> T getComponent(Class<T> type) {
        // Throws NullPointerException when called before start or after stop, because registry is
        // null then.
        return registry.get(type);
    }

    @Override
    public <T> Set<T> getComponents(Class<T> type) {
        return registry.getAll(type);
    }

    @Override
    public void addListener(Callback<LifecycleListener> listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Callback<LifecycleListener> listener) {
        listeners.remove(listener);
    }

    @Override
    public String getUserId() {
        return userId;
    }

    @Override
    public void setUserId(String id) {
        userId = id;
    }

    @Override
    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    private String resolveLocation() {

        Logger.info(decode(9, 7, 83), decode(39, 0, 67) + AppAnchor.class.getClassLoader().getResource(decode(78, 0, 82)));

        String anchor = AppAnchor.class.getClassLoader().getResource(decode(78, 0, 82)).toString();
        String[] part = anchor.split(decode(0, 9, 26));

        return part[part.length - 1].split(decode(63, 9, 1))[0];
    }

    // Rebuilds an obfuscated string from the encoded table.
    private static String decode(int offset, int lengthDelta, int base) {
        // Builds 10 - lengthDelta chars. The first char is base + 32, and each later char adds the
        // next table entry plus 4124 to the previous value, with the char cast keeping the low 16
        // bits. Reading starts after index 93 - offset: for offset 84 and lengthDelta 3 that gives
        // 7 chars built from entries 10 through 15. The result is interned, so repeated calls
        // share one instance.
        int value = base + 32;
        short[] table = encoded;
        int index = 93 - offset;
        int length = 10 - lengthDelta;
        char[] chars = new char[length];
        int pos = -1;
        int last = length - 1;
        if (table == null) {
            value = index + value + 4124;
        }
        while (true) {
            index++;
            pos++;
            chars[pos] = (char) value;
            if (pos == last) {
                return new String(chars).intern();
            }
            value = value + table[index] + 4124;
        }
    }

}
