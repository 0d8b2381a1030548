/*
 * Holds two RecyclerView references for one layout. getRoot returns the first list, so that list
 * is the view a caller attaches, while secondList is only kept as a reference.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class DualListBinding implements ViewBinding {

    @NonNull
    public final RecyclerView rootList;

    @NonNull
    public final RecyclerView secondList;

    public DualListBinding(@NonNull RecyclerView rootList, @NonNull RecyclerView secondList) {
        this.rootList = rootList;
        this.secondList = secondList;
    }
    
    @NonNull
    @Override
    public final View getRoot() {
        return rootList;
    }

}
