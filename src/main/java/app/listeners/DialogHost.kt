package app.listeners

/**
 * The parent fragment or activity of the options bottom sheet: told when the sheet detaches and
 * when the photo of the selected sketch is to be removed or a picture attached to a canvas.
 */
interface DialogHost {
    fun onBottomSheetDetached()

    fun onRemovePhoto()

    fun onAttachPicture(canvasId: String?)

    /** An option of the sheet was chosen; called just before the sheet is dismissed. */
    fun onOptionClicked()
}
