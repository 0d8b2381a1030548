/*
 * Keeps one shared set of small pools for RectF, Region, Path and Paint objects, so drawing code
 * can borrow and return them instead of allocating new ones. Callers get the single instance, call
 * an acquire method, and later pass the object to the matching release overload, which clears it
 * before putting it back in the pool.
 */
package com.bosch.ptmt.cysano.utils;

import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import androidx.annotation.NonNull;
import androidx.core.util.Pools;

/**
 * Maintains a pool of reusable objects, to avoid redundant allocation and garbage collection.
 */
public final class Recycler {

    /**
     * Each pool holds at most five idle objects. Releasing a sixth returns false, and that object
     * is left for the garbage collector.
     */
    public static final int POOL_SIZE = 5;

    private final Pools.Pool<RectF> rectFPool;
    private final Pools.Pool<Region> regionPool;
    private final Pools.Pool<Path> pathPool;
    private final Pools.Pool<Paint> paintPool;

    private static final Recycler instance = new Recycler();

    private Recycler() {
        rectFPool = new Pools.SimplePool<>(POOL_SIZE);
        regionPool = new Pools.SimplePool<>(POOL_SIZE);
        pathPool = new Pools.SimplePool<>(POOL_SIZE);
        paintPool = new Pools.SimplePool<>(POOL_SIZE);
    }

    @NonNull
    public static Recycler getInstance() {
        return instance;
    }

    @NonNull
    public RectF acquireRectF() {
        // acquire returns null when the pool is empty, and that is the only case where a new
        // object is allocated.
        RectF instance = rectFPool.acquire();
        if (instance != null) {
            return instance;
        }
        return new RectF();
    }

    public boolean release(@NonNull RectF instance) {
        instance.setEmpty();
        return rectFPool.release(instance);
    }

    @NonNull
    public Region acquireRegion() {
        Region instance = regionPool.acquire();
        if (instance != null) {
            return instance;
        }
        return new Region();
    }

    public boolean release(@NonNull Region instance) {
        instance.setEmpty();
        return regionPool.release(instance);
    }

    @NonNull
    public Path acquirePath() {
        Path instance = pathPool.acquire();
        if (instance != null) {
            return instance;
        }
        return new Path();
    }

    public boolean release(@NonNull Path instance) {
        // rewind rather than reset clears the contours but keeps the Path's internal storage for
        // reuse.
        instance.rewind();
        return pathPool.release(instance);
    }

    @NonNull
    public Paint acquirePaint() {
        Paint instance = paintPool.acquire();
        if (instance != null) {
            return instance;
        }
        return new Paint();
    }

    public boolean release(@NonNull Paint instance) {
        // Restores the default flags, color and style, so a borrowed Paint keeps no settings from
        // its previous user.
        instance.reset();
        return paintPool.release(instance);
    }
}
