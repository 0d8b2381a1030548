/*
 * Runs one of two callbacks, chosen by kind. Kind 0 takes a dimensions array and writes the width
 * (element 0) or height (element 1) into a WallMeasurementAdapter row's edit text, formatted with
 * that adapter's settings. Any other kind takes an asynchronous Result from a CanvasListActivity
 * operation. If the Result holds a value, the callback deletes the project and canvas named by key
 * and refreshes the activity's home list. If it holds an error, the throwable is logged with the
 * view's context.
 */
package app.canvas;

import android.view.View;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.overview.OverviewItem;

import kotlin.jvm.functions.Function1;
import com.github.michaelbull.result.Result;
import app.util.MeasureFormatter;

import util.io.CommonUtils;

@SuppressWarnings("unchecked")
public final class ResultCallback implements Function1 {
    // Selects which callback this instance performs
    public final int kind;

    // Context
    public final Object owner;
    /**
     * Holds the row label for kind 0 and the project key for every other kind.
     */
    public final String key;
    /**
     * Holds the row's view holder for kind 0 and the view whose context is used for error logging
     * otherwise.
     */
    public final Object extra;

    public ResultCallback(int kind, String key, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.key = key;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0:
                WallMeasurementAdapter adapter = (WallMeasurementAdapter) this.owner;
                WallMeasurementAdapter.MeasurementViewHolder holder = (WallMeasurementAdapter.MeasurementViewHolder) this.extra;
                float[] dimensions = (float[]) o;
                if (this.key.equalsIgnoreCase(adapter.context.getString(R.string.width))) {
                    holder.valueEditText.setText(MeasureFormatter.formatValue((double) dimensions[0], adapter.settings.getDecimalPlaces(), adapter.settings.getBaseUnit(), adapter.settings.getBaseUnit().isFraction(), adapter.settings.getBaseUnit().isFraction()));
                } else if (this.key.equalsIgnoreCase(adapter.context.getString(R.string.height))) {
                    holder.valueEditText.setText(MeasureFormatter.formatValue((double) dimensions[1], adapter.settings.getDecimalPlaces(), adapter.settings.getBaseUnit(), adapter.settings.getBaseUnit().isFraction(), adapter.settings.getBaseUnit().isFraction()));
                }
                // Labels that match neither width nor height leave the edit text unchanged.
                return null;
            default:
                CanvasListActivity activity = (CanvasListActivity) this.owner;
                View view = (View) this.extra;
                Result asyncResult = (Result) o;
                // The deletion runs before the home adapter is refreshed, so the refresh reflects
                // the removal.
                if (asyncResult.component1() != null) {
                    OverviewItem.deleteProjectAndCanvas(this.key, null, true, false);
                    activity.updateHomeAdapterOnDelete();
                }
                // The error is read on its own, after the value check, and only a non-null
                // throwable is logged.
                Throwable throwable = (Throwable) asyncResult.component2();
                if (throwable != null) {
                    CommonUtils.logWrappedError(throwable, view.getContext(), "CanvasListActivity");
                }
                return null;
        }
    }
}
