/*
 * Plain view-binding holder for a card layout. It keeps the root ConstraintLayout, an inner
 * content layout, the CardView and a nested FooterBinding. getRoot returns the outer root, so
 * callers attach the whole layout in one step.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final FooterBinding footerBinding;

  public CardContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CardView cardView,
      @NonNull FooterBinding footerBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.footerBinding = footerBinding;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
