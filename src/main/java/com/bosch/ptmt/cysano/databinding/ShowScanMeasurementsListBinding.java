/*
 * Gives typed access to the views of one row layout. inflate turns the layout resource into views,
 * optionally attaches them to a parent, then hands the root to bind. bind looks up four child
 * views by id in a fixed order and stops at the first one absent, throwing a NullPointerException
 * that names it; otherwise it wraps them with the ConstraintLayout root in a new instance. Each
 * instance holds only these final references, so its fields can be read as soon as inflate or bind
 * returns.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;

/**
 * View binding of one row of show_scan_measurements_list: the suggestion image and the
 * measurement's type and value labels.
 */
public final class ShowScanMeasurementsListBinding implements ViewBinding {
  /**
   * Private root, exposed by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSuggestMeasure;

  @NonNull
  public final BoschLabel titleLabel;

  @NonNull
  public final BoschLabel tvMeasurementType;

  @NonNull
  public final BoschLabel tvMeasurementValue;

  /**
   * Private; reached only from bind after every view has been found non-null.
   */
  private ShowScanMeasurementsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgSuggestMeasure, @NonNull BoschLabel titleLabel,
      @NonNull BoschLabel tvMeasurementType, @NonNull BoschLabel tvMeasurementValue) {
    this.rootView = rootView;
    this.imgSuggestMeasure = imgSuggestMeasure;
    this.titleLabel = titleLabel;
    this.tvMeasurementType = tvMeasurementType;
    this.tvMeasurementValue = tvMeasurementValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowScanMeasurementsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the row is inflated detached and without container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowScanMeasurementsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching is a separate step so bind
    // receives the row's own root.
    View root = inflater.inflate(R.layout.show_scan_measurements_list, parent, false);
    // With attachToParent true a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Missing views end binding with an exception that names the resource.
   */
  @NonNull
  public static ShowScanMeasurementsListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical order of id names; a null breaks out with id left at that view,
    // e.g. a row without tv_measurement_value reports that id.
    missingId: {
      id = R.id.img_suggest_measure;
      // findChildViewById searches below rootView, not the root itself.
      ImageView imgSuggestMeasure = ViewBindings.findChildViewById(rootView, id);
      if (imgSuggestMeasure == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      BoschLabel titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.tv_measurement_type;
      BoschLabel tvMeasurementType = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementType == null) {
        break missingId;
      }

      id = R.id.tv_measurement_value;
      BoschLabel tvMeasurementValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMeasurementValue == null) {
        break missingId;
      }

      // Reached only when all four views exist; the cast throws ClassCastException if the row's
      // root is not a ConstraintLayout.
      return new ShowScanMeasurementsListBinding((ConstraintLayout) rootView, imgSuggestMeasure,
          titleLabel, tvMeasurementType, tvMeasurementValue);
    }
    // getResourceName converts the failed int id into package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
