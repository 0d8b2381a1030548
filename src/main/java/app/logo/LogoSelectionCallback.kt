/*
 * Callbacks for picking a logo from the gallery and confirming it.
 */
package app.logo

interface LogoSelectionCallback {
    fun onPickFromGallery()
    fun onConfirm()
}
