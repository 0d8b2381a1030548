/*
 * View bindings of the photo markup screen (activity_photo_markup and the layouts it includes),
 * in the form the view-binding generator gives them: the root and the views the screen uses.
 * SolneZaActivity, their one user, builds the screen binding itself from the inflated layout.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBindings
import com.bosch.app.lib.widget.BoschButton
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.app.lib.widget.BoschTextField
import com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView
import com.bosch.ptmt.cysano.ui.view.InfoBannerView
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons
import com.bosch.ptmt.measrOn.R

/**
 * The coordinator root fills both root and solneZaLayout.
 */
class ActivityPhotoMarkupBinding(
    val root: CoordinatorLayout,
    val fractionalValueInputLayout: FractionalValueInputLayoutBinding,
    val infoBannerView: InfoBannerView,
    val inputTextLengthLayout: InputTextLengthLayoutBinding,
    val layoutRotateViews: RelativeLayout,
    val lytNumberPicker: NumberPickerLayoutBinding,
    val lytUndoRedo: UndoRedoButtons,
    val meonNavigationBar: MeonNavigationBar,
    val photoBottomDrawerLayout: PhotoBottomDrawerBinding,
    val solneZaMeasurementsToolbar: PhotoMarkupMeasurementsToolbarBinding,
    val solneZaOptionsToolbar: PhotoMarkupOptionsToolbarBinding,
    val solneZaLayout: CoordinatorLayout,
    val pictureDrawView: SolneZaDrawView,
    val pictureImageView: ImageView,
    val pictureInterface: ConstraintLayout,
    val valueInputLayout: ValueInputLayoutBinding
)

/**
 * Binding of the fractional value input, which holds three text fields found under one root.
 */
class FractionalValueInputLayoutBinding(
    val root: View,
    val input1: BoschTextField,
    val input2: BoschTextField,
    val input3: BoschTextField
) {
    companion object {
        /**
         * Looks up input1, input2 and input3 in that order inside rootView through requireView.
         * The first id that is missing throws, and the message names that id, so the layout must
         * contain all three ids.
         */
        @JvmStatic
        fun bind(rootView: View): FractionalValueInputLayoutBinding = FractionalValueInputLayoutBinding(
            rootView,
            requireView(rootView, R.id.input1),
            requireView(rootView, R.id.input2),
            requireView(rootView, R.id.input3)
        )
    }
}

/**
 * The length layout's root is the text view itself, so it fills both slots.
 */
class InputTextLengthLayoutBinding(val root: TextView, val inputTextLength: TextView)

/**
 * Holds only its root, and bind performs no lookups, so it cannot fail for a missing child.
 */
class NumberPickerLayoutBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = NumberPickerLayoutBinding(rootView)
    }
}

/**
 * Like the number picker binding, it keeps only the root view and looks nothing up.
 */
class MeasurementListContainerBinding(val root: View) {
    companion object {
        @JvmStatic
        fun bind(rootView: View) = MeasurementListContainerBinding(rootView)
    }
}

/**
 * Has no bind method. Its views are passed to it already found, so any lookup and null check
 * happen wherever it is constructed.
 */
class PhotoBottomDrawerBinding(
    val root: RelativeLayout,
    val backButton: ImageView,
    val colorOrWidthInputView: HorizontalItemsView,
    val colorOrWidthLayout: ConstraintLayout,
    val colorOrWidthTitle: BoschLabel,
    val measureLayout: RelativeLayout,
    val shapeEditor: HorizontalItemsView,
    val shapeOptionTitle: BoschLabel,
    val shapeOptionsInput: BoschButton
)

/**
 * bleIconLyt is a nested binding of the Bluetooth connect layout, not a single view.
 */
class PhotoMarkupMeasurementsToolbarBinding(
    val root: ConstraintLayout,
    val bleIconLyt: LayoutHorizonBluetoothConnectBinding
)

/**
 * Holds the five option labels of the markup toolbar: angle, line, rectangle, rotate image and
 * text note.
 */
class PhotoMarkupOptionsToolbarBinding(
    val root: LinearLayout,
    val angle: BoschLabel,
    val line: BoschLabel,
    val rectangle: BoschLabel,
    val rotateImage: BoschLabel,
    val textNote: BoschLabel
)

/**
 * unitLabel is filled from the view with id R.id.input, so the layout must define that id,
 * whatever the field's name suggests.
 */
class ValueInputLayoutBinding(val root: View, val unitLabel: BoschTextField) {
    companion object {
        /**
         * Fails with a NullPointerException that names the resource if R.id.input is missing under
         * rootView.
         */
        @JvmStatic
        fun bind(rootView: View) = ValueInputLayoutBinding(rootView, requireView(rootView, R.id.input))
    }
}

/**
 * Fails on the first required view the layout lacks, naming its resource.
 */
private fun <T : View> requireView(rootView: View, id: Int): T =
    ViewBindings.findChildViewById<T>(rootView, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
