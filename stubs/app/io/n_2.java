// Stand-in for Glide's Util (compiled as app.io.n_2): its private HEX_CHAR_ARRAY.
package app.io;

/**
 * The hexadecimal digits, lower case.
 */
public class n_2 {
    public static final char[] a = "0123456789abcdef".toCharArray();
}
