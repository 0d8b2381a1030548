package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for the project panel of a card row (project_Layout): canvas count, date,
 * thumbnail, more icon, project name and cloud icon under a ConstraintLayout root.
 */
public final class ItemPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView canvasCount;

  @NonNull
  public final TextView canvasDate;

  @NonNull
  public final ImageView canvasImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView projectName;

  @NonNull
  public final ImageView cloudIcon;

  public ItemPanelBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView canvasCount,
      @NonNull TextView canvasDate, @NonNull ImageView canvasImage, @NonNull ImageView moreIcon,
      @NonNull TextView projectName, @NonNull ImageView cloudIcon) {
    this.rootLayout = rootLayout;
    this.canvasCount = canvasCount;
    this.canvasDate = canvasDate;
    this.canvasImage = canvasImage;
    this.moreIcon = moreIcon;
    this.projectName = projectName;
    this.cloudIcon = cloudIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
