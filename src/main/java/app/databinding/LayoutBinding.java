/*
 * Abstract data-binding base that holds one constraint layout. Subclasses pass their binding
 * component and root up, and the 0 declares no observable local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    public LayoutBinding(Object _bindingComponent, View _root, ConstraintLayout rootLayout) {
        super(_bindingComponent, _root, 0);
        this.rootLayout = rootLayout;
    }

}
