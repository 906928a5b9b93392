package com.google.b.c;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * TypeToken, a type with its raw class.
 */
public class a<T> {
    private final Class<? super T> a;
    private final Type b;

    @SuppressWarnings("unchecked")
    private a(Type type) {
        TypeToken<?> token = TypeToken.get(type);
        this.a = (Class<? super T>) token.getRawType();
        this.b = token.getType();
    }

    /** The raw class. */
    public final Class<? super T> a() {
        return a;
    }

    /** The type. */
    public final Type b() {
        return b;
    }

    public static a<?> a(Type type) {
        return new a<Object>(type);
    }
}
