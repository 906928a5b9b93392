package com.ixvovel.whatswebscanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.b.e;
import com.google.b.p;
import com.google.b.r;
import com.ixvovel.whatswebscanpro.model.GroupItem;

import org.junit.Test;

import java.io.StringWriter;
import java.sql.Date;
import java.sql.Time;
import java.util.Locale;

/** The JSON library's rules, through com.google.b.e as the app reaches it. */
public class JsonTest {
    private final e json = new e();

    static class Counter {
        int count = 7;
        String label = "kept";
    }

    static class Renamed {
        @com.google.b.a.c(a = "full_name")
        String name;
    }

    static class Clash {
        @com.google.b.a.c(a = "name")
        String title;
        String name;
    }

    static class Event {
        Date day;
        Time at;
    }

    @Test
    public void unknownNamesAreSkipped() {
        GroupItem group = json.a("{\"name\":\"A\",\"extra\":{\"x\":[1,{\"y\":null}]},\"link\":\"L\"}", GroupItem.class);
        assertEquals("A", group.getName());
        assertEquals("L", group.getLink());
    }

    @Test
    public void aJsonNullLeavesAPrimitiveFieldAsItWas() {
        Counter counter = json.a("{\"count\":null,\"label\":null}", Counter.class);
        assertEquals(7, counter.count);
        assertNull(counter.label);
        assertEquals(3, json.a("{\"count\":3}", Counter.class).count);
    }

    @Test
    public void fieldNamesFollowTheAnnotationAndMayNotClash() {
        assertEquals("Ann", json.a("{\"full_name\":\"Ann\",\"name\":\"no\"}", Renamed.class).name);
        assertThrows(IllegalArgumentException.class, () -> json.a("{}", Clash.class));
    }

    @Test
    public void sqlDateAndTimeAreReadAndWrittenInTheirPatterns() throws Exception {
        Locale.setDefault(Locale.US);
        Event event = json.a("{\"day\":\"Jan 2, 2020\",\"at\":\"02:05:09 PM\"}", Event.class);
        assertEquals(Date.valueOf("2020-01-02"), event.day);
        assertEquals(Time.valueOf("14:05:09"), event.at);

        StringWriter out = new StringWriter();
        @SuppressWarnings("unchecked")
        r<Event> adapter = (r<Event>) json.a(com.google.b.c.a.a(Event.class));
        adapter.a(new com.google.b.d.c(out), event);
        assertEquals("{\"day\":\"Jan 2, 2020\",\"at\":\"02:05:09 PM\"}", out.toString());
    }

    @Test
    public void malformedInputIsASyntaxError() {
        assertThrows(p.class, () -> json.a("{\"day\":\"2nd of January\"}", Event.class));
        assertThrows(p.class, () -> json.a("{\"count\":\"many\"}", Counter.class));
        assertThrows(p.class, () -> json.a("{\"count\":[1]}", Counter.class));
        assertThrows(p.class, () -> json.a("{\"name\" \"A\"}", GroupItem.class));
    }
}
