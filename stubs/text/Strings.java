// Stand-in for a string helper of the transport runtime.
package text;

/**
 * Appends a value and a suffix to a builder and returns the text.
 */
public class Strings {
    public static String wrap(StringBuilder sb, String value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }
}
