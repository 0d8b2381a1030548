/*
 * Groups a headline, content text and an integer titleRes for deletion prompts.
 */
package com.bosch.ptmt.cysano.ui.sketch.note

data class DeleteDialogData(val headline: String, val titleRes: Int, val content: String)
