/*
 * Defines the kinds of entries a milestone screen description can hold: a checked line with an
 * icon, a paragraph of text, or a vertical gap. Each variant writes its own fields to a Parcel,
 * and its CREATOR reads them back in the same order. MilestoneScreenData stores these items with
 * writeParcelable, so the reader picks the matching variant's CREATOR.
 */
package com.bosch.ptmt.cysano.milestone.data.defaultScreen

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import com.bosch.ptmt.cysano.R

/**
 * Represents a description item in the Milestone Screen. This sealed interface allows for different
 * types of description items to be implemented, such as checked points or paragraphs.
 */

sealed interface MilestoneDescriptionItem : Parcelable {

    /**
     * The icon defaults to the check drawable, and any icon passed in is parcelled as well.
     */
    data class CheckedItem(
        val text: String,
        @DrawableRes val iconResId: Int = R.drawable.ic_check
    ) : MilestoneDescriptionItem {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
            dest.writeInt(iconResId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CheckedItem> {
                // Reads the string and then the int, matching the write order; the !! throws if
                // the parcel holds a null string.
                override fun createFromParcel(parcel: Parcel) =
                    CheckedItem(parcel.readString()!!, parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<CheckedItem>(size)
            }
        }
    }

    data class ParagraphText(
        val text: String
    ) : MilestoneDescriptionItem {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ParagraphText> {
                override fun createFromParcel(parcel: Parcel) =
                    ParagraphText(parcel.readString()!!)

                override fun newArray(size: Int) = arrayOfNulls<ParagraphText>(size)
            }
        }
    }

    /**
     * Carries only a dimension resource id, so its parcel form is a single int.
     */
    data class SpaceItem(

        @param:DimenRes val spaceResId: Int
    ) : MilestoneDescriptionItem {
        override fun describeContents(): Int = 0
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(spaceResId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SpaceItem> {
                // Restores the id from the one int written by writeToParcel.
                override fun createFromParcel(parcel: Parcel) =
                    SpaceItem(parcel.readInt())

                override fun newArray(size: Int) = arrayOfNulls<SpaceItem>(size)
            }
        }
    }
}
