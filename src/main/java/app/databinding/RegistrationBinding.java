/*
 * Abstract data-binding base for a multi-page signup screen. Four page views sit in a ViewFlipper,
 * alongside back and next buttons, an options group and a navigation bar. It holds a bindable
 * SignupUiState view model and leaves both the setter and navigateToNextPage to the concrete
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.registration.SignupUiState;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.ui.registration.pages.MarketingConsentPage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserConsentPage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserNamePage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserTypePage;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class RegistrationBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton backButton;

  @NonNull
  public final BoschButton nextButton;

  /**
   * A ConstraintLayout Group, so one visibility change applies to all the views it references at
   * once.
   */
  @NonNull
  public final Group optionsGroup;

  @NonNull
  public final MeonNavigationBar navigationBar;

  @NonNull
  public final UserConsentPage userConsentPage;

  @NonNull
  public final MarketingConsentPage marketingConsentPage;

  @NonNull
  public final UserTypePage userTypePage;

  @NonNull
  public final UserNamePage userNamePage;

  /**
   * A ViewFlipper shows one child at a time, so only one of the four pages is visible, and moving
   * between pages changes which child is displayed.
   */
  @NonNull
  public final ViewFlipper pageFlipper;

  /**
   * Stays null until the subclass's setViewModel assigns it.
   */
  @Bindable
  public SignupUiState viewModel;

  public RegistrationBinding(Object _bindingComponent, View _root, BoschButton backButton,
      BoschButton nextButton, Group optionsGroup, MeonNavigationBar navigationBar,
      UserConsentPage userConsentPage, MarketingConsentPage marketingConsentPage,
      UserTypePage userTypePage, UserNamePage userNamePage, ViewFlipper pageFlipper) {
    // The zero means no locally observed fields are tracked by this base.
    super(_bindingComponent, _root, 0);
    this.backButton = backButton;
    this.nextButton = nextButton;
    this.optionsGroup = optionsGroup;
    this.navigationBar = navigationBar;
    this.userConsentPage = userConsentPage;
    this.marketingConsentPage = marketingConsentPage;
    this.userTypePage = userTypePage;
    this.userNamePage = userNamePage;
    this.pageFlipper = pageFlipper;
  }

  public abstract void navigateToNextPage();

  public abstract void setViewModel(@Nullable SignupUiState viewModel);
}
