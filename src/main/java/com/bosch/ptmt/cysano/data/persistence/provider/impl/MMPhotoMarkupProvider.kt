/*
 * Photo markup lookups are delegated to Providers' SolneZa store and read its folder.
 */
package com.bosch.ptmt.cysano.data.persistence.provider.impl

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.data.persistence.provider.Provider
import com.bosch.ptmt.cysano.data.persistence.provider.Providers

object MMPhotoMarkupProvider : Provider<MMSolneZa> by Providers.solneZaStore
