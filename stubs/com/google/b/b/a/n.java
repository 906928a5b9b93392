package com.google.b.b.a;

import com.google.b.e;
import com.google.b.r;
import com.google.b.s;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.Primitives;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * the built-in adapters.
 */
public final class n {
    /** String, and the numbers and booleans, boxed or primitive. */
    public static final s a = new s() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> r<T> a(e gson, com.google.b.c.a<T> typeToken) {
            final Class<?> type = Primitives.wrap(typeToken.a());
            if (!Arrays.<Class<?>>asList(String.class, Boolean.class, Integer.class, Long.class, Double.class,
                    Float.class, Short.class, Byte.class).contains(type)) {
                return null;
            }
            return (r<T>) new r<Object>() {
                @Override
                public void a(com.google.b.d.c writer, Object value) throws IOException {
                    if (value == null) {
                        writer.f();
                    } else if (value instanceof Boolean) {
                        writer.a((boolean) (Boolean) value);
                    } else if (value instanceof Number) {
                        writer.a((Number) value);
                    } else {
                        writer.b((String) value);
                    }
                }

                @Override
                public Object b(com.google.b.d.a reader) {
                    if (reader.f() == com.google.b.d.b.NULL) {
                        reader.j();
                        return null;
                    }
                    if (type == Boolean.class) return reader.i();
                    if (type == Integer.class) return reader.m();
                    if (type == Long.class) return reader.l();
                    if (type == Double.class) return reader.k();
                    if (type == Float.class) return (float) reader.k();
                    if (type == Short.class) return (short) reader.m();
                    if (type == Byte.class) return (byte) reader.m();
                    return reader.h();
                }
            };
        }
    };

    /** Collections, such as List&lt;T&gt;, as JSON arrays. */
    public static final s b = new s() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> r<T> a(e gson, com.google.b.c.a<T> typeToken) {
            Class<?> raw = typeToken.a();
            if (!Collection.class.isAssignableFrom(raw)) {
                return null;
            }
            Type elementType = $Gson$Types.getCollectionElementType(typeToken.b(), raw);
            final r<Object> element = new l<Object>(gson, (r<Object>) gson.a(com.google.b.c.a.a(elementType)), elementType);
            final com.google.b.b.h<T> constructor = new com.google.b.b.c().a(typeToken);
            return new r<T>() {
                @Override
                public void a(com.google.b.d.c writer, T value) throws IOException {
                    if (value == null) {
                        writer.f();
                        return;
                    }
                    writer.b();
                    for (Object item : (Collection<?>) value) {
                        element.a(writer, item);
                    }
                    writer.c();
                }

                @Override
                public T b(com.google.b.d.a reader) {
                    if (reader.f() == com.google.b.d.b.NULL) {
                        reader.j();
                        return null;
                    }
                    Collection<Object> collection = (Collection<Object>) constructor.a();
                    reader.a();
                    while (reader.e()) {
                        collection.add(element.b(reader));
                    }
                    reader.b();
                    return (T) collection;
                }
            };
        }
    };
}
