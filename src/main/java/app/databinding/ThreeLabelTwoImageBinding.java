/*
 * Declares the three labels and two images of a data-bound layout that has no bindable variables
 * of its own; the constructor assigns all five.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;

// base binding class declaration
public abstract class ThreeLabelTwoImageBinding extends ViewDataBinding {

    public static final int defaultLayoutIndex = 0;

    @NonNull
    public final BoschLabel secondLabel;

    @NonNull
    public final BoschLabel thirdLabel;

    @NonNull
    public final BoschImageView firstImage;

    @NonNull
    public final BoschImageView secondImage;

    // base binding constructor
    public ThreeLabelTwoImageBinding(Object data, View rootView,
                                        BoschLabel firstLabel,
                                        BoschLabel secondLabel,
                                        BoschLabel thirdLabel,
                                        BoschImageView firstImage,
                                        BoschImageView secondImage) {
        // The 0 passed up means no observable fields are registered for this binding.
        super(data, rootView, 0);
        // firstLabel is declared below the constructor, but as a final field it must still be
        // assigned here, like the other four.
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @NonNull
    public final BoschLabel firstLabel;
}
