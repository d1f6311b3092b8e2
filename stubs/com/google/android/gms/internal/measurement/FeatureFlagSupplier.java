// Stand-in for a measurement feature-flag supplier.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Supplies one feature flag, off.
 */
public class FeatureFlagSupplier {
    public static Supplier<Boolean> flag = () -> Boolean.FALSE;
}
