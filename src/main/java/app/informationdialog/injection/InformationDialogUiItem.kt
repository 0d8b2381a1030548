/*
 * Carries four resource ids for an information dialog as a BaseResult; each defaults to 0, which
 * Android never assigns to a resource.
 */
package app.informationdialog.injection

import app.navigation.BaseResult

data class InformationDialogUiItem(
    val titleRes: Int = 0,
    val descriptionRes: Int = 0,
    val imgRes: Int = 0,
    val btnTitleRes: Int = 0,
) : BaseResult()
