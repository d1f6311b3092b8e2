// Stand-in for Picasso's Utils (compiled as j7.b0_2): its package-private shared name builder.
package j7;

/**
 * The builder Picasso shares for thread names on the main thread.
 */
public class b0_2 {
    public static final StringBuilder a = new StringBuilder();
}
