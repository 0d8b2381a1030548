/*
 * Action that startDownload attaches with doFinally, so it runs once the transfer completes, fails
 * or is disposed. It reads the ResultMessage that DownloadObserver may have marked as shown, then
 * reports the project key to the callback.
 */
package app.project.sync;

import callback.ThrowingRunnable;
import app.store.ResultMessage;
import canvas.sync.ResultCallback;

import java.io.File;

public final class FileDownloadTask implements io.reactivex.functions.Action {

    public final SolneZaDownloader manager;
    public final ResultMessage state;
    public final File file;
    public final ResultCallback callback;
    public final String key;

    public FileDownloadTask(
            final SolneZaDownloader manager,
            final ResultMessage state,
            final File file,
            final ResultCallback callback,
            final String key) {
        this.manager = manager;
        this.state = state;
        this.file = file;
        this.callback = callback;
        this.key = key;
    }

    @Override
    public void run() {
        if (this.state.shown) {
            this.file.length();
        }

        // This line runs whether shown is true or false, so the callback is reached on each way
        // the transfer can end.
        this.callback.onResult( this.key );
    }
}
