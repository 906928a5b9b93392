package com.google.b;

/**
 * Part of the JSON library replacement under com.google.b (see README), handing on to gson where it does the work:
 * JsonSyntaxException, thrown for malformed input.
 */
public class p extends RuntimeException {
    public p(Throwable cause) {
        super(cause);
    }
}
