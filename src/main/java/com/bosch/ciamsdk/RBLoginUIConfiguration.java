/*
 * Holds the images used by the login screens, either as drawable resource ids or as Drawable
 * objects. Each constructor fills only some of the fields and leaves the rest at 0 or null.
 * Callers must therefore check which form was set, and the setters change single fields
 * afterwards.
 */
package com.bosch.ciamsdk;

import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;

/**
 * Class to bundle various UI related configurations.
 */
public class RBLoginUIConfiguration {

    @DrawableRes private int loadingResource;

    @DrawableRes private int headerResource;

    @DrawableRes private int loadingAnimatedResource;

    private Drawable headerDrawable;

    private Drawable loadingDrawable;

    /**
     * Sets the default header and animation resources, while loadingResource stays 0.
     */
    public RBLoginUIConfiguration() {
        this.headerResource = R.drawable.ic_next_terms;
        this.loadingAnimatedResource = R.drawable.spin_animation;
    }

    /**
     * The login manager's default configuration passes -1 as loadingResource here.
     */
    public RBLoginUIConfiguration(@DrawableRes int headerResource, @DrawableRes int loadingResource, @DrawableRes int loadingAnimatedResource) {
        this.loadingResource = loadingResource;
        this.headerResource = headerResource;
        this.loadingAnimatedResource = loadingAnimatedResource;
    }

    /**
     * All three resource ids stay 0, so only the Drawable fields carry images.
     */
    public RBLoginUIConfiguration(Drawable headerDrawable, Drawable loadingDrawable) {
        this.headerDrawable = headerDrawable;
        this.loadingDrawable = loadingDrawable;
    }

    public int getLoadingResource() {
        return loadingResource;
    }

    public void setLoadingResource(int loadingResource) {
        this.loadingResource = loadingResource;
    }

    public int getHeaderResource() {
        return headerResource;
    }

    public void setHeaderResource(int headerResource) {
        this.headerResource = headerResource;
    }

    public int getLoadingAnimatedResource() {
        return loadingAnimatedResource;
    }

    public void setLoadingAnimatedResource(int loadingAnimatedResource) {
        this.loadingAnimatedResource = loadingAnimatedResource;
    }

    public Drawable getHeaderDrawable() {
        return headerDrawable;
    }

    public void setHeaderDrawable(Drawable headerDrawable) {
        this.headerDrawable = headerDrawable;
    }

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }
}
