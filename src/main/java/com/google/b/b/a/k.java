package com.google.b.b.a;

import com.google.b.p;
import com.google.b.r;
import com.google.b.s;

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
public final class k extends r {
    public static final s a = new s() {
        @Override
        public <T> r<T> a(com.google.b.e gson, com.google.b.c.a<T> typeToken) {
            return typeToken.a() == Time.class ? (r<T>) new k() : null;
        }
    };
    /**
     * SimpleDateFormat holds mutable state, so the methods using it are synchronized.
     */
    private final DateFormat b_3 = new SimpleDateFormat("hh:mm:ss a");

    public synchronized Time a(com.google.b.d.a reader) {
        if (reader.f() == com.google.b.d.b.NULL) {
            reader.j();
            return null;
        }
        try {
            Date date = b_3.parse(reader.h());
            return new Time(date.getTime());
        } catch (ParseException e) {
            // Unparseable text is rethrown as p.
            throw new p(e);
        }
    }

    public synchronized void a(com.google.b.d.c writer, Time time) throws IOException {
        String str;
        DateFormat dateFormat = this.b_3;
        if (time == null) {
            str = null;
        } else {
            str = dateFormat.format(time);
        }
        writer.b(str);
    }

    @Override
    public void a(com.google.b.d.c writer, Object value) throws IOException {
        a(writer, (Time) value);
    }

    @Override
    public Object b(com.google.b.d.a reader) {
        return a(reader);
    }
}
