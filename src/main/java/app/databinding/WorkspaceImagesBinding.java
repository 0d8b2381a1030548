/*
 * Holds three BoschImageViews and a RelativeLayout inside a ConstraintLayout root, and getRoot
 * returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschImageView;

public final class WorkspaceImagesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BoschImageView img1;

  @NonNull
  public final BoschImageView img2;

  @NonNull
  public final BoschImageView img3;

  /**
   * contentLayout comes last among the parameters even though it is stored first, so callers pass
   * img1, img2, img3 and then the RelativeLayout.
   */
  public WorkspaceImagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoschImageView img1, @NonNull BoschImageView img2,
      @NonNull BoschImageView img3, @NonNull RelativeLayout contentLayout) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.img1 = img1;
    this.img2 = img2;
    this.img3 = img3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
