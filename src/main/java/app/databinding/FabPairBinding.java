/*
 * Keeps a root view and its two floating action buttons as final references set once by the
 * constructor; getRoot returns that root, letting the holder stand in wherever a ViewBinding is
 * expected.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FabPairBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final FloatingActionButton primaryFab;

  @NonNull
  public final FloatingActionButton secondaryFab;

  public FabPairBinding(@NonNull View rootView, @NonNull FloatingActionButton primaryFab,
      @NonNull FloatingActionButton secondaryFab) {
    this.rootView = rootView;
    this.primaryFab = primaryFab;
    this.secondaryFab = secondaryFab;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
