/*
 * Gathers, as one abstract type with no body, every injector and entry-point interface the
 * activity component answers to. ActivityComponent must therefore implement each method these
 * interfaces declare.
 */
package app.di4;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import com.bosch.ptmt.cysano.ui.home.HomeActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.log.LogActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.settings.objectDimensions.EditObjectDimensionsActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.drawing.DrawingActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.wall.WallViewActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.sketch.SketchActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.splash.SplashActivity_GeneratedInjector;
import com.bosch.ptmt.cysano.ui.user.pdfExportSettings.PdfExportSettingsActivity_GeneratedInjector;

import app.account.billing.AccountBillingInjector;
import app.informationdialog.injection.InformationDialogInjector;
import app.logo.LogoSelectionInjector;
import app.cysano.listeners.CanvasListActivityInjector;
import app.cysano.listeners.ExportPdfSettingsInjector;
import app.cysano.listeners.IntroNavigator;
import app.cysano.listeners.Navigator;
import app.cysano.listeners.NoteAttachableInjector;
import app.cysano.listeners.ProjectListNavigator;
import app.onboarding.OnboardingInjector;
import app.registration.RegistrationInjector;
import app.session.SessionInjector;
import app.settingsui.SettingsInjector;
import app.settingsui.SubSettingsActivityInjector;
import app.settingsui.TestDataActivityInjector;
import app.signup.SignUpInjector;
import app.sketch.export.SketchExportInjector;
import app.subscription.ui.SubscriptionDetailsInjector;
import gallenex.GalleNexInjector;
import listeners.DrawingActivityReadyListener;
import listeners.SolneZaCallback;
import listeners.SketchCallback;
import listeners.WallViewCallback;
import subscription.SubscriptionInjector;
import subscription.confirmation.SubscriptionConfirmationInjector;
import ui.useraccount.edit.UserAccountEditInjector;

/**
 * Callers reach the activity component through casts. An activity's injector casts it to that
 * activity's own injector interface. The managers cast it to ActivityEntryPoint,
 * FragmentComponentBuilderEntryPoint or ViewComponentBuilderEntryPoint to get the view-model
 * factory, the fragment builder or the view builder. Removing an interface from this list makes
 * the matching cast throw ClassCastException at runtime. A new screen needs both its interface
 * here and a matching method in ActivityComponent.
 */
public abstract class ActivityInjectorBase implements IntroNavigator, CanvasListActivityInjector, ExportPdfSettingsInjector, NoteAttachableInjector, ProjectListNavigator, Navigator, DrawingActivityReadyListener, SolneZaCallback, SketchCallback, WallViewCallback, GalleNexInjector, SketchExportInjector, OnboardingInjector, SubscriptionInjector, InformationDialogInjector, LogoSelectionInjector, RegistrationInjector, SessionInjector, SettingsInjector, TestDataActivityInjector, SubSettingsActivityInjector, SignUpInjector, SubscriptionDetailsInjector, SubscriptionConfirmationInjector, UserAccountEditInjector, AccountBillingInjector, SplashActivity_GeneratedInjector, HomeActivity_GeneratedInjector, PdfExportSettingsActivity_GeneratedInjector,
        EditObjectDimensionsActivity_GeneratedInjector, LogActivity_GeneratedInjector, DrawingActivity_GeneratedInjector, WallViewActivity_GeneratedInjector, com.bosch.ptmt.cysano.ui.measurementGroup.group.MeasurementGroupsActivity_GeneratedInjector, com.bosch.ptmt.cysano.ui.user.pdfExportSettings.includeInPdf.IncludeInPdfActivity_GeneratedInjector, com.bosch.ptmt.cysano.ui.measurementGroup.details.MeasurementGroupDetailsActivity_GeneratedInjector, SketchActivity_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.app_introduction.AppIntroductionActivity_GeneratedInjector, com.bosch.ptmt.cysano.ui.legalDocuments.LegalDocumentsActivity_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.project.ProjectActivity_GeneratedInjector, com.bosch.ptmt.cysano.ui.trash.TrashActivity_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncActivity_GeneratedInjector, com.bosch.ptmt.cysano.ui.measurementPopup.MeasurementPopupActivity_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.milestone.MilestoneScreenActivity_GeneratedInjector, com.bosch.ptmt.cysano.ui.minimumSupportedOsScreen.MinimumSupportedOSInfoActivity_GeneratedInjector, com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionActivity_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationActivity_GeneratedInjector,
        com.bosch.ptmt.cysano.ui.fota.FirmwareUpdateActivity_GeneratedInjector,
        DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, dagger.hilt.android.components.ActivityComponent, GeneratedComponent {
}
