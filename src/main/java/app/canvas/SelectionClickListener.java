/*
 * Click handler shared by two list adapters, with its behaviour chosen by the constructor that
 * built it. When built for a wall measurement row, a click commits that row's value and hides the
 * keyboard. When built for a language row, a click stores the row position and notifies the
 * fragment's language listener. It then applies the locale whose language name string matches the
 * row's code, and falls back to a system locale when none matches. The owner, item and position
 * fields change meaning with the kind, so each branch casts them back before use.
 */
package app.canvas;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.LanguageChangeFragment;

import com.bosch.ptmt.measrOn.R;

import java.util.Locale;

import app.util.WallMeasurementUtils;

public final class SelectionClickListener implements View.OnClickListener {
    /**
     * A WallMeasurementAdapter for kind 0, and a LanguageListAdapter for kind 1.
     */
    public final RecyclerView.Adapter owner;
    /**
     * The MeasurementViewHolder for kind 0, and the language code string for kind 1.
     */
    public final Object item;
    /**
     * The row position in either kind; for a language row it is the value saved as the selected
     * list position.
     */
    public final int position;
    /**
     * 0 selects the measurement path and 1 the language path; the two constructors are the only
     * places that set it.
     */
    public final int kind;

    /**
     * Builds a kind 0 listener for one measurement row.
     */
    public SelectionClickListener(WallMeasurementAdapter adapter, WallMeasurementAdapter.MeasurementViewHolder holder, int position) {
        this.kind = 0;
        this.owner = adapter;
        this.item = holder;
        this.position = position;
    }


    @Override
    public final void onClick(View v) {

        switch (this.kind) {
            case 0: {
                WallMeasurementAdapter adapter = (WallMeasurementAdapter) owner;
                WallMeasurementAdapter.MeasurementViewHolder holder = (WallMeasurementAdapter.MeasurementViewHolder) item;
                int pos = position;
                // Uses the same flags as the touch path, false and false, so a click commits the
                // value the same way a fraction-unit touch does.
                adapter.updateMeasurementValue(holder, pos, false, false);
                // The keyboard is hidden through the adapter's last holder, which may be a
                // different row from the one clicked.
                WallMeasurementUtils.hideKeyboard(adapter.lastHolder.valueEditText);
                break;
            }
            default: {
                LanguageListAdapter adapter = (LanguageListAdapter) owner;
                String code = (String) item;

                // With no listener the click does nothing: no position is saved, no listener is
                // notified and the locale stays unchanged.
                if (adapter.listener != null) {

                    // Call the listener and notify it to change the language
                    LanguageListAdapter.LanguageSelectListener languageSelectListener =
                            adapter.listener;
                    // The listener must be a LanguageChangeFragment; any other implementation
                    // fails this cast.
                    LanguageChangeFragment fragment =
                            (LanguageChangeFragment) languageSelectListener;

                    // The position is saved before the locale is chosen, so it is stored even when
                    // the code falls through to the system locale.
                    fragment.viewModel.appSharedPreference.setKeyLanguagePosInList(position);

                    // The language listener is notified before the new locale is applied, and only
                    // when the fragment has one.
                    if (fragment.languageListener != null) fragment.languageListener.onLanguageChanged();

                    Locale locale;
                    // Each branch asks Helpers.resourceStringEquals whether code matches the
                    // fragment's string for one language resource, top to bottom, and the first
                    // match wins. For example, a code equal to the lang_german string yields
                    // Locale("de") and then applyLocale with false, while a match on
                    // lang_english_us yields Locale.US.
                    if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_bulgarian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_czech, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_danish, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_german, code))
                        locale = new Locale("de");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_greek, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_spanish, code))
                        locale = new Locale("es");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_estonian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_finnish, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_french, code))
                        locale = new Locale("fr");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_croatian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_hungarian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_indonesian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_italian, code))
                        locale = new Locale("it");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_japanese, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_korean, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_lithuanian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_latvian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_macedonian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_dutch, code))
                        locale = new Locale("nl");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_polish, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_portuguese, code))
                        locale = new Locale("pt");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_romanian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_russian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_slovakian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_slovenian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_swedish, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_turkish, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_serbian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_vietnamese, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_traditional_chinese, code))
                        locale = Locale.TRADITIONAL_CHINESE;
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_simplified_chinese, code))
                        locale = Locale.SIMPLIFIED_CHINESE;
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_norwegian, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_arabic, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_thai, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_farsi, code))
                        locale = new Locale("");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_kazakh, code))
                        locale = new Locale("kk");

                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_ukrainian, code))
                        locale = new Locale("");

                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_english, code))
                        locale = new Locale("en");
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_english_us, code))
                        locale = Locale.US;
                    else if (androidx.compose.animation.Helpers.resourceStringEquals(fragment, R.string.lang_portuguese_brazil, code))
                        locale = new Locale("", "");

                    else {

                        // No language string matched, so a locale built from the tag System is
                        // applied with true; this is the only call in the chain that passes true.
                        Locale newLocale = new Locale("System");
                        fragment.applyLocale(newLocale, true);
                        // Leaves the switch at once, so the applyLocale call with false after the
                        // chain is skipped for the fallback.
                        break;
                    }
                    // Every matched branch ends up here with the flag false.
                    fragment.applyLocale(locale, false);
                }
                // Ends the language path whether or not a listener was set.
                break;
            }
        }
    }

    /**
     * Builds a kind 1 listener for one language row; code is the string compared against each
     * language name resource.
     */
    public SelectionClickListener(LanguageListAdapter adapter, int position, String code) {
        this.kind = 1;
        this.owner = adapter;
        this.position = position;
        this.item = code;
    }
}
