/*
 * Pairs two recycler views in a view binding and reports the first one as its root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualRecyclerBinding implements ViewBinding {

    @NonNull
    public final RecyclerView firstRecycler;

    @NonNull
    public final RecyclerView secondRecycler;

    public DualRecyclerBinding(@NonNull RecyclerView firstRecycler,
                               @NonNull RecyclerView secondRecycler) {
        this.firstRecycler = firstRecycler;
        this.secondRecycler = secondRecycler;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns firstRecycler itself; this binding stores no separate container view.
        return firstRecycler;
    }

}
