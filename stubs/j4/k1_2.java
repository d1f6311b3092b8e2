// Stand-in for the measurement library's client (compiled as j4.k1_2).
package j4;

/**
 * In-memory measurement client: a clock object, the feature flags, a reset counter and whether
 * measurement is enabled.
 */
public class k1_2 {
    public final Object A = new Object();
    public final Config t = new Config();
    public final Work work = new Work();
    public boolean enabled = true;

    public Work p() {
        return work;
    }

    public boolean j() {
        return enabled;
    }

    /**
     * Answers feature-flag queries with the flag's own value.
     */
    public static class Config {
        public boolean u(String name, x_2 flag) {
            return flag.value;
        }
    }

    /**
     * Counts the resets asked of it.
     */
    public static class Work {
        public int resets;

        public void v() {
            resets++;
        }
    }
}
