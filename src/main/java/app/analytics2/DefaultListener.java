package app.analytics2;

/**
 * Shared single instance. The class declares no members beyond INSTANCE.
 */
public final class DefaultListener implements i6.a_2 {
    public static final DefaultListener INSTANCE = new DefaultListener();
}
