/*
 * Handles a tap on a drawing fragment's delete control. It first closes the owner's popups. If the
 * project is demo-restricted, it shows a snackbar message and stops. Otherwise it builds and shows
 * a bottom-sheet dialog that names the sketch and offers a red delete label. Dismissing and
 * confirming are handed to separate listeners, so this class only sets the dialog up.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.measrOn.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.canvas.DismissClickListener;
import app.databinding.BottomNotificationBinding;
import app.cysano.listeners.DialogActionClickListener;
import app.util.AndroidUtils;
import app.util.CustomSnackbar;

final public class DeleteClickListener implements View.OnClickListener {
    /**
     * When true, each tap only shows the restriction message and no dialog is built.
     */
    public final boolean demoRestricted;
    public final DrawingFragment owner;

    public DeleteClickListener(DrawingFragment owner, boolean demoRestricted) {
        this.owner = owner;
        this.demoRestricted = demoRestricted;
    }

    @Override
    public final void onClick(View v) {
        // Popups are closed before either branch, so neither the snackbar nor the sheet appears
        // while a popup is still open.
        owner.dismissPopups();
        if (demoRestricted) {
            ViewGroup fragParent = (ViewGroup) owner.binding.rootView.getParent();
            String msg = owner.getResources().getString(R.string.demo_project_restricted_action_message);
            CustomSnackbar snackBar = CustomSnackbar.make(fragParent, 0);
            snackBar.setBackgroundColor2(ContextCompat.getColor(owner.requireActivity(), R.color.snack_bar_background));
            snackBar.setMessage(msg);
            snackBar.setDefaultTextSize();
            snackBar.setMaxLines2(2);
            snackBar.setTextColor2(ContextCompat.getColor(owner.requireActivity(), com.bosch.ciamsdk.R.color.white));
            snackBar.show();
            // Returning here keeps a restricted project from reaching the dialog setup below.
            return;
        }
        try {
            ViewGroup fragmentParent = (ViewGroup) owner.binding.rootView.getParent();
            BottomNotificationBinding bottomSheetBinding = BottomNotificationBinding.inflate(owner.getLayoutInflater(), fragmentParent);
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(owner.requireContext(), R.style.BottomSheetDialog);
            View contentView = bottomSheetBinding.getRoot();
            BoschLabel actionLabel = bottomSheetBinding.subtitleLabel;
            bottomSheetDialog.setContentView(contentView);
            // On tablets the sheet is forced fully expanded right away instead of opening at its
            // default height.
            if (AndroidUtils.isTablet(owner.requireActivity())) {
                BottomSheetBehavior behavior = bottomSheetDialog.getBehavior();
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
            bottomSheetDialog.show();
            MMBaseItem sketch = owner.sketch;
            // With no sketch loaded, the body and confirmation labels keep the text the layout
            // gives them.
            if (sketch != null) {
                bottomSheetBinding.bodyLabel.setText(sketch.getName());
                bottomSheetBinding.actionLabel.setText(owner.getString(R.string.ensure_deletion_of_x, owner.sketch.getName()));
            }
            actionLabel.setText(owner.requireContext().getString(R.string.delete));
            actionLabel.setTextColor(owner.getResources().getColor(R.color.red, null));
            // The title label closes the dialog, while the delete label passes both the owner and
            // the dialog to the action listener.
            bottomSheetBinding.titleLabel.setOnClickListener(new DismissClickListener(bottomSheetDialog, 2));
            actionLabel.setOnClickListener(new DialogActionClickListener(owner, bottomSheetDialog));
        } catch (Exception ex) {
            Log.e("DrawingViewFragment", "showDialogNotificationAction: Exception ", ex);
        }
    }
}
