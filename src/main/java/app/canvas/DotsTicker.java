package app.canvas;

import app.scan.HandlerTimer;

/**
 * One step of the "connecting" dots animation: every 700 ms the callback gets the next frame
 * (" .  ", " .. ", " ..."). A cancelable timer stops once its limit in milliseconds has passed
 * and then hands the callback null; the others run until their running flag is cleared.
 */
public final class DotsTicker implements Runnable {
    private static final String[] FRAMES = {" .  ", " .. ", " ..."};
    private static final long STEP_MS = 700L;

    private final HandlerTimer timer;
    private final HandlerTimer.StringCallback callback;

    public DotsTicker(HandlerTimer timer, HandlerTimer.StringCallback callback) {
        this.timer = timer;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (!timer.running) {
            return;
        }
        timer.count += (int) STEP_MS;
        if (timer.cancelable && timer.limit > 0 && timer.count >= timer.limit) {
            timer.running = false;
            callback.onValue(null);
            return;
        }
        timer.position = (timer.position + 1) % FRAMES.length;
        callback.onValue(FRAMES[timer.position]);
        timer.handler.postDelayed(this, STEP_MS);
    }
}
