/*
 * Maps a click to one of twenty-two numbered actions, 0 to 21, fixed when the listener is built,
 * and runs that action against the object passed in as the target. Any other number falls through
 * to releasing the target if it is a Releasable. Most actions cast the target to one screen,
 * dialog or view type and call into it, for example dismissing a sheet, starting another activity
 * or building a menu. Actions 2, 4 and 9 build the same kind of options menu, shown as a popup
 * anchored to the clicked view on tablets and as a bottom sheet dialog on phones. The listener
 * keeps no state of its own, so each click simply runs its branch again.
 */
package app.ui.actions

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.viewbinding.ViewBindings
import app.bluetooth.dialog.BluetoothConnectivityInfoDialog
import app.ui.RenameDialogFragment
import app.canvas.DismissClickListener
import app.ui.base2.CloudSettingsBackgroundSyncFragment
import com.bosch.app.lib.widget.BoschLabel
import com.bosch.app.lib.widget.DispatchClickListener
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.CanvasListActivity
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
import com.bosch.ptmt.cysano.ui.activity.gallenex.CloudFeaturesConfigActivity
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingActivity
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingViewModel
import com.bosch.ptmt.cysano.ui.registration.pages.UserConsentPage
import com.bosch.ptmt.cysano.ui.settings.SettingsDebugFragment
import com.bosch.ptmt.cysano.ui.settings.SettingsFeatureDemoFragment
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.google.android.material.bottomsheet.BottomSheetDialog
import common.Releasable
import app.consent.UsageStatisticsFragment
import app.databinding.BottomNotificationBinding
import app.databinding.BottomSheetBinding
import app.databinding.ShareProBinding
import java.io.File
import app.cysano.listeners.DialogActionClickListener
import app.cysano.listeners.DialogClickListener
import app.cysano.listeners.NoteExportListener
import app.cysano.listeners.PopupDismissListener
import listeners.ClickHandler
import listeners.SolneZaPopupClickListener
import listeners.WindowDismissListener
import app.ui2.MultiClickListener
import recycler.RecyclerScroller
import app.settingsui.NewFeaturesFragment
import app.tracking.TrackingHelper
import app.ui.CameraRollBottomSheetFragment
import app.ui.DeleteClickListener
import app.ui.DismissListener
import app.ui.DrawingFragment
import app.ui.ObjectDimensionsFragment
import app.ui.OptionsBottomSheetFragment
import app.ui.PdfExportFragment
import app.ui.SketchRotateListener
import app.ui.SketchToolbarClickListener
import app.util.AndroidUtils
import app.util.CameraImageHelper
import app.util.FileUtils
import com.bosch.ptmt.cysano.utils.ConstantsUtils
import com.bosch.ptmt.cysano.utils.PaintUtils
import app.util.SortingPopups

/**
 * Click listener shared by several screens; [actionId] selects which action runs on [target].
 */
class ClickDispatcher(val target: Any?, val actionId: Int) :
    View.OnClickListener {
    /**
     * The action number picks the branch, and each branch casts the target without checking it
     * first, so a target of the wrong type throws a ClassCastException on click. The clicked view
     * is used only as the popup anchor in actions 2, 4 and 9. For a number outside 0 to 21, a null
     * target does nothing, and a target that is not Releasable throws.
     */
    override fun onClick(v: View) {
        when (actionId) {
            0 -> {
                // Action 0 only leaves edit mode on the wall object sheet and does nothing else.
                val sheetFragment = target as WallObjectSheet
                sheetFragment.exitEditMode()
            }
            1 -> {
                val activity = target as CanvasListActivity
                // The login prompt runs only while loginMessageShown is false; once it is true,
                // the click has no effect at all.
                if (!activity.loginMessageShown) {
                    // Stores false under PREF_SHOW_MESSAGE in the private PREF_LOGIN_MESSAGE file;
                    // apply writes it in the background, so the account screen starts without
                    // waiting for the disk.
                    val sharedPreference = activity.getSharedPreferences(
                        "PREF_LOGIN_MESSAGE", Context.MODE_PRIVATE
                    )
                    sharedPreference.edit().putBoolean("PREF_SHOW_MESSAGE", false)
                        .apply()
                    val intent = Intent(activity, UserAccountActivity::class.java)
                    // Started for a result with the language-modified request code, so this
                    // activity can react when the account screen answers with the
                    // language-modified response that action 18 sets after a locale change.
                    activity.startActivityForResult(
                        intent,
                        ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_REQUEST
                    )
                    // The navigation bar slide-up animation runs right after the account screen is
                    // launched, still only on the first-login path.
                    activity.binding.navigationBar.applySlideUpAnimation(activity)
                }
            }
            2 -> {
                val activity = target as NoteAttachableActivity
                // The dialog and the popup are both created up front, although only one is shown,
                // because every item listener receives both and can close whichever one is open.
                val mBottomSheetDialog = BottomSheetDialog(activity)
                val sheetBinding = BottomSheetBinding.inflate(activity.layoutInflater)
                val popupWindow = SortingPopups.createPopupWindow(activity)
                // The note menu hides move and duplicate and shows share; rename, share and delete
                // each get their own listener below.
                sheetBinding.lytMove.visibility = View.GONE
                sheetBinding.lytDuplicate.visibility = View.GONE
                sheetBinding.lytShare.visibility = View.VISIBLE
                // A null noteModel leaves the title empty instead of failing.
                sheetBinding.bottomSheetTitle.text = activity.noteModel?.name
                sheetBinding.lytRename.setOnClickListener(
                    DialogActionClickListener(activity, mBottomSheetDialog, popupWindow, 0)
                )
                sheetBinding.lytShare.setOnClickListener(
                    NoteExportListener(
                        activity,
                        mBottomSheetDialog,
                        popupWindow
                    )
                )
                sheetBinding.lytDelete.setOnClickListener(
                    DialogClickListener(activity, mBottomSheetDialog, popupWindow)
                )
                // Tablets get an anchored popup and phones get the bottom sheet; the sheet layout
                // becomes the content of just one of them.
                if (AndroidUtils.isTablet(activity)) {
                    popupWindow.contentView = sheetBinding.root
                    // Measuring before showing is what fills measuredWidth; without it the width
                    // would be 0 and the x offset would equal the anchor width, so the popup would
                    // start at the anchor's right edge instead of lining up with it.
                    sheetBinding.root.measure(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // The overlay color is laid over the content layout as a foreground to dim the
                    // screen while the popup is open; clearing it is left to the dismiss listener.
                    activity.binding.contentLayout.foreground = ContextCompat.getDrawable(
                        activity, R.color.colorOverlay
                    )
                    // The x offset lines up the right edges of popup and anchor. For example, an
                    // anchor 48 px wide and a sheet 320 px wide give 48 − 320 = −272, moving the
                    // popup 272 px to the left of the anchor's left edge.
                    popupWindow.showAsDropDown(
                        v,
                        v.width - sheetBinding.root.measuredWidth,
                        0
                    )
                    popupWindow.setOnDismissListener(PopupDismissListener(activity))
                } else {
                    mBottomSheetDialog.setContentView(sheetBinding.root)
                    mBottomSheetDialog.show()
                }
            }
            3 -> {
                val projectListActivity = target as ProjectListActivity
                // Any dialogs already open on the project list are closed first, so only the
                // delete confirmation is left on screen.
                projectListActivity.dismissDialogs()
                // Inflated with no parent, so the root's layout parameters only take effect once
                // it is set as the dialog content.
                val bottomNotificationBinding =
                    BottomNotificationBinding
                        .inflate(
                            LayoutInflater.from(projectListActivity),
                            null as ViewGroup?
                        )
                val bottomSheetDialog = BottomSheetDialog(
                    projectListActivity,
                    R.style.BottomSheetDialog
                )
                if (AndroidUtils.isTablet(projectListActivity)) {
                    // State 3 is BottomSheetBehavior.STATE_EXPANDED, so on tablets the sheet opens
                    // fully expanded instead of peeking.
                    bottomSheetDialog.behavior.state = 3
                }
                bottomSheetDialog.setContentView(bottomNotificationBinding.root)
                // Both the body text and the confirmation text are built from the current
                // project's name.
                bottomNotificationBinding.bodyLabel.text = projectListActivity.projectModel?.name
                bottomNotificationBinding.actionLabel.text = projectListActivity.getString(
                    R.string.ensure_deletion_of_x,
                    projectListActivity.projectModel?.name
                )
                // The sheet is shown before its two labels get listeners; the listeners are in
                // place by the time a user can tap.
                bottomSheetDialog.show()
                // The title label acts as the cancel control, closing the sheet through
                // DismissClickListener mode 1.
                bottomNotificationBinding.titleLabel.setOnClickListener(
                    DismissClickListener(
                        bottomSheetDialog,
                        1
                    )
                )
                val deleteText = projectListActivity.getString(R.string.delete)
                // The subtitle label serves as the delete button: it gets the delete text in red,
                // and its click goes to MultiClickListener action 2 with the activity and this
                // sheet.
                with(bottomNotificationBinding.subtitleLabel) {
                    text = deleteText
                    setTextColor(
                        ContextCompat.getColor(
                            projectListActivity,
                            R.color.red
                        )
                    )
                    setOnClickListener(
                        MultiClickListener(
                            2,
                            projectListActivity,
                            bottomSheetDialog
                        )
                    )
                }
            }
            4 -> {
                val solneZaActivity = target as SolneZaActivity
                // Same menu pattern as action 2, with its own listener classes and with rotate
                // also visible; note that DialogActionClickListener gets mode 1 here for delete,
                // while action 2 gives it mode 0 for rename.
                val dialog = BottomSheetDialog(solneZaActivity)
                val sheetBinding = BottomSheetBinding.inflate(solneZaActivity.layoutInflater)
                val popupWindow = SortingPopups.createPopupWindow(solneZaActivity)
                sheetBinding.lytMove.visibility = View.GONE
                sheetBinding.lytDuplicate.visibility = View.GONE
                sheetBinding.lytShare.visibility = View.VISIBLE
                sheetBinding.lytRotate.visibility = View.VISIBLE
                sheetBinding.bottomSheetTitle.text = solneZaActivity.solneZa?.name
                sheetBinding.lytRename.setOnClickListener(
                    ClickHandler(solneZaActivity, dialog, 0, popupWindow)
                )
                sheetBinding.lytShare.setOnClickListener(
                    SolneZaPopupClickListener(solneZaActivity, dialog, popupWindow)
                )
                sheetBinding.lytDelete.setOnClickListener(
                    DialogActionClickListener(solneZaActivity, dialog, popupWindow, 1)
                )
                sheetBinding.lytRotate.setOnClickListener(
                    View.OnClickListener {
                        // The menu closes and the rotate tool of the toolbar takes over.
                        dialog.dismiss()
                        popupWindow.dismiss()
                        // Rotation is handed to the toolbar's rotate button by simulating a click
                        // on it; binding!! throws if the activity's binding is null at that
                        // moment.
                        solneZaActivity.binding!!.solneZaOptionsToolbar.rotateImage.performClick()
                    }
                )
                if (AndroidUtils.isTablet(solneZaActivity)) {
                    popupWindow.contentView = sheetBinding.root
                    // Measured for the same reason as in action 2: the x offset below needs the
                    // popup's real width.
                    sheetBinding.root.measure(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    val overlay = ContextCompat.getDrawable(
                        solneZaActivity, R.color.colorOverlay
                    )
                    // The dimming foreground goes on solneZaLayout here, not on a generic content
                    // layout.
                    solneZaActivity.binding!!.solneZaLayout.foreground = overlay
                    popupWindow.showAsDropDown(
                        v,
                        v.width - sheetBinding.root.measuredWidth,
                        0
                    )
                    popupWindow.setOnDismissListener(
                        WindowDismissListener(
                            solneZaActivity
                        )
                    )
                } else {
                    dialog.setContentView(sheetBinding.root)
                    dialog.show()
                }
            }
            5 -> {
                val onBoardingActivity = target as FeatureOnBoardingActivity
                // The feature onboarding flag in preferences is cleared before
                // finishOnboarding(true) runs, so the stored state already marks onboarding as
                // done when the view model finishes it.
                val appSharedPreferences = (onBoardingActivity.viewModel as FeatureOnBoardingViewModel).preferences
                appSharedPreferences.featureOnBoarding = false
                (onBoardingActivity.viewModel as FeatureOnBoardingViewModel).finishOnboarding(true)
            }
            6 -> {
                val fragment = target as CameraRollBottomSheetFragment
                // The camera roll sheet is dismissed first, and the host activity is kept, because
                // it is the activity and not the closed sheet that starts the chooser and gets the
                // result.
                fragment.dismiss()
                val parentActivity = fragment.requireActivity()
                var chooserIntent: Intent? = null
                val targetedIntents: MutableList<Intent> = ArrayList()
                // A capture intent is pointed at a new image file through the FileProvider
                // authority, so the camera app writes the photo to that file's content URI.
                var intent = Intent("android.media.action.IMAGE_CAPTURE")
                intent.putExtra("return-data", true)
                intent.putExtra(
                    "output",
                    FileProvider.getUriForFile(
                        parentActivity, "com.bosch.ptmt.measrOn.provider",
                        CameraImageHelper.createImageFile(parentActivity)
                    )
                )
                // After this call, targetedIntents decides what the chooser offers; the base
                // intent itself is not launched directly.
                CameraImageHelper.addCameraActivities(parentActivity, targetedIntents, intent)
                if (targetedIntents.size > 0) {
                    // The last collected intent becomes the chooser's main target and the rest
                    // become its initial intents. For example, with three intents, the third is
                    // the main target and the first two go into EXTRA_INITIAL_INTENTS. The chooser
                    // title is empty.
                    intent = targetedIntents.removeAt(targetedIntents.size - 1)
                    chooserIntent = Intent.createChooser(intent, "")
                    chooserIntent.putExtra(
                        Intent.EXTRA_INITIAL_INTENTS,
                        targetedIntents.toTypedArray()
                    )
                }
                fragment.requireActivity().startActivityForResult(
                    chooserIntent ?: return,
                    100
                )
            }
            7 -> {
                val optionsSheet = target as OptionsBottomSheetFragment
                optionsSheet.dismiss()
            }
            8 -> {
                val objectDimensionsFragment = target as ObjectDimensionsFragment
                // Switches to fractional inch input: the fractional layout is shown, the number
                // picker hidden, and the inch field focused with the cursor at the end of its
                // text; text!! throws if the field has no editable text.
                objectDimensionsFragment.fractionalInputLayout.visibility = View.VISIBLE
                objectDimensionsFragment.lytNumberPicker.visibility = View.GONE
                objectDimensionsFragment.inchEditText.requestFocus()
                objectDimensionsFragment.inchEditText.setSelection(
                    objectDimensionsFragment.inchEditText.text!!.length
                )
                // Once the input mode is switched, the activity's back handling runs.
                objectDimensionsFragment.requireActivity().onBackPressed()
            }
            9 -> {
                val objectObjectDrawingFragment = target as DrawingFragment
                // Any edit in progress on the drawing is reset before the sketch menu is built.
                objectObjectDrawingFragment.resetEditing()
                // The demo-project check decides the delete item's color and is also passed to the
                // delete listener below.
                val isDemoProject =
                    ProjectModel.isDemoProject(objectObjectDrawingFragment.sketch.uuid)
                val view = objectObjectDrawingFragment.layoutInflater.inflate(
                    R.layout.bottomsheet_sketch, null, false
                )

                // Every required view of the sheet must be present, as a view binding would demand
                fun missingView(id: Int) = NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

                // Only some lookups are kept in variables; the others exist just to check that the
                // view is present, and throw a NullPointerException naming the missing resource.
                val bottomSheetDelete = ViewBindings.findChildViewById<BoschLabel>(view, R.id.bottom_sheet_delete)
                    ?: throw missingView(R.id.bottom_sheet_delete)
                ViewBindings.findChildViewById<BoschLabel>(view, R.id.bottom_sheet_rename)
                    ?: throw missingView(R.id.bottom_sheet_rename)
                ViewBindings.findChildViewById<BoschLabel>(view, R.id.bottom_sheet_rotate)
                    ?: throw missingView(R.id.bottom_sheet_rotate)
                ViewBindings.findChildViewById<BoschLabel>(view, R.id.bottom_sheet_share_sketch)
                    ?: throw missingView(R.id.bottom_sheet_share_sketch)
                // The inflated root must be a LinearLayout, otherwise this cast throws a
                // ClassCastException.
                val sheetRoot = view as LinearLayout
                val bottomSheetTitle = ViewBindings.findChildViewById<TextView>(view, R.id.bottom_sheet_title)
                    ?: throw missingView(R.id.bottom_sheet_title)
                ViewBindings.findChildViewById<BoschLabel>(view, R.id.bottom_sheet_wall_view)
                    ?: throw missingView(R.id.bottom_sheet_wall_view)
                val imgDelete = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_delete)
                    ?: throw missingView(R.id.img_delete)
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_rename)
                    ?: throw missingView(R.id.img_rename)
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_rotate)
                    ?: throw missingView(R.id.img_rotate)
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_share)
                    ?: throw missingView(R.id.img_share)
                ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.img_wall_view)
                    ?: throw missingView(R.id.img_wall_view)
                val lytDelete = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lyt_delete)
                    ?: throw missingView(R.id.lyt_delete)
                val lytRename = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lyt_rename)
                    ?: throw missingView(R.id.lyt_rename)
                val lytRotate = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lyt_rotate)
                    ?: throw missingView(R.id.lyt_rotate)
                val lytShare = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lyt_share)
                    ?: throw missingView(R.id.lyt_share)
                val lytWallView = ViewBindings.findChildViewById<LinearLayout>(view, R.id.lyt_wall_view)
                    ?: throw missingView(R.id.lyt_wall_view)
                val proShare = ViewBindings.findChildViewById<View>(view, R.id.pro_share)
                    ?: throw missingView(R.id.pro_share)
                ShareProBinding.bind(proShare)
                val isTablet = AndroidUtils.isTablet(
                    objectObjectDrawingFragment.requireActivity()
                )
                // The sketch is saved for its canvas and project before the menu opens, with three
                // false flags, so every menu action starts from the saved sketch.
                objectObjectDrawingFragment.sketch.saveSketch(
                    objectObjectDrawingFragment.canvasUuid,
                    objectObjectDrawingFragment.projectUuid, false, false, false
                )
                // A new measureDialog is assigned on every click, on tablets too, while
                // popupWindow is replaced only on tablets; the fragment's other code reaches
                // whichever one is current through these fields.
                objectObjectDrawingFragment.measureDialog =
                    BottomSheetDialog(objectObjectDrawingFragment.requireContext())
                if (isTablet) {
                    objectObjectDrawingFragment.popupWindow =
                        SortingPopups.createPopupWindow(objectObjectDrawingFragment.requireContext())
                    objectObjectDrawingFragment.popupWindow
                        .contentView = sheetRoot
                    sheetRoot.measure(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    objectObjectDrawingFragment.binding.rootView.foreground = ContextCompat.getDrawable(
                        objectObjectDrawingFragment.requireContext(),
                        R.color.colorOverlay
                    )
                    // As in action 2, measuring first makes this offset line up the right edges,
                    // e.g. 48 − 320 = −272 px.
                    val xOffSet = v.width - sheetRoot.measuredWidth
                    objectObjectDrawingFragment.popupWindow
                        .showAsDropDown(v, xOffSet, 0)
                    // The popup's dismiss is handled by a DismissListener bound to the drawing
                    // fragment.
                    objectObjectDrawingFragment.popupWindow
                        .setOnDismissListener(
                            DismissListener(
                                objectObjectDrawingFragment
                            )
                        )
                } else {
                    objectObjectDrawingFragment.measureDialog
                        .setContentView(sheetRoot)
                    objectObjectDrawingFragment.measureDialog.show()
                }
                // The delete icon and its label share one color, the wall draw color for a demo
                // project and blue otherwise.
                PaintUtils.setColorOfDrawableAndText(
                    imgDelete,
                    bottomSheetDelete,
                    ContextCompat.getColor(
                        objectObjectDrawingFragment.requireActivity(),
                        if (isDemoProject) R.color.draw_mode_wall_color
                        else R.color.drawables_blue
                    )
                )
                bottomSheetTitle.text = objectObjectDrawingFragment.sketch.name
                lytRename.setOnClickListener(
                    View.OnClickListener {
                        // The menu closes and the rename dialog opens for the sketch; the new
                        // name comes back through the fragment's onItemRenamed.
                        objectObjectDrawingFragment.dismissPopups()
                        // A null project or canvas UUID is passed to the rename dialog as an empty
                        // string.
                        RenameDialogFragment(
                            objectObjectDrawingFragment.sketch, objectObjectDrawingFragment,
                            objectObjectDrawingFragment.projectUuid ?: "",
                            objectObjectDrawingFragment.canvasUuid ?: ""
                        ).show(objectObjectDrawingFragment.parentFragmentManager.beginTransaction(), "renameDialogFragmentTag")
                    }
                )
                lytShare.setOnClickListener(
                    DispatchClickListener(
                        objectObjectDrawingFragment,
                        8
                    )
                )
                // Wall view and rotate both depend on the sketch having walls; with an empty wall
                // list both items are hidden, so their listeners can never fire.
                lytWallView.visibility =
                    if (objectObjectDrawingFragment.sketch.allWalls.isEmpty()) View.GONE else View.VISIBLE
                lytWallView.setOnClickListener(
                    SketchToolbarClickListener(
                        objectObjectDrawingFragment,
                        1
                    )
                )
                lytRotate.visibility =
                    if (objectObjectDrawingFragment.sketch.allWalls.isEmpty()) View.GONE else View.VISIBLE
                lytRotate.setOnClickListener(
                    SketchRotateListener(
                        objectObjectDrawingFragment,
                        1
                    )
                )
                lytDelete.setOnClickListener(
                    DeleteClickListener(
                        objectObjectDrawingFragment,
                        isDemoProject
                    )
                )
            }
            10 -> {
                val pdfExportFragment = target as PdfExportFragment
                // The PDF at pdfPath is shared through the FileProvider authority. Granting read
                // and write access on the URI is what lets the receiving app open the content URI.
                val file = File(pdfExportFragment.pdfPath)
                val shareIntentUri = FileProvider.getUriForFile(
                    pdfExportFragment.requireActivity(), "com.bosch.ptmt.measrOn.provider", file
                )
                val shareIntent = Intent()
                shareIntent.action = Intent.ACTION_SEND
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareIntentUri)
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                shareIntent.type = "application/pdf"
                // NEW_TASK is added to the send intent, which the chooser then launches.
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The title stays empty unless the model name argument is non-empty; in that case
                // the name is sanitized, sent as the subject, and also used as the chooser title.
                var title = ""
                if (!TextUtils.isEmpty(pdfExportFragment.args.args.getString("extra.model.name"))) {
                    title = FileUtils.sanitizeFileName(
                        pdfExportFragment.args.args.getString("extra.model.name")
                    )
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                }
                pdfExportFragment.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        title
                    )
                )
            }
            11 -> {
                val bottomSheetDialogFragment = target as BluetoothConnectivityInfoDialog
                bottomSheetDialogFragment.dismiss()
            }
            12 -> {
                val usageFragment = target as UsageStatisticsFragment
                // The checkbox chooses consent value 2 when checked and 3 when not, and that value
                // is passed to TrackingHelper.
                val crashConsent: Int = if (usageFragment.binding.checkBox.isChecked) {
                    2
                } else {
                    3
                }
                TrackingHelper.setUserConsent(crashConsent)
                // The legal consent flag is cleared whichever way the checkbox is set.
                usageFragment.viewModel.appSharedPreference.userLegalConsent = false
                // The TRADE event with the selected trade id is sent only when the box is checked,
                // after consent has already been set above.
                if (usageFragment.binding.checkBox.isChecked) {
                    TrackingHelper.sendEventAction(
                        "TRADE",
                        usageFragment.viewModel.appSharedPreference.tradeSelectedId
                    )
                }
                val intent = Intent(usageFragment.requireContext(), FeatureOnBoardingActivity::class.java)
                // NEW_TASK together with CLEAR_TOP opens feature onboarding on top of the task and
                // removes any activities above an existing instance of it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                usageFragment.startActivity(intent)
            }
            13 -> {
                val settingsFragment = target as CloudSettingsBackgroundSyncFragment
                settingsFragment.requireActivity().onBackPressed()
            }
            14 -> {
                val userConsentPage = target as UserConsentPage
                // With no callback set, the click does nothing.
                if (userConsentPage.callback != null) {
                    userConsentPage.callback?.onTermsAndConditionsClick()
                }
            }
            15 -> {
                val debugFragment = target as SettingsDebugFragment
                val intent = Intent(debugFragment.requireActivity(), CloudFeaturesConfigActivity::class.java)
                debugFragment.startActivity(intent)
            }
            16 -> {
                val demoFragment = target as SettingsFeatureDemoFragment
                // Each click pushes a fresh NewFeaturesFragment, so repeated clicks can stack more
                // than one.
                demoFragment.pushFragment(NewFeaturesFragment())
            }
            17 -> {
                val newFeaturesFragment = target as NewFeaturesFragment
                newFeaturesFragment.requireActivity().onBackPressed()
            }
            18 -> {
                val userAccountActivity = target as UserAccountActivity
                // The language-modified response is set only when the locale changed, and the flag
                // is reset so the change is reported once; this is the answer the request from
                // action 1 waits for.
                if (userAccountActivity.localeChanged) {
                    userAccountActivity.setResult(ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_RESPONSE)
                    userAccountActivity.localeChanged = false
                }
                userAccountActivity.finish()
                // The exit animation is played after finish so it replaces the default close
                // transition.
                userAccountActivity.playExitAnimation()
            }
            19 -> {
                val horizontalItemsView = target as HorizontalItemsView
                val binding = horizontalItemsView.binding
                try {
                    // The scrolled flag is set before any scroll work, so it stays set even if the
                    // scroll below throws.
                    horizontalItemsView.scrolled = true
                    // Steps back about four items from the first fully visible one, never below 0.
                    // For example, 6 gives 5 and then 2, and 4 gives 3 and then 0. Values from 0
                    // to 3, or −1 when no item is fully visible or there is no layout manager, end
                    // at 0.
                    var position =
                        (horizontalItemsView.linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1) - 1
                    if (position <= 2) {
                        position = 0
                    }
                    if (position > 0) {
                        position -= 3
                    }
                    val recyclerView = binding.rvHorizontalItems
                    val footer = binding.rightScroll
                    try {
                        RecyclerScroller.scrollTo(recyclerView, position)
                        // At position 0 the left scroll control is hidden, and the right one is
                        // shown whenever it is not already visible.
                        if (position == 0) {
                            binding.leftScroll.visibility = View.GONE
                        }
                        if (footer.visibility != View.VISIBLE) {
                            footer.visibility = View.VISIBLE
                        }
                    } catch (e: Exception) {
                        // Any failure while scrolling is printed and swallowed, so the click
                        // leaves the scroll controls as they were at that point; the outer catch
                        // does the same for errors before the scroll.
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            20 -> {
                val navigationBar = target as MeonNavigationBar
                // Back navigation is handed to the navigation bar itself.
                navigationBar.navigateBack()
            }
            21 -> {
                // The target must be a function with no arguments, otherwise the cast throws; its
                // return type is not checked.
                @Suppress("UNCHECKED_CAST")
                val callback = target as () -> Unit
                callback()
            }
            else -> (target as Releasable?)?.release()
        }
    }

}
