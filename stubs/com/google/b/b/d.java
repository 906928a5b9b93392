package com.google.b.b;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * Excluder: anonymous and local classes, and static, transient and synthetic fields, are left out.
 */
public final class d {
    public boolean a(Class<?> type, boolean serialize) {
        return type.isAnonymousClass() || type.isLocalClass();
    }

    public boolean a(Field field, boolean serialize) {
        return (field.getModifiers() & (Modifier.STATIC | Modifier.TRANSIENT)) != 0 || field.isSynthetic();
    }
}
