/*
 * Holds one shared registry whose point and rect pools each keep up to five released objects, next
 * to a static pool of the same size for drawing scratch objects.
 */
package app.util;

import androidx.core.util.Pools;

public final class PoolRegistry {
    public static final PoolRegistry instance = new PoolRegistry();
    /** Shared pool of scratch objects (e.g. paints) for drawing code. */
    public static final Pools.SimplePool<Object> pool = new Pools.SimplePool<>(5);
    public final Pools.SimplePool pointF2DPool;
    public final Pools.SimplePool rectF2DPool;

    public PoolRegistry() {
        new Pools.SimplePool<>(5);
        new Pools.SimplePool<>(5);
        this.pointF2DPool = new Pools.SimplePool<>(5);
        this.rectF2DPool = new Pools.SimplePool<>(5);
    }
}
