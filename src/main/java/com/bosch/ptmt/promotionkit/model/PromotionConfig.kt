/*
 * Room entity for promotion timing and type weighting, keyed by daysUntilRefetch, so two configs
 * with equal refetch days cannot be separate rows.
 */
package com.bosch.ptmt.promotionkit.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import app.promotion.db.SerializationConfig

@Entity
@TypeConverters(SerializationConfig::class)
data class PromotionConfig(@PrimaryKey val daysUntilRefetch: Int,
                           val daysUntilReappearance: Int,
                           var promotionTypeWeight: PromotionTypeWeight?)
