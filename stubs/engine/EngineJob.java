// Stand-in for Glide's EngineJob, package-private in glide 4.12.0.
package engine;

import engine.EngineJobListener;

import androidx.core.util.Pools;

import com.bumptech.glide.load.engine.executor.GlideExecutor;

/**
 * One engine job: its four executors, its two listeners and the pool it returns to.
 */
public class EngineJob {
    public final GlideExecutor diskCacheExecutor;
    public final GlideExecutor sourceExecutor;
    public final GlideExecutor sourceUnlimitedExecutor;
    public final GlideExecutor animationExecutor;
    public final EngineJobListener engineJobListener;
    public final EngineJobListener resourceListener;
    public final Pools.Pool pool;

    /**
     * Only stores its arguments, unlike Glide's EngineJob, which also tracks callbacks and state
     * and starts decode jobs on these executors.
     */
    public EngineJob(GlideExecutor diskCacheExecutor, GlideExecutor sourceExecutor, GlideExecutor sourceUnlimitedExecutor,
               GlideExecutor animationExecutor, EngineJobListener engineJobListener, EngineJobListener resourceListener, Pools.Pool pool) {
        this.diskCacheExecutor = diskCacheExecutor;
        this.sourceExecutor = sourceExecutor;
        this.sourceUnlimitedExecutor = sourceUnlimitedExecutor;
        this.animationExecutor = animationExecutor;
        this.engineJobListener = engineJobListener;
        this.resourceListener = resourceListener;
        this.pool = pool;
    }
}
