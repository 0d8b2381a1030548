package milestone

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * Content of the new-feature milestone dialog: the bullet texts and the resource ids its binding
 * shows. A 0 id means "not set" (the binding hides the title/cancel button, keeps image and title).
 */
data class MilestoneScreenData(
    val items: List<Int>?,
    @StringRes val titleLabelRes: Int = 0,
    @StringRes val textRes: Int = 0,
    @StringRes val cancelButtonTextRes: Int = 0,
    @DrawableRes val backgroundImageRes: Int = 0,
    @StringRes val navigationTitleRes: Int = 0,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // -1 marks a null list; otherwise the size, then the ids
        out.writeInt(items?.size ?: -1)
        items?.forEach { out.writeInt(it) }
        out.writeInt(titleLabelRes)
        out.writeInt(textRes)
        out.writeInt(cancelButtonTextRes)
        out.writeInt(backgroundImageRes)
        out.writeInt(navigationTitleRes)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MilestoneScreenData> {
            override fun createFromParcel(parcel: Parcel): MilestoneScreenData {
                val size = parcel.readInt()
                val items = if (size < 0) null else List(size) { parcel.readInt() }
                return MilestoneScreenData(items, parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())
            }
            override fun newArray(size: Int) = arrayOfNulls<MilestoneScreenData>(size)
        }
    }
}
