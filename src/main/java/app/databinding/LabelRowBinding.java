/*
 * Wraps the root LinearLayout of a row of labels; the root is the only view kept as a field, and
 * getRoot returns it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

public final class LabelRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LabelRowBinding(@NonNull LinearLayout rootView, @NonNull BoschLabel labelLeft, @NonNull BoschLabel labelText, @NonNull BoschLabel labelRight) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
