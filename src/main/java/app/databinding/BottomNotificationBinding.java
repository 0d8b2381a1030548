/*
 * Declares the data-binding base for the bottom notification layout with an action, with typed
 * fields for its four labels. inflate builds it through the data-binding runtime, using the
 * default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;

public abstract class BottomNotificationBinding extends ViewDataBinding {

    @NonNull
    public final BoschLabel titleLabel;

    @NonNull
    public final BoschLabel subtitleLabel;

    @NonNull
    public final BoschLabel bodyLabel;

    @NonNull
    public final BoschLabel actionLabel;

    public BottomNotificationBinding(Object _bindingComponent, View _root,
            BoschLabel titleLabel, BoschLabel subtitleLabel, BoschLabel bodyLabel,
            BoschLabel actionLabel) {
        // The final 0 is the local field count, so this binding observes no observable fields of
        // its own.
        super(_bindingComponent, _root, 0);
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.bodyLabel = bodyLabel;
        this.actionLabel = actionLabel;
    }

    @NonNull
    public static BottomNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root) {
        // attachToParent is false, so the new view is not added to root; root only supplies layout
        // parameters and may be null. The cast requires the runtime to produce a subclass of this
        // type for that layout, otherwise a ClassCastException follows.
        return (BottomNotificationBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_bottom_notification_action, root, false,
                DataBindingUtil.getDefaultComponent());
    }

}
