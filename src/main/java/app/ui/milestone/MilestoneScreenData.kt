/*
 * Parcelable content for a milestone screen: a title, resource ids and an ordered list of
 * description rows. writeToParcel puts the list size before the rows, and createFromParcel reads
 * fields back in exactly the write order, using that size to know how many rows follow.
 */
package app.ui.milestone

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MilestoneScreenData(
    val title: String,
    @StringRes
    val headingResId: Int,
    val descriptionItems: List<DescriptionItem>,
    @StringRes
    val secondaryCallToActionResId: Int,
    @DrawableRes
    val imageResId: Int,
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeInt(headingResId)
        out.writeInt(descriptionItems.size)
        // writeParcelable records each item's class name, so reading can find the CREATOR of the
        // concrete row type.
        descriptionItems.forEach { out.writeParcelable(it, flags) }
        out.writeInt(secondaryCallToActionResId)
        out.writeInt(imageResId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MilestoneScreenData> {
            override fun createFromParcel(parcel: Parcel): MilestoneScreenData {
                val title = parcel.readString()!!
                val headingResId = parcel.readInt()
                // Items are added as read, without a null check
                @Suppress("UNCHECKED_CAST")
                val descriptionItems = List(parcel.readInt()) {
                    // The class loader is passed so the row classes named in the parcel can be
                    // resolved.
                    parcel.readParcelable<DescriptionItem>(MilestoneScreenData::class.java.classLoader)
                } as List<DescriptionItem>
                // Read after the list, matching the write order; reading these first would take
                // list bytes as ids.
                val secondaryCallToActionResId = parcel.readInt()
                val imageResId = parcel.readInt()
                return MilestoneScreenData(
                    title,
                    headingResId,
                    descriptionItems,
                    secondaryCallToActionResId,
                    imageResId,
                )
            }
            override fun newArray(size: Int) = arrayOfNulls<MilestoneScreenData>(size)
        }
    }
}
