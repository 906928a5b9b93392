package com.google.b.b.a;

import com.google.b.p;
import com.google.b.r;
import com.google.b.s;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * Adapter for java.sql.Date as text in the "MMM d, yyyy" pattern, in the default locale.
 */
public final class j extends r {
    public static final s a = new s() {
        @Override
        public <T> r<T> a(com.google.b.e gson, com.google.b.c.a<T> typeToken) {
            return typeToken.a() == Date.class ? (r<T>) new j() : null;
        }
    };
    /**
     * SimpleDateFormat holds mutable state, so every method using it is synchronized on this
     * adapter.
     */
    private final DateFormat b_3 = new SimpleDateFormat("MMM d, yyyy");

    public synchronized Date a(com.google.b.d.a reader) {
        if (reader.f() == com.google.b.d.b.NULL) {
            reader.j();
            return null;
        }
        try {
            long time = b_3.parse(reader.h()).getTime();
            return new Date(time);
        } catch (ParseException e) {
            // Unparseable text is rethrown as p.
            throw new p(e);
        }
    }

    public synchronized void a(com.google.b.d.c writer, Date date) throws IOException {
        String str;
        DateFormat dateFormat = this.b_3;
        if (date == null) {
            // A null date is passed on as a null string.
            str = null;
        } else {
            str = dateFormat.format(date);
        }
        writer.b(str);
    }

    @Override
    public void a(com.google.b.d.c writer, Object value) throws IOException {
        a(writer, (Date) value);
    }

    @Override
    public Object b(com.google.b.d.a reader) {
        return a(reader);
    }
}
