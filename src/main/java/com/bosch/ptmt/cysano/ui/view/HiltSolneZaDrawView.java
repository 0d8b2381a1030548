/*
 * Base view that injects its dependencies through Hilt while it is built. Each of the three
 * constructors calls injectIfNeeded after the superclass constructor, which fetches the generated
 * view component and passes this view to SolneZaDrawViewInjector.inject. The component manager is
 * created on first request and reused after that, and the injected flag limits injection to once
 * per instance.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.component.ComponentProvider;

public abstract class HiltSolneZaDrawView extends SolneZaBaseView implements ComponentProvider {
    public HiltSolneZaDrawView(Context context) {
        super(context);
        injectIfNeeded();
    }

    /**
     * Stays null until generatedComponent first runs, and is assigned only there.
     */
    public ViewComponentManager componentManager = null;
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            this.componentManager = new ViewComponentManager(this, false);
        }
        return this.componentManager.generatedComponent();
    }

    public boolean injected = false;
    /**
     * The flag is set before injecting, so repeated or re-entrant calls inject only once. This
     * view must be a SolneZaDrawView for the cast.
     */
    public final void injectIfNeeded() {
        if (!this.injected) {
            this.injected = true;
            ((SolneZaDrawViewInjector) this.generatedComponent()).inject(
                    (SolneZaDrawView) this);
        }
    }

    public HiltSolneZaDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectIfNeeded();
    }

    public HiltSolneZaDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectIfNeeded();
    }

}
