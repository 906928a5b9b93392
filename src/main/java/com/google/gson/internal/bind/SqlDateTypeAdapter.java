/*
 * Converts java.sql.Date values to and from JSON strings in the pattern "MMM d, yyyy" (abbreviated
 * month, day, four-digit year), with JSON null standing for a null date in both directions.
 */
package com.google.gson.internal.bind;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class SqlDateTypeAdapter extends TypeAdapter<Date> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // Matches java.sql.Date exactly; subclasses and java.util.Date get null and are left
            // to other factories.
            return typeToken.getRawType() == Date.class ? (TypeAdapter<T>) new SqlDateTypeAdapter() : null;
        }
    };
    /**
     * One SimpleDateFormat per adapter; it keeps mutable state, which is why read and write are
     * synchronized, and month names follow the default locale.
     */
    private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public synchronized Date read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        try {
            // parse yields a java.util.Date whose millisecond time becomes the returned sql Date.
            long time = format.parse(reader.nextString()).getTime();
            return new Date(time);
        } catch (ParseException e) {
            // Unparseable text is rethrown as JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(JsonWriter writer, Date date) throws IOException {
        String str;
        if (date == null) {
            str = null;
        } else {
            str = format.format(date);
        }
        // A null string makes the writer emit JSON null.
        writer.value(str);
    }
}
