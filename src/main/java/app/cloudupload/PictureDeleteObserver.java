/*
 * Receives the outcome of the transfer stage started by SolneZaDownloader.startDownload. On
 * completion it deletes the picture's database row, sets the shared ResultMessage's shown flag and
 * logs; SolneZaDownloadTask runs as the doFinally action after this observer is signalled, and
 * reads that flag to report true. On error it reports false, logs with file name and picture id,
 * and sends a tracking event, leaving the flag unset so the finally task reports nothing.
 */
package app.cloudupload;

import app.store.ResultMessage;
import app.tracking.TrackingHelper;

import canvas.sync.ResultCallback;

public final class PictureDeleteObserver extends io.reactivex.observers.DisposableCompletableObserver {

    public final SolneZaDownloader downloader;
    public final String pictureId;
    public final ResultMessage status;
    public final ResultCallback callback;
    public final String fileName;

    public PictureDeleteObserver(SolneZaDownloader downloader, String pictureId, ResultMessage status, ResultCallback callback, String fileName) {
        this.downloader = downloader;
        this.pictureId = pictureId;
        this.status = status;
        this.callback = callback;
        this.fileName = fileName;
    }

    @Override
    public final void onComplete() {
        SolneZaDownloader downloader = this.downloader;
        // The picture row is deleted before success is flagged. The callback is not called here;
        // SolneZaDownloadTask reports true after reading the flag.
        downloader.database.pictureDao().deleteByPictureId(this.pictureId);
        String message = "onSuccess " + this.pictureId;
        ResultMessage status = this.status;
        // Must be set here, before the doFinally action runs; otherwise a success never reaches
        // the callback.
        status.shown = true;
        downloader.logger.inspect(status.tag, message);
    }

    @Override
    public final void onError(Throwable throwable) {
        this.callback.onResult(false);
        SolneZaDownloader solneZaDownloader = this.downloader;
        solneZaDownloader.logFormattedError(throwable, String.format("%s %s", new Object[]{this.fileName, this.pictureId}), this.status);
        TrackingHelper.sendCloudSync("CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", throwable.getLocalizedMessage());
    }
}
