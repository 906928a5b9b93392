package com.google.b.d;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * JsonToken, the kind of the next value.
 */
public enum b {
    BEGIN_ARRAY, END_ARRAY, BEGIN_OBJECT, END_OBJECT, NAME, STRING, NUMBER, BOOLEAN, NULL, END_DOCUMENT
}
