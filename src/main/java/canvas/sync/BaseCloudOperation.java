/*
 * Runs one cloud request through a RequestExecutor and reduces its ResultMessage to a Boolean for
 * a ResultCallback. execute stores the callback and starts the executor, and handleResponse later
 * reads that stored callback. The constructor never sets executor, so it must be assigned before
 * execute is called. Scheduler and disposable are fetched from the connection on every call rather
 * than cached.
 */
package canvas.sync;

import app.store.RequestExecutor;
import app.store.ResultMessage;
import app.util2.Inspector;
import app.util2.SpaceProvider;
import reactive.DisposableBag;
import request.RequestMessage;
import scheduling.SchedulerProvider;

import com.bosch.ptmt.cloudconnectionhandler.connection.ConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.connection.IConnectionLiveData;
import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.CloudErrorCode;

public abstract class BaseCloudOperation<M extends RequestMessage> implements SchedulerProvider {
    public final IConnectionLiveData connectionLiveData;

    public RequestExecutor<M> executor;

    public ResultCallback<Boolean> resultCallback;

    public final SyncListener syncListener;

    public final Inspector logger;


    public BaseCloudOperation(ConnectionLiveData connectionLiveData, SyncListener syncListener,
                              Inspector inspector) {
        this.connectionLiveData = connectionLiveData;
        this.logger = inspector;
        this.syncListener = syncListener;
    }


    /**
     * Only one callback is held. A second execute replaces it, so any response still pending from
     * the first call goes to the newer callback.
     */
    public final void execute(M requestMessage, ResultCallback<Boolean> callback) {
        this.resultCallback = callback;
        this.executor.execute(requestMessage);
    }

    /**
     * A shown output yields true without looking at error. Otherwise any error is logged and
     * forwarded, and false always follows.
     */
    public final void handleResponse(ResultMessage output) {
        if (output.shown) {
            this.resultCallback.onResult(true);
        } else {
            if (output.error != null) {
                logger.inspect(output.tag, output.error.getCode());
                String msg = output.error.getErrorMessage();
                if (msg != null) {
                    String message = output.error.getErrorMessage();
                    // Unlike the repository helpers, a null syncListener is tolerated here.
                    if (syncListener != null) {
                        syncListener.onErrorMessage(message);
                    }
                }
                if (CloudErrorCode.HTTP_UNAUTHORIZED == output.error.getCode() && syncListener != null) {
                    syncListener.onUnauthorized();
                }
            }
            this.resultCallback.onResult(false);
        }
    }

    @Override
    public final DisposableBag getDisposable() {
        return this.connectionLiveData.getDisposable();
    }

    @Override
    public final SpaceProvider getScheduler() {
        return this.connectionLiveData.getScheduler();
    }
}
