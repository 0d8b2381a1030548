/*
 * Wraps the magnifier_plan layout: a RelativeLayout root that holds an ImageView and a
 * FreeHandDrawing view. inflate creates the tree detached, attaches it on request and then calls
 * bind. bind resolves the two children by id, reuses the root as planDrawingContainer, and throws
 * NullPointerException naming the first id it cannot find.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.FreeHandDrawing;

public final class MagnifierPlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView olMagnifier;

  @NonNull
  public final FreeHandDrawing planBaseView;

  @NonNull
  public final RelativeLayout planDrawingContainer;

  private MagnifierPlanBinding(@NonNull RelativeLayout rootView, @NonNull ImageView olMagnifier,
      @NonNull FreeHandDrawing planBaseView, @NonNull RelativeLayout planDrawingContainer) {
    this.rootView = rootView;
    this.olMagnifier = olMagnifier;
    this.planBaseView = planBaseView;
    this.planDrawingContainer = planDrawingContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MagnifierPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagnifierPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards makes the method return the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.magnifier_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagnifierPlanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets either failed lookup jump straight to the shared error path with id
    // still holding the failing resource.
    missingId: {
      id = R.id.ol_magnifier;
      ImageView olMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (olMagnifier == null) {
        break missingId;
      }

      id = R.id.plan_base_view;
      FreeHandDrawing planBaseView = ViewBindings.findChildViewById(rootView, id);
      if (planBaseView == null) {
        break missingId;
      }

      // planDrawingContainer and the stored rootView are the same object, so changes through
      // either field affect one view.
      RelativeLayout planDrawingContainer = (RelativeLayout) rootView;

      return new MagnifierPlanBinding((RelativeLayout) rootView, olMagnifier, planBaseView,
          planDrawingContainer);
    }
    // Only reached after a break, so id is always the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
