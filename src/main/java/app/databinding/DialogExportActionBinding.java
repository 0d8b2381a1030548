package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

/**
 * Binding for the photo markup export sheet (dialog_export_action): cancel, JPEG and PDF labels
 * under a LinearLayout root. The caller looks the views up and builds it.
 */
public final class DialogExportActionBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BoschLabel btnCancel;

  @NonNull
  public final BoschLabel btnJpegExport;

  @NonNull
  public final BoschLabel btnPdfExport;

  public DialogExportActionBinding(@NonNull LinearLayout rootView, @NonNull BoschLabel btnCancel,
      @NonNull BoschLabel btnJpegExport, @NonNull BoschLabel btnPdfExport) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnJpegExport = btnJpegExport;
    this.btnPdfExport = btnPdfExport;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
