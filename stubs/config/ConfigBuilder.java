// Stand-in for the transport runtime's builder and encoder config.
package config;

import java.util.HashMap;

import com.google.android.datatransport.Priority;
import encoding.FallbackEncoder;

/**
 * A config of the given kind: a priority, or the encoders by type with their fallback.
 */
public class ConfigBuilder {
    public Priority priority;
    public final HashMap encoders;
    public final HashMap valueEncoders;
    public final FallbackEncoder fallback;
    public final int kind;

    public ConfigBuilder(int kind) {
        this(null, null, null, kind);
    }

    public ConfigBuilder(HashMap encoders, HashMap valueEncoders, FallbackEncoder fallback, int kind) {
        this.encoders = encoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
        this.kind = kind;
    }
}
