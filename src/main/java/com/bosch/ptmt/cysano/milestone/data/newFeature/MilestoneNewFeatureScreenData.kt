/*
 * Carries the resource ids, optional bullet list and optional callback for a new-feature screen,
 * and turns them into a Parcel and back. writeToParcel writes the fields in a fixed order: title,
 * heading, bullet points, description, serialized secondary action, secondary button id, image.
 * The Parcel constructor reads them back in that same order, with readBulletPoints consuming the
 * variable-length part. Both sides must change together, because a mismatch shifts every value
 * read after it.
 */
package com.bosch.ptmt.cysano.milestone.data.newFeature

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

import java.io.Serializable

data class MilestoneNewFeatureScreenData(
    @StringRes val title: Int,
    @StringRes val headingResId: Int,
    val bulletPoints: List<Int>? = null,
    @StringRes val description: Int = 0,
    val secondaryButtonAction: (() -> Unit)? = null,
    @StringRes val secondaryButtonResId: Int = 0,
    @DrawableRes val imageResId: Int,
) : Parcelable {
    /**
     * The argument order must match the write order in writeToParcel, since a Parcel holds only
     * the sequence of values and no field names.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        readBulletPoints(parcel),
        parcel.readInt(),
        parcel.readSerializable() as (() -> Unit)?,
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(headingResId)
        // Presence flag, then size and elements
        if (bulletPoints == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For example, listOf(5, 7) is written as 1, 2, 5, 7, and null is written as a single
            // 0.
            parcel.writeInt(bulletPoints.size)
            for (point in bulletPoints) {
                parcel.writeInt(point)
            }
        }
        parcel.writeInt(description)
        parcel.writeSerializable(secondaryButtonAction as Serializable?)
        parcel.writeInt(secondaryButtonResId)
        parcel.writeInt(imageResId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MilestoneNewFeatureScreenData> {
            override fun createFromParcel(parcel: Parcel): MilestoneNewFeatureScreenData {
                return MilestoneNewFeatureScreenData(parcel)
            }

            override fun newArray(size: Int): Array<MilestoneNewFeatureScreenData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Reads the presence flag first and returns null without reading a size when the flag is
         * 0. An empty list is written as 1, 0, so it comes back as an empty list, not null.
         */
        private fun readBulletPoints(parcel: Parcel): List<Int>? {
            if (parcel.readInt() == 0) {
                return null
            }
            val size = parcel.readInt()
            val list = ArrayList<Int>(size)
            var i = 0
            while (i != size) {
                list.add(parcel.readInt())
                i++
            }
            return list
        }
    }
}
