/*
 * Builds a JSON adapter for ordinary classes by reflection. create walks the class and its
 * superclasses once, turns each field kept by the Excluder into a BoundField keyed by its JSON
 * name, and hands that map and an ObjectConstructor to Adapter. Adapter.write emits the bound
 * fields in map order as one JSON object. Adapter.read constructs an instance first and then sets
 * fields as matching names arrive. Each BoundField owns its field's type adapter, taken from a
 * JsonAdapter annotation or else from Gson.
 */
package com.google.gson.internal.bind;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.Excluder;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.Primitives;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ReflectiveTypeAdapterFactory implements TypeAdapterFactory {
    private final ConstructorConstructor constructorConstructor;
    /**
     * Consulted only for fields without a SerializedName annotation.
     */
    private final FieldNamingStrategy fieldNamingPolicy;
    private final Excluder excluder;

    public ReflectiveTypeAdapterFactory(ConstructorConstructor constructorConstructor, FieldNamingStrategy fieldNamingPolicy, Excluder excluder) {
        this.constructorConstructor = constructorConstructor;
        this.fieldNamingPolicy = fieldNamingPolicy;
        this.excluder = excluder;
    }

    @Override
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
        Class raw = typeToken.getRawType();
        // Primitive classes such as int.class are not assignable to Object, so the factory returns
        // null and leaves them to other factories.
        if (!Object.class.isAssignableFrom(raw)) {
            return null;
        }
        // Bound fields are computed here, once per adapter, so the reflection walk is not repeated
        // on each read or write.
        return new Adapter(constructorConstructor.get(typeToken), getBoundFields(gson, typeToken, raw));
    }

    // Binds one reflected field to its JSON property and type adapter.
    private BoundField createBoundField(final Gson gson, final Field field, String name, final TypeToken<?> fieldType, boolean serialize, boolean deserialize) {
        // Checked on the field's resolved type; read uses it so that a JSON null never overwrites
        // a primitive field.
        final boolean isPrimitive = Primitives.isPrimitive(fieldType.getRawType());
        return new BoundField(name, serialize, deserialize) {
            // Resolved once when the BoundField is built, not on each read or write.
            final TypeAdapter<?> typeAdapter = getFieldAdapter(gson, field, fieldType);

            @Override
            void read(JsonReader reader, Object target) throws IOException, IllegalAccessException {
                Object value = typeAdapter.read(reader);
                // Example: for an int field, JSON null reads as null, so the field keeps the value
                // the constructor gave it; for an Integer field the null is stored.
                if (value != null || !isPrimitive) {
                    field.set(target, value);
                }
            }

            @Override
            void write(JsonWriter writer, Object source) throws IOException, IllegalAccessException {
                // A new wrapper is made on every write, given the field's adapter, its declared
                // generic type and the value currently held by the field.
                new TypeAdapterRuntimeTypeWrapper(gson, typeAdapter, fieldType.getType()).write(writer, field.get(source));
            }

            @Override
            public boolean writeField(Object value) throws IllegalAccessException {
                // Only fields marked for serialization are written, and a field whose value is the
                // very object being written is left out, so an object that refers to itself does
                // not make write recurse into itself.
                if (serialized && field.get(value) != value) {
                    return true;
                }
                return false;
            }
        };
    }

    private TypeAdapter<?> getFieldAdapter(Gson gson, Field field, TypeToken<?> fieldType) {
        JsonAdapter annotation = field.getAnnotation(JsonAdapter.class);
        if (annotation != null) {
            // A non-null adapter from the annotation wins; a null result falls back to Gson's
            // adapter for the field's resolved type.
            TypeAdapter<?> adapter = JsonAdapterAnnotationTypeAdapterFactory.getTypeAdapter(constructorConstructor, gson, fieldType, annotation);
            if (adapter != null) {
                return adapter;
            }
        }
        return gson.getAdapter(fieldType);
    }

    static String getFieldName(FieldNamingStrategy namingPolicy, Field field) {
        SerializedName annotation = field.getAnnotation(SerializedName.class);
        // A SerializedName annotation on the field replaces the name the naming policy would
        // produce.
        return annotation == null ? namingPolicy.translateName(field) : annotation.value();
    }

    private String getFieldName(Field field) {
        return getFieldName(fieldNamingPolicy, field);
    }

    // Collects the bound fields of the class and all its superclasses, keyed by JSON name.
    private Map<String, BoundField> getBoundFields(Gson gson, TypeToken<?> typeToken, Class<?> raw) {
        // LinkedHashMap keeps insertion order, so the subclass's fields come first, then each
        // superclass's, and write emits them in that order.
        Map<String, BoundField> result = new LinkedHashMap<>();
        // Interfaces declare no instance fields to bind, so the adapter gets an empty map.
        if (raw.isInterface()) {
            return result;
        }
        Type declaredType = typeToken.getType();
        TypeToken currentType = typeToken;
        Class currentRaw = raw;
        // Climbs the superclass chain and stops at Object, whose fields are never bound.
        while (currentRaw != Object.class) {
            for (Field field : currentRaw.getDeclaredFields()) {
                // Each flag is true when the field may be used in that direction; a field excluded
                // both ways gets no BoundField.
                boolean serialize = excludeField(field, true);
                boolean deserialize = excludeField(field, false);
                if (serialize || deserialize) {
                    // Makes non-public fields reachable for the later get and set calls.
                    field.setAccessible(true);
                    // Resolves type variables through the current subtype; for class Sub extends
                    // Base<String>, a field of type T declared in Base becomes String.
                    Type resolvedType = $Gson$Types.resolve(currentType.getType(), currentRaw, field.getGenericType());
                    BoundField boundField = createBoundField(gson, field, getFieldName(field), TypeToken.get(resolvedType), serialize, deserialize);
                    BoundField previous = result.put(boundField.name, boundField);
                    // Two fields mapping to one JSON name, in one class through SerializedName or
                    // across the hierarchy, make the type unusable and raise
                    // IllegalArgumentException.
                    if (previous != null) {
                        throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named " + previous.name);
                    }
                }
            }
            // The superclass is resolved through the current type, so type arguments supplied by a
            // subclass carry up the chain.
            TypeToken superType = TypeToken.get($Gson$Types.resolve(currentType.getType(), currentRaw, currentRaw.getGenericSuperclass()));
            currentType = superType;
            currentRaw = superType.getRawType();
        }
        return result;
    }

    /**
     * Instance form of the static check, using this factory's Excluder.
     */
    public boolean excludeField(Field field, boolean serialize) {
        return excludeField(field, serialize, excluder);
    }

    // True when the field is excluded neither by its type nor by itself.
    static boolean excludeField(Field field, boolean serialize, Excluder excluder) {
        return (excluder.excludeClass(field.getType(), serialize) || excluder.excludeField(field, serialize)) ? false : true;
    }

    public static final class Adapter<T> extends TypeAdapter<T> {
        private final ObjectConstructor<T> constructor;
        private final Map<String, BoundField> boundFields;

        /**
         * Private, so adapters are only made by create with a completed field map.
         */
        private Adapter(ObjectConstructor<T> constructor, Map<String, BoundField> boundFields) {
            this.constructor = constructor;
            this.boundFields = boundFields;
        }

        @Override
        public void write(JsonWriter writer, T value) throws IOException {
            // A null object goes to writer.nullValue() instead of opening an object.
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.beginObject();
            try {
                // writeField decides per field whether its name and value appear at all.
                for (BoundField boundField : boundFields.values()) {
                    if (boundField.writeField(value)) {
                        writer.name(boundField.name);
                        boundField.write(writer, value);
                    }
                }
            } catch (IllegalAccessException e) {
                throw new AssertionError();
            }
            writer.endObject();
        }

        @Override
        public T read(JsonReader reader) throws IOException {
            // A JSON null yields a null object without constructing an instance.
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return null;
            }
            // Built before any field is read, so fields absent from the JSON keep whatever the
            // constructor set.
            T instance = constructor.construct();
            try {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    // Unknown names, and fields not marked for deserialization, are skipped with
                    // reader.skipValue().
                    BoundField boundField = boundFields.get(name);
                    if (boundField != null && boundField.deserialized) {
                        boundField.read(reader, instance);
                        continue;
                    }
                    reader.skipValue();
                }
            } catch (IllegalStateException e) {
                // Malformed input surfaces as JsonSyntaxException, not IllegalStateException.
                throw new JsonSyntaxException(e);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
            // Consumes the closing brace only after every name and value pair has been handled.
            reader.endObject();
            return instance;
        }
    }

    /**
     * A field's JSON name with its direction flags; each subclass supplies how to read it, write
     * it and decide whether to write it.
     */
    abstract static class BoundField {
        final String name;
        final boolean serialized;
        final boolean deserialized;

        protected BoundField(String name, boolean serialized, boolean deserialized) {
            this.name = name;
            this.serialized = serialized;
            this.deserialized = deserialized;
        }

        abstract void read(JsonReader reader, Object target) throws IOException, IllegalAccessException;

        abstract void write(JsonWriter writer, Object source) throws IOException, IllegalAccessException;

        /**
         * Asked by Adapter.write before the name is written, so a false result leaves both name
         * and value out.
         */
        abstract boolean writeField(Object value) throws IllegalAccessException;
    }
}
