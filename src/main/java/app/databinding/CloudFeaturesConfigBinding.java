/*
 * Keeps the cloud features configuration screen's switches, dropdowns, slider, date picker,
 * feature widgets and status texts as final fields. The constructor stores each view it is handed,
 * in parameter order. It also finds one more view itself, the navigation bar's start button, so
 * callers reach the Done action through confirmButton rather than through the bar.
 */
package app.databinding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschDropdown;
import com.bosch.app.lib.widget.BoschSwitch;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.cloudfeature.CloudFeatureWidget;
import com.bosch.ptmt.measrOn.R;

/**
 * Base binding of the cloud features configuration screen (activity_cloud_features_config). It
 * declares no bindable variable.
 */
public abstract class CloudFeaturesConfigBinding extends ViewDataBinding {
    /**
     * Nothing in this class links this text to modifiedDatePicker.
     */
    @NonNull
    public final TextView modifiedDateText;

    /**
     * A switch widget despite the CheckBox name, as are testCardsCheckBox and
     * storageOverrideCheckBox.
     */
    @NonNull
    public final BoschSwitch autoConfigCheckBox;

    /**
     * The four dropdowns are stored as given; their options are not set in this class.
     */
    @NonNull
    public final BoschDropdown buildTypeDropdown;

    /**
     * One CloudFeatureWidget per feature; there are six in all.
     */
    @NonNull
    public final CloudFeatureWidget cloudAccessFeature;

    @NonNull
    public final BoschDropdown configTypeDropdown;

    @NonNull
    public final SeekBar storageSlider;

    @NonNull
    public final CloudFeatureWidget exportCadFeature;

    @NonNull
    public final CloudFeatureWidget exportCompanyDetailsFeature;

    @NonNull
    public final CloudFeatureWidget exportCompanyLogoFeature;

    @NonNull
    public final CloudFeatureWidget exportProjectFeature;

    @NonNull
    public final CloudFeatureWidget exportWorkspaceFeature;

    @NonNull
    public final DatePicker modifiedDatePicker;

    @NonNull
    public final BoschDropdown subscriptionStatusDropdown;

    @NonNull
    public final TextView loginStatusText;

    @NonNull
    public final BoschDropdown subscriptionTypeDropdown;

    @NonNull
    public final BoschSwitch testCardsCheckBox;

    @NonNull
    public final BoschSwitch storageOverrideCheckBox;

    @NonNull
    public final TextView usedCapacityText;

    /**
     * The navigation bar's start (Done) button, which confirms the configuration.
     */
    @NonNull
    public final TextView confirmButton;

    /**
     * Public, but the class is abstract, so only a subclass's constructor calls it; confirmButton
     * is not among the parameters.
     */
    public CloudFeaturesConfigBinding(Object _bindingComponent, View _root, TextView modifiedDateText, BoschSwitch autoConfigCheckBox, BoschDropdown buildTypeDropdown, CloudFeatureWidget cloudAccessFeature, BoschDropdown configTypeDropdown, SeekBar storageSlider, CloudFeatureWidget exportCadFeature, CloudFeatureWidget exportCompanyDetailsFeature, CloudFeatureWidget exportCompanyLogoFeature, CloudFeatureWidget exportProjectFeature, CloudFeatureWidget exportWorkspaceFeature, DatePicker modifiedDatePicker, BoschDropdown subscriptionStatusDropdown, TextView loginStatusText, BoschDropdown subscriptionTypeDropdown, BoschSwitch testCardsCheckBox, BoschSwitch storageOverrideCheckBox, TextView usedCapacityText) {
        // Zero local observable fields: the base binding tracks none of its own.
        super(_bindingComponent, _root, 0);
        this.modifiedDateText = modifiedDateText;
        this.autoConfigCheckBox = autoConfigCheckBox;
        this.buildTypeDropdown = buildTypeDropdown;
        this.cloudAccessFeature = cloudAccessFeature;
        this.configTypeDropdown = configTypeDropdown;
        this.storageSlider = storageSlider;
        this.exportCadFeature = exportCadFeature;
        this.exportCompanyDetailsFeature = exportCompanyDetailsFeature;
        this.exportCompanyLogoFeature = exportCompanyLogoFeature;
        this.exportProjectFeature = exportProjectFeature;
        this.exportWorkspaceFeature = exportWorkspaceFeature;
        this.modifiedDatePicker = modifiedDatePicker;
        this.subscriptionStatusDropdown = subscriptionStatusDropdown;
        this.loginStatusText = loginStatusText;
        this.subscriptionTypeDropdown = subscriptionTypeDropdown;
        this.testCardsCheckBox = testCardsCheckBox;
        this.storageOverrideCheckBox = storageOverrideCheckBox;
        this.usedCapacityText = usedCapacityText;
        // Looked up on _root after super returns. If the layout has no view with that id this
        // throws NullPointerException, and a view of another type throws ClassCastException. The
        // button is read once, so a start button the bar replaces later is not seen here.
        this.confirmButton = ((MeonNavigationBar) _root.findViewById(R.id.meon_navigation_bar)).getStartButton();
    }
}
