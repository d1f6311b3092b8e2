// Stand-in for the static status-listener holder of the EasyUpiPayment library (compiled under the
// name com.bumptech.glide.f), which no registry serves.
package com.bumptech.glide;

/**
 * Holds the payment status listener; nothing reads it here.
 */
public class f {
    public static Object a;
}
