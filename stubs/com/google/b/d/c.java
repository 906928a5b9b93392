package com.google.b.d;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * JsonWriter over gson's stream writer.
 */
public class c {
    private final JsonWriter o;

    public c(Writer out) {
        this.o = new JsonWriter(out);
    }

    /** name. */
    public void a(String name) throws IOException {
        o.name(name);
    }

    /** value of a boolean. */
    public void a(boolean value) throws IOException {
        o.value(value);
    }

    /** value of a number. */
    public void a(Number value) throws IOException {
        o.value(value);
    }

    /** beginArray. */
    public void b() throws IOException {
        o.beginArray();
    }

    /** value of a string; null writes a JSON null. */
    public void b(String value) throws IOException {
        o.value(value);
    }

    /** endArray. */
    public void c() throws IOException {
        o.endArray();
    }

    /** beginObject. */
    public void d() throws IOException {
        o.beginObject();
    }

    /** endObject. */
    public void e() throws IOException {
        o.endObject();
    }

    /** nullValue. */
    public void f() throws IOException {
        o.nullValue();
    }
}
