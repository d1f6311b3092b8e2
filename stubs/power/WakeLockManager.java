// Stand-in for the transport runtime's wake-lock manager.
package power;

/**
 * Manages wake locks of the uploader.
 */
public class WakeLockManager {
}
