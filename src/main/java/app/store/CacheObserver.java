/*
 * Completable observer that records the outcome of a cache operation in a ResultMessage and
 * reports any failure through the cache's reporter.
 */
package app.store;

import com.bosch.ptmt.cloudconnectionhandler.core.framework.error.ErrorHandler;

public final class CacheObserver extends io.reactivex.observers.DisposableCompletableObserver {
    public final BaseCache cache;
    public final ResultMessage state;

    public CacheObserver(BaseCache cache, ResultMessage state) {
        this.cache = cache;
        this.state = state;
    }

    /**
     * Only marks completion, as success (shown); onError never sets shown.
     */
    @Override
    public final void onComplete() {
        this.state.shown = true;
    }

    @Override
    public final void onError(Throwable e) {
        ErrorHandler.setError(this.state, e);
        // The report is keyed by cache.key. A throwable without a message produces the text
        // "onError: null".
        this.cache.reporter.inspect(this.cache.key, String.format("onError: %s", e.getMessage()));
    }
}
