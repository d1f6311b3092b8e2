package app.io;

import e.r_2;

/**
 * Static argument checks that throw unchecked exceptions carrying the given message.
 */
public abstract class Preconditions {
    public static final r_2 MODE_TWO = new r_2(2);
    public static final r_2 MODE_THREE = new r_2(3);

    public static void checkArgument(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * Uses a fixed message.
     */
    public static void checkNotNull(Object value) {
        checkNotNullWithMessage(value, "Argument must not be null");
    }

    public static void checkNotNullWithMessage(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }
}
