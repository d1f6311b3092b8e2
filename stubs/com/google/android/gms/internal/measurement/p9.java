// Stand-in for a measurement feature-flag holder (compiled as p9).
package com.google.android.gms.internal.measurement;

/**
 * One static feature flag, off until set.
 */
public class p9 {
    public static boolean flag;

    public static boolean a() {
        return flag;
    }
}
