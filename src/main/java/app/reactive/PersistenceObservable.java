/*
 * Loads a persisted object through RxPersistence.loadFromFile for each subscriber, handing it a
 * PersistenceEmitter that the observer also receives as its disposable. Two fields of args, cast
 * to File and Class, select what is read. A synchronous failure from the load call goes through
 * the emitter's error path, which delivers at most one error downstream.
 */
package app.reactive;

import androidx.navigation.ui.c;

import io.reactivex.exceptions.Exceptions;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.RxPersistence;

import disposables.Disposable;

import disposal.DisposableState;

import plugins.RxPlugins;

import rx.Maybe;
import rx.MaybeEmitter;
import rx.MaybeObserver;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class PersistenceObservable<T> extends Maybe<T> {
    public final c args;

    public PersistenceObservable(c args) {
        this.args = args;
    }

    @Override
    public final void subscribeObserver(final MaybeObserver<? super T> observer) {
        PersistenceEmitter<T> persistenceEmitter = new PersistenceEmitter<>(observer);
        observer.onSubscribe(persistenceEmitter);
        try {
            RxPersistence.loadFromFile((File) args.b, (Class) args.c, persistenceEmitter);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            persistenceEmitter.emitError(t);
        }

    }


    /**
     * Holds the upstream disposable; the DISPOSED marker in the reference means the emitter has
     * terminated or been disposed.
     */
    public static final class PersistenceEmitter<T> extends AtomicReference<Disposable> implements MaybeEmitter<T>, Disposable {

        public final MaybeObserver<? super T> downstream;

        public PersistenceEmitter(MaybeObserver<? super T> downstream) {
            this.downstream = downstream;

        }

        public final void emitError(Throwable t) {
            // A null error is replaced by a NullPointerException before delivery.
            Throwable e = t == null ? new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.") : t;

            Object current = get();
            DisposableState disposed = DisposableState.DISPOSED;
            Disposable previous;
            boolean complete = false;
            // getAndSet lets only the caller that swaps out a non-DISPOSED value call onError; the
            // previous disposable is disposed in finally even if onError throws, and a losing
            // caller sends the error to RxPlugins instead.
            if (current != disposed && (previous = (Disposable) getAndSet(disposed)) != disposed) {
                try {
                    downstream.onError(e);
                } finally {
                    if (previous != null) {
                        previous.dispose();
                    }
                }
                complete = true;
            } else {
                complete = false;
            }
            if (!complete) {
                RxPlugins.onError(t);
            }
        }


        @Override
        public final void dispose() {
            DisposableState.dispose(this);
        }


        public final String toString() {
            return String.format("%s{%s}", PersistenceEmitter.class.getSimpleName(), super.toString());
        }


    }
}
