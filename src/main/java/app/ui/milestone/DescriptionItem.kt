/*
 * Parcelable rows of a milestone description: a paragraph, an icon-marked line, or a spacer. Each
 * type writes its fields in a fixed order, and its CREATOR reads them back in that same order.
 * Being sealed, the set of row types is closed to this interface.
 */
package app.ui.milestone

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

sealed interface DescriptionItem : Parcelable {

    data class ParagraphText(
        val text: String
    ) : DescriptionItem {

        /**
         * Zero means the parcel carries no file descriptors.
         */
        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(text)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<ParagraphText> {
                // text is a non-null String, so a matching write never stores null; the !! throws
                // only if the parcel was written some other way.
                override fun createFromParcel(parcel: Parcel) = ParagraphText(parcel.readString()!!)
                override fun newArray(size: Int) = arrayOfNulls<ParagraphText>(size)
            }
        }
    }

    data class CheckedItem(
        val text: String,
        @DrawableRes val iconResId: Int
    ) : DescriptionItem {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The text is written first and the icon id second, and createFromParcel must read
            // them in this order.
            out.writeString(text)
            out.writeInt(iconResId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<CheckedItem> {
                override fun createFromParcel(parcel: Parcel) = CheckedItem(parcel.readString()!!, parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<CheckedItem>(size)
            }
        }
    }

    data class SpaceItem(
        @DimenRes val spaceResId: Int
    ) : DescriptionItem {

        override fun describeContents(): Int = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // A spacer carries only its dimension resource id, stored as a single int.
            out.writeInt(spaceResId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<SpaceItem> {
                override fun createFromParcel(parcel: Parcel) = SpaceItem(parcel.readInt())
                override fun newArray(size: Int) = arrayOfNulls<SpaceItem>(size)
            }
        }
    }
}
