/*
 * Holds a linear layout root and the five labels inside it, all passed in by the caller and kept
 * in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

public final class LabelGroupBinding implements ViewBinding {

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final BoschLabel firstLabel;

    @NonNull
    public final BoschLabel secondLabel;

    @NonNull
    public final BoschLabel thirdLabel;

    @NonNull
    public final BoschLabel fourthLabel;

    @NonNull
    public final BoschLabel fifthLabel;

    /**
     * Labels are stored in parameter order, so swapping arguments swaps which field names each
     * label.
     */
    public LabelGroupBinding(@NonNull LinearLayout root, @NonNull BoschLabel firstLabel, @NonNull BoschLabel secondLabel, @NonNull BoschLabel thirdLabel, @NonNull BoschLabel fourthLabel, @NonNull BoschLabel fifthLabel) {
        this.root = root;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
    }

    /**
     * Returns the LinearLayout root widened to View, as the ViewBinding interface requires.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
