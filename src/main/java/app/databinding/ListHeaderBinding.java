/*
 * Holds the views of a header layout as non-null fields that the constructor fills once: a
 * relative-layout root, an icon, a list, a title and a subtitle. getRoot returns the relative
 * layout as the view to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListHeaderBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final RecyclerView list;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;

    /**
     * Title and subtitle are both TextView, so swapping those two arguments still compiles and the
     * mistake only shows on screen.
     */
    public ListHeaderBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView icon, @NonNull RecyclerView list, @NonNull TextView title, @NonNull TextView subtitle) {
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.list = list;
        this.title = title;
        this.subtitle = subtitle;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

}
