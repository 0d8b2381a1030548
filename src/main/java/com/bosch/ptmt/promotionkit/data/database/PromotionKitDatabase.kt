/*
 * Room database holding the Promotions, Promotion and PromotionConfig tables, with
 * SerializationConfig converting column types Room cannot store directly; Room generates the three
 * DAO implementations.
 */
package com.bosch.ptmt.promotionkit.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.promotion.db.PromotionConfigDao
import app.promotion.db.PromotionDao
import app.promotion.db.PromotionDao2
import app.promotion.db.SerializationConfig
import com.bosch.ptmt.promotionkit.model.Promotion
import com.bosch.ptmt.promotionkit.model.PromotionConfig
import com.bosch.ptmt.promotionkit.model.Promotions

/**
 * Any entity change needs the version raised above 2 plus a migration, or Room rejects the
 * existing database file when opening it.
 */
@Database(entities = [Promotions::class, Promotion::class, PromotionConfig::class], version = 2, exportSchema = false)
@TypeConverters(SerializationConfig::class)
abstract class PromotionKitDatabase: RoomDatabase() {
    abstract fun promotionsDao(): PromotionDao2
    abstract fun promotionDao(): PromotionDao
    abstract fun promotionConfigDao(): PromotionConfigDao
}
