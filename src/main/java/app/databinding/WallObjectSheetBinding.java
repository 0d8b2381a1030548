package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

/**
 * Binding for the wall-object sheet of the wall map screen: a FrameLayout holding the loading view
 * that is shown while the sheet's measurement list is filled.
 */
public final class WallObjectSheetBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View loadingView;

  public WallObjectSheetBinding(@NonNull FrameLayout rootView, @NonNull View loadingView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the loading view when it is missing. The root must be a
   * FrameLayout.
   */
  @NonNull
  public static WallObjectSheetBinding bind(@NonNull View rootView) {
    int id = R.id.loading_view;
    View loadingView = ViewBindings.findChildViewById(rootView, id);
    if (loadingView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WallObjectSheetBinding((FrameLayout) rootView, loadingView);
  }
}
