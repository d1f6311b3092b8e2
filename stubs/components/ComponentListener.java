// Stand-in for a firebase-components listener interface.
package components;

/**
 * A component event listener.
 */
public interface ComponentListener {
}
