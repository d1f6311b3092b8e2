// Stand-in for Glide's Util: its private HEX_CHAR_ARRAY.
package app.io;

/**
 * The hexadecimal digits, lower case.
 */
public class Util {
    public static final char[] HEX_CHAR_ARRAY = "0123456789abcdef".toCharArray();
}
