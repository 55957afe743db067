package com.lorririx.smart.common;

import java.lang.reflect.Field;

/** Robolectric keeps static fields between tests: reads them, and puts them back to a starting value. */
public final class Statics {
    public static Object get(Class<?> c, String field) {
        try {
            // getDeclaredField sees only fields declared on c itself, not inherited ones. The null
            // target reads the static field.
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            // Rethrown unchecked, so a renamed field fails the test at once.
            throw new IllegalStateException(e);
        }
    }

    public static void set(Class<?> c, String field, Object value) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
