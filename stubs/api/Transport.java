// Stand-in for com.google.android.datatransport.Transport, without its send and schedule methods,
// which nothing here calls.
package api;

/**
 * A transport that events are sent through.
 */
public interface Transport {
}
