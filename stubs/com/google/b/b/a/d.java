package com.google.b.b.a;

import com.google.b.e;
import com.google.b.r;
import com.google.b.s;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * the adapter that a field's {@link com.google.b.a.b} annotation names.
 */
public final class d {
    static r<?> a(com.google.b.b.c constructors, e gson, com.google.b.c.a<?> typeToken, com.google.b.a.b annotation) {
        Object adapter = constructors.a(com.google.b.c.a.a(annotation.a())).a();
        if (adapter instanceof r) {
            return (r<?>) adapter;
        }
        if (adapter instanceof s) {
            return ((s) adapter).a(gson, typeToken);
        }
        throw new IllegalArgumentException(annotation.a() + " is neither an adapter nor an adapter factory");
    }
}
