package com.lorririx.smart.common;

import java.lang.reflect.Field;

/** Robolectric keeps static fields between tests: puts a static field back to a starting value. */
final class Statics {
    static void set(Class<?> c, String field, Object value) {
        try {
            Field f = c.getDeclaredField(field);
            f.setAccessible(true);
            f.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
