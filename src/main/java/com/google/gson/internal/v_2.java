/*
 * Base type for the reflective instance creators: each subclass implements b to produce an object
 * of the given class, and calls the shared static check a first so interfaces and abstract classes
 * fail with UnsupportedOperationException.
 */
package com.google.gson.internal;

import java.lang.reflect.Modifier;

public abstract class v_2 {
    public static v_2 a;

    public abstract <T> T b(Class<T> cls) throws Exception;

    // Interfaces and abstract classes cannot be allocated
    public static void a(Class<?> cls) {
        if (Modifier.isInterface(cls.getModifiers())) {
            StringBuilder message = new StringBuilder("Interface can't be instantiated! Interface name: ");
            message.append(cls.getName());
            throw new UnsupportedOperationException(message.toString());
        } else if (Modifier.isAbstract(cls.getModifiers())) {
            StringBuilder message = new StringBuilder("Abstract class can't be instantiated! Class name: ");
            message.append(cls.getName());
            throw new UnsupportedOperationException(message.toString());
        }
    }
}
