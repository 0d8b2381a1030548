package com.bosch.ptmt.promotionkit.model

import androidx.room.TypeConverters
import app.promotion.db.SerializationConfig
import com.google.gson.annotations.SerializedName
import java.time.OffsetDateTime

/**
 * [startDate] and [endDate] are optional
 */
@TypeConverters(SerializationConfig::class)
data class PromotionTarget(val id: String,
                           val url: String,
                           val title: String,
                           val startDate: OffsetDateTime?,
                           val endDate: OffsetDateTime?,
                           val weight: Int = 1,
                           val resetReappearanceID: String?,
                           @SerializedName("countryIds")
                           val countryCodes: List<String>,
                           // Product ids the promotion is not shown for; null when the server sends none.
                           val excludeFilter: List<String>? = null)
