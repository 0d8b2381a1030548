/*
 * Pairs a uuid and bitmap with a flag marking notes.
 */
package com.bosch.ptmt.cysano.ui.sketch.model

import android.graphics.Bitmap

data class SketchAttachmentItem(val uuid: String, val bitmap: Bitmap, val isNote: Boolean)
