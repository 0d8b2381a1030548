/*
 * Holds a ConstraintLayout root with a header TextView, an ImageView, two RecyclerViews, a
 * LinearLayout, a second TextView and a BoschNotificationText. The constructor only stores what it
 * is given, in parameter order, and getRoot returns the root for attaching to a parent.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.ext.widget.BoschNotificationText;

public final class NotificationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView header;

  @NonNull
  public final ImageView iconMobile;

  @NonNull
  public final RecyclerView lvMobileSteps;

  @NonNull
  public final LinearLayout noDataMobile;

  @NonNull
  public final BoschNotificationText notification;

  @NonNull
  public final RecyclerView lvStepsList;

  @NonNull
  public final TextView tvNoData;

  /**
   * Two parameters are RecyclerViews, lvMobileSteps before lvStepsList, with two others between
   * them, so a wrong argument order still compiles.
   */
  public NotificationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView header,
      @NonNull ImageView iconMobile, @NonNull RecyclerView lvMobileSteps,
      @NonNull LinearLayout noDataMobile, @NonNull BoschNotificationText notification,
      @NonNull RecyclerView lvStepsList, @NonNull TextView tvNoData) {
    this.rootView = rootView;
    this.header = header;
    this.iconMobile = iconMobile;
    this.lvMobileSteps = lvMobileSteps;
    this.noDataMobile = noDataMobile;
    this.notification = notification;
    this.lvStepsList = lvStepsList;
    this.tvNoData = tvNoData;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
