/*
 * Routes clicks from many screens through one listener class. Each instance holds a target object
 * and an integer type, and onClick casts the target to the class that type expects and runs that
 * screen's action. Types 0 to 17 each have their own branch, and every other value treats the
 * target as a ConfirmationListener. The project-list branch (type 3) also switches on the clicked
 * view's id, and its client-info sheet hands its new views to the activity's clickHandler. Rename
 * and export branches register persistence-layer observers before starting a save or load, and
 * several branches send tracking events.
 */
package com.bosch.ciamsdk.activities

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import app.ui.actions.WallObjectSheet
import app.settings2.CloudSettingsForegroundSyncFragment
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.GenericPersistenceLayer
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity
import com.bosch.ptmt.cysano.ui.ProjectListActivity
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity
import com.bosch.ptmt.cysano.ui.iap.overview.SubscriptionActivity
import com.bosch.ptmt.cysano.ui.registration.pages.UserConsentPage
import com.bosch.ptmt.cysano.ui.settings.SettingsDebugFragment
import com.bosch.ptmt.cysano.ui.settings.SettingsFeatureDemoFragment
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.consent.AppIntroFragment
import app.consent.CountrySelectionFragment
import app.databinding.SubscriptionsBinding
import app.development.FeatureDemoAction
import java.net.URLEncoder
import app.callback.CheckedCallback
import listeners.MMItemHandler as RenameDialogFragmentListener
import app.model2.ViewState
import subscription.confirmation.ConfirmationListener
import app.navigation.SketchResultFinish
import app.settingsui.LoginFragment
import subscription.SubscriptionCard
import app.tracking.AnalyticsEvent
import app.tracking.TrackingHelper
import app.ui.CameraRollBottomSheetFragment
import app.ui.ClientInfoDialogFragment
import app.ui.ExportSettingsFragment2 as ExportPreviewFragment
import app.ui.RoundingFragment as ExportSettingsFragment
import app.ui.LoadCanvasObserver
import app.ui.OptionsBottomSheetFragment
import app.ui.SolneZaRenameObserver
import app.ui.ProjectSaveObserver
import app.ui.RenameDialogFragment
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import app.util.ImagesMissingDialog
import app.util.SortingPopups

/**
 * Pairs a target with a type code; the type alone decides which cast onClick makes, so a target of
 * the wrong class for its type throws a ClassCastException at click time, not at construction.
 */
class ClickHandler(val target: Any?, val type: Int) : View.OnClickListener {

    /**
     * Dispatch depends on type only; the clicked view is used just by type 0, which passes it on,
     * and type 3, which switches on its id.
     */
    override fun onClick(view: View) {
        when (type) {
            // Both the activity and the clicked view go to a static handler on
            // RBCIAMWebViewActivity rather than to an instance method.
            0 -> RBCIAMWebViewActivity.onViewClicked(target as RBCIAMWebViewActivity, view)
            1 -> (target as WallObjectSheet).exitEditMode()
            2 -> {
                val activity = target as NoteAttachableActivity
                // The note is saved first, and its uuid is put in the shared static
                // pendingNoteUuid before navigation starts, so the uuid is already stored when the
                // SketchResultFinish destination is issued.
                activity.saveNote()
                AbstractBaseActivity.pendingNoteUuid = activity.noteUuid
                // A null sketchId is sent as an empty string; the last argument is always true
                // from this click.
                activity.noteViewModel.goTo(
                    SketchResultFinish(
                        activity.attachedToCanvas,
                        activity.sketchId.orEmpty(),
                        activity.newNote,
                        true,
                    ),
                )
            }

            3 -> {
                val activity = target as ProjectListActivity
                // Several branches accept two view ids, so the same action runs whether the tap
                // came from the bottom-sheet view or the detail view.
                when (view.id) {
                    R.id.button_editClientInfo, R.id.text_edit_details -> {
                        // Closes the client-info bottom sheet, such as the one created in the
                        // img_info branch below, so the edit dialog does not open on top of it.
                        if (activity.bottomSheetDialog != null) {
                            activity.bottomSheetDialog!!.dismiss()
                        }
                        val projectUUID: String? = activity.projectUuid

                        val clientInfoDialogFragment = ClientInfoDialogFragment()
                        val bundle = Bundle()
                        // The project uuid is passed under the key mProjectUUID; putString accepts
                        // null, so a project without a uuid still gets an argument bundle.
                        bundle.putString("mProjectUUID", projectUUID)
                        clientInfoDialogFragment.setArguments(bundle)

                        clientInfoDialogFragment.show(
                            activity.supportFragmentManager.beginTransaction(),
                            "Dialog",
                        )
                    }

                    R.id.fb_create_canvas -> {
                        OptionsBottomSheetFragment.newInstance(
                            1,
                            "CANVAS_ONLY_DIALOG",
                            "",
                        ).show(activity.supportFragmentManager.beginTransaction(), "Dialog")
                    }

                    R.id.fl_bluetooth_connect -> {
                        val viewState = ViewState()
                        viewState.name = "connected_device_display_large"
                        activity.showDeviceDisplay(viewState, activity.bluetoothConnectLayout)
                    }

                    R.id.img_info, R.id.layout_client_info -> {
                        // A read-only project ignores the click; this return leaves onClick
                        // entirely, not just the when branch.
                        if (activity.isProjectReadOnly) {
                            return
                        }

                        // if there are no project details inputted, the button will open the Dialog box to add project details
                        if (TextUtils.isEmpty(activity.clientNameView?.getText())) {
                            val projectUUID = activity.projectUuid

                            val clientInfoDialogFragment = ClientInfoDialogFragment()
                            val bundle = Bundle()
                            bundle.putString("mProjectUUID", projectUUID)
                            clientInfoDialogFragment.arguments = bundle

                            clientInfoDialogFragment.show(
                                activity.supportFragmentManager.beginTransaction(),
                                "Dialog",
                            )

                            // Tracked as an edit because an empty client name sends the user
                            // straight to the editing dialog.
                            TrackingHelper.trackData("Project Details - Edit", null)
                        } else {
                            // When a client name exists, a bottom sheet shows the stored details
                            // instead; it is kept in activity.bottomSheetDialog so the edit branch
                            // above can dismiss it later.
                            val view: View = LayoutInflater.from(activity)
                                .inflate(R.layout.bottomsheet_clientinfo, null)
                            activity.bottomSheetDialog = BottomSheetDialog(activity)
                            activity.bottomSheetDialog?.setContentView(view)
                            activity.bottomSheetDialog?.show()

                            val buttonEditDetails = view.findViewById<Button>(R.id.button_editClientInfo)
                            // The sheet's views replace the activity's label fields, so later
                            // reads of clientNameLabel, clientAddressLabel, emailView and
                            // phoneView see this sheet. Their clicks go to the activity's
                            // clickHandler.
                            activity.clientNameLabel = view.findViewById(R.id.textView_clientName)
                            activity.clientAddressLabel = view.findViewById(R.id.textView_clientaddress)
                            activity.emailView = view.findViewById(R.id.textView_clientemail)
                            activity.phoneView = view.findViewById(R.id.textView_clientphone)
                            activity.clientNameLabel.setOnClickListener(activity.clickHandler)
                            activity.clientAddressLabel.setOnClickListener(activity.clickHandler)
                            activity.emailView.setOnClickListener(activity.clickHandler)
                            activity.phoneView.setOnClickListener(activity.clickHandler)
                            // Labels are filled only when a project model is loaded; otherwise
                            // they keep whatever the inflated layout shows.
                            val projectModel = activity.projectModel
                            if (projectModel != null) {
                                activity.showClientInfo(projectModel)
                            }
                            // The sheet's edit button uses the same handler, which lands in the
                            // button_editClientInfo branch and dismisses this sheet first.
                            buttonEditDetails.setOnClickListener(activity.clickHandler)
                            TrackingHelper.trackData("Project Details", null)
                        }
                    }

                    R.id.project_img -> {
                        if (activity.isProjectReadOnly) {
                            return
                        }
                        activity.selectingProjectImage = true
                        val fRagBottomSheet = CameraRollBottomSheetFragment()
                        fRagBottomSheet.setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialog)
                        fRagBottomSheet.show(activity.supportFragmentManager, "bottomsheet")
                    }

                    R.id.textView_clientaddress, R.id.text_address -> {
                        // Requires projectModel to be loaded, since !! throws on null; unlike
                        // img_info, this reads the read-only flag from the model itself.
                        if (activity.projectModel!!.isReadOnly()) {
                            return
                        }

                        // An address counts as present when every view that exists is non-empty
                        // and the detail view does not show the blank_dash string; a null view
                        // counts as no objection. Example: a phone layout with clientAddressLabel
                        // "1 Main St" and no detailAddressView opens the map, while a
                        // detailAddressView showing blank_dash opens the details dialog.
                        if ((activity.clientAddressLabel == null || !activity.clientAddressLabel.getText().toString().isEmpty()) &&
                            (activity.detailAddressView == null || (!activity.detailAddressView.getText().toString().isEmpty() && !activity.detailAddressView.getText().toString().equals(activity.getResources().getString(R.string.blank_dash)))) // check if there is already an Address present
                        ) {
                            val clientInfo: String
                            // Tablets read the detail view and phones read the sheet label; a null
                            // view gives an empty query string.
                            if (activity.isTablet) {
                                val detailAddressView = activity.detailAddressView

                                clientInfo = detailAddressView?.text?.toString() ?: ""
                            } else {
                                val clientAddressLabel = activity.clientAddressLabel

                                clientInfo = clientAddressLabel?.text?.toString() ?: ""
                            }

                            activity.analyticsTracker.trackAction("Client - Address")

                            // The address is URL-encoded into the q parameter of a geo URI, and
                            // the 0,0 coordinates leave the location to the query. Example: "1
                            // Main St" becomes geo:0,0?q=1+Main+St.
                            val uri: String = String.format(
                                "geo:0,0?q=%s",
                                URLEncoder.encode(clientInfo),
                            )
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                            activity.startActivity(intent)
                        } else {
                            // With no address, the project details dialog opens with the sheet's
                            // address id, even when the tap came from text_address.
                            activity.showProjectDetailsDialog(R.id.textView_clientaddress)
                        }
                    }

                    R.id.textView_clientemail, R.id.text_email -> {
                        // Only emptiness is checked for email; the blank_dash string is not
                        // compared here, unlike the address and phone branches.
                        if ((activity.emailView == null || !activity.emailView.getText().toString().isEmpty()) && // check if there is already an email present
                            (activity.detailEmailView == null || !activity.detailEmailView.getText().toString().isEmpty())
                        ) {
                            val clientInfo: String
                            if (activity.isTablet) {
                                val detailEmailView = activity.detailEmailView

                                clientInfo = detailEmailView?.text?.toString() ?: ""
                            } else {
                                val emailView = activity.emailView

                                clientInfo = emailView?.text?.toString() ?: ""
                            }

                            activity.analyticsTracker.trackAction("Client - Email")

                            // ACTION_SENDTO with a mailto: URI limits the targets to apps that
                            // send to an address; the address text is appended without encoding.
                            val intent = Intent(Intent.ACTION_SENDTO)
                            intent.setData(Uri.parse("mailto:$clientInfo"))
                            try {
                                activity.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No app on the device handles mailto, so there is nothing to open.
                            }
                        } else {
                            activity.showProjectDetailsDialog(R.id.textView_clientemail)
                        }
                    }

                    R.id.textView_clientphone, R.id.text_phone -> {
                        if ((activity.phoneView == null || !activity.phoneView.getText().toString().isEmpty()) &&
                            (activity.detailPhoneView == null || (!activity.detailPhoneView.getText().toString().isEmpty() && !activity.detailPhoneView.getText().toString().equals(activity.getResources().getString(R.string.blank_dash)))) // check if there is already a Phone present
                        ) {
                            val clientInfo: String
                            if (activity.isTablet) {
                                val detailPhoneView = activity.detailPhoneView

                                clientInfo = detailPhoneView?.text?.toString() ?: ""
                            } else {
                                val phoneView = activity.phoneView

                                clientInfo = phoneView?.text?.toString() ?: ""
                            }

                            activity.analyticsTracker.trackAction("Client - Telephone")

                            // ACTION_DIAL only opens the dialer with the number filled in; it
                            // places no call and needs no call permission.
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.setData(Uri.parse("tel:$clientInfo"))
                            try {
                                activity.startActivity(intent)
                            } catch (e: ActivityNotFoundException) {
                                // No dialer on the device, e.g. a tablet.
                            }
                        } else {
                            // An empty phone field opens the details dialog with the sheet's phone
                            // id, whichever of the two phone views was tapped.
                            activity.showProjectDetailsDialog(R.id.textView_clientphone)
                        }
                    }
                }
            }

            // Treats the click like the system back button on SolneZaActivity.
            4 -> (target as SolneZaActivity).onBackPressed()
            5 -> {
                val fragment = target as OptionsBottomSheetFragment
                // The listener is notified before dismiss, so the callback runs while the fragment
                // is still attached.
                fragment.listener.onOptionClicked()
                fragment.dismiss()
            }

            6 -> {
                // The preview opens at once unless a picture download is still pending for the
                // exported model; then ImagesMissingDialog is shown first, and its callback opens
                // the same preview.
                val fragment = target as ExportPreviewFragment
                TrackingHelper.trackData("Document - Preview", null)
                val alert = ImagesMissingDialog(fragment.requireActivity())
                // modelType picks how pending downloads are checked; an unknown type, a null uuid
                // or a model that fails to load leaves isDownloadPending false.
                val type = fragment.args.modelType
                val uuid: String? = fragment.args.args.getString("extra.model.uuid")

                var isDownloadPending = false

                if (uuid != null) {
                    when (type) {
                        "canvas" -> {
                            // A canvas is pending if either its workspace picture or an attached
                            // picture is still downloading.
                            val canvas = CanvasModel.getCanvasModel(uuid)
                            if (canvas != null &&
                                (canvas.isWorkspaceSolneZaDownloadPending || canvas.isAttachedSolneZaDownloadPending)
                            ) {
                                isDownloadPending = true
                            }
                        }

                        "sketch" -> {
                            val sketch = MMSketch.load(uuid)
                            if (sketch != null && sketch.isAttachedSolneZaImageDownloadPending) {
                                isDownloadPending = true
                            }
                        }

                        "project" -> {
                            val project = ProjectModel.getProjectModel(uuid)
                            if (project != null) {
                                // For a project, each referenced canvas is loaded in order and the
                                // loop stops at the first pending one; canvases that fail to load
                                // are skipped. Example: ids [a, b, c] with only b pending loads a
                                // and b but never c.
                                val canvasIds = project.getCanvasReferencesIds()
                                if (canvasIds != null) {
                                    for (id in canvasIds) {
                                        val canvas = CanvasModel.getCanvasModel(id)
                                        if (canvas != null &&
                                            (canvas.isWorkspaceSolneZaDownloadPending || canvas.isAttachedSolneZaDownloadPending)
                                        ) {
                                            isDownloadPending = true
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                if (isDownloadPending) {
                    // Both paths end in openPreview(true); the dialog only adds a step in between,
                    // calling it from onMarkImageAsMissing.
                    alert.callback = object : ExportPreviewFragment.ExportSettingsMarker { override fun onMarkImageAsMissing() = fragment.openPreview(true) }
                    alert.dialog.show()
                } else {
                    fragment.openPreview(true)
                }
            }

            7 -> {
                val fragment = target as RenameDialogFragment
                val `object` = fragment.persistable
                // Projects and canvases are renamed through persistence-layer observers; notes,
                // sketches and pictures are handled in the else branch.
                if (`object` is ProjectModel || `object` is CanvasModel) {
                    val changedName = fragment.nameField.text
                    val objectId = fragment.uuid
                    if (`object` is ProjectModel) {
                        val persistenceLayer = GenericPersistenceLayer(
                            ProjectModel::class.java,
                        )
                        // blockingGet waits on the click thread until the project load finishes;
                        // objectId must be non-null or !! throws.
                        val projectModel = ProjectModel.getAsync(objectId!!).blockingGet() as ProjectModel?
                        if (projectModel != null &&
                            !projectModel.getName().equals(changedName)
                        ) {
                            projectModel.setName(changedName)
                            projectModel.setModifiedDate(DateUtils.currentDateTime)
                        }
                        // The observer is attached before saveProject is called, so it is
                        // registered before the save starts.
                        persistenceLayer.addSaveDataObserver(
                            ProjectSaveObserver(
                                fragment,
                                projectModel,
                                changedName,
                                persistenceLayer,
                            ),
                        )
                        ProjectModel.saveProject(projectModel, persistenceLayer, true)
                    } else if (`object` is CanvasModel) {
                        // For a canvas, the layer is stored on the fragment and the load observer
                        // is attached before getCanvasByID starts the load. No name is set in this
                        // branch itself; LoadCanvasObserver gets the fragment and the new name.
                        fragment.persistenceLayer = GenericPersistenceLayer(
                            CanvasModel::class.java,
                        )
                        fragment.persistenceLayer.addLoadDataObserver(
                            LoadCanvasObserver(
                                fragment,
                                changedName,
                            ),
                        )
                        CanvasModel.getCanvasByID(objectId, fragment.persistenceLayer)
                    }
                } else {
                    val sourceScreen = fragment.sourceScreen
                    // A note is renamed only when the dialog came from CANVAS_BOTTOM_NOTES and the
                    // new name is non-empty; an empty name just closes the dialog.
                    if (sourceScreen != null && sourceScreen == "CANVAS_BOTTOM_NOTES") {
                        val newNoteName = fragment.nameField.text.toString()
                        if (newNoteName.isNotEmpty()) {
                            // noteModel must be set for this screen, since !! throws on null.
                            val note = fragment.noteModel!!
                            note.name = newNoteName
                            fragment.persistenceLayer =
                                GenericPersistenceLayer(NoteModel::class.java)
                            // The name is set before saveRename, and the modified date is set
                            // after it, just before the local note save.
                            fragment.saveRename(newNoteName, note)

                            note.modifiedDate = DateUtils.currentDateTime
                            fragment.viewModel.noteRepository.saveLocalNote(note)
                        }
                    } else {
                        // Outside the canvas notes screen, a sketch model takes priority over a
                        // picture model; if neither is set, the dialog only closes.
                        val fragmentListener: RenameDialogFragmentListener = fragment.listener
                        val sketch = fragment.sketchModel
                        if (sketch != null) {
                            sketch.setName(fragment.nameField.text.toString())

                            val id = fragment.referenceId
                            val type = fragment.sourceTag
                            fragment.persistenceLayer =
                                GenericPersistenceLayer(MMSketch::class.java)
                            // Sketches pass the original name to saveRename, while notes and
                            // pictures pass the new one.
                            fragment.saveRename(fragment.originalName.orEmpty(), sketch)
                            // The reference id and source tag read from the fragment are passed to
                            // saveSketch along with fixed flags.
                            sketch.saveSketch(id, type, false, true, false)

                            fragmentListener.onItemRenamed(
                                sketch,
                                sketch.getName(),
                                -1,
                            )
                        } else {
                            val pictureModel: MMSolneZa? = fragment.pictureModel
                            if (pictureModel != null) {
                                pictureModel.setName(fragment.nameField.text.toString())
                                val text: String = fragment.nameField.text.toString()
                                fragment.persistenceLayer =
                                    GenericPersistenceLayer(MMSolneZa::class.java)
                                fragment.saveRename(text, pictureModel)
                                // The picture's load observer is added after saveRename, unlike
                                // the project and canvas branches, which attach it before starting
                                // work.
                                fragment.persistenceLayer.addLoadDataObserver(
                                    SolneZaRenameObserver(
                                        fragment,
                                        pictureModel,
                                        text,
                                    ),
                                )
                                val viewModel = fragment.viewModel
                                viewModel.solneZaRepository.saveLocalSolneZa(
                                    pictureModel,
                                    false,
                                )
                                // getName may be null here, so orEmpty gives the listener an empty
                                // string.
                                fragmentListener.onItemRenamed(
                                    pictureModel,
                                    pictureModel.getName().orEmpty(),
                                    -1,
                                )
                            }
                        }
                    }
                }
                // Every rename path reaches this line, so the dialog closes whether or not a
                // rename happened and before any async save or load reports back.
                fragment.dismiss()
            }

            8 -> {
                val fragment = target as ExportSettingsFragment
                // Export settings are saved only when rounding changed, and a zero denominator
                // falls back to 32. Example: denominator 16 stores 16, and denominator 0 stores
                // 32.
                if (fragment.roundingChanged) {
                    if (fragment.denominator != 0) {
                        fragment.exportSettings.rounding = fragment.denominator
                    } else {
                        fragment.exportSettings.rounding = 32
                    }
                    fragment.exportSettings.save()
                }
                // The tracked label is the raw denominator, so a 0 is reported as "0" even though
                // 32 was saved.
                TrackingHelper.track(
                    "Screen - Export Settings",
                    AnalyticsEvent(
                        "Fractional Denominator",
                        "" + fragment.denominator,
                        0,
                    ).data,
                )
                // Leaves the screen by popping the parent manager's back stack, whether or not
                // anything was saved.
                fragment.getParentFragmentManager().popBackStack()
            }

            9 -> {
                val fragment = target as AppIntroFragment
                val countrySelectionFragment = CountrySelectionFragment()
                // Country selection replaces the container's fragment and is added to the back
                // stack, so the back button returns to the intro.
                fragment.requireActivity().supportFragmentManager.beginTransaction().replace(
                    R.id.layout_container,
                    countrySelectionFragment,
                ).addToBackStack(null).commit()
            }

            10 -> {
                val fragment = target as CloudSettingsForegroundSyncFragment
                // Closes the screen through the hosting activity's back handling, not by popping a
                // fragment manager.
                fragment.requireActivity().onBackPressed()
            }

            11 -> {
                val activity = target as SubscriptionActivity
                val binding = activity.binding as SubscriptionsBinding
                // Picks the card at selectedPosition; a null state, a null card list or an
                // out-of-range index falls back to a new default SubscriptionCard.
                val subscriptionState = binding.subscriptionState?.let {
                    it.cards?.getOrNull(activity.selectedPosition)
                }
                // The second argument is always false for this click.
                activity.viewModel.onCardSelected(subscriptionState ?: SubscriptionCard(), false)
            }

            12 -> {
                val page = target as UserConsentPage
                val callback = page.callback
                // callback may be null, and then the click does nothing.
                callback?.onUsageStatisticsClick()
            }

            // The target is cast twice, once for the manager and once for its listener; both refer
            // to the same fragment.
            13 -> (target as LoginFragment).loginManager.logout((target as LoginFragment).loginListener)
            14 -> {
                val fragment = target as SettingsDebugFragment
                // Clears the promotion state and then confirms the reset with a short toast.
                fragment.promotionKitRepository.clearPromotionState(true)
                Toast.makeText(
                    fragment.requireActivity(),
                    fragment.getString(R.string.promotion_kit_hint_config_reset),
                    Toast.LENGTH_SHORT,
                ).show()
            }

            15 -> (target as SettingsFeatureDemoFragment).pushFragment(FeatureDemoAction())
            // Delegates to a static helper that takes the view itself, so this instance's view
            // argument is not used.
            16 -> HorizontalItemsView.updateScrollButtons(target as HorizontalItemsView)

            17 -> {
                // The nullable cast lets a null target through, and then nothing happens;
                // otherwise the shared static sortDialog is cancelled if one exists.
                val listener = target as CheckedCallback?
                if (listener != null) {
                    val sortDialog: Dialog? = SortingPopups.sortDialog
                    sortDialog?.cancel()
                }
            }

            else -> (target as ConfirmationListener).onConfirmed()
        }
    }
}
