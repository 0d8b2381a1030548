/*
 * Bottom sheet that lets the user pick a roof slope type from a list supplied by the
 * activity-scoped wall view model. The chosen type lives only in the fragment arguments, so it
 * survives recreation through the no-argument constructor. The typed constructor seeds it, and the
 * list's click handler rewrites it. onCreateView inflates the binding, and onViewCreated fills the
 * list and restores the highlighted row from the stored type. onStart shows the drawer and forces
 * the sheet fully open.
 */
package ui.roofslope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.databinding.RoofSlopeTypeBinding
import app.util.BottomDrawerController
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.data.BottomDrawerStateAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallViewModel
import com.bosch.ptmt.cysano.model.roofslope.RoofSlopeType
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Recreated by the framework through the no-argument constructor; the selected type lives in the arguments. */
class RoofSlopeBottomSheet() : RoofSlopeBaseSheet() {
    /**
     * The arguments are set here, before the fragment is attached, because every read and write of
     * selectedRoofSlopeType goes through requireArguments.
     */
    constructor(selectedRoofSlopeType: RoofSlopeType) : this() {
        arguments = bundleOf(SELECTED_TYPE to selectedRoofSlopeType)
    }

    /**
     * The setter writes into the existing arguments bundle, so the next getter call sees it. The
     * getter throws if there are no arguments, and fails on the non-null cast if the key is
     * missing.
     */
    private var selectedRoofSlopeType: RoofSlopeType
        get() = requireArguments().getSerializable(SELECTED_TYPE) as RoofSlopeType
        set(value) = requireArguments().putSerializable(SELECTED_TYPE, value)
    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: RoofSlopeTypeBinding
    /**
     * The host activity, which must implement Callback.
     */
    private val callback: Callback get() = requireActivity() as Callback
    /** The host's wall view model: the sheet's own default factory cannot build one (it takes a repository). */
    val viewModel: WallViewModel by activityViewModels()

    interface Callback

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding =
            RoofSlopeTypeBinding.bind(inflater.inflate(R.layout.bottomsheet_roof_slope, container, false))
        return binding.rootView
    }

    override fun onStart() {
        super.onStart()

        // The parent of the fragment's root view is treated as the sheet container that both the
        // drawer controller and BottomSheetBehavior act on; the cast fails if the view has no
        // parent yet.
        val bottomSheet = requireView().parent as View
        val bottomDrawerController = BottomDrawerController(bottomSheet)
        bottomDrawerController.show(null, null, BottomDrawerStateAction())
        // Forcing STATE_EXPANDED opens the sheet fully instead of leaving it at its peek height.
        BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.backButtonImage.setOnClickListener { }

        binding.mirrorButton.setOnClickListener { v: View ->
        }

        binding.applyButton.setOnClickListener { }

        // Called before bottomSheetRoofslopeActionItems is handed to the adapter.
        viewModel.initRoofslopeTypeActions()
        binding.slopeTypeSelection.setAdapter(
            viewModel.bottomSheetRoofslopeActionItems
        ) { position ->
            selectedRoofSlopeType = when (position) {
                RoofSlopeType.SINGLE_SLOPE.ordinal -> RoofSlopeType.SINGLE_SLOPE
                RoofSlopeType.DOUBLE_HEIGHT.ordinal -> RoofSlopeType.DOUBLE_HEIGHT
                RoofSlopeType.SINGLE_CORNER_SLOPE.ordinal -> RoofSlopeType.SINGLE_CORNER_SLOPE
                RoofSlopeType.DOUBLE_SLOPE.ordinal -> RoofSlopeType.DOUBLE_SLOPE
                RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE.ordinal -> RoofSlopeType.DOUBLE_HEIGHT_AND_DOUBLE_SLOPE
                RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE.ordinal -> RoofSlopeType.MULTI_HEIGHT_MULTI_CORNER_SLOPE
                RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE.ordinal -> RoofSlopeType.MULTI_HEIGHT_MULTI_SLOPE
                RoofSlopeType.DOUBLE_SPLIT_SLOPE.ordinal -> RoofSlopeType.DOUBLE_SPLIT_SLOPE
                else -> RoofSlopeType.SINGLE_HEIGHT
            }
        }
        // Restores the highlight from the stored type, so a recreated sheet shows the earlier
        // choice.
        binding.slopeTypeSelection.setSelectedPosition(selectedRoofSlopeType.ordinal)
    }

    private companion object {
        /**
         * Single bundle key used by the constructor, the getter and the setter.
         */
        const val SELECTED_TYPE = "selected_roof_slope_type"
    }
}
