/*
 * Static argument checks that throw IllegalArgumentException or NullPointerException with a
 * message when a condition fails, plus two GlideOption constants built with the values 2 and 3.
 */
package app.io;

import options.GlideOption;

public abstract class Preconditions {
    public static final GlideOption MODE_TWO = new GlideOption(2);
    public static final GlideOption MODE_THREE = new GlideOption(3);

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static void checkNotNull(Object value) {
        checkNotNullWithMessage(value, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
