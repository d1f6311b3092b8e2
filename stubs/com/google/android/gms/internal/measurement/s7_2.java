// Stand-in for a measurement feature-flag supplier (compiled as s7_2).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

/**
 * Supplies one feature flag, off.
 */
public class s7_2 {
    public static Supplier<Boolean> o = () -> Boolean.FALSE;
}
