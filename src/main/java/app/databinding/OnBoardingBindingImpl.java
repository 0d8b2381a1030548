/*
 * Binds the onboarding layout and routes taps on its action button to the navigator's next step.
 * Construction maps the views into a five-slot array, creates one click listener and marks the
 * layout dirty; the first executeBindings pass then attaches that listener to the button.
 * setViewModel only stores the navigator and requests a rebind, because the listener reads the
 * current navigator at click time instead of having it written into the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.click.IndexClickListener;
import app.onboarding.OnboardingNavigator;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

public final class OnBoardingBindingImpl extends OnBoardingBinding
    implements IndexClickListener.IndexCallback {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 2 to 4 come from these ids. Slot 0 is the root, and slot 1, the action button, has no
    // entry here and is found by its tag instead.
    sViewsWithIds.put(R.id.meon_navigation_bar, 2);
    sViewsWithIds.put(R.id.vp_onBoarding, 3);
    sViewsWithIds.put(R.id.wdi_dots, 4);
  }

  // listeners
  @Nullable
  public final IndexClickListener mboundView1;

  public OnBoardingBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private OnBoardingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (BoschButton) bindings[1]
        , (MeonNavigationBar) bindings[2]
        , (ViewPager2) bindings[3]
        , (WormDotsIndicator) bindings[4]
        );
    // The tags used during mapping are cleared from the button and the root.
    this.actionButton.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // listeners
    mboundView1 = new IndexClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Only the invalidate-all bit 0x2 makes executeBindings attach the listener, so this must
      // set 0x2, not 0x1.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 8 is the only variable id accepted; any other id leaves the binding unchanged and returns
    // false.
    if (8 == variableId) {
      setViewModel((OnboardingNavigator) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable OnboardingNavigator ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // This uses the same id 8 as setVariable, so observers of that property are told of the
    // change.
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are copied and cleared under the lock, so a change that arrives during this pass
      // is kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A new navigator sets only 0x1, so it does not re-attach the listener; the listener already
    // reads this.viewModel on each click.
    if ((dirtyFlags & 0x2L) != 0) {
            this.actionButton.setOnClickListener(mboundView1);
    }
  }

  // Listener Stub Implementations
  @Override
  public final void onIndexSelected(int sourceId) {
    // localize variables for thread safety
    boolean viewModelJavaLangObjectNull = false;
    // The navigator is read once into a local, so the null check and the call use the same object;
    // a tap with no navigator set does nothing.
    OnboardingNavigator viewModel = this.viewModel;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.next();
    }
  }

  /* dirty flags
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): invalidate all
  */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
