/*
 * Declares local storage for MMSolneZa records by UUID: reading, saving with or without their
 * shapes, deleting and duplicating, with failures returned as Result errors except from
 * updateLocalSolneZa.
 */
package com.bosch.ptmt.cysano.data.repository.solneZa

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.github.michaelbull.result.Result

interface SolneZaRepository {

    fun updateLocalSolneZa(solneZa: MMSolneZa)

    fun saveLocalSolneZa(solneZa: MMSolneZa, shouldUpdatePoints: Boolean): Result<MMSolneZa, Exception>

    fun saveLocalSolneZa(solneZa: MMSolneZa): Result<MMSolneZa, Exception>

    fun getLocalSolneZa(solneZaUUID: String): Result<MMSolneZa, Exception>

    fun deleteLocalSolneZa(solneZaUUID: String): Result<Unit, Exception>

    /**
     * Yields the saved copy, which has a new uuid.
     */
    fun duplicateSolneZa(solneZaId: String): Result<MMSolneZa, Exception>
}
