// Stand-in for the measurement library's consent types.
package measurement;

/**
 * The consent types, in the order of their codes.
 */
public enum ConsentType {
    AD_STORAGE, ANALYTICS_STORAGE, AD_USER_DATA, AD_PERSONALIZATION
}
