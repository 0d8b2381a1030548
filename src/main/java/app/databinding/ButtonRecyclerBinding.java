/*
 * Holds a root ConstraintLayout with an action button and a RecyclerView. The caller looks up all
 * three views and passes them in, since there is no bind or inflate here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;

public final class ButtonRecyclerBinding implements ViewBinding {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoschButton actionButton;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * No argument is checked for null; the annotations only state that none may be null.
   */
  public ButtonRecyclerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BoschButton actionButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
