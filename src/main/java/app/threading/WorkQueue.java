package app.threading;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main thread, where web views must be used and script results are delivered.
 */
public final class WorkQueue {
    public final Handler handler;

    /**
     * The count is how many tasks the queue is meant to run at a time; the main thread runs them
     * one after another.
     */
    public WorkQueue(int parallelTasks) {
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void post(Runnable task) {
        handler.post(task);
    }
}
