/*
 * Holds the drawable resource of one tool bar icon; it is fixed at construction and returned
 * unchanged.
 */
package com.bosch.ptmt.cysano.model;

import androidx.annotation.DrawableRes;

/**
 * An icon of a tool bar.
 */
public class ToolBarItemModel {

    @DrawableRes
    private final int imageId;

    public ToolBarItemModel(@DrawableRes int imageId) {
        this.imageId = imageId;
    }

    @DrawableRes
    public int getImageId() {
        return imageId;
    }
}
