/*
 * Runs the wrapped callable synchronously on each subscription and reports to a single
 * MaybeObserver: a value becomes onSuccess, null becomes onComplete, and an exception becomes
 * onError.
 */
package app.reactive;

import callbacks.Functions;

import io.reactivex.exceptions.Exceptions;

import disposables.ReferenceDisposable;
import disposables.RunnableDisposable;

import plugins.RxPlugins;

import rx.Maybe;
import rx.MaybeObserver;

import java.util.concurrent.Callable;

public final class CallableObservable<T> extends Maybe<T> implements Callable<T> {

    public final Callable<? extends T> callable;

    @Override
    public final void subscribeObserver(MaybeObserver<? super T> observer) {
        Functions.EmptyRunnable s = Functions.EMPTY_RUNNABLE;
        ReferenceDisposable<Runnable> d = new RunnableDisposable(s);
        observer.onSubscribe(d);
        // Disposal checks before and after the call skip delivery once the observer has disposed.
        if (d.isDisposed()) return;
        T value;
        try {
            value = callable.call();
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            // Errors raised after disposal go to the global RxPlugins handler instead of the
            // observer.
            if (!d.isDisposed()) {
                observer.onError(t);
            } else {
                RxPlugins.onError(t);
            }
            return;
        }

        if (d.isDisposed()) return;

        if (value == null) {
            observer.onComplete();
        } else {
            observer.onSuccess((T) value);
        }
    }

    @Override
    public final T call() throws Exception {
        return callable.call();
    }


    public CallableObservable(Callable<? extends T> callable) {
        this.callable = callable;
    }
}
