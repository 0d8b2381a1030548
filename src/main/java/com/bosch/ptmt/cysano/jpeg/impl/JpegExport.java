/*
 * Shares a photo markup as a JPEG through the system share sheet. shareFile first writes the
 * bitmap into the app's external Downloads folder, named from the markup name. It then rebuilds
 * the same path, turns it into a shareable content Uri, records analytics events and opens a
 * chooser. The chooser's IntentSender comes from QualtricsShareReceiver, so a survey callback is
 * tied to the share choice. Every failure is logged, not thrown.
 */
package com.bosch.ptmt.cysano.jpeg.impl;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;
import com.bosch.ptmt.cysano.qualtrics.ContextualSurveyManager;
import com.bosch.ptmt.cysano.qualtrics.QualtricsShareReceiver;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.utils.FileUtils;
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class JpegExport {

    private static final String TAG = JpegExport.class.getName();

    private static final String FILE_EXTENSION = ".jpg";

    private final Activity context;

    private final MMSolneZa mmSolneZa;

    private final InteractionRepository insertInteractionRepository;

    public JpegExport(Activity context, MMSolneZa mmSolneZa,
                      InteractionRepository insertInteractionRepository) {
        this.context = context;
        this.mmSolneZa = mmSolneZa;
        this.insertInteractionRepository = insertInteractionRepository;
    }

    private void trackSolneZaExport() {
        TealiumHelper.INSTANCE.trackExportType("Photo Markup", "JPG", insertInteractionRepository);
    }

    public void shareFile(Bitmap bitmap, int imageQuality) {

        try {
            // Default label for analytics; any quality other than 20, 60 or 100 is reported as
            // "low", even though the bitmap is still compressed at the value given.
            String quality = "low";
            switch (imageQuality) {
                case 20:
                    quality = "low";
                    break;
                case 60:
                    quality = "medium";
                    break;
                case 100:
                    quality = "high";
                    break;
            }
            // saveImage logs its own errors and rethrows them, so nothing is shared if writing the
            // file failed.
            saveImage(bitmap, imageQuality);
            String fileName = FileUtils.getUpdatedFileName(mmSolneZa.getName());
            // Path is built exactly as in saveImage (same directory, name helper and extension) so
            // it points at the file just written.
            final File file1 = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName + FILE_EXTENSION);
            final Uri uri = FileUtils.getFileURI(file1, context);
            // With no Uri, nothing is tracked and no chooser opens; the method just returns.
            if (uri != null) {
                // Analytics fire before the chooser opens, so they count share attempts whether or
                // not a target is picked.
                TealiumHelper.INSTANCE.trackEventShare("photo_markup_export", "jpeg", null, quality, mmSolneZa.getId());
                trackSolneZaExport();
                final Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/jpeg");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // The IntentSender passed to createChooser is notified when the user picks a
                // target, which feeds the contextual survey for the photo markup feature.
                final PendingIntent pendingIntent = QualtricsShareReceiver
                        .pendingIntent(context, ContextualSurveyManager.Feature.PHOTO_MARKUP, "jpeg");
                context.startActivity(
                        Intent.createChooser(intent, fileName, pendingIntent.getIntentSender()));
                bitmap.recycle();
            }
        } catch (Exception ex) {
            // Any exception from building the Uri, tracking or starting the activity ends up here
            // and is only logged.
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Compresses the bitmap as JPEG at imageQuality (0 to 100, e.g. 60 for medium) into the
     * Downloads file, replacing any file of the same name.
     */
    private void saveImage(Bitmap finalBitmap, int imageQuality) {
        try {
            String fileName = FileUtils.getUpdatedFileName(mmSolneZa.getName());
            final File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName + FILE_EXTENSION);
            // FileOutputStream creates or truncates the target file; the stream is always closed.
            final FileOutputStream fos = new FileOutputStream(file);
            try {
                if (!finalBitmap.compress(Bitmap.CompressFormat.JPEG, imageQuality, fos)) {
                    throw new IOException("JPEG compression failed");
                }
                // The bitmap is recycled right after compression, so its pixels cannot be used after
                // this call.
                finalBitmap.recycle();
                fos.flush();
            } finally {
                fos.close();
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.getMessage());
            throw new IllegalStateException(ex);
        }
    }
}
