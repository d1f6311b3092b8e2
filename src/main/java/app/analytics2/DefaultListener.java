/*
 * Provides one shared ComponentListener instance that adds no methods of its own.
 */
package app.analytics2;

public final class DefaultListener implements components.ComponentListener {
    public static final DefaultListener INSTANCE = new DefaultListener();
}
