/*
 * Carries a canvas uuid and its sync status through a Parcel. writeToParcel stores both as
 * strings, and CREATOR reads them back in the same order, rebuilding the status from its enum
 * name.
 */
package app.canvas

import android.os.Parcel
import android.os.Parcelable
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType

class CanvasSyncRecord(
    val uuid: String,
    var syncStatus: CanvasSyncStatusType
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.uuid)
        out.writeString(this.syncStatus.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CanvasSyncRecord> {
            override fun createFromParcel(parcel: Parcel): CanvasSyncRecord {
                // Reads must follow the write order. A null string or an unknown status name
                // throws here.
                return CanvasSyncRecord(parcel.readString()!!, CanvasSyncStatusType.valueOf(parcel.readString()!!))
            }

            override fun newArray(size: Int): Array<CanvasSyncRecord?>? {
                return arrayOfNulls(size)
            }

        }
    }
}
