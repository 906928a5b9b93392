package com.google.b.b.a;

import com.google.b.e;
import com.google.b.r;

import java.io.IOException;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * writes a value with the adapter of its runtime type where the declared type leaves it open,
 * unless that one is only the field-by-field adapter and the declared one is not.
 */
final class l<T> extends r<T> {
    private final e a;
    private final r<T> b;
    private final Type c;

    l(e gson, r<T> delegate, Type type) {
        this.a = gson;
        this.b = delegate;
        this.c = type;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void a(com.google.b.d.c writer, T value) throws IOException {
        r<T> adapter = b;
        if (value != null && value.getClass() != c
                && (c == Object.class || c instanceof TypeVariable || c instanceof Class)) {
            r<T> runtime = (r<T>) a.a(com.google.b.c.a.a(value.getClass()));
            if (!(runtime instanceof i.a) || b instanceof i.a) {
                adapter = runtime;
            }
        }
        adapter.a(writer, value);
    }

    @Override
    public T b(com.google.b.d.a reader) {
        return b.b(reader);
    }
}
