/*
 * View binding of the measurement list included in a screen (measurement_list_container): the ConstraintLayout root and its MeasurementsListView with id measurement_list.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.bosch.ptmt.cysano.ui.view.MeasurementsListView;

public final class FragmentMeasurementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MeasurementsListView measurementList;

  private FragmentMeasurementListBinding(@NonNull ConstraintLayout rootView, @NonNull MeasurementsListView measurementList) {
    this.rootView = rootView;
    this.measurementList = measurementList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeasurementListBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    missingId: {
      id = R.id.measurement_list;
      MeasurementsListView measurementList = ViewBindings.findChildViewById(rootView, id);
      if (measurementList == null) {
        break missingId;
      }

      return new FragmentMeasurementListBinding((ConstraintLayout) rootView, measurementList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
