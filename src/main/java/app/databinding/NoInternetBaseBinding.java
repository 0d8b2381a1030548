/*
 * Base data binding for a no-internet layout. It declares no views or variables and tells the base
 * class that no local fields are observed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class NoInternetBaseBinding extends ViewDataBinding {
  public NoInternetBaseBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
