/*
 * Holds the root, an inner content ConstraintLayout and three nested bindings used as the sheet's
 * header, content and footer, each stored as given.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SheetLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ListHeaderBinding sheetContent;

  @NonNull
  public final NotificationBinding sheetFooter;

  @NonNull
  public final ThumbnailItemBinding sheetHeader;

  /**
   * Parameters run header, content, footer, unlike the field declaration order; the nested
   * sections' views are reached through their bindings.
   */
  public SheetLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ThumbnailItemBinding sheetHeader,
      @NonNull ListHeaderBinding sheetContent, @NonNull NotificationBinding sheetFooter) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.sheetHeader = sheetHeader;
    this.sheetContent = sheetContent;
    this.sheetFooter = sheetFooter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
