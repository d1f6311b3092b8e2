// Stand-in for the measurement library's client.
package measurement;

/**
 * In-memory measurement client: a clock object, the feature flags, a reset counter and whether
 * measurement is enabled.
 */
public class MeasurementClient {
    public final Object clock = new Object();
    public final Config config = new Config();
    public final Work work = new Work();
    public boolean enabled = true;

    public Work getWork() {
        return work;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Answers feature-flag queries with the flag's own value.
     */
    public static class Config {
        public boolean isEnabled(String name, FeatureFlag flag) {
            return flag.value;
        }
    }

    /**
     * Counts the resets asked of it.
     */
    public static class Work {
        public int resets;

        public void reset() {
            resets++;
        }
    }
}
