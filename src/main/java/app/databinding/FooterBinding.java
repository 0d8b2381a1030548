package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

/**
 * View binding for the workspace footer of a card row (workspace_layout): date, name, thumbnail,
 * more icon and cloud icon under a ConstraintLayout root.
 */
public final class FooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView canvasImage;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView cloudIcon;

  public FooterBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView dateText,
      @NonNull TextView nameText, @NonNull ImageView canvasImage, @NonNull ImageView moreIcon,
      @NonNull ImageView cloudIcon) {
    this.rootLayout = rootLayout;
    this.dateText = dateText;
    this.nameText = nameText;
    this.canvasImage = canvasImage;
    this.moreIcon = moreIcon;
    this.cloudIcon = cloudIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }

  /**
   * Binds the same children as WorkspaceCanvasItemBinding; the first one not found is named in the
   * exception.
   */
  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    WorkspaceCanvasItemBinding item = WorkspaceCanvasItemBinding.bind(rootView);
    return new FooterBinding(item.rootView, item.canvasWorkspaceDate, item.canvasWorkspaceName,
        item.workspaceCanvasImage, item.workspaceCanvasIvMore, item.workspaceCloudIcon);
  }
}
