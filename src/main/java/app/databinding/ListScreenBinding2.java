/*
 * Declares the typed view references and two bindable variables for the subscription payment
 * dialog layout, leaving how the variables reach the views to subclasses that implement the
 * abstract setters. Callers create it through inflate, which asks the data binding runtime to
 * build the concrete binding for that layout, and then set itemModel and headerModel to drive the
 * content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView;

import subscription.SubscriptionCard;
import subscription.SubscriptionListener;

public abstract class ListScreenBinding2 extends ViewDataBinding {
  @Bindable
  public SubscriptionListener itemModel;
  @Bindable
  public SubscriptionCard headerModel;
  @NonNull
  public final BoschButton saveButton;
  @NonNull
  public final BoschLabel titleLabel;
  @NonNull
  public final BoschLabel subtitleLabel;
  @NonNull
  public final BoschLabel emptyLabel;
  /**
   * The guidelines and container may be null, so callers must check them before use, unlike the
   * other views.
   */
  @Nullable
  public final Guideline startGuideline;
  @Nullable
  public final Guideline endGuideline;

  @NonNull
  public final SuppressedRecyclerView recyclerView;
  @Nullable
  public final ConstraintLayout container;

  public ListScreenBinding2(Object _bindingComponent, View _root, BoschButton saveButton,
                               BoschLabel titleLabel, BoschLabel subtitleLabel, BoschLabel emptyLabel, Guideline startGuideline, Guideline endGuideline,
                               SuppressedRecyclerView recyclerView, ConstraintLayout container) {
    // The final 0 tells ViewDataBinding this binding has no observable field slots to track.
    super(_bindingComponent, _root, 0);
    this.saveButton = saveButton;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.emptyLabel = emptyLabel;
    this.startGuideline = startGuideline;
    this.endGuideline = endGuideline;
    this.recyclerView = recyclerView;
    this.container = container;
  }

  public static final int version = 0;

  public abstract void setItemModel(@Nullable SubscriptionListener itemModel);

  public abstract void setHeaderModel(@Nullable SubscriptionCard headerModel);

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // inflateInternal inflates subscription_payment_dialog into root, attaching it only when
    // attachToRoot is true, using the app-wide default binding component, and returns the result
    // typed as this class.
    return ViewDataBinding.<ListScreenBinding2>inflateInternal(inflater,
        R.layout.subscription_payment_dialog, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
