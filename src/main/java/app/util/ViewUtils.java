/*
 * Static helpers over views: a recursive search and a pre-order walk of a view tree, a one-shot
 * callback after layout, text ellipsized to fit its laid-out height, and a width set as a fraction
 * of the display. setEllipsizedText builds on runWhenLaidOut.
 */
package app.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.view.ViewPredicate;

import java.util.function.Consumer;

public final class ViewUtils {
    public static final Rect scratchRect = new Rect();

    /**
     * Depth first: a child group is searched by recursion, which also tests that group after its
     * own children, a leaf is tested directly, and the root is tested last. A null root gives
     * false, and a null answer for a leaf counts as no match.
     */
    public static boolean anyMatch(ViewGroup viewGroup, ViewPredicate predicate) {
        if (viewGroup == null) {
            return false;
        }
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof ViewGroup) {
                if (anyMatch((ViewGroup) childAt, predicate)) {
                    return true;
                }
            } else if (Boolean.TRUE.equals(predicate.apply(childAt))) {
                return true;
            }
        }
        return predicate.apply(viewGroup).booleanValue();
    }

    /**
     * Pre-order: each view is passed before its children, while the root itself is never passed.
     */
    public static void forEachView(@NonNull ViewGroup viewGroup, @NonNull Consumer<View> consumer) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = viewGroup.getChildAt(i);
            consumer.accept(childAt);
            if (childAt instanceof ViewGroup) {
                forEachView((ViewGroup) childAt, consumer);
            }
        }
    }

    public static void runWhenLaidOut(@NonNull View view, @NonNull Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Layout passes before the view is laid out are skipped; the listener removes
                // itself before running, so the runnable runs at most once.
                if (view.isLaidOut()) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    runnable.run();
                }
            }
        });
    }

    public static void setEllipsizedText(TextView textView, String text) {
        if (textView == null) {
            return;
        }
        // Lifting the line limits first lets the text lay out at full height; after layout the
        // line count is capped at height / line height, at least 1, so a 100 px view with 40 px
        // lines keeps 2 lines and ends with an ellipsis.
        textView.setMinLines(0);
        textView.setMaxLines(Integer.MAX_VALUE);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(text);
        runWhenLaidOut(textView, () -> textView.setMaxLines(Math.max(1, textView.getHeight() / textView.getLineHeight())));
    }

    public static void setWidthFraction(View view, Context context, Double fraction) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width is that fraction of the real display width. For example, 0.5 on a 1080 px display gives
        // 540 px. A view without layout params, or a null fraction, throws.
        layoutParams.width = (int) (fraction * AndroidUtils.getRealDisplayMetrics(context).widthPixels);
        view.setLayoutParams(layoutParams);
    }
}
