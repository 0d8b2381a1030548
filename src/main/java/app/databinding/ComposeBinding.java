/*
 * Abstract data binding that holds a compose view and its constraint layout root, both set once by
 * the subclass through the constructor. The 0 given to the superclass declares no observed local
 * fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeBinding extends ViewDataBinding {

    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final ConstraintLayout root;

    public ComposeBinding(Object name, View table, ComposeView composeView, ConstraintLayout root) {
        super(name, table, 0);
        this.composeView = composeView;
        this.root = root;
    }
}
