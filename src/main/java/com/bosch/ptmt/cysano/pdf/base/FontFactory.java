/*
 * Picks one font set from the app's current locale language, binds it to the given PDF and
 * AssetManager, and hands out pdfjet fonts at fixed sizes. The sets are static and shared; binding
 * clears their caches. Each set then loads each weight once and resizes that same Font with
 * setSize on every request. So a Font obtained earlier changes size when another size of that
 * weight is requested; use it before asking again. A separate Unicode font is loaded at
 * construction.
 */
package com.bosch.ptmt.cysano.pdf.base;

import android.content.Context;
import android.content.res.AssetManager;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.language.LanguageCode;
import com.bosch.ptmt.cysano.language.LocaleManager;
import com.bosch.ptmt.cysano.utils.Logger;
import com.pdfjet.Font;
import com.pdfjet.PDF;

import java.io.InputStream;
import java.util.Arrays;

public class FontFactory {
    private static final int SMALLEST = 6;
    private static final int SMALL = 8;
    private static final int NORMAL = 12;
    private static final int LARGE = 14;
    private static final int LARGER = 20;
    private static final String TAG = "FontFactory";
    private final BoschSansFontSet fontSet;
    private Font customUnicodeFontSet;

    public FontFactory(final PDF pdf, Context context) {
        // The chosen set is a static object reused across factories, so binding drops fonts cached
        // for an earlier PDF.
        fontSet = mapCurrentLocaleToFontPathSet(context);
        fontSet.setPDF(pdf);
        AssetManager amgr = context.getAssets();
        fontSet.setAssetManager(amgr);
        initializeCustomFont(pdf, amgr);
    }

    /**
     * Order matters: Chinese first, choosing traditional when the code also ends with the
     * lowercased second string. Then Japanese, Korean, Arabic or Farsi and Thai; anything else
     * gets the default set.
     */
    static BoschSansFontSet mapCurrentLocaleToFontPathSet(Context context) {
        String lang = LocaleManager.getCurrentLocale(context).getLanguage();
        if (lang.startsWith(context.getString(R.string.lang_chinese_first_string))) {
            if (lang.endsWith(context.getString(R.string.lang_cn_second_string).toLowerCase())) {
                return CoreFontSet.chineseTraditional;
            }
            return CoreFontSet.chineseSimplified;
        } else if (lang.startsWith(LanguageCode.JA.value())) {
            return CoreFontSet.japanese;
        } else if (lang.startsWith(LanguageCode.KO.value())) {
            return CoreFontSet.korean;
        } else if (isArabic(lang)) {
            return BoschSansFontSet.boschSansArabic;
        } else if (lang.startsWith(LanguageCode.TH.value())) {
            return BoschSansFontSet.boschSansThai;
        }
        return BoschSansFontSet.boschSans;

    }

    private static boolean isArabic(String t) {
        return Arrays.asList(LanguageCode.AR.value(), LanguageCode.FA.value())
                .stream().anyMatch(t::startsWith);
    }

    public Font smallest() {
        return regular(SMALLEST);
    }

    public Font small() {
        return regular(SMALL);
    }

    public Font normal() {
        return regular(NORMAL);
    }

    public Font large() {
        return regular(LARGE);
    }

    public Font larger() {
        return regular(LARGER);
    }

    public Font smallestBold() {
        return bold(SMALLEST);
    }

    public Font smallBold() {
        return bold(SMALL);
    }

    public Font normalBold() {
        return bold(NORMAL);
    }

    public Font largeBold() {
        return bold(LARGE);
    }

    public Font largerBold() {
        return bold(LARGER);
    }

    public Font boschSansNormal() {
        return boschSansRegular(NORMAL);
    }

    public Font boschSansNormalBold() {
        return boschSansBold(NORMAL);
    }

    public Font boschSansSmall() {
        return boschSansRegular(SMALL);
    }

    public Font boschSansSmallBold() {
        // Same result as boschSansBold(SMALL), called on the set directly.
        return fontSet.getBoschSansBold(SMALL);
    }

    private Font regular(float s) {
        return fontSet.getRegular(s);
    }

    private Font bold(float s) {
        return fontSet.getBold(s);
    }

    private Font boschSansRegular(float s) {
        return fontSet.getBoschSansRegular(s);
    }

    private Font boschSansBold(float s) {
        return fontSet.getBoschSansBold(s);
    }

    /**
     * Loads a font file from assets; any failure, including a missing file, becomes an unchecked
     * RuntimeException.
     */
    private static Font create(PDF pdf, AssetManager amgr, String name) {
        try (InputStream in = amgr.open(name)) {
            return new Font(pdf, in, Font.STREAM);
        } catch (Exception e) {
            throw new RuntimeException("Failed to read from assets!", e);
        }
    }

    /**
     * Builds a pdfjet font by name instead of from a file, wrapping failures the same way.
     */
    private static Font coreFont(PDF pdf, String name) {
        try {
            return new Font(pdf, name);
        } catch (Exception e) {
            throw new RuntimeException("Failed to read font!", e);
        }
    }

    public Font getCustomUnicodeFontSet() {
        return customUnicodeFontSet;
    }

    /**
     * A failure is only logged, and getCustomUnicodeFontSet then returns null; on success the font
     * starts at size 14.
     */
    public void initializeCustomFont(PDF pdf, AssetManager am) {
        try (InputStream in = am.open("fonts/mplus_2c_regular_unicode.ttf")) {
            customUnicodeFontSet = new Font(pdf, in, Font.STREAM);
            customUnicodeFontSet.setSize(LARGE);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Set for Chinese, Japanese and Korean: regular and bold are named fonts. The
     * getBoschSansRegular and getBoschSansBold overrides load the default set's asset files into
     * their own cache, so both families work here.
     */
    private static class CoreFontSet extends BoschSansFontSet {

        private static final CoreFontSet japanese = new CoreFontSet(
                "KozMinProVI-Regular", "KozMinProVI-Bold");
        private static final CoreFontSet korean = new CoreFontSet("AdobeMyungjoStd-Regular",
                "AdobeMyungjoStd-Bold");
        private static final CoreFontSet chineseSimplified = new CoreFontSet("STHeitiSC-Regular",
                "STHeitiSC-Bold");
        private static final CoreFontSet chineseTraditional = new CoreFontSet(
                "AdobeMingStd-Regular", "AdobeMingStd-Bold");
        private Font boschSansBoldFont;
        private Font boschSansRegularFont;

        private CoreFontSet(String regular, String bold) {
            super(regular, bold);
        }

        @Override
        public Font getBold() {
            return coreFont(this.pdf, super.bold);
        }

        @Override
        public Font getRegular() {
            return coreFont(this.pdf, super.regular);
        }

        @Override
        public Font getBoschSansRegular(float s) {
            // Loaded once per binding from the default set's regular path, then resized in place
            // like the other cached fonts.
            if (boschSansRegularFont == null) {
                boschSansRegularFont = create(pdf, assets, CoreFontSet.boschSans.regular);
            }
            return boschSansRegularFont.setSize(s);
        }

        @Override
        public Font getBoschSansBold(float s) {
            if (boschSansBoldFont == null) {
                boschSansBoldFont = create(pdf, assets, CoreFontSet.boschSans.bold);
            }
            return boschSansBoldFont.setSize(s);
        }

        @Override
        void clearCaches() {
            super.clearCaches();
            boschSansBoldFont = null;
            boschSansRegularFont = null;
        }
    }

    /**
     * Base set: regular and bold asset paths, the bound PDF and AssetManager, and one cached Font
     * per weight.
     */
    private static class BoschSansFontSet {
        static final BoschSansFontSet boschSans = new BoschSansFontSet(
                "fonts/boschofficesans_regular_v2_45.ttf", "fonts/boschofficesans_bold_v2_45.ttf");
        private static final BoschSansFontSet boschSansArabic = new BoschSansFontSet(
                "fonts/bosan03ar.ttf", "fonts/bosan06ar.ttf");
        private static final BoschSansFontSet boschSansThai =
                new BoschSansFontSet("fonts/bosan03th.ttf", "fonts/bosan06th.ttf");
        private final String regular;
        private final String bold;
        AssetManager assets;
        PDF pdf;
        private Font regularFont;
        private Font boldFont;

        private BoschSansFontSet(String regular, String bold) {
            this.regular = regular;
            this.bold = bold;
        }

        /**
         * A pdfjet Font is built against one PDF, so cached fonts are dropped before rebinding.
         */
        public void setPDF(PDF pdf) {
            clearCaches();
            this.pdf = pdf;
        }

        public void setAssetManager(AssetManager am) {
            clearCaches();
            this.assets = am;
        }

        public Font getRegular(float s) {
            // Made on first use after a binding; later calls only resize it, so all callers share
            // this object.
            if (regularFont == null) {
                regularFont = getRegular();
            }
            return regularFont.setSize(s);
        }

        public Font getBold(float s) {
            if (boldFont == null) {
                boldFont = getBold();
            }
            return boldFont.setSize(s);
        }

        public Font getBoschSansRegular(float s) {
            return getRegular(s);
        }

        public Font getBoschSansBold(float s) {
            return getBold(s);
        }

        /**
         * Makes a new font on each call, so getRegular(float) is what caches. Requires setPDF and
         * setAssetManager first.
         */
        Font getRegular() {
            return create(pdf, assets, regular);
        }

        Font getBold() {
            return create(pdf, assets, bold);
        }

        void clearCaches() {
            regularFont = boldFont = null;
        }
    }
}
