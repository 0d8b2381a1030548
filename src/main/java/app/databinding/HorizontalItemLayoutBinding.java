/*
 * Binds the children of a merge layout that holds a RecyclerView, two scroll frames, and next and
 * previous buttons. A merge layout has no root of its own, so inflate adds the children straight
 * into the given parent. bind then treats that parent as the root, so getRoot returns the
 * container the caller supplied. All five children must be present, or bind throws naming the
 * first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;

/**
 * View binding for horizontal_item_layout, a merge layout: the root is the parent it is merged
 * into.
 */
public final class HorizontalItemLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout leftScroll;

  @NonNull
  public final FrameLayout rightScroll;

  @NonNull
  public final RecyclerView rvHorizontalItems;

  @NonNull
  public final ImageView scrollNextButton;

  @NonNull
  public final ImageView scrollPreviousButton;

  /**
   * Private: instances come only from bind, which has already checked every child.
   */
  private HorizontalItemLayoutBinding(@NonNull View rootView, @NonNull FrameLayout leftScroll,
      @NonNull FrameLayout rightScroll, @NonNull RecyclerView rvHorizontalItems,
      @NonNull ImageView scrollNextButton, @NonNull ImageView scrollPreviousButton) {
    this.rootView = rootView;
    this.leftScroll = leftScroll;
    this.rightScroll = rightScroll;
    this.rvHorizontalItems = rvHorizontalItems;
    this.scrollNextButton = scrollNextButton;
    this.scrollPreviousButton = scrollPreviousButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout cannot be inflated without a parent, so null is refused up front, despite the
    // @NonNull annotation, with a NullPointerException whose message is "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the merged children to it and
    // returns the parent, which is why bind is given parent.
    inflater.inflate(R.layout.horizontal_item_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static HorizontalItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.left_scroll;
      FrameLayout leftScroll = ViewBindings.findChildViewById(rootView, id);
      if (leftScroll == null) {
        break missingId;
      }

      id = R.id.right_scroll;
      FrameLayout rightScroll = ViewBindings.findChildViewById(rootView, id);
      if (rightScroll == null) {
        break missingId;
      }

      id = R.id.rv_horizontal_items;
      RecyclerView rvHorizontalItems = ViewBindings.findChildViewById(rootView, id);
      if (rvHorizontalItems == null) {
        break missingId;
      }

      id = R.id.scroll_next_button;
      ImageView scrollNextButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollNextButton == null) {
        break missingId;
      }

      id = R.id.scroll_previous_button;
      ImageView scrollPreviousButton = ViewBindings.findChildViewById(rootView, id);
      if (scrollPreviousButton == null) {
        break missingId;
      }

      // rootView is kept uncast because the parent may be any View type.
      return new HorizontalItemLayoutBinding(rootView, leftScroll, rightScroll, rvHorizontalItems,
          scrollNextButton, scrollPreviousButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
