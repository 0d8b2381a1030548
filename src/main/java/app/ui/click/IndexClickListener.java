/*
 * Click listener that reports a fixed index. Each click passes the index given at construction to
 * the callback, so a listener built with index 2 always reports 2.
 */
package app.ui.click;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public interface IndexCallback {
        void onIndexSelected(int i);
    }

    /**
     * The same callback, under the name some bindings implement.
     */
    public interface Listener extends IndexCallback {
    }

    public final IndexCallback callback;
    public final int index;

    public IndexClickListener(IndexCallback callback, int index) {
        this.callback = callback;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        callback.onIndexSelected(index);
    }
}
