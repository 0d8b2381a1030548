/*
 * A Parcelable layout item exposing flexbox-style properties: size limits, alignment, order, flex
 * grow, shrink and basis, and wrapping, plus setters for minimum height and flex basis.
 */
package layout;

import android.os.Parcelable;

public interface LayoutItem extends Parcelable {
    void setMinHeight(int heightMeasureSpec);

    int getMinWidth();

    int getMaxWidth();

    int getMaxHeight();

    int getAlignSelf();

    int getAlignContent();

    int getHeight();

    int getOrder();

    int getWidth();

    int getFlexDirection();

    float getFlexGrow();

    int getFlexWrap();

    int getAlignItems();

    void setFlexBasis(int flexBasis);

    float getFlexShrink();

    float getFlexBasisPercent();

    boolean isWrapBefore();

    int getContentWidth();
}
