// Stand-in for com.google.android.datatransport.Transport (datatransport is not on the class path).
package api;

/**
 * A transport that events are sent through.
 */
public interface Transport {
}
