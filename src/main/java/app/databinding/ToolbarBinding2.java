/*
 * Abstract data-binding base wrapping a single Toolbar. Subclasses pass in the toolbar from their
 * layout, and it observes no local fields, as LOCAL_FIELD_COUNT and the zero passed to the super
 * constructor show.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding2 extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarBinding2(Object _bindingComponent, View _root, Toolbar toolbar) {
    super(_bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
