/*
 * View binding whose root is itself a text view: the root is stored as titleView and returned by
 * getRoot, with a second text view for the subtitle.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleSubtitleBinding implements ViewBinding {

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    public TitleSubtitleBinding(@NonNull TextView rootView, @NonNull TextView subtitleView) {
        this.titleView = rootView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return titleView;
    }

}
