/*
 * Abstract base for data-binding screens built on a coordinator layout, holding the app bar and
 * drawer as nested bindings plus an info banner and a content area; subclasses pass these in, and
 * the fields never change afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.ui.view.InfoBannerView;

public abstract class ScreenBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConnectProgressBinding appBarBinding;

  @NonNull
  public final DualRecyclerBinding drawerBinding;

  @NonNull
  public final InfoBannerView infoBanner;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  public ScreenBaseBinding(Object _bindingComponent, View _root,
      ConnectProgressBinding appBarBinding, DualRecyclerBinding drawerBinding,
      InfoBannerView infoBanner, LinearLayout contentLayout, CoordinatorLayout coordinatorRoot) {
    // The 0 tells the data-binding base there are no observable local fields to track.
    super(_bindingComponent, _root, 0);
    this.appBarBinding = appBarBinding;
    this.drawerBinding = drawerBinding;
    this.infoBanner = infoBanner;
    this.contentLayout = contentLayout;
    this.coordinatorRoot = coordinatorRoot;
  }
}
