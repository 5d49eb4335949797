/*
 * Instantiates the component classes named in resource files and finds them by type, in listing
 * order. The constructor does all loading up front, so get and getAll only scan the resulting
 * list.
 */
package com.norneren.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Makes one instance of each component class named in every copy of {@link #RESOURCE} on the class path. */
public class ComponentRegistry {

    public static final String RESOURCE = "META-INF/norneren/components";

    /**
     * Instances in the order their names were read; get and getAll both depend on this order.
     */
    private final List<Object> components = new ArrayList<>();

    public ComponentRegistry() {
        ClassLoader loader = AppAnchor.class.getClassLoader();
        try {
            // Every copy of the resource on the class path is read, not just the first, so names
            // listed in any copy are loaded.
            Enumeration<URL> copies = loader.getResources(RESOURCE);
            while (copies.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(copies.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // Blank lines are skipped and names trimmed, but repeats are kept: the
                        // lines "a.B", "" and " a.B " make two separate B instances.
                        if (!line.trim().isEmpty()) {
                            components.add(loader.loadClass(line.trim()).getDeclaredConstructor().newInstance());
                        }
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            // An unreadable copy, an unknown class or a class without a usable no-arg constructor
            // stops construction with this exception.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns the first instance assignable to the type, or null when there is none.
     */
    public <T> T get(Class<T> type) {
        for (Object component : components) {
            if (type.isInstance(component)) {
                return type.cast(component);
            }
        }
        return null;
    }

    public <T> Set<T> getAll(Class<T> type) {
        // A linked set keeps the listing order.
        Set<T> all = new LinkedHashSet<>();
        for (Object component : components) {
            if (type.isInstance(component)) {
                all.add(type.cast(component));
            }
        }
        return all;
    }
}
