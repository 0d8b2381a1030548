/*
 * Carries what a confirmation dialog needs: its type, texts, cancelability, optional style, and
 * optional button labels, each paired with a click action.
 */
package com.bosch.ptmt.cysano.ui.base.model

class ConfirmationUiActionModel(
    val dialogType: DialogType,
    val title: String = "",
    val message: String = "",
    val isCancelable: Boolean = false,
    val styleRes: Int? = null,
    val positiveButton: String? = null,
    val positiveAction: (() -> Unit)? = null,
    val negativeButton: String? = null,
    val negativeAction: (() -> Unit)? = null,
) : UiActionModel()
