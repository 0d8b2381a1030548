package ui.roofslope

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the roof slope type sheet: a modal bottom sheet whose content view the subclass
 * inflates in onCreateView.
 */
abstract class RoofSlopeBaseSheet : BottomSheetDialogFragment()
