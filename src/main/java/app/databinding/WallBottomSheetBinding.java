package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

/**
 * Binding for the wall map screen's bottom sheet: a ConstraintLayout whose expanded content is
 * hidden when the sheet collapses.
 */
public final class WallBottomSheetBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout expandedContent;

  public WallBottomSheetBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout expandedContent) {
    this.rootView = rootView;
    this.expandedContent = expandedContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming the expanded content when it is missing. The root must be a
   * ConstraintLayout.
   */
  @NonNull
  public static WallBottomSheetBinding bind(@NonNull View rootView) {
    int id = R.id.expanded_content;
    LinearLayout expandedContent = ViewBindings.findChildViewById(rootView, id);
    if (expandedContent == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new WallBottomSheetBinding((ConstraintLayout) rootView, expandedContent);
  }
}
