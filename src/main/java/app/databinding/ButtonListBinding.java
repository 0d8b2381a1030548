/*
 * Holds the views of a layout with a BoschButton, a RecyclerView and three labels under a
 * ConstraintLayout root. Each view is assigned once in the constructor and exposed as a final
 * field. getRoot hands the root back to callers that add it to a parent.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;

public final class ButtonListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoschButton btnFullRectangular;

  @NonNull
  public final RecyclerView btnRecycler;

  @NonNull
  public final BoschLabel label1;

  @NonNull
  public final BoschLabel label2;

  @NonNull
  public final BoschLabel label3;

  /**
   * No lookup happens here; the caller passes views it has already found, in the listed order, and
   * each is stored unchanged.
   */
  public ButtonListBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoschButton btnFullRectangular, @NonNull RecyclerView btnRecycler,
      @NonNull BoschLabel label1, @NonNull BoschLabel label2, @NonNull BoschLabel label3) {
    this.rootView = rootView;
    this.btnFullRectangular = btnFullRectangular;
    this.btnRecycler = btnRecycler;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
