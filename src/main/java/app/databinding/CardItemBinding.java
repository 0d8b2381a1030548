/*
 * Holds the views of a card item: a root ConstraintLayout that wraps a CardView, an inner content
 * layout filled by a nested ItemPanelBinding, and a nested FooterBinding. The constructor only
 * stores references, and getRoot returns the outer root rather than the card or the content
 * layout.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ItemPanelBinding contentBinding;

  @NonNull
  public final FooterBinding footerBinding;

  public CardItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout contentLayout, @NonNull ItemPanelBinding contentBinding,
      @NonNull FooterBinding footerBinding) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.contentBinding = contentBinding;
    this.footerBinding = footerBinding;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
