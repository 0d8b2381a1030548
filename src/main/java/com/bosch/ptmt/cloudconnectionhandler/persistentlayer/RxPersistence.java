/*
 * Loads one stored item as an Rx source: the item when its file can be read, nothing when the
 * file does not exist, an error when it cannot be read.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer;

import com.google.gson.Gson;

import io.reactivex.Maybe;
import io.reactivex.MaybeEmitter;

import java.io.File;

public final class RxPersistence {

    private RxPersistence() {
    }

    /**
     * Reads the file when subscribed.
     */
    public static <T> Maybe<T> maybeLoad(final Class<T> itemClass, final File file) {
        return Maybe.create(emitter -> loadFromFile(file, itemClass, emitter));
    }

    public static <T> void loadFromFile(File file, Class<T> itemClass, MaybeEmitter<T> emitter) {
        if (!file.isFile()) {
            emitter.onComplete();
            return;
        }
        try {
            emitter.onSuccess(GenericPersistenceLayer.readJson(file, itemClass, new Gson()));
        } catch (Throwable t) {
            emitter.onError(t);
        }
    }
}
