package app.ui;

import com.bosch.ptmt.cysano.model.export.ExportModel;

import java.util.function.Consumer;

/**
 * Applies the same photos-included flag to each ExportModel it receives. Other types fail the cast.
 */
public final class PhotosIncludedSetter implements Consumer {
    public final boolean photosIncluded;

    public PhotosIncludedSetter(boolean photosIncluded) {
        this.photosIncluded = photosIncluded;
    }

    @Override
    public final void accept(Object exportModel) {
        ((ExportModel) exportModel).setPhotosIncluded(photosIncluded);
    }
}
