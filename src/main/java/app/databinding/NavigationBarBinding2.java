/*
 * Wraps a LinearLayout root that holds a single MeonNavigationBar.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class NavigationBarBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MeonNavigationBar meonNavigationBar2;

  /**
   * Callers supply both views already found, and getRoot returns the LinearLayout passed here.
   */
  public NavigationBarBinding2(@NonNull LinearLayout rootView,
      @NonNull MeonNavigationBar meonNavigationBar2) {
    this.rootView = rootView;
    this.meonNavigationBar2 = meonNavigationBar2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}
