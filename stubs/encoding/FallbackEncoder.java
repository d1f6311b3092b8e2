// Stand-in for the fallback encoder of firebase-encoders.
package encoding;

/**
 * The encoder used for types that have none of their own.
 */
public final class FallbackEncoder {
    public static final FallbackEncoder INSTANCE = new FallbackEncoder();
}
