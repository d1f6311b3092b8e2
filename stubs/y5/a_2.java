// Stand-in for the measurement connector's reserved names (compiled as y5.a_2; measurement-api 22.1.0).
package y5;

import java.util.Arrays;
import java.util.List;

import t5.g_2;

/**
 * The events (a) and origins (b) that are not forwarded, and the parameters (c) that block an event.
 */
public class a_2 {
    public static final List<String> a = Arrays.asList("_e", "_f", "_iap", "_s", "_au", "_ui", "_cd");
    public static final List<String> b = Arrays.asList("auto", "app", "am");
    public static final g_2 c = new g_2("_r", "_dbg");
}
