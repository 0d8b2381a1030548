/*
 * Declares how angle measurements are loaded, saved and duplicated by UUID, with each failure
 * returned as an Err.
 */
package com.bosch.ptmt.cysano.data.repository.angle

import com.bosch.ptmt.cysano.model.dataobject.MMAngle
import com.github.michaelbull.result.Result
import kotlin.Unit

interface AngleRepository {
    fun getAngle(angleUUID: String): Result<MMAngle, Exception>
    fun saveAngle(angle: MMAngle): Result<Unit, Exception>
    fun duplicateAngle(angleUUID: String): Result<MMAngle, Exception>
}
