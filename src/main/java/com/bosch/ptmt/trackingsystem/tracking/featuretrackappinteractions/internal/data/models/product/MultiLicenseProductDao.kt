/*
 * Room queries on the multiLicenseProduct table, ordered by seat count.
 */
package com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.product

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MultiLicenseProductDao {
    /**
     * id is the primary key, so inserting an offer with a stored id overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMultiLicenseProduct(multiLicenseProductEntity: MultiLicenseProductEntity)

    /**
     * Several rows may share a productId, one per base plan; LIMIT 1 without ORDER BY returns any
     * one of them, or null when none.
     */
    @Query("SELECT * FROM multiLicenseProduct WHERE productId = :productId LIMIT 1")
    suspend fun getMultiLicenseProductsByProductId(productId: String): MultiLicenseProductEntity?

    @Query("SELECT * FROM multiLicenseProduct ORDER BY licenseAmount")
    suspend fun getAllMultiLicenseProducts(): List<MultiLicenseProductEntity>

    @Query("DELETE FROM multiLicenseProduct")
    suspend fun deleteAll()
}
