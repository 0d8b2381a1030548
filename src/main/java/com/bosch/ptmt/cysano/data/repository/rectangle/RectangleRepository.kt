/*
 * Declares loading, saving and duplicating of rectangles by UUID, with every outcome returned as a
 * Result holding either the value or an Exception.
 */
package com.bosch.ptmt.cysano.data.repository.rectangle

import com.bosch.ptmt.cysano.model.dataobject.MMRectangle
import com.github.michaelbull.result.Result
import kotlin.Unit

interface RectangleRepository {
    fun getRectangle(rectangleUUID: String): Result<MMRectangle, Exception>
    fun saveRectangle(rectangle: MMRectangle): Result<Unit, Exception>
    fun duplicateRectangle(rectangleUUID: String): Result<MMRectangle, Exception>
}
