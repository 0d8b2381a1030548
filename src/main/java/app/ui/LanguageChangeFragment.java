/*
 * Language picker screen built on BaseHiltFragment. It lists the languages from a string array
 * resource, and when the adapter reports a choice through applyLocale, it records the choice,
 * switches the app locale and closes itself. The host must implement LanguageChangeListener, which
 * onAttach checks, and the fragment keeps that reference until onDetach. onCreate caches the view
 * model, context and activity that onViewCreated and applyLocale use later, so neither may run
 * before onCreate.
 */
package app.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.LocaleList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.canvas.LanguageListAdapter;
import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.LocalSettings;
import com.bosch.ptmt.cysano.ui.fragment.settings.SettingsLanguageViewModel;

import java.util.LinkedHashSet;
import java.util.Locale;

import app.util.MeasureFormatter;
import app.util.SessionPrefs;

import locale.LocaleContextWrapper;

public class LanguageChangeFragment extends BaseHiltFragment implements LanguageListAdapter.LanguageSelectListener {

    public LanguageChangeListener languageListener;

    public interface LanguageChangeListener {
        void onLanguageChanged();
    }

    public Context context;
    public AppCompatActivity activity;
    public SettingsLanguageViewModel viewModel;

    @Override
    public final void onAttach(@NonNull Context context) {
        // The base attach runs first and injects the fragment once; only after that is the context
        // type checked.
        super.onAttach(context);
        if (context instanceof LanguageChangeListener) {
            languageListener = (LanguageChangeListener) context;
        } else {
            // Attaching to any context that does not implement LanguageChangeListener fails at
            // once with this exception.
            throw new RuntimeException(context.toString() + " must implement onLanguageChangeFragmentListener");
        }
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment; the base class supplies the default factory through Hilt.
        viewModel = new ViewModelProvider(this).get(SettingsLanguageViewModel.class);
        // This returns the base class's context wrapper, or null if no base context exists yet.
        context = getContext();
        // The cast requires the host to be an AppCompatActivity; applyLocale calls onBackPressed
        // on it at the end.
        activity = (AppCompatActivity) getActivity();
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_settings_language_change, container, false);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Clears the host reference so the detached fragment no longer holds the activity.
        languageListener = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.rv_language_list);
        final String[] countryArray = getResources().getStringArray(R.array.languages);
        LanguageListAdapter languageListAdapter = new LanguageListAdapter(countryArray, this);
        recyclerView.setAdapter(languageListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // Restores the saved position from preferences, and notifyDataSetChanged redraws the rows
        // so the saved choice is highlighted.
        languageListAdapter.selectedPosition = viewModel.appSharedPreference.getKeyLanguagePosInList();
        languageListAdapter.notifyDataSetChanged();
    }

    @Override
    public final void applyLocale(Locale currentLanguage, boolean isSystem) {

        // Used only for analytics: a system choice is reported as "system", otherwise the locale's
        // string form is used, for example en_US.
        String language = isSystem ? "system" : currentLanguage.toString();
        AnalyticsEvent properties = new AnalyticsEvent("Language", language, 0);
        TrackingHelper.track("Screen - App Settings", properties.getData());

        Context activityContext = getActivity();
        AppSharedPreference preference = viewModel.appSharedPreference;
        String languageCode = currentLanguage.toString();
        // The stored label has three cases: a Norwegian Bokmål system locale, any other system
        // locale stored as "System", and an explicit choice stored as its locale string.
        if (isSystem) {
            // A Norwegian Bokmål system locale is stored under its own label.
            if (Resources.getSystem().getConfiguration().getLocales().get(0).getLanguage().equals("nb")) {
                SessionPrefs.getInstance();
                String norwegian = activityContext.getResources().getString(R.string.lang_norwegian);
                SessionPrefs.setLanguage(activityContext, norwegian, preference);
            } else {
                SessionPrefs.getInstance();
                SessionPrefs.setLanguage(activityContext, "System", preference);
            }
        } else {
            SessionPrefs.getInstance();
            SessionPrefs.setLanguage(activityContext, languageCode, preference);
        }
        // The chosen locale string is applied even when isSystem is true, so currentLanguage must
        // hold a usable locale in both cases.
        Context localizedContext = LocaleContextWrapper.getContext(activityContext, currentLanguage.toString());
        // From here on, the locale returned by updateRTLSettings is applied everywhere, not
        // currentLanguage.
        final Locale newLocale = LocaleContextWrapper.updateRTLSettings(localizedContext);
        LocaleListCompat localeListCompat = LocaleListCompat.create(newLocale);
        // Sets the app-wide AppCompat locale list to contain only the new locale.
        AppCompatDelegate.setApplicationLocales(localeListCompat);

        Context applicationContext = localizedContext.getApplicationContext();

        // Changes the process-wide default locale, so every later Locale.getDefault call sees
        // newLocale.
        Locale.setDefault(newLocale);
        int decimalPlaces = LocalSettings.getInstance().getDecimalPlaces();
        // Runs after Locale.setDefault above, so the format uses the newly applied locale.
        MeasureFormatter.formatter = MeasureFormatter.createNumberFormat(Locale.getDefault(), decimalPlaces, true);
        int decimalPlaces1 = LocalSettings.getInstance().getDecimalPlaces();
        MeasureFormatter.formatter = MeasureFormatter.createNumberFormat(Locale.getDefault(), decimalPlaces1, true);
        final Resources res = applicationContext.getResources();
        final Configuration config = res.getConfiguration();
        // The locales are compared by reference, not with equals, so an equal but distinct Locale
        // object still enters this branch and rewrites the configuration.
        if (config.getLocales().get(0) != newLocale){
            // Puts the new locale first, followed by the previous default locales.
            final Configuration newConfig = new Configuration(config);
            final LocaleList oldLocales = LocaleList.getDefault();
            // Insertion order is kept and duplicates are dropped, so the new locale appears once,
            // at the front; with new locale fr and defaults [en, fr], the list becomes [fr, en].
            final LinkedHashSet<Locale> newLocales = new LinkedHashSet<>(oldLocales.size() + 1);

            newLocales.add(newLocale);
            for (int i = 0; i < oldLocales.size(); i++)
                newLocales.add(oldLocales.get(i));

            // The empty array only sets the element type for toArray.
            newConfig.setLocales(new LocaleList(newLocales.toArray(new Locale[] {})));
            // Applies the reordered list to the application resources and keeps their display
            // metrics.
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }

        // Closes this screen once the locale has been applied, returning to the previous one.
        activity.onBackPressed();
    }
}
