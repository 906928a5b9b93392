package com.google.b.b.a;

import com.google.b.d_2;
import com.google.b.p;
import com.google.b.r;
import com.google.b.s;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds an object adapter by reflecting over declared fields. Properties are written in map
 * order, which puts subclass fields ahead of superclass fields.
 */
public final class i implements s {
    private final com.google.b.b.c a_3;
    private final d_2 b_3;
    private final com.google.b.b.d c;

    public i(com.google.b.b.c constructors, d_2 namingPolicy, com.google.b.b.d exclusions) {
        this.a_3 = constructors;
        this.b_3 = namingPolicy;
        this.c = exclusions;
    }

    @Override
    public <T> r<T> a(com.google.b.e gson, com.google.b.c.a<T> typeToken) {
        Class raw = typeToken.a();
        // Primitive classes are not assignable to Object, so null is returned and the lookup moves
        // on to other factories.
        if (!Object.class.isAssignableFrom(raw)) {
            return null;
        }
        return new a(this.a_3.a(typeToken), a(gson, typeToken, raw));
    }

    // Binds one reflected field to its JSON property and type adapter.
    private b a(final com.google.b.e gson, final Field field, String name, final com.google.b.c.a<?> fieldType, boolean serialize, boolean deserialize) {
        // A primitive field cannot hold null, because Field.set throws for it. This flag lets a
        // JSON null leave the field's current value untouched instead.
        final boolean isPrimitive = com.google.b.b.i.a((Type) fieldType.a());
        return new b(name, serialize, deserialize) {
            // The adapter is resolved once, when the binding is built, and reused for every read
            // and write.
            final r<?> a = i.this.a(gson, field, fieldType);

            @Override
            void a(com.google.b.d.a reader, Object target) throws IllegalAccessException {
                Object value = this.a.b(reader);
                if (value != null || !isPrimitive) {
                    field.set(target, value);
                }
            }

            @Override
            void a(com.google.b.d.c writer, Object source) throws IOException, IllegalAccessException {
                new l(gson, this.a, fieldType.b()).a(writer, field.get(source));
            }

            @Override
            public boolean a(Object value) throws IllegalAccessException {
                // Only fields marked for serialization are written. A field whose value is the
                // holding object itself is skipped, which keeps an object from writing itself
                // inside itself.
                if (this.h && field.get(value) != value) {
                    return true;
                }
                return false;
            }
        };
    }

    private r<?> a(com.google.b.e gson, Field field, com.google.b.c.a<?> fieldType) {
        com.google.b.a.b annotation = field.getAnnotation(com.google.b.a.b.class);
        // An adapter chosen through the field annotation takes precedence. If that lookup yields
        // null, gson resolves the adapter by type as usual.
        if (annotation != null) {
            r<?> adapter = d.a(this.a_3, gson, (com.google.b.c.a) fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        return gson.a((com.google.b.c.a) fieldType);
    }

    static String a(d_2 namingPolicy, Field field) {
        com.google.b.a.c annotation = field.getAnnotation(com.google.b.a.c.class);
        // A c annotation on the field replaces the name the naming policy would produce.
        return annotation == null ? namingPolicy.a(field) : annotation.a();
    }

    private String a(Field field) {
        return a(this.b_3, field);
    }

    // Collects the bound fields of the class and all its superclasses, keyed by JSON name.
    private Map<String, b> a(com.google.b.e gson, com.google.b.c.a<?> typeToken, Class<?> raw) {
        Map<String, b> linkedHashMap = new LinkedHashMap();
        // Interfaces have no instance fields, so their field map stays empty.
        if (raw.isInterface()) {
            return linkedHashMap;
        }
        Type declaredType = typeToken.b();
        com.google.b.c.a currentType = typeToken;
        Class currentRaw = raw;
        // The walk stops at Object, so Object's own fields are never bound.
        while (currentRaw != Object.class) {
            for (Field field : currentRaw.getDeclaredFields()) {
                boolean serialize = a(field, true);
                boolean deserialize = a(field, false);
                if (serialize || deserialize) {
                    field.setAccessible(true);
                    Type resolvedType = com.google.b.b.b.a(currentType.b(), currentRaw, field.getGenericType());
                    b boundField = a(gson, field, a(field), com.google.b.c.a.a(resolvedType), serialize, deserialize);
                    // Two fields mapping to one JSON name fail fast. This includes a subclass
                    // field and a superclass field that share a name.
                    b previous = linkedHashMap.put(boundField.g, boundField);
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.g);
                    }
                }
            }
            // The superclass is built from the generic superclass in the context of the current
            // type, then becomes the next level of the walk.
            com.google.b.c.a superType = com.google.b.c.a.a(com.google.b.b.b.a(currentType.b(), currentRaw, currentRaw.getGenericSuperclass()));
            Class superRaw = superType.a();
            currentType = superType;
            currentRaw = superRaw;
        }
        return linkedHashMap;
    }

    public boolean a(Field field, boolean serialize) {
        return a(field, serialize, this.c);
    }

    // True when the field is excluded neither by its type nor by itself.
    static boolean a(Field field, boolean serialize, com.google.b.b.d excluder) {
        // A field is excluded if the excluder rejects either its declared type or the field
        // itself.
        return (excluder.a(field.getType(), serialize) || excluder.a(field, serialize)) ? false : true;
    }

    public static final class a<T> extends r<T> {
        private final com.google.b.b.h<T> a;
        private final Map<String, b> b_3;

        private a(com.google.b.b.h<T> constructor, Map<String, b> boundFields) {
            this.a = constructor;
            this.b_3 = boundFields;
        }

        @Override
        public void a(com.google.b.d.c writer, T value) throws IOException {
            // A null object goes to writer.f() instead of opening an object.
            if (value == null) {
                writer.f();
                return;
            }
            writer.d();
            try {
                for (b boundField : b_3.values()) {
                    // Fields that fail the check write neither their name nor their value.
                    if (boundField.a(value)) {
                        writer.a(boundField.g);
                        boundField.a(writer, value);
                    }
                }
            } catch (IllegalAccessException e) {
                // Every bound field was made accessible when bound, so an access failure is not
                // expected here.
                throw new AssertionError();
            }
            writer.e();
        }

        @Override
        public T b(com.google.b.d.a reader) {
            if (reader.f() == com.google.b.d.b.NULL) {
                reader.j();
                return null;
            }
            // The instance exists before any property is read. Properties absent from the JSON
            // keep whatever the constructor set.
            T instance = a.a();
            try {
                reader.c();
                while (reader.e()) {
                    String name = reader.g();
                    // Unknown names, and fields not marked for deserialization, are skipped with
                    // reader.n().
                    b boundField = b_3.get(name);
                    if (boundField != null && boundField.i_3) {
                        boundField.a(reader, instance);
                        continue;
                    }
                    reader.n();
                }
            } catch (IllegalStateException e) {
                // Malformed input surfaces as p, not IllegalStateException.
                throw new p(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            reader.d();
            return instance;
        }
    }

    abstract static class b {
        final String g;
        final boolean h;
        final boolean i_3;

        protected b(String name, boolean serialized, boolean deserialized) {
            this.g = name;
            this.h = serialized;
            this.i_3 = deserialized;
        }

        abstract void a(com.google.b.d.a reader, Object target) throws IllegalAccessException;

        abstract void a(com.google.b.d.c writer, Object source) throws IOException, IllegalAccessException;

        abstract boolean a(Object value) throws IllegalAccessException;
    }
}
