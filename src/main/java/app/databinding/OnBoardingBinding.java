/*
 * Declares an onboarding layout's views (an action button, a navigation bar, a paging view and its
 * dot indicator) plus one bindable navigator variable. The setter is abstract, so the concrete
 * subclass stores the navigator and decides how the button reacts to it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.onboarding.OnboardingNavigator;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public abstract class OnBoardingBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton actionButton;

  @NonNull
  public final MeonNavigationBar navigationBar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final WormDotsIndicator dotsIndicator;

  @Bindable
  public OnboardingNavigator viewModel;

  public OnBoardingBinding(Object _bindingComponent, View _root,
      BoschButton actionButton, MeonNavigationBar navigationBar, ViewPager2 viewPager,
      WormDotsIndicator dotsIndicator) {
    // The final 0 means no local observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.navigationBar = navigationBar;
    this.viewPager = viewPager;
    this.dotsIndicator = dotsIndicator;
  }

  public abstract void setViewModel(@Nullable OnboardingNavigator viewModel);
}
