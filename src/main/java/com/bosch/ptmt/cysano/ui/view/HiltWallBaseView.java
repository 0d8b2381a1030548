/*
 * Plain Android View that injects its dependencies through Hilt during construction. Every
 * constructor calls injectIfNeeded, which gets the lazily created generated component, casts it to
 * WallBaseViewInjector and injects this instance as a WallBaseView. The concrete view must
 * therefore be a WallBaseView.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltWallBaseView extends View implements GeneratedComponentManager<Object> {
    public HiltWallBaseView(Context context) {
        super(context);
        injectIfNeeded();
    }

    public ViewComponentManager componentManager = null;

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public boolean injected = false;

    public final void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before inject runs, so a repeated or re-entrant call does not inject
            // twice.
            this.injected = true;
            ((WallBaseViewInjector) this.generatedComponent()).inject(
                    (WallBaseView) this);
        }
    }

    public HiltWallBaseView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        injectIfNeeded();
    }

    public HiltWallBaseView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectIfNeeded();
    }

}
