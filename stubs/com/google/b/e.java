package com.google.b;

import com.google.b.b.a.i;
import com.google.b.b.a.j;
import com.google.b.b.a.k;
import com.google.b.b.a.n;

import java.io.StringReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * Gson, the entry point. Its factories are asked in order: strings, numbers and booleans,
 * collections, java.sql.Date, java.sql.Time, then objects by their fields.
 */
public final class e {
    private final List<s> a = new ArrayList<s>();

    public e() {
        a.add(n.a);
        a.add(n.b);
        a.add(j.a);
        a.add(k.a);
        d_2 fieldName = new d_2() {
            @Override
            public String a(Field field) {
                return field.getName();
            }
        };
        a.add(new i(new com.google.b.b.c(), fieldName, new com.google.b.b.d()));
    }

    /** getAdapter: the adapter of the first factory that handles the type. */
    public <T> r<T> a(com.google.b.c.a<T> typeToken) {
        for (s factory : a) {
            r<T> adapter = factory.a(this, typeToken);
            if (adapter != null) {
                return adapter;
            }
        }
        throw new IllegalArgumentException("No JSON adapter for " + typeToken.b());
    }

    /** fromJson. */
    @SuppressWarnings("unchecked")
    public <T> T a(String json, Class<T> type) {
        return (T) a(com.google.b.c.a.a(type)).b(new com.google.b.d.a(new StringReader(json)));
    }
}
