// Stand-in for the measurement library's consent types (compiled as j4.w1_2).
package j4;

/**
 * The consent types, in the order of their codes.
 */
public enum w1_2 {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
