/*
 * Creates an app bar whose content is the app header layout, inflated into the bar by both
 * constructors.
 */
package com.bosch.app.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import com.bosch.app.lib.R;

/**
 * App bar that inflates the app header layout.
 */
public class BoschTitleBar extends AppBarLayout {

    public BoschTitleBar(Context context) {
        super(context);
        // Inflation follows super so the header is added as a child of the already constructed
        // bar.
        inflate(context, R.layout.bosch_app_header, this);
    }

    public BoschTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.bosch_app_header, this);
    }
}
