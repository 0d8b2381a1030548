/*
 * Holds the content of one milestone screen and flattens it into a Parcel in a fixed sequence:
 * title, heading id, item count followed by each item, secondary action id, and image id.
 * createFromParcel reads that same sequence, so a new field must be added at the same position in
 * both methods, or every later value is read from the wrong bytes.
 */
package com.bosch.ptmt.cysano.milestone.data.defaultScreen

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MilestoneScreenData(
    val title: String,
    @StringRes val headingResId: Int,
    val descriptionItems: List<MilestoneDescriptionItem> = emptyList(),
    @StringRes val secondaryCallToActionResId: Int = 0,
    @DrawableRes val imageResId: Int
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(headingResId)
        // The count comes first so the reader knows how many items follow; an empty list writes 0
        // and reads back as an empty list.
        parcel.writeInt(descriptionItems.size)
        // writeParcelable records each item's class ahead of its fields, which lets one list mix
        // all three variants.
        descriptionItems.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(secondaryCallToActionResId)
        parcel.writeInt(imageResId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MilestoneScreenData> {
            override fun createFromParcel(parcel: Parcel): MilestoneScreenData {
                val title = parcel.readString()!!
                val headingResId = parcel.readInt()
                // Items are read unchecked, as written by writeToParcel
                val descriptionItems = List(parcel.readInt()) {
                    // This class's loader is passed so that the item classes can be found when the
                    // parcel is read.
                    parcel.readParcelable<MilestoneDescriptionItem>(MilestoneScreenData::class.java.classLoader)
                }
                val secondaryCallToActionResId = parcel.readInt()
                val imageResId = parcel.readInt()
                @Suppress("UNCHECKED_CAST")
                return MilestoneScreenData(
                    title,
                    headingResId,
                    descriptionItems,
                    secondaryCallToActionResId,
                    imageResId
                )
            }

            // Returns an array of the requested size with every slot null.
            override fun newArray(size: Int): Array<MilestoneScreenData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
