package com.bosch.ptmt.cysano.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.bosch.ptmt.cysano.R

/**
 * Gives the Bosch Sans face for a font weight: below 400 light, 400 regular, 500 medium, 700 and
 * above bold. Falls back to the default typeface when the font can't be loaded.
 */
object BoschFontProvider {

    @JvmStatic
    fun provideFont(context: Context, weight: Int): Typeface {
        val fontRes = when {
            weight >= 700 -> R.font.boschsans_bold
            weight >= 500 -> R.font.bosch_sans_medium
            weight >= 400 -> R.font.boschsans_regular
            else -> R.font.boschsans_light
        }
        return ResourcesCompat.getFont(context, fontRes) ?: Typeface.DEFAULT
    }
}
