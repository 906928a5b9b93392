package com.google.b.b;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * $Gson$Types.
 */
public final class b {
    /** Resolves a type seen in the raw class against the context type, e.g. a field's T. */
    public static Type a(Type context, Class<?> contextRawType, Type toResolve) {
        return $Gson$Types.resolve(context, contextRawType, toResolve);
    }
}
