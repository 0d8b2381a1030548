/*
 * Declares the views and bound variables of an item-detail layout: an action button, an icon, a
 * title and a subtitle text. The two variables are bindable public fields whose setters are
 * abstract, so a concrete subclass decides how a new value is stored and when the views are
 * refreshed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.informationdialog.injection.InfoDialogCallback;
import app.informationdialog.injection.InformationDialogUiItem;

import com.bosch.app.lib.widget.BoschButton;

public abstract class ItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton actionButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public InformationDialogUiItem summaryState;

  @Bindable
  public InfoDialogCallback detailState;

  public ItemDetailBinding(Object _bindingComponent, View _root,
      BoschButton actionButton, ImageView iconImage, TextView titleText, TextView subtitleText) {
    // The final 0 tells the data-binding base class that this layout observes no local fields.
    super(_bindingComponent, _root, 0);
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setSummaryState(@Nullable InformationDialogUiItem summaryState);

  public abstract void setDetailState(@Nullable InfoDialogCallback detailState);
}
