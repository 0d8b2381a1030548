/*
 * Binds a workspace canvas item's views: two TextViews and three ImageViews under a
 * ConstraintLayout root. bind looks each view up by ID in a fixed order and builds the holder only
 * if all five exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

public final class WorkspaceCanvasItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView canvasWorkspaceDate;

  @NonNull
  public final TextView canvasWorkspaceName;

  @NonNull
  public final ImageView workspaceCanvasImage;

  @NonNull
  public final ImageView workspaceCanvasIvMore;

  @NonNull
  public final ImageView workspaceCloudIcon;

  public WorkspaceCanvasItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView canvasWorkspaceDate, @NonNull TextView canvasWorkspaceName,
      @NonNull ImageView workspaceCanvasImage, @NonNull ImageView workspaceCanvasIvMore,
      @NonNull ImageView workspaceCloudIcon) {
    this.rootView = rootView;
    this.canvasWorkspaceDate = canvasWorkspaceDate;
    this.canvasWorkspaceName = canvasWorkspaceName;
    this.workspaceCanvasImage = workspaceCanvasImage;
    this.workspaceCanvasIvMore = workspaceCanvasIvMore;
    this.workspaceCloudIcon = workspaceCloudIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static WorkspaceCanvasItemBinding bind(@NonNull View rootView) {
    // id holds the ID of the lookup in progress, so after a break it is exactly the one not found.
    int id;
    missingId: {
      // Order matters for error reporting: if both the date and name views are missing, only
      // canvasWorkspaceDate is named.
      id = R.id.canvasWorkspaceDate;
      TextView canvasWorkspaceDate = ViewBindings.findChildViewById(rootView, id);
      if (canvasWorkspaceDate == null) {
        break missingId;
      }

      id = R.id.canvasWorkspaceName;
      TextView canvasWorkspaceName = ViewBindings.findChildViewById(rootView, id);
      if (canvasWorkspaceName == null) {
        break missingId;
      }

      id = R.id.workspaceCanvasImage;
      ImageView workspaceCanvasImage = ViewBindings.findChildViewById(rootView, id);
      if (workspaceCanvasImage == null) {
        break missingId;
      }

      // The last two IDs use underscores while the first three are camelCase, so each ID in bind
      // must match the layout's spelling exactly.
      id = R.id.workspace_canvas_iv_more;
      ImageView workspaceCanvasIvMore = ViewBindings.findChildViewById(rootView, id);
      if (workspaceCanvasIvMore == null) {
        break missingId;
      }

      id = R.id.workspace_cloud_icon;
      ImageView workspaceCloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (workspaceCloudIcon == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a ConstraintLayout.
      return new WorkspaceCanvasItemBinding((ConstraintLayout) rootView, canvasWorkspaceDate,
          canvasWorkspaceName, workspaceCanvasImage, workspaceCanvasIvMore, workspaceCloudIcon);
    }
    // This is reached only through a break, and getResourceName turns the int ID into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
