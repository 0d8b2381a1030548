package com.bosch.ptmt.promotionkit.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The index of promotion ids the server offers; one row, whose id 0 lets SQLite assign the key.
 */
@Entity
data class Promotions(@PrimaryKey(autoGenerate = true) val id: Int = 0,
                      val promotions: List<String>)
