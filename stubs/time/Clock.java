// Stand-in for com.google.android.datatransport.runtime.time.Clock (datatransport is not on the class path).
package time;

/**
 * A clock of the transport runtime.
 */
public class Clock {
}
