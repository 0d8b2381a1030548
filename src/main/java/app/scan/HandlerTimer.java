/*
 * Holds a position and a count that both start at 0, a fixed limit, a cancelable flag and a
 * running flag, next to a Handler bound to the main looper whose posted work runs on the UI
 * thread.
 */
package app.scan;

import android.os.Handler;
import android.os.Looper;

public final class HandlerTimer {
	public final boolean cancelable;
	public int position;
	public int count = 0;
	public final int limit;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public boolean running = false;

	public HandlerTimer(boolean cancelable, int limit) {
		super();
		this.cancelable = cancelable;
		this.limit = limit;
		this.position = 0;
	}

	public interface StringCallback {
		void onValue(String value);
	}
}
