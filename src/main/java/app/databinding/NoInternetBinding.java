/*
 * Abstract base for a no-internet binding that carries one nullable Boolean variable, mVisible,
 * and tracks no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class NoInternetBinding extends ViewDataBinding {
  @Bindable
  public Boolean mVisible;

  public NoInternetBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
