/*
 * Holds typed references to the views of the fragment_milestone_new_feature_screen_dialog layout,
 * plus two data-binding variables, an item and an interaction, kept in protected @Bindable fields.
 * Callers get an instance only through the static inflate or bind methods. Each of these passes
 * the fixed layout id to ViewDataBinding, which inflates or binds the layout and casts the result
 * to this type. Because the class is abstract, that result is always a concrete subclass that
 * implements setItem and setInteraction. The getters return whatever those fields hold, which is
 * null until a value has been stored.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenData;
import com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenInteraction;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Data binding of fragment_milestone_new_feature_screen_dialog.xml (base of FragmentMilestoneNewFeatureScreenDialogBindingImpl).
 */
public abstract class FragmentMilestoneNewFeatureScreenDialogBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton bbGotIt;

  @NonNull
  public final BoschButton bbSubscribe;

  @NonNull
  public final BoschLabel blDescription;

  @NonNull
  public final BoschLabel blHeader;

  @NonNull
  public final BoschLabel blMeasureonLabel;

  /**
   * Guideline views place other views in a ConstraintLayout and draw nothing themselves.
   */
  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineEndButtons;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineStartButtons;

  @NonNull
  public final LinearLayout llImageWrapper;

  @NonNull
  public final LinearLayout llWrapper;

  @NonNull
  public final CardView payment;

  @NonNull
  public final RecyclerView rvBulletPoints;

  @NonNull
  public final MeonNavigationBar toolbar;

  @Bindable
  protected MilestoneNewFeatureScreenData mItem;

  @Bindable
  protected MilestoneNewFeatureScreenInteraction mInteraction;

  /**
   * Views are assigned by position, so swapping two arguments of the same type, such as two of the
   * four Guidelines, would compile but store the wrong views. _localFieldCount goes to
   * ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected FragmentMilestoneNewFeatureScreenDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschButton bbGotIt,
      BoschButton bbSubscribe,
      BoschLabel blDescription,
      BoschLabel blHeader,
      BoschLabel blMeasureonLabel,
      Guideline guidelineEnd,
      Guideline guidelineEndButtons,
      Guideline guidelineStart,
      Guideline guidelineStartButtons,
      LinearLayout llImageWrapper,
      LinearLayout llWrapper,
      CardView payment,
      RecyclerView rvBulletPoints,
      MeonNavigationBar toolbar) {
    // Java requires this call first; the base records the binding component and the root view
    // before the view fields are set.
    super(_bindingComponent, _root, _localFieldCount);
    this.bbGotIt = bbGotIt;
    this.bbSubscribe = bbSubscribe;
    this.blDescription = blDescription;
    this.blHeader = blHeader;
    this.blMeasureonLabel = blMeasureonLabel;
    this.guidelineEnd = guidelineEnd;
    this.guidelineEndButtons = guidelineEndButtons;
    this.guidelineStart = guidelineStart;
    this.guidelineStartButtons = guidelineStartButtons;
    this.llImageWrapper = llImageWrapper;
    this.llWrapper = llWrapper;
    this.payment = payment;
    this.rvBulletPoints = rvBulletPoints;
    this.toolbar = toolbar;
  }

  /**
   * Abstract here, so the concrete binding decides how a new item is stored and applied; callers
   * holding this base type can still call it.
   */
  public abstract void setItem(@Nullable MilestoneNewFeatureScreenData item);

  @Nullable
  public MilestoneNewFeatureScreenData getItem() {
    return mItem;
  }

  /**
   * Same pattern as setItem, for the interaction variable.
   */
  public abstract void setInteraction(@Nullable MilestoneNewFeatureScreenInteraction interaction);

  @Nullable
  public MilestoneNewFeatureScreenInteraction getInteraction() {
    return mInteraction;
  }

  @NonNull
  public static FragmentMilestoneNewFeatureScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's process-wide default component, which is null unless the app
    // installed one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMilestoneNewFeatureScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so every inflate overload produces the same layout. root
    // supplies layout parameters and, when attachToRoot is true, also receives the inflated view.
    return ViewDataBinding.<FragmentMilestoneNewFeatureScreenDialogBinding>inflateInternal(inflater, R.layout.fragment_milestone_new_feature_screen_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMilestoneNewFeatureScreenDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout_ attributes on the inflated root have no container to resolve
    // against until it is added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMilestoneNewFeatureScreenDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMilestoneNewFeatureScreenDialogBinding>inflateInternal(inflater, R.layout.fragment_milestone_new_feature_screen_dialog, null, false, component);
  }

  public static FragmentMilestoneNewFeatureScreenDialogBinding bind(@NonNull View view) {
    // Binds an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMilestoneNewFeatureScreenDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of fragment_milestone_new_feature_screen_dialog.
    return (FragmentMilestoneNewFeatureScreenDialogBinding)bind(component, view, R.layout.fragment_milestone_new_feature_screen_dialog);
  }
}
