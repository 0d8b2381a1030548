/*
 * Shared base for canvas sync repositories: it holds the logger, tag, persistence layer, database,
 * sync listener, thumbnail folder, and the scheduler and disposable container taken from the
 * connection. Both constructors copy the scheduler and disposable out of the connection at
 * construction, so the connection must be non-null. The error helpers turn a ResultMessage's error
 * into listener calls in a fixed order: an error message if there is one, then an unauthorized
 * signal for an HTTP unauthorized code. No helper checks syncListener for null, so it must be
 * non-null.
 */
package canvas.sync;

import app.sketch.SketchUtilsKt;
import app.store.ResultMessage;
import app.util2.Inspector;
import app.util2.SpaceProvider;
import io.reactivex.disposables.CompositeDisposable;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.connection.IConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudErrorCode;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.DataItem;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;

public abstract class BaseCanvasRepository<D extends DataItem> {
    public final Inspector logger;

    public final String tag;

    public GenericPersistenceLayer<D> persistenceLayer;

    public CloudDatabase database;

    public final SyncListener syncListener;
    public File thumbDir;

    public IConnectionLiveData connectionLiveData;
    public SpaceProvider scheduler;
    public CompositeDisposable disposable;


    public BaseCanvasRepository(ConnectionLiveData connectionLiveData, GenericPersistenceLayer persistenceLayer,
                                SyncListener syncListener, String thumbDirName, final String tag,
                                final Inspector L, CloudDatabase database) {
        this.tag = tag;
        this.logger = L;
        this.database = database;
        this.syncListener = syncListener;
        // The folder is resolved from the given name by ensureFilesSubfolder. The second
        // constructor passes the fixed name "ThumbImages" instead.
        this.thumbDir = SketchUtilsKt.ensureFilesSubfolder(thumbDirName);
        this.persistenceLayer = persistenceLayer;
        this.connectionLiveData = connectionLiveData;
        // Scheduler and disposable are read once here and kept in fields, so getScheduler and
        // getDisposable return these references without asking the connection again.
        this.scheduler = this.connectionLiveData.getScheduler();
        this.disposable = this.connectionLiveData.getDisposable();
    }

    public BaseCanvasRepository(IConnectionLiveData connectionLiveData,
                                SyncListener syncListener, final String tag,
                                final Inspector L, CloudDatabase database) {
        this.tag = tag;
        this.logger = L;
        this.database = database;
        this.syncListener = syncListener;
        this.thumbDir = SketchUtilsKt.ensureFilesSubfolder("ThumbImages");
        // This constructor has no persistence layer, so subclasses built through it must not use
        // persistenceLayer without setting it first.
        this.persistenceLayer = null;
        this.connectionLiveData = connectionLiveData;
        this.scheduler = this.connectionLiveData.getScheduler();
        this.disposable = this.connectionLiveData.getDisposable();
    }

    /**
     * Treats null and empty alike: null gives true, an empty list gives true, and a one-element
     * list gives false.
     */
    public static boolean isNullOrEmpty(final List list) {
        return (list == null || list.isEmpty());
    }

    /**
     * Sends ERROR for the uid even when inode is null or carries no error. After that it reports
     * the error exactly as reportError does.
     */
    public final <T> void reportErrorWithStatus(final ResultMessage<T> inode, final String uid) {
        // Indicate error
        logger.inspect(tag, inode);

        notifySyncStatus(uid, CanvasSyncStatusType.ERROR);
        if (inode != null && inode.error != null) {
            logger.inspect(inode.tag, inode.error.getCode());
            String msg = inode.error.getErrorMessage();
            if (msg != null) {
                syncListener.onErrorMessage(inode.error.getErrorMessage());
            }
            // Unauthorized is signalled in addition to the message, not instead of it.
            if (CloudErrorCode.HTTP_UNAUTHORIZED == inode.error.getCode()) {
                syncListener.onUnauthorized();
            }
        }
    }

    /**
     * Logs and forwards the error without changing any sync status. A null inode is only logged.
     */
    public final <T> void reportError(final ResultMessage<T> inode) {
        // Indicate error
        logger.inspect(tag, inode);
        if (inode != null && inode.error != null) {
            logger.inspect(inode.tag, inode.error.getCode());
            String msg = inode.error.getErrorMessage();
            if (msg != null) {
                syncListener.onErrorMessage(inode.error.getErrorMessage());
            }
            if (CloudErrorCode.HTTP_UNAUTHORIZED == inode.error.getCode()) {
                syncListener.onUnauthorized();
            }
        }
    }

    public final void notifyProjectReady(final String projectUid) {
        syncListener.onProjectReady(projectUid);
    }

    public final void notifySyncStatus(final String uid, final CanvasSyncStatusType syncStatusType) {
        syncListener.onSyncStatus(uid, syncStatusType);
    }

    public final CompositeDisposable getDisposable() {
        return this.disposable;
    }

    public final SpaceProvider getScheduler() {
        return this.scheduler;
    }

    /**
     * Marks the output as not shown and logs the pattern with the exception message put in place
     * of {0}. For example, "Upload failed: {0}" with message "timeout" logs "Upload failed:
     * timeout". MessageFormat treats single quotes in the pattern as escapes. The listener is not
     * notified here.
     */
    public final void logFormattedError(final Throwable e, final String pattern, final ResultMessage<Boolean> output) {
        output.shown = false;
        String message = MessageFormat.format(pattern, e.getMessage());
        logger.inspect(output.tag, message);
    }
}
