/*
 * Sketch lookups are delegated to Providers' sketch store, the object getSketchPersistence saves
 * with.
 */
package com.bosch.ptmt.cysano.data.persistence.provider.impl

import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.data.persistence.provider.Provider
import com.bosch.ptmt.cysano.data.persistence.provider.Providers

object MMSketchProvider : Provider<MMSketch> by Providers.sketchStore
