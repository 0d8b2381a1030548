/*
 * Groups stateless helpers for measurement screens: logging load errors with localized messages,
 * reading a measurement's state, checking wall objects for sizes, merging two strings character by
 * character, creating and saving a wall measurement, showing debug toasts and lending a pooled
 * Path. The object keeps no fields of its own. withPath depends on the shared PoolRegistry pool
 * and puts each borrowed path back after its block runs.
 */
package app.measure

import android.content.Context
import android.graphics.Path
import android.widget.Toast
import app.error.ToastException
import app.util.PoolRegistry
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.mtmeasurement.converter.impl.MTMeasurementConverterImpl
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState
import util.io.CommonUtils
import java.io.FileNotFoundException
import java.io.IOException

object MeasureUtils {

    /**
     * Logs [error] under [tag] (or this object's name) with the same localized messages as
     * [logImportError].
     */
    @JvmStatic
    fun logException(error: Throwable, context: Context, tag: String?) {
        logImportError(error, context, tag ?: "MeasureUtils")
    }

    @JvmStatic
    fun logImportError(ioError: Throwable, context: Context, tag: String) {
        // Each handled case throws a ToastException only so the catch below can log its localized
        // message, and the exception never leaves this method. A Throwable that is neither an
        // IOException nor an IllegalArgumentException matches no branch and is not logged.
        try {
            when (ioError) {
                is IOException -> {
                    // FileNotFoundException is itself an IOException, so it is tested inside this
                    // branch to get its own message.
                    when (ioError) {
                        is FileNotFoundException -> throw ToastException(
                            context,
                            context.resources.getString(R.string.incorrect_file_name)
                        )

                        else -> throw ToastException(
                            context,
                            context.resources.getString(R.string.incorrect_io_operation)
                        )
                    }
                }

                is IllegalArgumentException -> {
                    throw ToastException(context, context.resources.getString(R.string.incorrect_file_extension))
                }
            }
        } catch (e: ToastException) {
            android.util.Log.e(tag, e.message)
        }
    }

    @JvmStatic
    fun getMeasuredState(measurement: AssociatedMeasurement?): MeasuredElementState {
        // A null measurement, null params or null state all fall back to none.
        return measurement?.measuredElementParams?.state ?: MeasuredElementState.none
    }

    @JvmStatic
    fun WallModel.hasSizedObjects(): Boolean {
        // True only when every wall object has both a width and a height. A wall with no objects
        // also yields true.
        return this.wallObjects.all { it.width != null && it.height != null }
    }

    @JvmStatic
    fun interleave(first: String, second: String): String {
        // Only equal lengths, or a first string exactly one character longer, are accepted. For
        // example, "abc" with "12" gives "a1b2c", and "ab" with "12" gives "a1b2".
        val diff = first.length - second.length
        if (diff < 0 || diff > 1) {
            throw IllegalArgumentException("Invalid input received")
        }
        return StringBuilder(first.length + second.length).apply {
            first.indices.forEach { pos ->
                append(first[pos])
                // When first is one longer, its last character has no partner and is appended
                // alone.
                if (second.length > pos) append(second[pos])
            }
        }.toString()
    }

    @JvmStatic
    fun createMeasurement(measuredInSI: Double, wall: WallModel, withoutSettingLength: Boolean): MTMeasurement {
        val measurementItem = MTMeasurementConverterImpl().createMtMeasurementItem(measuredInSI, 1)
        // With withoutSettingLength true, the item is only created and saved, not set on the wall
        // as measured.
        if (!withoutSettingLength) {
            wall.setMtMeasurementLength(measurementItem, MeasuredElementState.measured)
        }
        measurementItem.save()
        return measurementItem
    }

    @JvmStatic
    fun showToast(context: Context, message: String) {
        if (!CommonUtils.isProductionBuild()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // Lends a pooled path to the block and returns it to the pool afterwards.
    @JvmStatic
    inline fun withPath(block: Path.() -> Unit) {
        // An empty pool yields a fresh Path.
        val path = (PoolRegistry.pool.acquire() as Path?) ?: Path()
        block(path)
        // Rewinding clears the drawn contents so the next borrower receives an empty path.
        path.rewind()
        PoolRegistry.pool.release(path)
    }
}
