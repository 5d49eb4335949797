package com.norneren.core;

import java.lang.reflect.Field;

/** On execute, sets each {@link Injected} field to the host's component of its type, then registers listeners. */
public abstract class AbstractTask extends ListenerHost {

    @Override
    public void execute() {
        for (Class<?> type = getClass(); type != AbstractTask.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.isAnnotationPresent(Injected.class)) {
                    field.setAccessible(true);
                    try {
                        field.set(this, getHost().getComponent(field.getType()));
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        registerListener();
    }

    protected abstract void registerListener();
}
