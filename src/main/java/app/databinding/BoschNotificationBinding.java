package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;

/**
 * View binding of the bosch_notification layout: the alert icon and the label inside the root
 * ConstraintLayout. BoschNotificationText inflates the layout and looks the two views up itself.
 */
public final class BoschNotificationBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BoschImageView icon;

    @NonNull
    public final BoschLabel label;

    public BoschNotificationBinding(@NonNull ConstraintLayout rootView, @NonNull BoschImageView icon,
            @NonNull BoschLabel label) {
        this.rootView = rootView;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
