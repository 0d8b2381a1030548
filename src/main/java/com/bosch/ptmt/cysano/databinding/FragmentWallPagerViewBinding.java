/*
 * View binding for fragment_wall_pager_view: one page of the wall view, whose drawing view the
 * wall view fragment drives.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.wallview.WallDrawView;

/**
 * Wraps an inflated fragment_wall_pager_view layout: its LinearLayout root and the single
 * WallDrawView it must contain. Both inflate overloads end in bind, which throws a
 * NullPointerException naming wall_draw_view when that view is absent.
 */
public final class FragmentWallPagerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WallDrawView wallDrawView;

  private FragmentWallPagerViewBinding(@NonNull LinearLayout rootView,
      @NonNull WallDrawView wallDrawView) {
    this.rootView = rootView;
    this.wallDrawView = wallDrawView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWallPagerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWallPagerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters. Attaching is done by hand, so
    // attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wall_pager_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWallPagerViewBinding bind(@NonNull View rootView) {
    // With one required view a single check is enough. The id is kept in a variable so the error
    // can name it.
    int id = R.id.wall_draw_view;
    WallDrawView wallDrawView = ViewBindings.findChildViewById(rootView, id);
    if (wallDrawView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayout.
    return new FragmentWallPagerViewBinding((LinearLayout) rootView, wallDrawView);
  }
}
