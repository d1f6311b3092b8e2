// Stand-in for the measurement library's feature flags.
package measurement;

/**
 * One feature flag; all are off until set.
 */
public class FeatureFlag {
    public static final FeatureFlag s0 = new FeatureFlag();
    public static final FeatureFlag j0 = new FeatureFlag();
    public static final FeatureFlag m0 = new FeatureFlag();

    public boolean value;
}
