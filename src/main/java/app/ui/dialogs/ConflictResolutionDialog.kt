/*
 * Shows a warning dialog that asks which of two conflicting versions of the same item to keep:
 * this device's or the cloud's. The constructor rejects models with different UUIDs and inflates
 * the radio-group layout. It then fills in the message, title and headline, and shows each side's
 * last-modified time under its option. It also attaches click listeners to both radio buttons and
 * to the primary keep button. resolutionMode picks the wording that buildMessage returns.
 */
package app.ui.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.RadioGroupBinding3
import app.solneza.export.DialogClickListener
import listeners.ClickHandler
import app.navigation.ConflictResolveClickListener
import app.ui2.AlertDialog2
import com.bosch.ptmt.cloudconnectionhandler.connection.AppConfiguration
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.app.Measr
import com.bosch.ptmt.cysano.model.ConflictItemModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class ConflictResolutionDialog(context: Context, localModel: ConflictItemModel, cloudModel: ConflictItemModel) {
    /**
     * Declares no methods; it only gives a type to the listener held in resolutionListener.
     */
    interface ResolutionListener

    private val context: Context
    lateinit var dialog: AlertDialog2
    /**
     * Property initializers run in source order before the init block, so buildMessage at
     * construction always sees KEEP_BOTH.
     */
    var resolutionMode = ReplaceMode.KEEP_BOTH
    var resolutionListener: ResolutionListener? = null

    /** The listener told of the chosen version, under the name the resolve handler reads. */
    val conflictResolutionSelectedListener: ResolutionListener?
        get() = resolutionListener

    init {
        // Fails construction with IllegalArgumentException before any view is inflated.
        if (localModel.uuid != cloudModel.uuid) {
            throw IllegalArgumentException("Cloud merge conflict resolution is only supported for projects with same UUID.")
        }
        // Must be set before buildMessage runs below, because buildMessage reads this field.
        this.context = context
        val binding = RadioGroupBinding3.inflate(LayoutInflater.from(context))
        val name = cloudModel.name
        binding.firstParagraph.text = buildMessage(name)
        // Reads the configuration through the application context from Measr, not the dialog's
        // context; if loading yields null, the web-app paragraph keeps its layout visibility.
        val appConfiguration = AppConfiguration.load(Measr.getContext())
        if (appConfiguration != null && appConfiguration.isWorldCloudUser) {
            binding.paragraphCheckWebApp.visibility = View.VISIBLE
        }
        val builder = AlertDialog2.Builder(context).apply {
            type = AlertDialog2.AlertType.Warning
            setTitle(R.string.cloudSync_conflictingEdits)
            headline = context.getString(R.string.cloudSync_whichEditXShouldBeKept, name)
            primaryButtonText = context.getString(R.string.keep)
            primaryButtonOnClickListener = ConflictResolveClickListener(this@ConflictResolutionDialog, 1)
            customView = binding.root
        }
        dialog = builder.build()
        // The keep button starts disabled; nothing in this constructor enables it.
        dialog.binding?.primaryButton?.isEnabled = false
        binding.radioButtonKeepApp.titleLabel.setText(R.string.thisDevice)
        // Modification dates come in the remote ISO format and are shown in a readable local form.
        val localModifiedDate = try {
            // The Z field takes a numeric offset such as +0100; any ParseException is rethrown as
            // a RuntimeException, so the dialog is never built from an unparsable date.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(localModel.modifiedDate)
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
        binding.radioButtonKeepApp.subtitleLabel.setText(
            SimpleDateFormat("EEE, dd LLLL yyyy HH:mm", Locale.getDefault()).format(localModifiedDate)
        )
        binding.radioButtonKeepCloud.titleLabel.setText(R.string.cloud)
        val cloudModifiedDate = try {
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(cloudModel.modifiedDate)
        } catch (e: ParseException) {
            throw RuntimeException(e)
        }
        binding.radioButtonKeepCloud.subtitleLabel.setText(
            SimpleDateFormat("EEE, dd LLLL yyyy HH:mm", Locale.getDefault()).format(cloudModifiedDate)
        )
        binding.radioButtonKeepApp.radioButton.setOnClickListener(ClickHandler(this, binding, 1, localModel))
        binding.radioButtonKeepCloud.radioButton.setOnClickListener(DialogClickListener(this, binding, 1, localModel))
    }

    /**
     * KEEP_BOTH joins two strings with a single space; the other modes return one string with the
     * project name inserted.
     */
    fun buildMessage(projectName: String?) : String {
        return when (resolutionMode) {
            ReplaceMode.REPLACE_APP -> context.getString(R.string.cloudSync_replaceThisDeviceDataWithCloud, projectName)
            ReplaceMode.REPLACE_CLOUD_DATA -> context.getString(R.string.cloudSync_replaceCloudDataWithThisDevice, projectName)
            ReplaceMode.KEEP_BOTH -> context.getString(R.string.cloudSync_elementXHadBeenParallelyModified, projectName) + " " +
                    context.getString(R.string.cloudSync_selectVersionToKeep)
        }
    }
}
