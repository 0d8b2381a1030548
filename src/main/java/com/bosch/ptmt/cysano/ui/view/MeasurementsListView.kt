package com.bosch.ptmt.cysano.ui.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import app.canvas.MeasurementListAdapter2
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.adapter.MeasurementListAdapter
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListFragmentInteractor
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementListInteraction
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity

@StabilityInferred(parameters = 0)
class MeasurementsListView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(
    context, attrs
) {
    fun refresh() {
        // Notifies whichever adapter is set, since getAdapter returns null for any type other than
        // MeasurementListAdapter2.
        super.getAdapter()?.notifyDataSetChanged()
    }

    fun setAdapter(
        activity: Activity,
        measurementList: List<MTMeasurement>,
        listener: MeasurementListFragmentInteractor
    ) {
        super.setAdapter(
            MeasurementListAdapter2(
                activity, measurementList,
                listener, activity is SolneZaActivity
            )
        )
    }

    /**
     * The list of the canvas screens (workspace, wall view), whose rows are dragged onto the canvas:
     * a MeasurementListAdapter reporting to listener.
     */
    fun setAdapter(
        activity: Activity,
        measurementList: List<MTMeasurement>,
        listener: MeasurementListInteraction
    ) {
        super.setAdapter(
            MeasurementListAdapter(
                activity, measurementList,
                listener, activity is SolneZaActivity
            )
        )
    }

    /**
     * The canvas screens' adapter set by the MeasurementListInteraction overload; null for any other.
     */
    fun getMeasurementListAdapter(): MeasurementListAdapter? = super.getAdapter() as? MeasurementListAdapter

    /**
     * Any other adapter type is reported as null instead of failing a cast.
     */
    override fun getAdapter(): MeasurementListAdapter2? {
        val adapter = super.getAdapter()
        return if (adapter is MeasurementListAdapter2) adapter else null
    }
}
