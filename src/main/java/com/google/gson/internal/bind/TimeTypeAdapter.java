/*
 * Converts java.sql.Time to and from JSON strings in the "hh:mm:ss a" pattern. The factory returns
 * an adapter only for the exact Time class. read parses a string into a Time with the same
 * milliseconds, and write formats a Time back. Both go through one shared formatter under the
 * adapter's lock.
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
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Adapter for java.sql.Time on a 12-hour clock with an AM/PM marker, e.g. 14:05:09 is written as
 * "02:05:09 PM".
 */
public final class TimeTypeAdapter extends TypeAdapter<Time> {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            // The raw class must equal Time exactly, so a subclass of Time gets null here and is
            // left to other factories.
            return typeToken.getRawType() == Time.class ? (TypeAdapter<T>) new TimeTypeAdapter() : null;
        }
    };
    /**
     * SimpleDateFormat holds mutable state, so the methods using it are synchronized.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public synchronized Time read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
        }
        try {
            Date date = format.parse(reader.nextString());
            // The pattern has no date fields, so the parsed moment falls on the first day of 1970
            // in the default zone; "02:05:09 PM" therefore equals Time.valueOf("14:05:09").
            return new Time(date.getTime());
        } catch (ParseException e) {
            // Unparseable text is rethrown as JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public synchronized void write(JsonWriter writer, Time time) throws IOException {
        String str;
        if (time == null) {
            str = null;
        } else {
            str = format.format(time);
        }
        writer.value(str);
    }
}
