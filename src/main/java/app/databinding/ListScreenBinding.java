/*
 * Abstract data-binding base for a list screen with an action button and a recycler view. It
 * exposes a bindable Proceedable view model whose setter subclasses supply, and bind attaches an
 * already inflated view to its generated binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.measrOn.R;

import app.consent.Proceedable;

public abstract class ListScreenBinding extends ViewDataBinding {

    public static final int defaultIndex = 0;

    @NonNull
    public final BoschButton actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    public Proceedable viewModel;

    public ListScreenBinding(Object _bindingComponent, View _root,
            BoschButton actionButton, RecyclerView recyclerView) {
        // 0 declares no observable local fields.
        super(_bindingComponent, _root, 0);
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable Proceedable consentViewModel);

    /** Binds an inflated fragment_trade_selection view through the app's binder mapper. */
    @NonNull
    public static ListScreenBinding bind(@NonNull View view) {
        // The cast assumes the mapper returns a ListScreenBinding for this layout id; any other
        // result throws ClassCastException.
        return (ListScreenBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view,
                R.layout.fragment_trade_selection);
    }
}
