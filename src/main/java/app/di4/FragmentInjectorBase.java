/*
 * Gathers, with no body, every injector and entry-point interface the fragment component answers
 * to. FragmentComponent must therefore implement each method they declare.
 */
package app.di4;

import app.bluetooth.dialog.ComponentInjector;
import app.bluetooth.dialog.InfoDialogListener;
import app.consent.ConsentFragmentInjector;
import app.consent.ConsentFragmentListener;
import app.consent.ConsentSubmitHost;
import app.development.FragmentInjector;
import app.drawing.ToolbarInjector;
import app.milestone.newfeature.MilestoneNewFeatureInjector;
import app.settings2.SettingsFragmentInjector;
import app.sketch.SketchInitializer;
import app.settingsui.SettingsFooterHost;
import app.settingsui.DebugSettingsComponent;
import app.settingsui.DevToggleFragmentInjector;
import app.settingsui.MeasureOnLabsFragmentInjector;
import app.settingsui.SettingsListener;
import app.settingsui.SettingsTabHost;
import app.ui.HiltInjector;
import app.ui.Injectable;
import app.ui.ListInjector;
import app.ui.PageInjector;
import app.ui.PanelInjector;
import app.ui.Reloadable;
import app.ui.ScreenInjector;
import app.ui.SheetInjector;
import app.ui.UiInjector;
import app.ui.actions.Refreshable;
import app.ui.base2.BaseFragmentInjector;
import app.ui.dialogs.MemberInjector;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedComponent;
import ui.roofslope.RoofSlopeInjector;
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewFragment_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.sketch.SketchFragment_GeneratedInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Fragments reach FragmentComponent through casts to these interfaces. A fragment's injector casts
 * the component to its own injector interface. FragmentEntryPoint supplies
 * getHiltInternalFactoryFactory, which FragmentComponent forwards to the activity component. A
 * missing interface surfaces as ClassCastException when that fragment is injected, so a new
 * fragment needs both an entry here and a method in FragmentComponent.
 */
public abstract class FragmentInjectorBase implements Refreshable, MilestoneNewFeatureInjector, UiInjector, Injectable, HiltInjector, ScreenInjector, PanelInjector, ListInjector, SheetInjector, PageInjector, Reloadable, InfoDialogListener, ComponentInjector, ConsentFragmentInjector, ConsentFragmentListener, ConsentSubmitHost, FragmentInjector, BaseFragmentInjector, SettingsFragmentInjector, RoofSlopeInjector, SettingsListener, SettingsTabHost, SettingsFooterHost, ToolbarInjector, MemberInjector, DebugSettingsComponent, DevToggleFragmentInjector, MeasureOnLabsFragmentInjector, DrawingViewFragment_GeneratedInjector, SketchFragment_GeneratedInjector, com.bosch.ptmt.cysano.ui.fragment.PdfExportViewFragment_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.fragment.consentscreens.CountrySelectionFragment_GeneratedInjector, com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeSelectionFragment_GeneratedInjector, com.bosch.ptmt.cysano.ui.fragment.consentscreens.DataCollectionConsentFragment_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.projectList.EditClientInfoDialogFragment_GeneratedInjector, com.bosch.ptmt.cysano.ui.fragment.bluetooth.BluetoothDialogListFragment_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.fragment.bluetooth.DevicePageDialogFragment_GeneratedInjector, com.bosch.ptmt.cysano.ui.fragment.bluetooth.DeviceInfoDialogFragment_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.fragment.DefaultObjectDimensionFragment_GeneratedInjector, com.bosch.ptmt.cysano.ui.fragment.DefaultObjectDimensionEditFragment_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.fragment.WallViewFragment_GeneratedInjector, com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMeasurementsFragment_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.fragment.development.DevelopmentMonthlyKPIFragment_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.subscription.overview.dialog.SubscriptionPaymentDialog_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityFragment_GeneratedInjector, com.bosch.ptmt.cysano.ui.fragment.RenameDialogFragment_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.fragment.SettingsRoundingFragment_GeneratedInjector,
        DefaultViewModelFactories.FragmentEntryPoint, FragmentComponent, GeneratedComponent, SketchInitializer {
}
