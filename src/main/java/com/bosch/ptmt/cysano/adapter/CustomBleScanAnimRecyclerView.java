/*
 * Slows programmatic and fling scrolling: horizontal fling speed is scaled down before
 * RecyclerView handles it, and smoothScrollToPosition moves with SlowSmoothScroller instead of the
 * layout manager's default scroller.
 */
package com.bosch.ptmt.cysano.adapter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CustomBleScanAnimRecyclerView
  extends RecyclerView
{
  public CustomBleScanAnimRecyclerView(Context context)
  {
    super(context);
  }
  
  /**
   * Only the horizontal speed is scaled. A sideways fling at 1000 px/s goes on as one at 700 px/s,
   * while vertical speed passes unchanged.
   */
  @Override
  public final boolean fling(int velocityX, int velocityY)
  {
    // Dampen horizontal flings
    return super.fling((int)(velocityX * 0.7F), velocityY);
  }
  
  @Override
  public final void smoothScrollToPosition(int position)
  {
    RecyclerView.SmoothScroller scroller = new SlowSmoothScroller(getContext());
    scroller.setTargetPosition(position);
    // Without a layout manager nothing scrolls, and the prepared scroller is dropped.
    if (getLayoutManager() == null) {
      return;
    }
    getLayoutManager().startSmoothScroll(scroller);
  }
  
  public CustomBleScanAnimRecyclerView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }
  
  public CustomBleScanAnimRecyclerView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }
}
