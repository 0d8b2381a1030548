/*
 * Smooth scroller whose speed is 200 ms per inch: 200 / densityDpi milliseconds per pixel, so at
 * 400 dpi each pixel takes 0.5 ms.
 */
package com.bosch.ptmt.cysano.adapter;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class SlowSmoothScroller
  extends LinearSmoothScroller
{
  public SlowSmoothScroller(Context context)
  {
    super(context);
  }
  
  @Override
  public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
  {
    return 200.0F / displayMetrics.densityDpi;
  }
}
