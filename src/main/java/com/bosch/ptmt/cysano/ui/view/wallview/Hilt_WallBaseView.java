/*
 * Sets up Hilt injection for WallBaseView whenever the view is constructed. Each of the four
 * constructors calls the matching View constructor and then inject(), except when isInEditMode()
 * is true, so layout previews run without a dependency graph. inject() gets the generated
 * component from a ViewComponentManager that is created on first use, casts it to
 * WallBaseView_GeneratedInjector and passes this view, cast to WallBaseView.
 */
package com.bosch.ptmt.cysano.ui.view.wallview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

abstract class Hilt_WallBaseView extends View implements GeneratedComponentManagerHolder {

    private ViewComponentManager componentManager;

    private boolean injected;

    Hilt_WallBaseView(Context context) {
        super(context);
        if (!this.isInEditMode()) {
            inject();
        }
    }

    Hilt_WallBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!this.isInEditMode()) {
            inject();
        }
    }

    Hilt_WallBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!this.isInEditMode()) {
            inject();
        }
    }

    Hilt_WallBaseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!this.isInEditMode()) {
            inject();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected ViewComponentManager createComponentManager() {
        return new ViewComponentManager(this, false);
    }

    @Override
    public final ViewComponentManager componentManager() {
        // The manager is created on first use and then reused, so generatedComponent() and
        // inject() share one instance.
        if (componentManager == null) {
            componentManager = createComponentManager();
        }
        return componentManager;
    }

    protected void inject() {
        // The flag limits injection to once per instance, even if a subclass calls inject() again.
        if (!injected) {
            injected = true;
            ((WallBaseView_GeneratedInjector) generatedComponent()).injectWallBaseView((WallBaseView) UnsafeCasts.<WallBaseView>unsafeCast(this));
        }
    }
}
