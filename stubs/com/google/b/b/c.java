package com.google.b.b;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * ConstructorConstructor: an ArrayList or LinkedHashSet for collection interfaces, otherwise the
 * type's no-args constructor.
 */
public final class c {
    public <T> h<T> a(com.google.b.c.a<T> typeToken) {
        final Class<?> raw = typeToken.a();
        return new h<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T a() {
                if (Collection.class.isAssignableFrom(raw) && raw.isAssignableFrom(ArrayList.class)) {
                    return (T) new ArrayList<Object>();
                }
                if (Collection.class.isAssignableFrom(raw) && raw.isAssignableFrom(LinkedHashSet.class)) {
                    return (T) new LinkedHashSet<Object>();
                }
                try {
                    Constructor<?> constructor = raw.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Unable to invoke no-args constructor for " + raw, e);
                }
            }
        };
    }
}
