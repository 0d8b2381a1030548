package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;

import subscription.SubscriptionDialogOption;
import subscription.SubscriptionListener;

/**
 * Base binding of one option row of the subscription dialog (list_item_subscription_dialog_option):
 * its icon, label and text container, and the option, its index and the listener told of a click.
 */
public abstract class OptionBindingBase extends ViewDataBinding {
  @NonNull
  public final BoschImageView imageView;

  @NonNull
  public final BoschLabel labelView;

  @NonNull
  public final LinearLayout textContainer;

  @Bindable
  @Nullable
  public SubscriptionListener subscriptionListener;

  @Bindable
  @Nullable
  public SubscriptionDialogOption option;

  @Bindable
  @Nullable
  public Integer index;

  protected OptionBindingBase(Object _bindingComponent, View _root, BoschImageView imageView,
      BoschLabel labelView, LinearLayout textContainer) {
    super(_bindingComponent, _root, 0);
    this.imageView = imageView;
    this.labelView = labelView;
    this.textContainer = textContainer;
  }
}
