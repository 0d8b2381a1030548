/*
 * Declares the data-binding holder for a layout with a BoschLabel, a BoschButton and a
 * ConstraintLayout Group. It also carries two bindable models whose setters a concrete subclass
 * must supply.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;

import app.signup.FilterModel;
import app.signup.ProjectModel2;

public abstract class ProjectFilterBinding extends ViewDataBinding {
  @NonNull
  public final BoschLabel filterLabel;

  @NonNull
  public final BoschButton showFilterButton;

  /**
   * A ConstraintLayout Group applies one visibility change to every view it references at once.
   */
  @NonNull
  public final Group filterGroup;

  @Bindable
  public ProjectModel2 model;

  @Bindable
  public FilterModel filterModel;

  public ProjectFilterBinding(Object _bindingComponent, View _root,
      BoschLabel filterLabel, BoschButton showFilterButton, Group filterGroup) {
    // The 0 means no observed local fields, so the two models are plain fields rather than
    // observed properties.
    super(_bindingComponent, _root, 0);
    this.filterLabel = filterLabel;
    this.showFilterButton = showFilterButton;
    this.filterGroup = filterGroup;
  }

  public abstract void setModel(@Nullable ProjectModel2 model);

  public abstract void setFilterModel(@Nullable FilterModel filterModel);
}
