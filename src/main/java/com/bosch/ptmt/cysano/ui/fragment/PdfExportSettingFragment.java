/*
 * Shows and stores the PDF export settings, then opens the PDF preview. onCreate builds the view
 * model and the export parameters from the fragment arguments, onCreateView inflates the binding,
 * and onViewCreated wires every control. Each include switch writes straight into the view model's
 * export model through commit, which saves it at once. The unit, rounding, decimal, image-quality
 * and EU rows replace frame_layout with a sub-settings fragment. onResume reloads the export model
 * and redraws every hint, and showPreview copies the switch states into exportParams and hands
 * them to the preview fragment as its arguments.
 */
package com.bosch.ptmt.cysano.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewKt;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.databinding.FragmentExportBaseBinding;
import com.bosch.ptmt.cysano.feature_manager.FeatureManager;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.canvas.CanvasModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.export.ExportModel;
import com.bosch.ptmt.cysano.model.project.ProjectModel;
import com.bosch.ptmt.cysano.pdf.PdfExportParams;
import com.bosch.ptmt.cysano.tealium.DataLayerImpl;
import com.bosch.ptmt.cysano.tealium.TealiumHelper;
import com.bosch.ptmt.cysano.ui.PDFExportSettingsViewModel;
import com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountryCodes;
import com.bosch.ptmt.cysano.ui.fragment.settings.decimalplaces.ExportDecimalUnitFragment;
import com.bosch.ptmt.cysano.ui.fragment.settings.euDataAct.EUDataActFragment;
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityFragment;
import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.ExportAreaUnitFragment;
import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.ExportLengthUnitFragment;
import com.bosch.ptmt.cysano.ui.fragment.settings.measurementunits.ExportVolumeUnitFragment;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.utils.MessageEvent;
import com.bosch.ptmt.cysano.utils.ThumbnailUtils;
import com.bosch.ptmt.cysano.utils.UnitFormatterUtils;
import com.bosch.ptmt.cysano.utils.UriUtils;
import com.bosch.ptmt.cysano.utils.ViewUtils;
import com.bosch.ptmt.cysano.utils.WarningPopup;

import java.util.List;
import java.util.function.Consumer;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fragment whose injected featureManager, viewModel, exportParams and binding are shared by all
 * methods below. Most methods touch binding, so they must run only after onCreateView has set it.
 */
@AndroidEntryPoint
public class PdfExportSettingFragment extends Hilt_PdfExportSettingFragment {

    /**
     * Created in onCreate and scoped to this fragment; holds the export model every switch writes
     * to, plus the canvas, project and sketch repositories used for the checks below.
     */
    private PDFExportSettingsViewModel viewModel;
    /**
     * Built from the fragment arguments in onCreate. Its model type string picks which controls
     * are shown, and showPreview overwrites its include flags just before passing its bundle on.
     */
    private PdfExportParams exportParams;
    /**
     * Set in onCreateView; null before that, so listeners and lifecycle callbacks that use it rely
     * on the view already existing.
     */
    private FragmentExportBaseBinding binding;

    /**
     * Injected before onCreate returns. Its pro feature state (enabled, restricted or neither)
     * decides the logo section and whether a company logo reaches the preview.
     */
    @Inject
    FeatureManager featureManager;

    public interface PdfExportSettingListener {
        void onBackPressedFromPDF();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_export_base, container, false);
        return binding.getRoot();
    }

    private void setExportUIElements() {
        // Everything starts visible, and the switch below only hides, so each call begins from the
        // same baseline whatever the previous state was.
        show(binding.btnShowPreview,
                binding.exportMeasurement.getRoot(),
                binding.exportDetails.includeCoverSwitch,
                binding.exportDetails.includeClientDetailsSwitch,
                binding.exportDetails.includeWallDetailsSwitch,
                binding.exportDetails.includeNotesSwitch,
                binding.exportDetails.includePhotosSwitch,
                binding.exportDetails.getRoot());

        // For "solneZa" the measurement and details sections are hidden while the cover and
        // client switches still follow the project check. Any unknown type keeps all sections but
        // loses the preview button.
        switch (exportParams.getExportModelType()) {
            case "sketch":
            case "canvas":
            case "project":
                // The cover and client-details switches appear only when hasProject finds a
                // project for the exported model in the project repository.
                showIf(exportParams.hasProject(viewModel.getProjectRepo()),
                        binding.exportDetails.includeCoverSwitch,
                        binding.exportDetails.includeClientDetailsSwitch);
                break;

            case "solneZa":
                hide(binding.exportMeasurement.getRoot(),
                        binding.exportDetails.getRoot());

                showIf(exportParams.hasProject(viewModel.getProjectRepo()),
                        binding.exportDetails.includeCoverSwitch,
                        binding.exportDetails.includeClientDetailsSwitch);

                hide(binding.exportDetails.includeWallDetailsSwitch,
                        binding.exportDetails.includeNotesSwitch,
                        binding.exportDetails.includePhotosSwitch);
                break;

            default:
                // Hiding the button also stops the automatic preview in onViewCreated, which
                // requires the button to be visible.
                hide(binding.btnShowPreview);
                break;
        }
    }

    /**
     * A true predicate shows every given view and a false one hides it, e.g. showIf(false, a, b)
     * sets both to GONE.
     */
    private void showIf(boolean predicate, View... views) {
        if (predicate)
            show(views);
        else
            hide(views);
    }

    private void show(View... views) {
        setVisibility(View.VISIBLE, views);
    }

    private void hide(View... views) {
        setVisibility(View.GONE, views);
    }

    /**
     * GONE also frees the view's layout space, unlike INVISIBLE.
     */
    private void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initNavigationBar();

        initLogoSection();

        // Listeners are attached before setValuesForExport restores stored values, and setChecked
        // calls them when the state changes. A restored value that differs from the layout default
        // is therefore logged and saved again.
        binding.exportDetails.includeCoverSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            trackCheckedChangeEvent("Include Cover", isChecked);
            commit(model -> model.setCoverIncluded(isChecked));
        });

        binding.exportDetails.includeClientDetailsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            trackCheckedChangeEvent("Include Project Details", isChecked);
            commit(model -> model.setProjectDetailsIncluded(isChecked));
        });

        binding.exportDetails.includeWallDetailsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            trackCheckedChangeEvent("Include Wall View", isChecked);
            commit(model -> model.setWallViewsIncluded(isChecked));
        });

        binding.exportDetails.includePhotosSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            trackCheckedChangeEvent("Include Photos", isChecked);
            commit(model -> model.setPhotosIncluded(isChecked));
        });

        binding.exportDetails.includeNotesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            trackCheckedChangeEvent("Include Notes", isChecked);
            commit(model -> model.setNotesIncluded(isChecked));
        });

        binding.exportSolneZaDetails.includeMeasurementListSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            trackCheckedChangeEvent("Include Measurement List", isChecked);
            commit(model -> model.setMeasurementListIncluded(isChecked));
        });

        // Rounding starts hidden; enableOrDisableRoundingAndDecimal in onResume shows it again for
        // fractional inch units.
        binding.exportMeasurement.separatorRounding.setVisibility(View.GONE);
        binding.exportMeasurement.layoutRounding.setVisibility(View.GONE);


        // The EU data act row is made visible only when the chosen country maps to an EU code and
        // the launching intent carries the extra as true. A missing extra counts as false, and
        // otherwise the row keeps its layout visibility.
        String countryCode = CountryCodes.getCountryCode(viewModel.appSharedPreference.getUserSelectedCountry());
        boolean shouldShowEUDataActSettingsOption = requireActivity()
                .getIntent()
                .getBooleanExtra("extra_should_show_eu_data_act", false);
        if (CountryCodes.isEUCountry(countryCode) && shouldShowEUDataActSettingsOption) {
            binding.exportEuDataAct.getRoot().setVisibility(View.VISIBLE);
        }

        // Each settings row below replaces frame_layout with its sub-settings fragment and adds it
        // to the back stack, so back returns here and onResume reloads the choices saved there.
        binding.exportEuDataAct.getRoot().setOnClickListener(v -> {
            EUDataActFragment euDataActFragment = new EUDataActFragment();
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, euDataActFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        binding.exportFileSize.getRoot().setOnClickListener(v -> {
            ExportImageQualityFragment exportImageQualityFragment = new ExportImageQualityFragment();
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, exportImageQualityFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        binding.exportMeasurement.layoutRounding.setOnClickListener(v -> {
            SettingsRoundingFragment settingsRoundingFragment = new SettingsRoundingFragment();
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, settingsRoundingFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        binding.exportMeasurement.layoutUnitLength.setOnClickListener(v -> {
            ExportLengthUnitFragment exportLengthUnitFragment = new ExportLengthUnitFragment();
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, exportLengthUnitFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        binding.exportMeasurement.layoutUnitArea.setOnClickListener(v -> {
            ExportAreaUnitFragment exportAreaUnitFragment = new ExportAreaUnitFragment();
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, exportAreaUnitFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });

        binding.exportMeasurement.layoutUnitVolume.setOnClickListener(v -> {
            ExportVolumeUnitFragment exportVolumeUnitFragment = new ExportVolumeUnitFragment();
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, exportVolumeUnitFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });


        binding.exportMeasurement.layoutDecimalPlaces.setOnClickListener(v -> {
            ExportDecimalUnitFragment exportDecimalUnitFragment = new ExportDecimalUnitFragment();
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.replace(R.id.frame_layout, exportDecimalUnitFragment);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        });


        // If a photo markup image is still downloading, the popup's callback opens the preview;
        // otherwise it opens at once. Both paths add the preview to the back stack.
        binding.btnShowPreview.setOnClickListener(v -> {
            TealiumHelper.trackView("Document - Preview", null);
            WarningPopup warningPopup = new WarningPopup(requireActivity());
            if (isSolneZaImageDownloadPending()) {
                warningPopup.createListener(() -> showPreview(true));
                warningPopup.showPopup();
            } else
                showPreview(true);
        });

        binding.layoutEditLogo.setOnClickListener(v -> {
            // Passes the current logo uri on; the view model answers through the navigation live
            // data observed above.
            viewModel.toLogoSelectionActivity(viewModel.getImageUri());
        });

        // Visibility must be set before values, because setValuesForExport reads the rounding
        // row's visibility.
        setExportUIElements();
        setValuesForExport();

        // When the preview button is the only visible clickable control in scroll_view_content,
        // the preview opens on its own. It is not added to the back stack, so a back press does
        // not simply pop it.
        if (binding.btnShowPreview.getVisibility() == View.VISIBLE && !ViewUtils.anyChild((ViewGroup) view.findViewById(R.id.scroll_view_content), it -> it.isClickable() && ViewUtils.isVisibleInLayout(it) && it.getId() != R.id.btn_show_preview)) {
            TealiumHelper.trackView("Document - Preview", null);
            showPreview(false);
        }
        // Runs after the stored values are restored, since it may force the wall switch off and
        // that must win over the stored value.
        initMissingSketchHeightWarningNotification();

        // Enabled pro feature: the logo image or its placeholder shows, depending on the switch.
        // Restricted: a lock icon shows, the switch is disabled and the premium section hidden.
        // Otherwise the whole logo section is gone.
        if (featureManager.getProFeature().isEnabled()) {
            binding.lytLogoSection.setVisibility(View.VISIBLE);
            if (binding.switchCompanyLogo.isChecked()) {
                binding.companyLogo.biv.setVisibility(View.VISIBLE);
                binding.companyLogo.rlProCompanyLogo.setVisibility(View.GONE);
            } else {
                binding.companyLogo.biv.setVisibility(View.GONE);
                binding.companyLogo.rlProCompanyLogo.setVisibility(View.VISIBLE);
                binding.companyLogo.bivWatchOff.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.watch_off_disabled));
            }
            binding.switchCompanyLogo.setEnabled(true);
            binding.premiumExport.setVisibility(View.VISIBLE);
        } else if (featureManager.getProFeature().isRestricted()) {
            binding.lytLogoSection.setVisibility(View.VISIBLE);
            binding.companyLogo.rlProCompanyLogo.setVisibility(View.VISIBLE);
            binding.companyLogo.biv.setVisibility(View.GONE);
            binding.companyLogo.bivWatchOff.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.lock_closed));
            binding.switchCompanyLogo.setEnabled(false);
            binding.premiumExport.setVisibility(View.GONE);
        } else {
            binding.lytLogoSection.setVisibility(View.GONE);
        }
    }

    private void initLogoSection() {
        // The logo name and both bitmaps update only when the state is true and a uri exists. A
        // false or null state leaves the current logo unchanged.
        viewModel.getUpdateLogoState().observe(requireActivity(), isUpdated -> {
            if (Boolean.TRUE.equals(isUpdated) && viewModel.getImageUri() != null) {
                binding.textLogoName.setText(UriUtils.getFileName(viewModel.getImageUri(), requireContext()));
                binding.companyLogo.biv.setImageBitmap(viewModel.getImageBitmap());
                binding.companyLogo.bivFaded.setImageBitmap(viewModel.getImageBitmap());
            }
        });

        // INVISIBLE keeps the layout space while swapping image and placeholder. The feature
        // access event is logged only on enabling, and both directions save the choice to the
        // export model.
        binding.switchCompanyLogo.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.companyLogo.biv.setVisibility(View.VISIBLE);
                binding.companyLogo.rlProCompanyLogo.setVisibility(View.INVISIBLE);
                TealiumHelper.INSTANCE.trackFeatureAccess("enabled", "use_logo_image", "logo", true);

            } else {
                binding.companyLogo.biv.setVisibility(View.INVISIBLE);
                binding.companyLogo.rlProCompanyLogo.setVisibility(View.VISIBLE);
                binding.companyLogo.bivWatchOff.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.watch_off_disabled));
            }
            commit(model -> model.setCompanyLogoIncluded(isChecked));
        });
    }


    private void initMissingSketchHeightWarningNotification() {
        // Without a view or a model name, nothing changes and the wall switch keeps its current
        // state.
        if (getView() == null || exportParams.getExportModelName() == null) {
            return;
        }

        List<MMSketch> sketches = PdfExportSettingsFragmentExtKt.findAllSketchesOf(
                exportParams.getExportModelType(),
                exportParams.getExportModelUUID(),
                viewModel.localCanvasRepository,
                viewModel.projectRepository,
                viewModel.sketchRepository
        );

        List<MMSketch> sketchesHavingNoHeight = PdfExportSettingsFragmentExtKt.havingNoHeight(sketches);

        // The warning shows only when all sketches lack a height: 3 sketches with 3 missing shows
        // it, 3 with 1 missing does not, and an empty list never does.
        boolean shouldShowWarning = !sketches.isEmpty() && sketchesHavingNoHeight.size() == sketches.size();

        ViewKt.setVisible(binding.exportDetails.warningMissingSketchHeight, shouldShowWarning);

        if (shouldShowWarning) {
            // The message names only the first sketch without a height, even when several lack
            // one.
            String fullName = PdfExportSettingsFragmentExtKt.getFullyQualifiedName(
                    sketchesHavingNoHeight.get(0),
                    viewModel.localCanvasRepository,
                    viewModel.projectRepository
            );
            binding.exportDetails.warningMissingSketchHeight.getLabel().setText(
                    getString(R.string.notification_pdfExportRoomHeightMissing, fullName)
            );
        }

        // Wall details stay enabled when at least one sketch has a height. With no sketches 0
        // equals 0, so the switch is disabled as well.
        boolean canEnableWallDetails = sketchesHavingNoHeight.size() != sketches.size();
        binding.exportDetails.includeWallDetailsSwitch.setEnabled(canEnableWallDetails);
        if (!canEnableWallDetails) {
            // Unchecking triggers the switch listener, which saves false into the export model.
            binding.exportDetails.includeWallDetailsSwitch.setChecked(false);
        }
    }

    private void initNavigationBar() {
        // The four known types get a DONE start button and a burger end button. Every type, known
        // or not, goes back through the activity when the start button is pressed.
        switch (exportParams.getExportModelType()) {
            case "sketch":
            case "canvas":
            case "project":
            case "solneZa":
                binding.meonNavigationBar.setStartButtonType(MeonNavigationBar.StartButtonType.DONE);
                binding.meonNavigationBar.setOnStartButtonClickListener(v -> requireActivity().onBackPressed());
                binding.meonNavigationBar.setEndButtonType(MeonNavigationBar.EndButtonType.BURGER);
                break;
            default:
                binding.meonNavigationBar.setOnStartButtonClickListener(v -> requireActivity().onBackPressed());
        }
    }

    private void showPreview(boolean addToBackStack) {
        PdfExportViewFragment pdfExportViewFragment = new PdfExportViewFragment();
        exportParams.setCoverIncluded(binding.exportDetails.includeCoverSwitch.isChecked());
        exportParams.setIncludeClientDetails(binding.exportDetails.includeClientDetailsSwitch.isChecked());
        // Wall views count only when the switch is both enabled and checked, so a checked switch
        // disabled by missing heights is ignored.
        exportParams.setWallDetailsIncluded(binding.exportDetails.includeWallDetailsSwitch.isEnabled() && binding.exportDetails.includeWallDetailsSwitch.isChecked());
        exportParams.setNotesIncluded(binding.exportDetails.includeNotesSwitch.isChecked());
        exportParams.setPhotosIncluded(binding.exportDetails.includePhotosSwitch.isChecked());
        // The company logo is used only when the pro feature is enabled, the account is pro and
        // the logo switch is on.
        exportParams.setUseCompanyLogo(featureManager.getProFeature().isEnabled() && viewModel.isProAccount() && binding.switchCompanyLogo.isChecked());
        exportParams.setMeasurementListIncluded(binding.exportSolneZaDetails.includeMeasurementListSwitch.isChecked());

        // The logo path is set only with a uri and an enabled pro feature; otherwise exportParams
        // keeps whatever path it already had.
        if (viewModel.getImageUri() != null && featureManager.getProFeature().isEnabled()) {
            exportParams.setCompanyLogo(viewModel.getImageUri().getPath());
        }

        pdfExportViewFragment.setArguments(exportParams.getBundle());
        FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // add, not replace, keeps this fragment under the preview in lyt_export_pdf; the tag
        // "PDFPreview" lets others find it.
        fragmentTransaction.add(R.id.lyt_export_pdf, pdfExportViewFragment, "PDFPreview");
        if (addToBackStack)
            fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void setValuesForExport() {
        // Pushes stored model values into the controls; because listeners are already attached,
        // changed switches are saved again through commit.
        binding.exportDetails.includeClientDetailsSwitch.setChecked(viewModel.getExportModel().isProjectDetailsIncluded());
        binding.switchCompanyLogo.setChecked(viewModel.getExportModel().isCompanyLogoIncluded());
        binding.exportMeasurement.selfMeasured.setChecked(viewModel.getExportModel().isOnlySelfMeasured());
        binding.exportDetails.includeNotesSwitch.setChecked(viewModel.getExportModel().isNotesIncluded());
        binding.exportDetails.includePhotosSwitch.setChecked(viewModel.getExportModel().isPhotosIncluded());
        binding.exportDetails.includeWallDetailsSwitch.setChecked(viewModel.getExportModel().isWallViewsIncluded());
        binding.exportDetails.includeCoverSwitch.setChecked(viewModel.getExportModel().isCoverIncluded());
        binding.exportSolneZaDetails.includeMeasurementListSwitch.setChecked(viewModel.getExportModel().isMeasurementListIncluded());

        // Shows the decimal count as a plain integer in the default locale, e.g. 2 becomes "2".
        // setHintForSelectedSetting writes a formatted sample into the same field instead.
        binding.exportMeasurement.textDecimalPlacesSelected.setText(String.format("%d", viewModel.getExportModel().getDecimalPlaces()));

        // Rounding text is written only while its row is visible, so it depends on
        // enableOrDisableRoundingAndDecimal having run first.
        if (binding.exportMeasurement.layoutRounding.getVisibility() == View.VISIBLE && viewModel.getExportModel().getRounding() != 0) {
            binding.exportMeasurement.textRoundingSelected.setText(getResources().getString(R.string.selected_denominator, viewModel.getExportModel().getRounding()));
        }

        setMeasurementUnitHints();
    }

    private void setMeasurementUnitHints() {
        setHintsForLengthUnit();
        setHintForAreaUnit();
        setHintForVolumeUnit();
    }

    private void setHintForVolumeUnit() {
        final BaseUnit volumeUnit = viewModel.getExportModel().getVolumeUnit();

        String volumeUnitStr;
        // Uses the localized volume unit when one exists; otherwise appends a superscript three to
        // the unit's toString.
        if (UnitFormatterUtils.isMeasureUnitAvailable(volumeUnit)) {
            volumeUnitStr = UnitFormatterUtils.displayLocalizedVolumeUnit(volumeUnit);
        } else {
            volumeUnitStr = volumeUnit + "\u00b3";
        }

        binding.exportMeasurement.textUnitVolumeSelected.setText(volumeUnitStr);
    }

    private void setHintForAreaUnit() {
        final BaseUnit areaUnit = viewModel.getExportModel().getAreaUnit();

        String areaUnitStr;
        // Same rule as volume with a superscript two, e.g. a unit without a localized form gets
        // its toString followed by "²".
        if (UnitFormatterUtils.isMeasureUnitAvailable(areaUnit)) {
            areaUnitStr = UnitFormatterUtils.displayLocalizedAreaUnit(areaUnit);
        } else {
            areaUnitStr = areaUnit + "\u00b2";
        }
        binding.exportMeasurement.textUnitAreaSelected.setText(areaUnitStr);
    }

    private void setHintsForLengthUnit() {
        BaseUnit measurementUnit = viewModel.getExportModel().getMeasurementUnit();

        String unitForDefaultUnit;
        // Localized units come first; fractional foot-inch and fractional inch use their own
        // symbol strings, and any other unit falls back to toString.
        if (UnitFormatterUtils.isMeasureUnitAvailable(measurementUnit)) {
            unitForDefaultUnit = UnitFormatterUtils.displayLocalizedLengthUnit(measurementUnit);
        } else if (measurementUnit.equals(BaseUnit.ftfractin)) {
            unitForDefaultUnit = getString(R.string.foot_inch_fraction_symbol);
        } else if (measurementUnit.equals(BaseUnit.fractin)) {
            unitForDefaultUnit = getString(R.string.inch_fraction_symbol);
        } else {
            unitForDefaultUnit = measurementUnit.toString();
        }

        binding.exportMeasurement.textUnitLengthSelected.setText(unitForDefaultUnit);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sub-settings fragments save their choices to storage, so the model and logo uri are
        // reloaded first. Then hints, rounding visibility, image quality and finally the values,
        // which need the rounding visibility just set.
        viewModel.updateExportModel();
        viewModel.updateImageUri(requireContext().getContentResolver());
        setHintForSelectedSetting();
        enableOrDisableRoundingAndDecimal();
        setImageQuality();
        setValuesForExport();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoping to this fragment keeps the same view model across configuration changes of this
        // fragment.
        viewModel = new ViewModelProvider(this).get(PDFExportSettingsViewModel.class);
        // The observer is bound to this fragment's lifecycle and added once. Each emitted
        // navigation object performs its own move using the hosting activity.
        viewModel.getNavigationLiveData().observe(this, navigate -> navigate.goTo((AppCompatActivity) requireActivity()));

        exportParams = new PdfExportParams(getArguments());
        // Resets the image quality choice to its default on every creation, before onResume reads
        // it in setImageQuality.
        ThumbnailUtils.resetImageQualityToDefaultValue();

        // EventBus refuses to register the same subscriber twice, hence the check. Registration
        // lasts from onCreate to onDestroy, longer than the view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread. An "onBackPressed" message posts the hint refresh to the
     * view's queue, so it runs after the current work on that thread finishes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getMessage().equals("onBackPressed")) {
            getView().post(this::setHintForSelectedSetting);
        }
    }

    private void enableOrDisableRoundingAndDecimal() {
        // The rounding row and its separator show only for ftfractin or fractin; every other
        // length unit hides both.
        if ((!viewModel.getExportModel().getMeasurementUnit().equals(BaseUnit.ftfractin)) && (!viewModel.getExportModel().getMeasurementUnit().equals(BaseUnit.fractin))) {
            binding.exportMeasurement.layoutRounding.setVisibility(View.GONE);
            binding.exportMeasurement.separatorRounding.setVisibility(View.GONE);
        } else {
            binding.exportMeasurement.layoutRounding.setVisibility(View.VISIBLE);
            binding.exportMeasurement.separatorRounding.setVisibility(View.VISIBLE);
        }
    }

    private void setImageQuality() {

        // Written as a hint, not as text, unlike the other selected-value fields.
        binding.exportFileSize.textImageQualitySelected.setHint(ThumbnailUtils.getSelectedImageQuality());
    }

    private void setHintForSelectedSetting() {
        // set units hint values
        setMeasurementUnitHints();

        // set rounding hint values
        if (viewModel.getExportModel().getRounding() != 0) {
            binding.exportMeasurement.textRoundingSelected.setText(getResources().getString(R.string.selected_denominator, viewModel.getExportModel().getRounding()));
        } else {
            binding.exportMeasurement.textRoundingSelected.setText(getResources().getString(R.string.selected_denominator, 16));
        }

        // Shows a zero formatted to the chosen number of decimal places as a sample of the
        // precision.
        String decimalText = UnitFormatterUtils.formatUnitValueFixed(0.0, viewModel.getExportModel().getDecimalPlaces());
        binding.exportMeasurement.textDecimalPlacesSelected.setText(decimalText);

    }
    //tealium
    private void trackCheckedChangeEvent(String context, boolean isChecked) {
        // Each switch change is logged on the export settings screen with its label, "enabled" or
        // "disabled", and 0.
        String enabled = isChecked ? "enabled" : "disabled";
        DataLayerImpl dataLayer = new DataLayerImpl(context, enabled, 0);
        TealiumHelper.trackEvent("Screen - Export Settings", dataLayer.getData());
    }


    public interface WarningDialogListener {
        void warningListener();
    }

    private void commit(Consumer<ExportModel> consumer) {
        // Mutates the shared export model in place, then saves the whole model locally, so every
        // toggle is saved immediately.
        consumer.accept(viewModel.getExportModel());
        viewModel.exportRepository.saveLocalExportModel(viewModel.getExportModel());
    }


    /*
     * This method checks if there are any ongoing image downloads for the selected model.
     * If returns true, a warning popup is shown to the user.
     */
    public boolean isSolneZaImageDownloadPending() {
        final String exportModelType = exportParams.getExportModelType();
        final String exportModelUUID = exportParams.getExportModelUUID();
        // A model without a UUID has nothing to look up, so no download counts as pending.
        if (exportModelUUID == null) {
            return false;
        }
        // Only sketch, project and canvas are checked; solneZa and unknown types always return
        // false.
        switch (exportModelType) {
            case "sketch":
                return isSolneZaImageDownloadPendingForSketchModel(exportModelUUID);
            case "project":
                return isSolneZaImageDownloadPendingForProjectModel(exportModelUUID);
            case "canvas":
                return isSolneZaImageDownloadPendingForCanvasModel(exportModelUUID);
            default:
                return false;
        }
    }

    private boolean isSolneZaImageDownloadPendingForCanvasModel(String canvasModelUUID) {
        // A missing canvas counts as not pending. Otherwise it is pending when either its
        // workspace or its attached photo markup images are still downloading.
        final CanvasModel canvasModel = (CanvasModel) viewModel.getLocalCanvasRepo().getLocalCanvas(canvasModelUUID).component1();
        return canvasModel != null && (viewModel.isWorkspaceSolneZaDownloadPending(canvasModel) || viewModel.isAttachedSolneZaDownloadPending(canvasModel));
    }

    private boolean isSolneZaImageDownloadPendingForProjectModel(String projectModelUUID) {
        // A project is pending as soon as any referenced canvas is; the loop stops at the first
        // one. A null project or reference list returns false.
        final ProjectModel projectModel = (ProjectModel) viewModel.getProjectRepo().getLocalProject(projectModelUUID).component1();
        if (projectModel != null) {
            List<String> allModifiedIds = projectModel.canvasReferences();
            if (allModifiedIds != null) {
                for (String id : allModifiedIds) {
                    if (isSolneZaImageDownloadPendingForCanvasModel(id)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
    private boolean isSolneZaImageDownloadPendingForSketchModel(String sketchModelUUID) {
        // Sketches check only their attached photo markup images; a missing sketch returns false.
        final MMSketch mmsketch = (MMSketch) viewModel.sketchRepository.getLocalSketch(sketchModelUUID).component1();
        return mmsketch != null && mmsketch.isAttachedSolneZaImageDownloadPending();
    }
}
