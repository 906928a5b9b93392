package com.google.b.b;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * ObjectConstructor, which makes a new instance.
 */
public interface h<T> {
    T a();
}
