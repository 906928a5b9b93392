package com.google.b;

import java.io.IOException;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * TypeAdapter, which writes and reads values of one type.
 */
public abstract class r<T> {
    /** Writes the value. */
    public abstract void a(com.google.b.d.c writer, T value) throws IOException;

    /** Reads a value. */
    public abstract T b(com.google.b.d.a reader);
}
