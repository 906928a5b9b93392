package com.google.b.d;

import com.google.b.p;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * JsonReader over gson's stream reader. Malformed input surfaces as {@link p}; a value of
 * another kind than asked for as IllegalStateException.
 */
public class a {
    private final JsonReader o;

    public a(Reader in) {
        this.o = new JsonReader(in);
    }

    /** beginArray. */
    public void a() {
        try { o.beginArray(); } catch (IOException e) { throw new p(e); }
    }

    /** endArray. */
    public void b() {
        try { o.endArray(); } catch (IOException e) { throw new p(e); }
    }

    /** beginObject. */
    public void c() {
        try { o.beginObject(); } catch (IOException e) { throw new p(e); }
    }

    /** endObject. */
    public void d() {
        try { o.endObject(); } catch (IOException e) { throw new p(e); }
    }

    /** hasNext. */
    public boolean e() {
        try { return o.hasNext(); } catch (IOException e) { throw new p(e); }
    }

    /** peek. */
    public b f() {
        try { return b.valueOf(o.peek().name()); } catch (IOException e) { throw new p(e); }
    }

    /** nextName. */
    public String g() {
        try { return o.nextName(); } catch (IOException e) { throw new p(e); }
    }

    /** nextString. */
    public String h() {
        try { return o.nextString(); } catch (IOException e) { throw new p(e); }
    }

    /** nextBoolean. */
    public boolean i() {
        try { return o.nextBoolean(); } catch (IOException e) { throw new p(e); }
    }

    /** nextNull. */
    public void j() {
        try { o.nextNull(); } catch (IOException e) { throw new p(e); }
    }

    /** nextDouble. */
    public double k() {
        try { return o.nextDouble(); } catch (IOException | NumberFormatException e) { throw new p(e); }
    }

    /** nextLong. */
    public long l() {
        try { return o.nextLong(); } catch (IOException | NumberFormatException e) { throw new p(e); }
    }

    /** nextInt. */
    public int m() {
        try { return o.nextInt(); } catch (IOException | NumberFormatException e) { throw new p(e); }
    }

    /** skipValue. */
    public void n() {
        try { o.skipValue(); } catch (IOException e) { throw new p(e); }
    }
}
