// Stand-in for the transport runtime's encoder of the client metrics (a machine-named class).
package app.transport;

/**
 * Encodes the client metrics.
 */
public final class RegistryEncoder {
    public static final RegistryEncoder INSTANCE = new RegistryEncoder();
}
