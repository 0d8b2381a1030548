/*
 * Room entity for one promotion keyed by id; its date, dimension, enum and list fields are stored
 * through SerializationConfig, and targetBlacklist and promotionType may be null.
 */
package com.bosch.ptmt.promotionkit.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.promotion.db.SerializationConfig
import java.time.OffsetDateTime

@Entity
@TypeConverters(SerializationConfig::class)
data class Promotion(
    @PrimaryKey val id: String,
    val modifiedDate: OffsetDateTime,
    val displayStyle: String,
    val displayDimension: PromotionDimension,
    val targetBlacklist: List<String>?,
    val promotionType: PromotionType?,
    val links: List<PromotionTarget>
)
