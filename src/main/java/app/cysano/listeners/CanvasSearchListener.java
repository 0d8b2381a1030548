/*
 * Filters CanvasListActivity's adapter by a SearchView's text, both while typing and on submit,
 * using a fresh CanvasListFilter from the adapter each time.
 */
package app.cysano.listeners;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;

import app.canvas.CanvasListAdapter;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;

public final class CanvasSearchListener
        implements SearchView.OnQueryTextListener {
    public final CanvasListActivity activity;
    public final SearchView searchView;
    public final ImageView clearIcon;

    public CanvasSearchListener(
            CanvasListActivity activity,
            SearchView searchView,
            ImageView imageView
    ) {
        this.activity = activity;
        this.searchView = searchView;
        this.clearIcon = imageView;
    }

    @Override
    public final boolean onQueryTextChange(String string) {
        CanvasListAdapter canvasListAdapter = this.activity.adapter;
        CanvasListAdapter.CanvasListFilter canvasListFilter = canvasListAdapter.new CanvasListFilter();
        canvasListFilter.filter(string);
        // Every text change hides clearIcon, even when the new text is empty.
        this.clearIcon.setVisibility(View.GONE);
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String string) {
        CanvasListAdapter canvasListAdapter = this.activity.adapter;
        CanvasListAdapter.CanvasListFilter canvasListFilter = canvasListAdapter.new CanvasListFilter();
        canvasListFilter.filter(string);
        // Returning true marks the submit as handled, so SearchView takes no default action;
        // clearing focus ends text entry.
        this.searchView.clearFocus();
        return true;
    }
}
