/*
 * Holds a left and a right constraint-layout pane under a relative-layout root, which getRoot
 * returns as the view to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoPaneBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ConstraintLayout leftPane;
    @NonNull
    public final ConstraintLayout rightPane;

    /**
     * Both panes are ConstraintLayout, so passing them in the wrong order still compiles; the
     * first pane argument always becomes leftPane.
     */
    public TwoPaneBinding(@NonNull RelativeLayout rootLayout, @NonNull ConstraintLayout leftPane, @NonNull ConstraintLayout rightPane) {
        this.rootLayout = rootLayout;
        this.leftPane = leftPane;
        this.rightPane = rightPane;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
