// Stand-in for the measurement connector's reserved names (measurement-api 22.1.0).
package connector;

import java.util.Arrays;
import java.util.List;

import connector.ImmutableList;

/**
 * The events and origins that are not forwarded, and the parameters that block an event.
 */
public class ReservedNames {
    public static final List<String> blockedEvents = Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");
    public static final List<String> blockedOrigins = Arrays.asList("auto", "app", "am");
    public static final ImmutableList blockingParams = new ImmutableList("_r", "_dbg");
}
