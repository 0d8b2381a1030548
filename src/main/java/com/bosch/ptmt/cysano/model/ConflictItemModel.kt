/*
 * Holds one conflicting item's uuid, name and modified date as plain strings.
 */
package com.bosch.ptmt.cysano.model

data class ConflictItemModel(
    val uuid: String,
    val name: String,
    val modifiedDate: String
)
