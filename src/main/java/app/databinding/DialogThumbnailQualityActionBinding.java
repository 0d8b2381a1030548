package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

/**
 * Binding for the JPEG quality sheet (dialog_thumbnail_quality_action): a cancel label and the
 * three quality labels under a LinearLayout root. The caller looks the views up and builds it.
 */
public final class DialogThumbnailQualityActionBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BoschLabel btnCancel;

  @NonNull
  public final BoschLabel txvJpegQualityHigh;

  @NonNull
  public final BoschLabel txvJpegQualityMedium;

  @NonNull
  public final BoschLabel txvJpegQualitySmall;

  public DialogThumbnailQualityActionBinding(@NonNull LinearLayout rootView,
      @NonNull BoschLabel btnCancel, @NonNull BoschLabel txvJpegQualityHigh,
      @NonNull BoschLabel txvJpegQualityMedium, @NonNull BoschLabel txvJpegQualitySmall) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.txvJpegQualityHigh = txvJpegQualityHigh;
    this.txvJpegQualityMedium = txvJpegQualityMedium;
    this.txvJpegQualitySmall = txvJpegQualitySmall;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
