/*
 * View binding of the sketch tool bar included in the sketch screen (sketch_fragment_toolbar): the FrameLayout root and its RecyclerView with id recycler_view_tool_bar.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LayoutSketchToolbarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewToolBar;

  private LayoutSketchToolbarBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerViewToolBar) {
    this.rootView = rootView;
    this.recyclerViewToolBar = recyclerViewToolBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSketchToolbarBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    missingId: {
      id = R.id.recycler_view_tool_bar;
      RecyclerView recyclerViewToolBar = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewToolBar == null) {
        break missingId;
      }

      return new LayoutSketchToolbarBinding((FrameLayout) rootView, recyclerViewToolBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
