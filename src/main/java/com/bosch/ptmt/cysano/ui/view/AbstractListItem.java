/*
 * A card-style list row that inflates one fixed layout holding a start icon, title, subtitle,
 * hint, switch and end icon, then applies the ListItem XML attributes through initAttributes. Text
 * and image setters hide their view when there is nothing to show, so absent parts take no space.
 * The divider is a bottom margin that is applied only when the view is attached, and disabling the
 * row fades every direct child.
 */
package com.bosch.ptmt.cysano.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;


import app.util.ScreenUtils;

import com.bosch.app.lib.widget.BoschSwitch;
import com.bosch.ptmt.measrOn.R;

public abstract class AbstractListItem extends CardView {
    public final ImageView startImageView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView hintView;
    public final BoschSwitch switchView;
    public final ImageView endImageView;
    public boolean showDivider;

    public AbstractListItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbstractListItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        // The layout must be inflated before the lookups below; requireViewById throws if any of
        // these ids is missing from it.
        inflate(context, R.layout.layout_list_item, this);

        startImageView = ViewCompat.requireViewById(this, R.id.startImageView);
        titleView = ViewCompat.requireViewById(this, R.id.titleView);
        subtitleView = ViewCompat.requireViewById(this, R.id.subtitleView);
        hintView = ViewCompat.requireViewById(this, R.id.hintView);
        switchView = ViewCompat.requireViewById(this, R.id.switchView);
        endImageView = ViewCompat.requireViewById(this, R.id.rightImageView);

        // Runs from the constructor, so an override in a subclass runs before that subclass's own
        // field initialisers; the override must call super, and must not rely on those fields yet.
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Shown only for a non-null drawable with positive intrinsic width and height; a
     * ColorDrawable, for example, reports -1 for both and so is hidden (GONE).
     */
    public static void setImageOrHide(@NonNull ImageView target, @Nullable Drawable drawable) {
        target.setImageDrawable(drawable);
        target.setVisibility(drawable != null
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                ? VISIBLE : GONE);
    }

    /**
     * Null and "" both hide the view with GONE, so empty rows collapse instead of leaving a blank
     * gap.
     */
    public static void setTextOrHide(@NonNull TextView target, @Nullable CharSequence text) {
        target.setText(text);
        target.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    /**
     * The argument goes through ScreenUtils.intDpToPxWithContext before it becomes the bottom
     * margin. Nothing happens when the layout params carry no margins, including when there are no
     * params yet because the row has no parent.
     */
    private void setLayoutMarginBottom(int px) {
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin = ScreenUtils.intDpToPxWithContext(
                    px, getContext());
        }
    }

    @CallSuper
    public void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        // A white card background is set before the attributes are read.
        setCardBackgroundColor(Color.WHITE);

        // Colours default to boschBlack, and divider and enabled default to true.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ListItem, defStyle, 0);
        setTitle(a.getString(R.styleable.ListItem_listTitle));
        setTitleColor(a.getColor(R.styleable.ListItem_listTitleColor, this.getResources().getColor(R.color.boschBlack,context.getTheme())));
        setSubtitle(a.getString(R.styleable.ListItem_listSubtitle));
        setSubtitleColor(a.getColor(R.styleable.ListItem_listSubtitleColor, this.getResources().getColor(R.color.boschBlack,context.getTheme())));
        setHint(a.getString(R.styleable.ListItem_listHint));
        setHintColor(a.getColor(R.styleable.ListItem_listHintColor, this.getResources().getColor(R.color.boschBlack,context.getTheme())));
        setDrawableStart(a.getDrawable(R.styleable.ListItem_listDrawableStart));
        setDrawableStartColor(a.getColor(R.styleable.ListItem_listDrawableStartColor, this.getResources().getColor(R.color.boschBlack,context.getTheme())));
        setDrawableEnd(a.getDrawable(R.styleable.ListItem_listDrawableEnd));
        setDrawableEndColor(a.getColor(R.styleable.ListItem_listDrawableEndColor, this.getResources().getColor(R.color.boschBlack,context.getTheme())));
        setShowDivider(a.getBoolean(R.styleable.ListItem_listShowDivider, true));
        setEnabled(a.getBoolean(R.styleable.ListItem_listEnabled, true));
        // Recycled only after every attribute has been read; the TypedArray must not be used after
        // this.
        a.recycle();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The divider is a bottom margin of 1 when showDivider is set and 0 otherwise, recomputed
        // on every attach.
        setLayoutMarginBottom(showDivider ? 1 : 0);
    }

    public final void setDrawableEnd(@Nullable Drawable drawable) {
        setImageOrHide(endImageView, drawable);
    }

    /**
     * ColorStateList.valueOf applies one tint to every state of the icon.
     */
    public final void setDrawableEndColor(@ColorInt int color) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        endImageView.setImageTintList(colorStateList);
    }

    public final void setDrawableStart(@Nullable Drawable drawable) {
        setImageOrHide(startImageView, drawable);
    }

    public final void setDrawableStartColor(@ColorInt int color) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        startImageView.setImageTintList(colorStateList);
    }

    /**
     * Only direct children of the card are changed. Disabled children are drawn at 40% opacity and
     * enabled ones at full opacity. Because initAttributes calls this after inflation, the
     * children already exist.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        for (int i = 0; i < getChildCount(); i++) {
            final View child = getChildAt(i);
            child.setEnabled(enabled);
            child.setAlpha(enabled ? 1.0f : 0.40f);
        }
    }

    /**
     * The string is resolved here and passed to the CharSequence overload, so the hide-when-empty
     * rule still applies.
     */
    public final void setHint(@StringRes int hintId) {
        setHint(getResources().getString(hintId));
    }

    public final void setHint(CharSequence hint) {
        setTextOrHide(hintView, hint);
    }

    /**
     * Returns the stored text even while the hint view is hidden.
     */
    public final CharSequence getHint() {
        return hintView.getText();
    }

    public final void setHintColor(@ColorInt int color) {
        hintView.setTextColor(color);
    }

    /**
     * Only stores the flag and requests layout; the margin itself is set in onAttachedToWindow.
     */
    public void setShowDivider(boolean showDivider) {
        this.showDivider = showDivider;
        this.requestLayout();
    }

    /**
     * Resolves the resource and delegates, so an empty string resource hides the subtitle.
     */
    public final void setSubtitle(@StringRes int subtitleId) {
        setSubtitle(getResources().getString(subtitleId));
    }

    public final void setSubtitle(CharSequence subtitle) {
        setTextOrHide(subtitleView, subtitle);
    }

    public final void setSubtitleColor(@ColorInt int color) {
        subtitleView.setTextColor(color);
    }

    /**
     * Resolves the resource and delegates, so an empty string resource hides the title.
     */
    public final void setTitle(@StringRes int titleId) {
        setTitle(getResources().getString(titleId));
    }

    public final void setTitle(CharSequence title) {
        setTextOrHide(titleView, title);
    }

    public final CharSequence getTitle() {
        return titleView.getText();
    }

    public final void setTitleColor(@ColorInt int color) {
        titleView.setTextColor(color);

    }

}
