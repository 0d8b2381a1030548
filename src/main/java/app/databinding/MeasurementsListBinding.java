/*
 * View-binding holder for a ConstraintLayout that contains a measurements list. bind looks up the
 * list by id under the given root. It either builds the holder or throws an exception that names
 * the missing id.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.MeasurementsListView;

public final class MeasurementsListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MeasurementsListView measurementsList;

  public MeasurementsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MeasurementsListView measurementsList) {
    this.rootView = rootView;
    this.measurementsList = measurementsList;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MeasurementsListBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup leave with break and fall through to the shared
    // error path below.
    missingId: {
      id = R.id.measurement_list;
      MeasurementsListView measurementsList = ViewBindings.findChildViewById(rootView, id);
      if (measurementsList == null) {
        break missingId;
      }

      // rootView is cast without a check, so it must be the layout's ConstraintLayout root; any
      // other view type raises a ClassCastException.
      return new MeasurementsListBinding((ConstraintLayout) rootView, measurementsList);
    }
    // getResourceName turns the numeric id into its resource name for the exception text. bind
    // never returns null; it throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
