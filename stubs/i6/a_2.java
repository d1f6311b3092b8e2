// Stand-in for a firebase-components listener interface (compiled as i6.a_2).
package i6;

/**
 * A component event listener.
 */
public interface a_2 {
}
