/*
 * Canvas lookups are delegated to Providers' canvas store, so they read the same Canvas folder.
 */
package com.bosch.ptmt.cysano.data.persistence.provider.impl

import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.data.persistence.provider.Provider
import com.bosch.ptmt.cysano.data.persistence.provider.Providers

object CanvasModelProvider : Provider<CanvasModel> by Providers.canvasStore
