/*
 * Checks, through a default Gson instance, the reflective binding and the sql date and time
 * adapters. Unknown names are skipped, a JSON null leaves a primitive untouched, SerializedName
 * renames a field, clashing names fail, and date and time strings follow their patterns. Malformed
 * values surface as JsonSyntaxException. Small nested classes give each case the shape it needs.
 */
package com.ixvovel.whatswebscanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.annotations.SerializedName;
import com.ixvovel.whatswebscanpro.model.GroupItem;

import org.junit.Test;

import java.sql.Date;
import java.sql.Time;
import java.util.Locale;

/** The JSON library's rules, through Gson as the app reaches it. */
public class JsonTest {
    private final Gson json = new Gson();

    static class Counter {
        int count = 7;
        String label = "kept";
    }

    static class Renamed {
        @SerializedName("full_name")
        String name;
    }

    static class Clash {
        @SerializedName("name")
        String title;
        String name;
    }

    static class Event {
        Date day;
        Time at;
    }

    @Test
    public void unknownNamesAreSkipped() {
        // The extra value is an object with a nested array; skipValue must consume all of it so
        // that link, which comes after it, is still read.
        GroupItem group = json.fromJson("{\"name\":\"A\",\"extra\":{\"x\":[1,{\"y\":null}]},\"link\":\"L\"}", GroupItem.class);
        assertEquals("A", group.getName());
        assertEquals("L", group.getLink());
    }

    @Test
    public void aJsonNullLeavesAPrimitiveFieldAsItWas() {
        // count is primitive, so its null is ignored and the initializer's 7 stays; label is a
        // reference, so it is set to null.
        Counter counter = json.fromJson("{\"count\":null,\"label\":null}", Counter.class);
        assertEquals(7, counter.count);
        assertNull(counter.label);
        assertEquals(3, json.fromJson("{\"count\":3}", Counter.class).count);
    }

    @Test
    public void fieldNamesFollowTheAnnotationAndMayNotClash() {
        // Only full_name binds to the field; the plain "name" key is unknown and skipped.
        assertEquals("Ann", json.fromJson("{\"full_name\":\"Ann\",\"name\":\"no\"}", Renamed.class).name);
        // title and name both map to "name", so building the adapter throws before the empty
        // object is read.
        assertThrows(IllegalArgumentException.class, () -> json.fromJson("{}", Clash.class));
    }

    @Test
    public void sqlDateAndTimeAreReadAndWrittenInTheirPatterns() {
        // Month names in the date pattern depend on the default locale, so it is pinned to US to
        // read "Jan".
        Locale.setDefault(Locale.US);
        Event event = json.fromJson("{\"day\":\"Jan 2, 2020\",\"at\":\"02:05:09 PM\"}", Event.class);
        assertEquals(Date.valueOf("2020-01-02"), event.day);
        assertEquals(Time.valueOf("14:05:09"), event.at);

        // Fields are written in declaration order, and each value uses its adapter's pattern.
        assertEquals("{\"day\":\"Jan 2, 2020\",\"at\":\"02:05:09 PM\"}", json.toJson(event));
    }

    @Test
    public void malformedInputIsASyntaxError() {
        assertThrows(JsonSyntaxException.class, () -> json.fromJson("{\"day\":\"2nd of January\"}", Event.class));
        // A string where an int is expected fails, and so does an array in that place; the last
        // case has no colon between the name and its value.
        assertThrows(JsonSyntaxException.class, () -> json.fromJson("{\"count\":\"many\"}", Counter.class));
        assertThrows(JsonSyntaxException.class, () -> json.fromJson("{\"count\":[1]}", Counter.class));
        assertThrows(JsonSyntaxException.class, () -> json.fromJson("{\"name\" \"A\"}", GroupItem.class));
    }
}
