package app.cloudupload;

import app.picture.SolneZaRepository2;
import app.store.ResultMessage;
import app.tracking.TrackingHelper;

import app.util2.Inspector;

import bi.g0_2;

import canvas.sync.BaseCanvasRepository;
import canvas.sync.ResultCallback;
import canvas.sync.SyncListener;

import com.bosch.ptmt.cloudconnectionhandler.connection.IConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.microsoft.azure.storage.StorageException;

import fd.p_2;

import java.io.File;
import java.net.URISyntaxException;

import tk.z_2;

/**
 * Downloads photo markups in two steps. First it fetches the picture response, then it starts the
 * upload task from that response's URL.
 */
public final class SolneZaDownloader extends BaseCanvasRepository<MMSolneZa> {
    public SolneZaDownloader(IConnectionLiveData networkLiveData, SolneZaRepository repository, SyncListener listener, Inspector logger, CloudDatabase database) {
        super(networkLiveData, listener, SolneZaDownloader.class.getSimpleName(), logger, database);
        this.repository = repository;
    }

    /**
     * One ResultMessage is shared by the task and PictureDeleteObserver, so the observer's success
     * flag decides whether the task reports true.
     */
    public static void startDownload(SolneZaDownloader downloader, String url, File file, String canvasId, String pictureId, String fileName, ResultCallback callback, SolneZaRepository2 solneZaRepository) throws StorageException, URISyntaxException {
        ResultMessage resultMessage = new ResultMessage(downloader.tag);
        nd.c completable = solneZaRepository.createUploadTask(file, url).d(downloader.scheduler.backgroundScheduler()).a(downloader.scheduler.mainScheduler());
        // canvasId, not pictureId, goes into the task's pictureId field.
        SolneZaDownloadTask it = new SolneZaDownloadTask(downloader, resultMessage, file, canvasId, callback);
        fd.a_2 completable2 = new nd.d_2(completable, it);
        // fileName here receives downloadSolneZa's containerName and is used only in error
        // messages.
        PictureDeleteObserver deleteObserver = new PictureDeleteObserver(downloader, pictureId, resultMessage, callback, fileName);
        completable2.b(deleteObserver);
        downloader.disposable.b(deleteObserver);
    }

    public final SolneZaRepository repository;

    /**
     * A null fileName fails at once with false. Every failure path reports false to the callback.
     */
    public final void downloadSolneZa(String containerName, String sasUrl, String canvasId, String pictureId, String fileName, ResultCallback<Boolean> callback, SolneZaRepository2 solneZaRepository) {
        String tag = this.tag;
        if (fileName != null) {
            try {
                // The target file sits under thumbDir and is named by fileName.
                File file = new File(this.thumbDir, fileName);
                ResultMessage resultMessage = new ResultMessage(tag);
                hd.b_2 disposable = this.disposable;
                p_2 single = solneZaRepository.getSolneZaPicture(containerName, sasUrl, canvasId, pictureId).d(this.scheduler.backgroundScheduler()).a(this.scheduler.mainScheduler());
                vd.b_2 doDownload = new vd.b_2() {
                    @Override
                    public final void a(Object result) {
                        z_2 response = (z_2) result;
                        try {
                            // Failures while reading the URL or starting the download are caught
                            // here, so they report false instead of leaving the handler.
                            String url = ((g0_2) response.b).l();
                            SolneZaDownloader.startDownload(SolneZaDownloader.this, url, file, canvasId, pictureId, containerName, callback, solneZaRepository);
                        } catch (Exception e) {
                            callback.onResult(false);
                            SolneZaDownloader.this.logFormattedError(e, String.format("%s %s", containerName, pictureId), resultMessage);
                            TrackingHelper.logEvent("CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public final void onError(Throwable throwable) {
                        callback.onResult(false);
                        SolneZaDownloader.this.logFormattedError(throwable, String.format("%s %s", containerName, pictureId), resultMessage);
                        TrackingHelper.logEvent("CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", throwable.getLocalizedMessage());
                    }
                };
                single.b(doDownload);
                disposable.b(doDownload);
            } catch (Exception e) {
                // Setup exceptions are only logged through the inspector. Unlike the handler
                // failures, they are not sent to TrackingHelper.
                this.logger.inspect(tag, e);
                callback.onResult(false);
            }
        } else {
            callback.onResult(false);
        }
    }
}
