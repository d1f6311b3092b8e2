// Stand-in for a measurement feature-flag holder.
package com.google.android.gms.internal.measurement;

/**
 * One static feature flag, off until set.
 */
public class FeatureFlagHolder {
    public static boolean flag;

    public static boolean isEnabled() {
        return flag;
    }
}
