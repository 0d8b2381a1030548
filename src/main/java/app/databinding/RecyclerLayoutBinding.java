/*
 * Holds a root view, a header and a footer constraint layout, and a recycler view, all stored once
 * by the constructor; getRoot returns the root.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class RecyclerLayoutBinding implements ViewBinding {

    @NonNull
    public final View root;

    @NonNull
    public final ConstraintLayout headerLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Nothing here checks that the header, footer and list sit under root, so the caller must pass
     * matching views.
     */
    public RecyclerLayoutBinding(@NonNull View root, @NonNull ConstraintLayout headerLayout, @NonNull ConstraintLayout footerLayout, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
