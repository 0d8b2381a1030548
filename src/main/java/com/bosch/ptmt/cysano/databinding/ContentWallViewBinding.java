/*
 * Binds the FrameLayout root of the wall pages container and its single pager child. bind throws
 * NullPointerException naming the pager id when the pager is missing, and casts the root to
 * FrameLayout, so the view passed in must be that layout's root.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.viewpager.CustomViewPager;

/**
 * View binding for the wall pages container of the wall view (wallContentView): the pager of wall pages.
 */
public final class ContentWallViewBinding implements ViewBinding {
  /**
   * Public; getRoot returns this same object.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final CustomViewPager pager;

  private ContentWallViewBinding(@NonNull FrameLayout root, @NonNull CustomViewPager pager) {
    this.root = root;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ContentWallViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.pager;
      CustomViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only when the pager was found; the cast fails for a root that is not a
      // FrameLayout.
      return new ContentWallViewBinding((FrameLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
