// Stand-in for com.google.android.gms.common.Feature, whose constructor arguments are not in the source.
package features;

/**
 * An API feature marker.
 */
public class Feature {
}
