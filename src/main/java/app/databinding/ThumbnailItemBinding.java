/*
 * Holds a thumbnail row's views (a relative-layout root, a caption, a thumbnail image and a text
 * label), and getRoot returns the root layout as the view to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.widgets.AdvancedTextLabel;

public final class ThumbnailItemBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final AdvancedTextLabel label;

    /**
     * Callers must pass the views as root, thumbnail, label, caption, which differs from the field
     * order.
     */
    public ThumbnailItemBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView thumbnail, @NonNull AdvancedTextLabel label, @NonNull TextView caption) {
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.label = label;
        this.caption = caption;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
