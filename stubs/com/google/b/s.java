package com.google.b;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * TypeAdapterFactory, which gives the adapter for a type or null when it doesn't handle it.
 */
public interface s {
    <T> r<T> a(e gson, com.google.b.c.a<T> typeToken);
}
