/*
 * Routes one shared View.OnClickListener to many screens. Each instance holds a target object and
 * an integer kind. On a click, onClick casts the target to the type that kind expects and runs
 * that screen's handling inline. The handlers use the target's views, view models, preferences and
 * fragment manager, send analytics through TrackingHelper, and some finish or pop the screen.
 * Target and kind must match, because each branch casts without checking. Only kind 23 and the
 * fallback accept a null target, and any kind not listed falls through to the
 * UserAccountEditListener save handler.
 */
package com.bosch.app.lib.widget

import android.app.Activity
import com.bosch.ptmt.cysano.utils.ConstantsUtils
import com.tealium.core.Tealium
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.viewModelScope
import app.bluetooth.dialog.BluetoothConnectivityInfoDialog
import app.bluetooth.dialog.DevicePageDialog
import org.greenrobot.eventbus.EventBus as MessageBus
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.ProjectCustomerModel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.model.roofslope.mirrorRoofSlope
import com.bosch.ptmt.cysano.ui.LegalDocumentsActivity
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import com.bosch.ptmt.cysano.ui.activity.TealiumTraceActivity
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity
import com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsActivity
import com.bosch.ptmt.cysano.ui.activity.subscription.ManageSubscriptionActivity
import com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentTestDataFragment
import com.bosch.ptmt.cysano.ui.logo.LogoSelectionActivity
import com.bosch.ptmt.cysano.ui.registration.CloudSignupActivity
import com.bosch.ptmt.cysano.ui.settings.SettingsAboutFragment
import com.bosch.ptmt.cysano.ui.settings.SettingsActivity
import com.bosch.ptmt.cysano.ui.user.account.UserAccountActivity
import com.bosch.ptmt.cysano.ui.view.BottomSheetActionBar
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import com.tealium.core.persistence.Expiry
import app.decimalplaces.DecimalPlacesFragment
import app.development.DevelopmentMeasurementsFragment
import app.callback.CheckedCallback
import app.cloud.access.FeatureAccess
import event.ClientInfoUpdatedEvent
import app.sketch.export.ExportDialog
import app.sketch.export.SharingOption
import unitsettings.VolumeUnitSettingsFragment
import java.util.Objects
import app.registration.LogoutCoroutine
import ui.roofslope.RoofSlopeBottomSheet
import app.settingsui.AcknowledgementFragment
import app.sketch.SketchFragment
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.ui.CameraRollBottomSheetFragment
import app.ui.ClientInfoDialogFragment
import app.ui.DefaultObjectDimensionsFragment
import app.ui.DrawingFragment
import ui.DrawingFragmentCallback
import app.ui.ObjectDimensionsFragment
import ui.useraccount.edit.UserAccountEditListener
import app.util.Constants
import app.util.SessionPrefs
import app.util.SortingPopups
import app.util.getFileName
import app.viewmodel.generateRegularDataSet

// Shared click listener; kind selects the handler applied to target.
class DispatchClickListener(val target: Any?, val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is read only by kinds 0 and 21; every other branch works from the target
     * alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 makes the bar's children act as a single-choice group: every child is
                // deactivated, then the clicked view is activated.
                target as BoschOptionBar
                val childCount = target.childCount
                var i = 0
                while (i < childCount) {
                    val childAt: View? = target.getChildAt(i)
                    // getChildAt returns null for an index outside the current child range, and
                    // such a slot is skipped.
                    if (childAt != null) {
                        childAt.isActivated = false
                    }
                    i++
                }
                // Activation must come after the loop; done first, it would be undone when the
                // loop reached the clicked child.
                view.isActivated = true
            }
            2 -> {
                // Kind 2 records that the shown document was accepted, keyed by legalDocumentType;
                // a null or unrecognised type records nothing.
                target as LegalDocumentsActivity
                val legalDocumentType = target.legalDocumentType
                if (legalDocumentType != null) {
                    when (legalDocumentType) {
                        "dataPrivacy" -> {
                            SessionPrefs.getInstance()
                            SessionPrefs.setDataPrivacyChecked(target, true)
                        }
                        "privacy" -> {
                            SessionPrefs.getInstance()
                            // The privacy and license flags are written directly into the
                            // SESSION_DATA preferences with apply, which writes to disk
                            // asynchronously, rather than through a SessionPrefs setter.
                            val edit = target.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE).edit()
                            edit.putBoolean("PRIVACY_STMT_CHECKBOX_STATUS", true)
                            edit.apply()
                        }
                        "terms" -> {
                            SessionPrefs.getInstance()
                            SessionPrefs.setTermsChecked(target, true)
                        }
                        "license" -> {
                            SessionPrefs.getInstance()
                            val edit2 = target.getSharedPreferences("SESSION_DATA", Context.MODE_PRIVATE).edit()
                            edit2.putBoolean("EULA_CHECKBOX_STATUS", true)
                            edit2.apply()
                        }
                    }
                }
                // RESULT_OK is sent for every document type, including one that recorded nothing.
                target.setResult(Activity.RESULT_OK)
                target.finish()
            }
            3 -> {
                // Kind 3 starts a trace only when tracking consent exists and the input field is
                // non-empty.
                target as TealiumTraceActivity
                val previousTraceId = TealiumTraceActivity.currentTraceId
                if (TrackingHelper.hasConsent()) {
                    // TextUtils.isEmpty does not trim, so input made only of spaces is accepted as
                    // a trace id.
                    if (!TextUtils.isEmpty(target.binding.inputField.text.toString())) {
                        val traceId = target.binding.inputField.text.toString()
                        // The static trace id is set before the Tealium lookup, so it changes even
                        // when no instance named main exists; the data layer entry expires with
                        // the session.
                        TealiumTraceActivity.currentTraceId = traceId
                        val tealiumInstance = Tealium["main"]
                        if (tealiumInstance != null) {
                            tealiumInstance.dataLayer.putString("cp.trace_id", traceId, Expiry.SESSION)
                        }
                        Toast.makeText(
                            target,
                            "tracing for " + TealiumTraceActivity.currentTraceId + " has been started!!!", 1
                        )
                            .show()
                    } else {
                        Toast.makeText(target, "please enter valid trace id to continue!!!", Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(
                        target,
                        "please enable usage statistics in app settings to continue!!!", 1
                    ).show()
                }
            }
            4 -> {
                target as CADOptionsActivity
                // Kind 4 resets the sharing state by writing ShareIdle straight into the view
                // model's state value.
                target.cadOptionsViewModel.state.value = SharingOption.ShareIdle
            }
            5 -> {
                target as ManageSubscriptionActivity
                // The result code is set only when the locale-changed extra is true. Otherwise no
                // result is set, and the caller gets the platform default of RESULT_CANCELED.
                if (target.intent.getBooleanExtra(
                        "extra.locale.changed",
                        false
                    )
                ) {
                    target.setResult(ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_RESPONSE)
                }
                target.finish()
            }
            6 -> {
                target as CameraRollBottomSheetFragment
                target.dismiss()
            }
            7 -> {
                target as DefaultObjectDimensionsFragment
                // Kind 7 opens a new ObjectDimensionsFragment under the tag window on every click.
                target.showFragment(ObjectDimensionsFragment(), "window")
            }
            8 -> {
                target as DrawingFragment
                // Kind 8 dismisses open popups before the export dialog is built. The dialog gets
                // the host activity, the current sketch and a DrawingFragmentCallback, and its
                // FeatureAccess is made from the sketch view model's encrypted prefs.
                target.dismissPopups()
                ExportDialog(
                    target.requireActivity() as AppCompatActivity, target.sketch,
                    DrawingFragmentCallback(target, 1)
                ).showExportDialog(
                    FeatureAccess(target.requireContext(), target.sketchViewModel.encryptedPrefs)
                )
            }
            9 -> {
                target as ClientInfoDialogFragment
                val firstName: String =
                    target.firstNameField.text.toString()
                val lastName: String =
                    target.lastNameField.text.toString()
                val companyName: String =
                    target.companyNameField.text.toString()
                val street: String =
                    target.streetNameField.text.toString()
                val postalCode: String =
                    target.postalCodeField.text.toString()
                val city: String =
                    target.cityField.text.toString()
                // Only the email is trimmed, and the bound at space strips control characters as
                // well. All other fields are kept exactly as typed, so a name of only spaces still
                // counts as non-empty below.
                val email: String = target.emailField.text.toString().trim { it <= ' ' }
                val telephone: String =
                    target.telephoneField.text.toString()
                var isEmailValid = true
                // An empty email skips the pattern check and stays valid, so a blank email field
                // is saved as empty.
                if (email != "") {
                    if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
                        target.emailField.error = target.resources.getString(R.string.invalid_email_message)
                        isEmailValid = false
                    }
                }
                // An invalid email sets the field error and skips both tracking and saving. The
                // dialog then stays open, so the typed values are kept.
                if (isEmailValid) {
                    // Each event records only that a group of fields was filled, never the values.
                    // For example, a postal code with no name sends Client - Address and no Client
                    // - Name.
                    if (!firstName.isEmpty() || !lastName.isEmpty()) {
                        TrackingHelper.track("Item - Project",
                            AnalyticsEvent(
                                "Item - Project Details",
                                "Client - Name",
                                0
                            ).getData())
                    }
                    if (!companyName.isEmpty()) {
                        TrackingHelper.track("Item - Project",
                            AnalyticsEvent(
                                "Item - Project Details",
                                "Client - Company Name",
                                0
                            ).getData())
                    }
                    if (!postalCode.isEmpty() || !city.isEmpty() || !street.isEmpty()) {
                        TrackingHelper.track("Item - Project",
                            AnalyticsEvent(
                                "Item - Project Details",
                                "Client - Address",
                                0
                            ).getData())
                    }
                    if (!email.isEmpty()) {
                        TrackingHelper.track("Item - Project",
                            AnalyticsEvent(
                                "Item - Project Details",
                                "Client - Email",
                                0
                            ).getData())
                    }
                    if (!telephone.isEmpty()) {
                        TrackingHelper.track("Item - Project",
                            AnalyticsEvent(
                                "Item - Project Details",
                                "Client - Telephone",
                                0
                            ).getData())
                    }
                    // A new ProjectModel carrying just the project UUID and this customer is
                    // flagged modified and handed to updateEditedProject.
                    val projectModel = ProjectModel()
                    projectModel.setUUID(target.projectUuid)
                    val projectCustomerModel = ProjectCustomerModel()
                    projectCustomerModel.firstName = firstName
                    projectCustomerModel.lastName = lastName
                    projectCustomerModel.companyName = companyName
                    projectCustomerModel.street = street
                    projectCustomerModel.postalCode = postalCode
                    projectCustomerModel.city = city
                    projectCustomerModel.emailAddress = email
                    projectCustomerModel.telephoneNumber = telephone
                    projectModel.setProjectCustomerModel(projectCustomerModel)
                    projectModel.setModified(true)
                    projectModel.updateEditedProject(projectModel, target.context)
                    val event = ClientInfoUpdatedEvent()
                    event.customer = projectCustomerModel
                    // The update event goes on the default EventBus after the save call and
                    // carries the same customer object that was stored.
                    MessageBus.getDefault().post(event)
                }
                if (isEmailValid) {
                    // This relies on the fragment being shown as a dialog; a null dialog throws
                    // here.
                    target.dialog!!.dismiss()
                }
            }
            10 -> {
                target as DevicePageDialog
                // Kind 10 builds a new info dialog on every click and stores it on the page,
                // replacing any earlier one. It passes the page's device name and address.
                target.connectivityDialog = BluetoothConnectivityInfoDialog()
                val bundle = Bundle()
                bundle.putString("DEVICE_NAME", target.deviceName)
                bundle.putString("DEVICE_ADDRESS", target.deviceAddress)
                bundle.putString("FIRMWARE_VERSION", "")
                target.connectivityDialog.setArguments(bundle)
                // DialogFragment.show with a transaction commits that transaction itself, so no
                // separate commit follows.
                target.connectivityDialog.show(
                    target.parentFragmentManager.beginTransaction(),
                    BluetoothConnectivityInfoDialog::class.java.simpleName
                )
            }
            11 -> {
                target as DevelopmentMeasurementsFragment
                Toast.makeText(target.context, "Not implemented yet!", Toast.LENGTH_LONG).show()
            }
            13 -> {
                target as DevelopmentTestDataFragment
                val testDataViewModel = target._testDataViewModel
                val secureContext = target.requireContext()
                val viewModelScope = testDataViewModel.viewModelScope

                // Kind 13 runs test data generation on the view model's scope with the dispatcher
                // from getSettings. The context is taken before the launch, so requireContext runs
                // during the click while the fragment is attached.
                viewModelScope.launch(testDataViewModel.dispatchers.getSettings()) {
                    testDataViewModel.generateRegularDataSet(secureContext)
                }
            }
            14 -> {
                target as DecimalPlacesFragment
                val companion = DecimalPlacesFragment.Companion
                // Kind 14 tracks the decimal places now held in settings as the event label with
                // value 0, then leaves the screen through the activity's back press.
                val numberOfDecimalPlaces = target.settings.getDecimalPlaces()
                TrackingHelper.track(
                    "Screen - App Settings",
                    AnalyticsEvent("Decimal Places", "" + numberOfDecimalPlaces, 0).getData()
                )
                target.requireActivity().onBackPressed()
            }
            15 -> {
                target as VolumeUnitSettingsFragment
                // Kind 15 saves the export model only when changed is set, but it tracks the unit
                // name and pops the back stack on every click.
                val changed = target.changed
                if (changed) {
                    target.exportModel.save()
                }
                TrackingHelper.track(
                    "Screen - Export Settings",
                    AnalyticsEvent("Unit Volume", target.unitSettingName, 0).getData()
                )
                target.parentFragmentManager.popBackStack()
            }
            16 -> {
                target as LogoSelectionActivity
                val defaultIndex = LogoSelectionActivity.defaultIndex
                // Kind 16 crops to 500 by 500 and shows the result with Glide. It then updates the
                // logo from the crop's source URI; with no crop state or no source URI, only the
                // preview changes.
                Glide.with(target)
                    .load(target.binding.selectionBinding.cropView.getCroppedImage(500, 500))
                    .into(target.binding.cropBinding.imageView)
                val cropState = target.binding.cropState
                if (cropState != null) {
                    val sourceUri = cropState.sourceUri
                    if (sourceUri != null) {
                        val logoSelectionViewModel = target.viewModel
                        logoSelectionViewModel.updateLogo(
                            sourceUri,
                            getFileName(target, sourceUri)!!,
                            false,
                            true
                        )
                    }
                }
            }
            17 -> {
                target as CloudSignupActivity
                val cloudSignupViewModel = target.viewModel
                // No dispatcher is given, so the logout job runs in the view model's scope on its
                // default dispatcher.
                cloudSignupViewModel.viewModelScope.launch {
                    LogoutCoroutine(cloudSignupViewModel).run()
                }
            }
            18 -> {
                target as RoofSlopeBottomSheet
                // Kind 18 needs the sheet to be hosted in WallViewActivity, or the cast throws.
                // With no roof slope nothing happens; otherwise the slope is mirrored, the wall is
                // saved and the preview is redrawn.
                val wallViewActivity = target.requireActivity() as WallViewActivity
                if (wallViewActivity.wallModel.roofSlope != null) {
                    mirrorRoofSlope(wallViewActivity.wallModel.roofSlope!!)
                    wallViewActivity.wallModel.save()
                    wallViewActivity.drawRoomPreview()
                }
            }
            19 -> {
                target as SettingsAboutFragment
                val parentFragmentManager = target.parentFragmentManager
                val beginTransaction = parentFragmentManager.beginTransaction()
                // Kind 19 swaps the acknowledgements into fragment_container and adds the step to
                // the back stack, so back returns to the about screen.
                beginTransaction.replace(R.id.fragment_container, AcknowledgementFragment())
                beginTransaction.addToBackStack(null)
                beginTransaction.commit()
            }
            20 -> {
                target as SketchFragment
                // Kind 20 clears the current base activity and the selection colours, then
                // finishes the activity. finish only schedules the close, so the canvas counts
                // below are still read and tracked in this call.
                AbstractBaseActivity.currentInstance = null
                target.resetSelectionColors()
                target.requireActivity().finish()
                val canvas = target.canvas
                if (canvas != null) {
                    // The total is sketches plus photo markups plus notes, each used as both label
                    // and value. For example, 2 sketches, 1 markup and 3 notes send a total of 6,
                    // then 2, 1 and 3 as separate events.
                    val size = canvas.getSketchReferences().size
                    val solneZaReferences = canvas.getSolneZaReferences()
                    val solneZaCount = solneZaReferences.size
                    val sketchAndPhotoCount = size + solneZaCount
                    val noteReferences = canvas.getNoteReferences()
                    val elementCount = sketchAndPhotoCount + noteReferences.size
                    TrackingHelper.track("Item - Workspace",
                        AnalyticsEvent("Total - Number Of Elements",
                            "" + elementCount,
                            elementCount).getData())
                    TrackingHelper.track("Item - Workspace",
                        AnalyticsEvent("Item - Proportional Sketches",
                            "" + canvas.getSketchReferences().size,
                            canvas.getSketchReferences().size).getData())
                    TrackingHelper.track("Item - Workspace",
                        AnalyticsEvent("Item - Photo Markups",
                            "" + canvas.getSolneZaReferences().size,
                            canvas.getSolneZaReferences().size).getData())
                    TrackingHelper.track("Item - Workspace",
                        AnalyticsEvent("Item - Notes",
                            "" + canvas.getNoteReferences().size,
                            canvas.getNoteReferences().size).getData())
                }
            }
            21 -> {
                target as BottomSheetActionBar
                val actionPressedListener = target.actionPressedListener
                // Kind 21 passes the clicked view's id to the action listener; without a listener
                // the click is ignored.
                actionPressedListener?.onActionPressed(view.id)
            }
            22 -> {
                target as MeonNavigationBar
                val intent = Intent(target.context, UserAccountActivity::class.java)
                // Kind 22 opens the user account screen. CLEAR_TOP together with SINGLE_TOP reuses
                // an instance already on the stack instead of adding another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                val context = target.context
                var flag = false
                var appCompatActivity: ComponentActivity?
                if (context is SettingsActivity) {
                    flag = true
                    val settingsActivity = context
                    if (settingsActivity.intent.getBooleanExtra(
                            "extra.locale.changed",
                            false
                        )
                    ) {
                        settingsActivity.setResult(ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_RESPONSE)
                    }
                    settingsActivity.finish()
                } else if (context is ComponentActivity) {
                    flag = true
                    appCompatActivity = context
                    appCompatActivity.startActivityForResult(intent, ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_REQUEST)
                    MeonNavigationBar.applyFadeOutTransition(appCompatActivity)
                } else {
                    if (context is ContextWrapper) {
                        val baseContext = context.baseContext
                        appCompatActivity = if (baseContext is AppCompatActivity) baseContext else null
                        if (appCompatActivity != null) {
                            appCompatActivity.startActivityForResult(intent, ConstantsUtils.SETTINGS_LANGUAGE_MODIFIED_REQUEST)
                            MeonNavigationBar.applyFadeOutTransition(appCompatActivity)
                            flag = true
                        }
                    }
                }
                if (!flag) {
                    Objects.toString(target.context)
                    val unitFloat = Constants.UNIT_FLOAT
                }
            }
            23 -> {
                // Kind 23 confirms the current SortingPopups dialog; a null target or no open sort
                // dialog does nothing.
                target as CheckedCallback?
                if (target != null) {
                    val sortDialog = SortingPopups.sortDialog
                    if (sortDialog != null) {
                        target.onConfirm(sortDialog)
                    }
                }
            }
            else -> {
                // Every other kind calls onSaveClicked on the edit listener, skipping a null
                // target.
                target as UserAccountEditListener?
                if (target != null) {
                    target.onSaveClicked()
                }
            }
        }
    }
}
