/*
 * Sets each ExportModel it is given to include or leave out wall views, using the flag captured at
 * construction; any other argument type throws ClassCastException.
 */
package app.ui;

import com.bosch.ptmt.cysano.model.export.ExportModel;

import java.util.function.Consumer;

public final class ExportWallViewsConsumer implements Consumer {
    public final boolean includeWallViews;

    public ExportWallViewsConsumer(boolean includeWallViews) {
        this.includeWallViews = includeWallViews;
    }

    @Override
    public final void accept(Object exportModel) {
        ((ExportModel) exportModel).setWallViewsIncluded(this.includeWallViews);
    }
}
