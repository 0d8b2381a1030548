package app.view;

import android.view.View;

/**
 * A test on one view, as ViewUtils.anyMatch applies it to every view of a group.
 */
public interface ViewPredicate {
    Boolean apply(View view);
}
