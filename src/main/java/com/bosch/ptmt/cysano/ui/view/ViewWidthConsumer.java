/*
 * Gives each view it receives a fixed width inside a LinearLayout.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.function.Consumer;

public final class ViewWidthConsumer implements Consumer {
    public final int width;

    public ViewWidthConsumer(int width) {
        this.width = width;
    }

    @Override
    public final void accept(Object obj) {
        View button = (View)obj;
        // The params are replaced only when the width differs. The new ones use wrap-content
        // height, so other settings in the old params are dropped. The view must already have
        // layout params.
        if (button.getLayoutParams().width != width) {
            button.setLayoutParams(new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
