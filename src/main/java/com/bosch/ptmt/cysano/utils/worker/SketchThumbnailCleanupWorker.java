/*
 * Deletes the thumbnail image and its legacy metadata entry for each file in the Sketch folder,
 * once per install through OneTimeWorker.
 */
package com.bosch.ptmt.cysano.utils.worker;

import app.sketch.SketchUtilsKt;

import app.files.FileNames;
import app.files.FileWriter2;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.WorkerParameters;

import java.io.File;

public final class SketchThumbnailCleanupWorker extends OneTimeWorker {

    public SketchThumbnailCleanupWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        // The fixed key means the cleanup is skipped after it first succeeds.
        super(context, "sketch-thumbnail-cleanup", params);
    }

    @NonNull
    @Override
    public final Result performWork() {
        File sketchDir = SketchUtilsKt.ensureFilesSubfolder("Sketch");
        File[] sketches = sketchDir.listFiles();
        // listFiles returns null on an I/O error or a missing folder; an empty array makes the
        // loop a no-op.
        if (sketches == null) sketches = new File[0];

        for (File sketch : sketches) {
            // A sketch whose stripped name is kitchen maps to ThumbImages/kitchen.jpeg and
            // ThumbImages/kitchen.jpeg.metadata.
            String baseName = FileNames.stripExtension(sketch.getName());

            File thumbnail = thumbnailFileFor(baseName);
            try {
                // A directory's contents are emptied first because File.delete does not remove a
                // non-empty directory.
                if (thumbnail.isDirectory()) {
                    FileWriter2.deleteDirectoryContents(thumbnail);
                }
            } catch (Exception e) {}
            try {
                thumbnail.delete();
            } catch (Exception e) {}

            File legacyMetadata = new File(thumbnailFileFor(baseName).getPath() + ".metadata");
            try {
                if (legacyMetadata.isDirectory()) {
                    FileWriter2.deleteDirectoryContents(legacyMetadata);
                }
            } catch (Exception e) {}
            try {
                legacyMetadata.delete();
            } catch (Exception e) {}
        }

        // Success is returned even if deletions failed, so the worker is marked done and does not
        // run again.
        return Result.success();
    }

    public static File thumbnailFileFor(String sketchBaseName) {
        // The ThumbImages folder is ensured on every call, including twice per sketch in the loop
        // above.
        File thumbnailDir = SketchUtilsKt.ensureFilesSubfolder("ThumbImages");
        return new File(thumbnailDir, sketchBaseName + ".jpeg");
    }
}
