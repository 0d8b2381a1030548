/*
 * Holds the views of an export options layout: a label, an image, three image buttons, two text
 * views and a divider, plus the root view. The caller finds the views and passes them in. The
 * constructor only stores them in final fields, and getRoot returns the stored root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschDivider;
import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;

public final class ExportOptionsBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final BoschLabel label;

    @NonNull
    public final BoschImageView image;

    @NonNull
    public final AppCompatImageButton firstButton;

    @NonNull
    public final AppCompatImageButton secondButton;

    @NonNull
    public final AppCompatImageButton thirdButton;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final BoschDivider divider;

    @NonNull
    public final TextView secondText;

    /**
     * No lookup or null check happens here, so the NonNull contract rests on the caller having
     * found each view under root.
     */
    public ExportOptionsBinding(@NonNull View root, @NonNull BoschLabel label, @NonNull BoschImageView image, @NonNull AppCompatImageButton firstButton, @NonNull AppCompatImageButton secondButton, @NonNull AppCompatImageButton thirdButton, @NonNull TextView firstText, @NonNull BoschDivider divider, @NonNull TextView view, @NonNull TextView secondText) {
        this.root = root;
        this.label = label;
        this.image = image;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstText = firstText;
        this.divider = divider;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

}
