/*
 * Base of the list entities the screens show (projects, canvases, measurements, wall objects):
 * each carries its display data. Bottom sheets, dialogs and the list items take a UIEntity and
 * tell the kinds apart with `is`.
 */
package com.bosch.ptmt.cysano.ui.base

abstract class UIEntity {

    abstract val data: UIEntityData
}
