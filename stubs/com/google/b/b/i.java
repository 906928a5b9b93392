package com.google.b.b;

import com.google.gson.internal.Primitives;

import java.lang.reflect.Type;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * Primitives.
 */
public final class i {
    /** True for a primitive class such as int. */
    public static boolean a(Type type) {
        return Primitives.isPrimitive(type);
    }
}
