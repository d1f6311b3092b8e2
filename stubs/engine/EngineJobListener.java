// Stand-in for Glide's EngineJobListener, package-private in glide 4.12.0.
package engine;

/**
 * Told when an engine job ends.
 */
public interface EngineJobListener {
}
