/*
 * Downloads a picture in two asynchronous RxJava stages. downloadSolneZa first fetches a response
 * whose body text is taken as the URL, then startDownload runs the transfer for that URL and the
 * file under thumbDir, with PictureDeleteObserver handling the outcome and SolneZaDownloadTask
 * running afterwards. Both stages subscribe on the primary scheduler space, deliver on the
 * fallback one, and add their observers to the shared CompositeDisposable, so disposing it cancels
 * whichever stage is pending. The callback gets false on any failure, true only after a completed
 * transfer, and nothing if the chain is disposed.
 */
package app.cloudupload;

import app.store.ResultMessage;
import app.tracking.TrackingHelper;

import app.util2.Inspector;

import okhttp3.ResponseBody;

import canvas.sync.BaseCanvasRepository;
import canvas.sync.ResultCallback;
import canvas.sync.SyncListener;

import com.bosch.ptmt.cloudconnectionhandler.connection.IConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.microsoft.azure.storage.StorageException;

import io.reactivex.Single;

import java.io.File;
import java.net.URISyntaxException;

import retrofit2.Response;

public final class SolneZaDownloader extends BaseCanvasRepository<MMSolneZa> {
    public SolneZaDownloader(IConnectionLiveData networkLiveData, SolneZaRepository repository, SyncListener listener, Inspector logger, CloudDatabase database) {
        super(networkLiveData, listener, SolneZaDownloader.class.getSimpleName(), logger, database);
        this.repository = repository;
    }

    public static void startDownload(SolneZaDownloader downloader, String url, File file, String canvasId, String pictureId, String fileName, ResultCallback callback, com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository solneZaRepository) throws StorageException, URISyntaxException {
        // A fresh status shared by the delete observer and the finally task; its shown flag is how
        // a success passes from one to the other.
        ResultMessage resultMessage = new ResultMessage(downloader.tag);
        io.reactivex.Completable completable = SolneZaRx.createUploadTask(solneZaRepository, file, url).subscribeOn(downloader.scheduler.getPrimarySpace()).observeOn(downloader.scheduler.getFallbackSpace());
        SolneZaDownloadTask it = new SolneZaDownloadTask(downloader, resultMessage, file, canvasId, callback);
        // doFinally runs the task after the observer's onComplete or onError, so the flag is
        // already set when the task checks it.
        io.reactivex.Completable completable2 = completable.doFinally(it);
        // fileName here receives downloadSolneZa's containerName and is used only in error
        // messages.
        PictureDeleteObserver deleteObserver = new PictureDeleteObserver(downloader, pictureId, resultMessage, callback, fileName);
        completable2.subscribe(deleteObserver);
        // Registering the observer lets disposing the composite cancel an unfinished transfer; the
        // finally task then sees the flag unset and reports nothing.
        downloader.disposable.add(deleteObserver);
    }

    public final SolneZaRepository repository;

    public final void downloadSolneZa(String containerName, String sasUrl, String canvasId, String pictureId, String fileName, ResultCallback<Boolean> callback, com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository solneZaRepository) {
        String tag = this.tag;
        // A null file name ends the call at once with false, since the target file cannot be
        // named.
        if (fileName != null) {
            try {
                File file = new File(this.thumbDir, fileName);
                ResultMessage resultMessage = new ResultMessage(tag);
                io.reactivex.disposables.CompositeDisposable disposable = this.disposable;
                Single single = SolneZaRx.getSolneZaPicture(solneZaRepository, containerName, sasUrl, canvasId, pictureId).subscribeOn(this.scheduler.getPrimarySpace()).observeOn(this.scheduler.getFallbackSpace());
                io.reactivex.observers.DisposableSingleObserver doDownload = new io.reactivex.observers.DisposableSingleObserver() {
                    @Override
                    public final void onSuccess(Object result) {
                        Response response = (Response) result;
                        try {
                            // The body is read whole as text and used as the transfer URL; a null
                            // body, or startDownload throwing a storage or URI exception, lands in
                            // the catch below.
                            String url = ((ResponseBody) response.body()).string();
                            SolneZaDownloader.startDownload(SolneZaDownloader.this, url, file, canvasId, pictureId, containerName, callback, solneZaRepository);
                        } catch (Exception e) {
                            callback.onResult(false);
                            SolneZaDownloader.this.logFormattedError(e, String.format("%s %s", containerName, pictureId), resultMessage);
                            TrackingHelper.sendCloudSync("CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                        callback.onResult(false);
                        SolneZaDownloader.this.logFormattedError(throwable, String.format("%s %s", containerName, pictureId), resultMessage);
                        TrackingHelper.sendCloudSync("CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", throwable.getLocalizedMessage());
                    }
                };
                single.subscribe(doDownload);
                disposable.add(doDownload);
            } catch (Exception e) {
                this.logger.inspect(tag, e);
                callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
    }
}
