package com.bosch.ptmt.cysano.animation;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Animates trailing dots after a label: the listener gets "", ".", "..", "..." in turn, one step
 * every 500 ms, on the main thread. With a timeout the animation ends after timeoutMillis and the
 * listener then gets null once; without one it runs until stopAnimation.
 */
public final class TrailingDotAnimation {

    /**
     * Receives each dot pattern, or null when a timed animation has run out.
     */
    public interface DotPatternListener {
        void onDotPattern(String dotPattern);
    }

    private static final long STEP_MILLIS = 500L;
    private static final String[] PATTERNS = {"", ".", "..", "..."};

    private final boolean hasTimeout;
    private final long timeoutMillis;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DotPatternListener listener;
    private long startTime;
    private int step;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            DotPatternListener current = listener;
            if (current == null) {
                return;
            }
            if (hasTimeout && SystemClock.uptimeMillis() - startTime >= timeoutMillis) {
                listener = null;
                current.onDotPattern(null);
                return;
            }
            current.onDotPattern(PATTERNS[step % PATTERNS.length]);
            step++;
            handler.postDelayed(this, STEP_MILLIS);
        }
    };

    /**
     * @param hasTimeout    whether the animation ends by itself
     * @param timeoutMillis how long a timed animation runs; ignored without a timeout (callers pass -1)
     */
    public TrailingDotAnimation(boolean hasTimeout, long timeoutMillis) {
        this.hasTimeout = hasTimeout;
        this.timeoutMillis = timeoutMillis;
    }

    /**
     * Starts from the empty pattern; a running animation is restarted.
     */
    public void startAnimation(DotPatternListener listener) {
        handler.removeCallbacks(tick);
        this.listener = listener;
        this.startTime = SystemClock.uptimeMillis();
        this.step = 0;
        handler.post(tick);
    }

    /**
     * Stops the animation; the listener is not called again.
     */
    public void stopAnimation() {
        listener = null;
        handler.removeCallbacks(tick);
    }
}
