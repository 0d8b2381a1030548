/*
 * Fetches markup thumbnails from the cloud. downloadThumbnail first asks the repository for a
 * delivery URL. startDownload then runs the transfer into the target file using the Completable
 * built by SolneZaRx. In both steps the work is subscribed on the primary scheduler and results
 * are observed on the fallback scheduler. Each subscription is added to the shared
 * CompositeDisposable, so disposing it cancels pending work. A skipped thumbnail and each failure
 * end by passing the project id to the callback.
 */
package app.project.sync;

import okhttp3.ResponseBody;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.microsoft.azure.storage.StorageException;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import app.util.FileUtils;
import app.store.ResultMessage;
import canvas.sync.BaseCanvasRepository;
import canvas.sync.ResultCallback;
import canvas.sync.SyncListener;
import app.tracking.TrackingHelper;
import app.util2.Inspector;

import retrofit2.Response;

public final class SolneZaDownloader extends BaseCanvasRepository<ProjectModel> {

    public final com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository markupRepository;

    public SolneZaDownloader(
            final ConnectionLiveData liveData,
            final com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository markupRepository,
            final SyncListener syncListener,
            final Inspector inspector,
            final CloudDatabase cloudDatabase) {
        super(liveData, syncListener, SolneZaDownloader.class.getSimpleName(), inspector, cloudDatabase);
        this.markupRepository = markupRepository;
    }

    /**
     * Builds the transfer Completable, attaches FileDownloadTask through doFinally and subscribes
     * DownloadObserver, then registers the observer for disposal. Both objects share one fresh
     * ResultMessage.
     */
    public static void startDownload(
            final SolneZaDownloader downloader,
            final String url,
            final File file,
            final String cloudMarkupId,
            final String cloudProjectId,
            final ResultCallback callback) throws StorageException, URISyntaxException
    {
        // There is one ResultMessage per transfer. DownloadObserver sets shown on success, and
        // FileDownloadTask reads it afterwards.
        final ResultMessage state = new ResultMessage( downloader.tag );
        final io.reactivex.disposables.CompositeDisposable disposable = downloader.disposable;

        final io.reactivex.Completable downloadTask = app.cloudupload.SolneZaRx.createUploadTask( downloader.markupRepository, file, url );

        // The transfer runs on the primary scheduler, and its completion or error is delivered on
        // the fallback scheduler.
        final io.reactivex.Completable aFilePersistent = downloadTask
            .subscribeOn( downloader.scheduler.getPrimarySpace() )
            .observeOn( downloader.scheduler.getFallbackSpace() );

        final FileDownloadTask downloaderTask = new FileDownloadTask(
            downloader,
            state,
            file,
            callback,
            cloudProjectId );

        // doFinally runs downloaderTask after the observer receives onComplete or onError, or on
        // disposal. This is how the callback is reached on success, since
        // DownloadObserver.onComplete does not call it.
        final io.reactivex.Completable persistent = aFilePersistent.doFinally( downloaderTask );
        final DownloadObserver downloadObserver = new DownloadObserver(
            downloader,
            cloudMarkupId,
            state,
            cloudProjectId,
            callback );

        // Subscribing starts the transfer; adding the observer to the composite lets a later
        // dispose cancel it.
        persistent.subscribe( downloadObserver );

        disposable.add( downloadObserver );
    }

    /**
     * Resolves a delivery URL for the markup, then downloads it into a file named fileName. A null
     * fileName, or a file that already exists under ThumbImages, skips the network and reports the
     * project id straight away.
     */
    public void downloadThumbnail(
        final String cloudProjectId,
        final String cloudMarkupId,
        final String fileName,
        final ResultCallback< String > callback)
    {
        try
        {
            // A null fileName short-circuits before fileExists is called.
            if( fileName != null && FileUtils.fileExists( "ThumbImages", fileName ) == false )
            {
                final ResultMessage state = new ResultMessage( this.tag );
                final io.reactivex.disposables.CompositeDisposable disposable = this.disposable;

                final io.reactivex.Single apiResult = app.cloudupload.SolneZaRx.getPictureDelivery(this.markupRepository, cloudProjectId, cloudMarkupId)
                    .subscribeOn( this.scheduler.getPrimarySpace() )
                    .observeOn( this.scheduler.getFallbackSpace() );

                // Both outcomes of the URL request end with the project id going to the callback,
                // either here or through startDownload's doFinally action.
                final io.reactivex.observers.DisposableSingleObserver callbacker = new io.reactivex.observers.DisposableSingleObserver()
                {
                    @Override
                    public void onSuccess( final Object result )
                    {
                        final Response apiResult = ( Response )result;

                        try
                        {
                            // The whole response body is read as a string and used as the download
                            // URL. A null body makes string() throw, which the catch below
                            // handles.
                            final String url = ( ( ResponseBody ) apiResult.body() ).string();

                            final File file = new File( thumbDir, fileName );
                            startDownload(
                                SolneZaDownloader.this,
                                url,
                                file,
                                cloudMarkupId,
                                cloudProjectId,
                                callback );
                        }
                        catch( final Exception e )
                        {
                            // Failures while reading the body or starting the download are logged
                            // under the key "projectId markupId", tracked, and reported as done
                            // for the project.
                            final String key = String.format( "%s %s", cloudProjectId, cloudMarkupId );
                            logFormattedError( e, key, state );
                            TrackingHelper.sendCloudSync("CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", e.getLocalizedMessage());
                            callback.onResult(cloudProjectId);
                        }
                    }

                    @Override
                    public void onError( final Throwable error )
                    {
                        // A failed delivery request is handled the same way as a failure inside
                        // onSuccess.
                        final String key = String.format( "%s %s", cloudProjectId, cloudMarkupId );
                        logFormattedError( error, key, state );
                        TrackingHelper.sendCloudSync("CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", error.getLocalizedMessage());
                        callback.onResult(cloudProjectId);
                    }
                };

                // Subscribing sends the delivery request; registering the observer lets disposal
                // of the shared container cancel it.
                apiResult.subscribe( callbacker );
                disposable.add( callbacker );
            }
            else
            {
                // No fetch is needed, but the caller still receives the project id so skipped
                // thumbnails are reported too.
                callback.onResult(cloudProjectId);
            }
        }
        catch( final Exception e )
        {
            // Exceptions thrown during setup, for example from fileExists or subscribe, are logged
            // and the project id is still reported.
            this.logger.inspect( this.tag, e );
            callback.onResult(cloudProjectId);
        }
    }
}
