/*
 * Records projects and canvases deleted on the device so that their cloud copies are deleted at
 * the next sync, and reads the pictures still waiting for upload. The writes run on the io
 * scheduler; their subscriptions go into the given disposable.
 */
package com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.ProjectDeleteData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public final class DBHandler {

    private DBHandler() {
    }

    public static void addProject(String projectId, CompositeDisposable disposable, CloudDatabase cloudDatabase) {
        insert(new ProjectDeleteData(projectId, null, true), disposable, cloudDatabase);
    }

    public static void addCanvas(String projectId, String canvasId, CompositeDisposable disposable, CloudDatabase cloudDatabase) {
        insert(new ProjectDeleteData(projectId, canvasId, false), disposable, cloudDatabase);
    }

    /**
     * Hands the pictures not yet uploaded to the callback, on the main thread. A failed read hands
     * nothing.
     */
    public static void loadPendingPictures(CloudDatabase cloudDatabase, Consumer<List<PictureData>> callback) {
        cloudDatabase.pictureDao().loadAllPictures(false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, throwable -> { });
    }

    private static void insert(ProjectDeleteData data, CompositeDisposable disposable, CloudDatabase cloudDatabase) {
        disposable.add(cloudDatabase.projectDeleteDao().insertProject(data)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, throwable -> { }));
    }
}
