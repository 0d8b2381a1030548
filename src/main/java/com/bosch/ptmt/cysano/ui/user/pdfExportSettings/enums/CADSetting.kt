/*
 * Two CAD export choices, each tied to a fixed integer value.
 */
package com.bosch.ptmt.cysano.ui.user.pdfExportSettings.enums

enum class CADSetting(val value: Int) {
    DXF_2D(0),
    DXF_3D(1)
}
