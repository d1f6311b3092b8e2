// Stand-in for Glide's EngineJobListener (compiled as e2.m_2), package-private in glide 4.12.0.
package e2;

/**
 * Told when an engine job ends.
 */
public interface m_2 {
}
