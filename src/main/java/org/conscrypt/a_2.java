package org.conscrypt;

/**
 * String concatenation helper: f(a, b) returns a followed by b.
 */
public final class a_2 {

    public static String f(String a, String b) {
        return a + b;
    }
}
