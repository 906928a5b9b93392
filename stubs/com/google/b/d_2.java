package com.google.b;

import java.lang.reflect.Field;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * FieldNamingStrategy, which gives a field's JSON name.
 */
public interface d_2 {
    String a(Field field);
}
