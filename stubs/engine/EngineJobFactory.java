// Stand-in for Glide's EngineJobFactory fields.
package engine;

/**
 * The parts of an engine job: four executors, two listeners and a pool.
 */
public class EngineJobFactory {
    public Object diskCacheExecutor;
    public Object sourceExecutor;
    public Object sourceUnlimitedExecutor;
    public Object animationExecutor;
    public Object engineJobListener;
    public Object resourceListener;
    public Object pool;
}
