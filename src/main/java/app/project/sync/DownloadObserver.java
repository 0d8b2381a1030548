/*
 * Observes one transfer started by SolneZaDownloader.startDownload and shares its ResultMessage
 * with the FileDownloadTask that runs in doFinally. On completion it marks that state as shown and
 * logs. On failure it logs with a "projectId name" key, sends a tracking event and passes the
 * project id to the callback.
 */
package app.project.sync;

import app.store.ResultMessage;
import canvas.sync.ResultCallback;
import app.tracking.TrackingHelper;

public final class DownloadObserver extends io.reactivex.observers.DisposableCompletableObserver {

    public final SolneZaDownloader downloader;
    /**
     * startDownload passes the markup id here, so the log line and the error key carry that id.
     */
    public final String fileName;
    public final ResultMessage state;
    public final String projectId;
    public final ResultCallback callback;

    public DownloadObserver(
            final SolneZaDownloader downloader,
            final String fileName,
            final ResultMessage state,
            final String projectId,
            final ResultCallback callback) {
        this.downloader = downloader;
        this.fileName = fileName;
        this.state = state;
        this.projectId = projectId;
        this.callback = callback;
    }

    @Override
    public void onComplete()
    {
        final String message = "download " + this.fileName;
        // doFinally runs its action after this method returns, so FileDownloadTask sees shown set
        // to true on success.
        this.state.shown = true;
        this.downloader.logger.inspect( this.state.tag, message );
    }

    @Override
    public void onError( final Throwable error )
    {
        final String key = String.format( "%s %s", this.projectId, this.fileName );
        this.downloader.logFormattedError( error, key, this.state );
        TrackingHelper.sendCloudSync("CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", error.getLocalizedMessage());
        this.callback.onResult( this.projectId );
    }
}
