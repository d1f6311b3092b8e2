// Stand-in for com.google.android.datatransport.Priority (datatransport is not on the class path).
package api;

/**
 * The priority of a transport.
 */
public enum Priority {
    DEFAULT
}
