/*
 * Declares a data binding for the milestone new-feature dialog layout: two bindable variables, a
 * Releasable and a MilestoneScreenData, and eight views supplied by a generated subclass. bindView
 * attaches to an already inflated view using the default binding component and the layout
 * fragment_milestone_new_feature_screen_dialog. The abstract setters are filled in by that
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import milestone.MilestoneScreenData;
import app.milestone.Releasable;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class MilestoneNewFeatureDialogBinding extends ViewDataBinding {

    @Bindable
    public Releasable typeState;

    @Bindable
    public MilestoneScreenData nameState;

    @NonNull
    public final BoschButton nextButton;

    @NonNull
    public final BoschButton cancelButton;

    @NonNull
    public final BoschLabel titleLabel;

    @NonNull
    public final BoschLabel subtitleLabel;

    @NonNull
    public final BoschLabel bodyLabel;

    @NonNull
    public final LinearLayout itemsLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final MeonNavigationBar navigationBar;

    public MilestoneNewFeatureDialogBinding(final Object _bindingComponent, final View _root, final BoschButton nextButton,
                                            final BoschButton cancelButton, final BoschLabel titleLabel, final BoschLabel subtitleLabel, final BoschLabel bodyLabel, final LinearLayout itemsLayout,
                                            final RecyclerView recyclerView, final MeonNavigationBar navigationBar) {
        // The 0 tells ViewDataBinding that no fields of the two variables are observed.
        super(_bindingComponent, _root, 0);
        this.nextButton = nextButton;
        this.cancelButton = cancelButton;
        this.titleLabel = titleLabel;
        this.subtitleLabel = subtitleLabel;
        this.bodyLabel = bodyLabel;
        this.itemsLayout = itemsLayout;
        this.recyclerView = recyclerView;
        this.navigationBar = navigationBar;
    }

    /**
     * The view must be the root of fragment_milestone_new_feature_screen_dialog;
     * ViewDataBinding.bind returns the binding generated for that layout, and the cast throws
     * ClassCastException if that binding is not of this type.
     */
    public static MilestoneNewFeatureDialogBinding bindView(@NonNull final View bindViewRoot) {
        // getDefaultComponent returns whatever was set with DataBindingUtil.setDefaultComponent,
        // or null when nothing was.
        return (MilestoneNewFeatureDialogBinding) bind(DataBindingUtil.getDefaultComponent(), bindViewRoot, R.layout.fragment_milestone_new_feature_screen_dialog);
    }

    public abstract void setTypeState(@Nullable Releasable typeState);

    public abstract void setNameState(@Nullable MilestoneScreenData nameState);

}
