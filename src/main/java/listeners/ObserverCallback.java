/*
 * Is a LiveData observer whose kind selects the target. Kind 0 runs each received
 * NavigationCommand against the activity. Other kinds react to a Boolean: on true they fill the
 * export screen's file name and both preview images from the view model, and false or null does
 * nothing.
 */
package listeners;

import android.net.Uri;

import androidx.lifecycle.Observer;

import app.navigation.NavigationCommand;
import app.ui.ExportSettingsFragment2;
import app.util.GeometryUtils;

import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

public final class ObserverCallback implements Observer {
    public final int kind;
    public final Object target;

    public ObserverCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                SolneZaActivity solneZaActivity = (SolneZaActivity) this.target;
                NavigationCommand navigationCommand = (NavigationCommand) value;
                solneZaActivity.getClass();
                navigationCommand.execute(solneZaActivity);
                return;
            default:
                ExportSettingsFragment2 exportSettingsFragment2 = (ExportSettingsFragment2) this.target;
                Boolean bool = (Boolean) value;
                exportSettingsFragment2.getClass();
                if (Boolean.TRUE.equals(bool)) {
                    Uri uri = exportSettingsFragment2.viewModel.imageUri;
                    // With no image URI, none of the views are updated, including the bitmaps.
                    if (uri == null) {
                        return;
                    }
                    // The name comes from the URI through the fragment's context, and the same
                    // bitmap feeds both the preview and the thumbnail.
                    exportSettingsFragment2.binding.fileNameText.setText(GeometryUtils.getFileName(exportSettingsFragment2.requireContext(), uri));
                    exportSettingsFragment2.binding.preview.previewImage.setImageBitmap(exportSettingsFragment2.viewModel.imageBitmap);
                    exportSettingsFragment2.binding.preview.thumbnailImage.setImageBitmap(exportSettingsFragment2.viewModel.imageBitmap);
                    return;
                }
                return;
        }
    }
}
