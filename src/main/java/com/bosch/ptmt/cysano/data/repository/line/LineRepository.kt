/*
 * Declares loading, saving and duplicating of MMLine objects by UUID, with each outcome returned
 * as a Result instead of thrown.
 */
package com.bosch.ptmt.cysano.data.repository.line

import com.bosch.ptmt.cysano.model.dataobject.MMLine
import com.github.michaelbull.result.Result

interface LineRepository {
    fun duplicateLine(lineUUID: String): Result<MMLine, Exception>

    fun getLine(lineUUID: String): Result<MMLine, Exception>
    fun saveLine(line: MMLine): Result<Unit, Exception>

}
