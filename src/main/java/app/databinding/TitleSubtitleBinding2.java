/*
 * Holds a title and a subtitle text view under a linear-layout root, which getRoot returns as the
 * view to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding2 implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Title and subtitle share a type, so swapping the two arguments compiles and only shows up on
     * screen.
     */
    public TitleSubtitleBinding2(@NonNull LinearLayout rootLayout, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootLayout = rootLayout;
        this.title = title;
        this.subtitle = subtitle;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
