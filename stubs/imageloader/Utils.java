// Stand-in for Picasso's Utils: its package-private builder of request keys on the main thread.
package imageloader;

/**
 * The builder Picasso shares for request keys on the main thread.
 */
public class Utils {
    public static final StringBuilder MAIN_THREAD_KEY_BUILDER = new StringBuilder();
}
