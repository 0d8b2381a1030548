/*
 * Abstract data binding over an image view and a label, with a subscription perk as its bindable
 * model; the 0 passed to the base class means it watches no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;

import subscription.SubscriptionPerk;

public abstract class ImageLabelBinding extends ViewDataBinding {
    @Bindable
    public SubscriptionPerk imageModel;
    @NonNull
    public final BoschImageView imageView;
    @NonNull
    public final BoschLabel labelView;
    public ImageLabelBinding(Object _bindingComponent, View _root,
            BoschImageView imageView, BoschLabel labelView) {
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.labelView = labelView;
    }
}
