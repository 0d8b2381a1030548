/*
 * View binding for a constraint layout that holds two user type views. The constructor only stores
 * the three views, getRoot returns the layout, and callers reach each user type view through its
 * public field.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.registration.views.UserTypeView;

public final class UserTypeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final UserTypeView firstUserType;

    @NonNull
    public final UserTypeView secondUserType;

    public UserTypeBinding(@NonNull ConstraintLayout rootView,
            @NonNull UserTypeView firstUserType, @NonNull UserTypeView secondUserType) {
        this.rootLayout = rootView;
        this.firstUserType = firstUserType;
        this.secondUserType = secondUserType;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}
