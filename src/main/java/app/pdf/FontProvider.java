/*
 * Picks a set of regular and bold fonts for the device language and loads them lazily into a given
 * PDF. The constructor binds one of the shared static font sets to the PDF and asset manager, so
 * those sets keep state between providers and the latest constructor to use a set wins. Fonts come
 * from asset files, except that the CJK sets' load methods build named fonts directly.
 */
package app.pdf;

import android.content.Context;
import android.content.res.AssetManager;

import com.bosch.ptmt.measrOn.R;
import com.pdfjet.Font;
import com.pdfjet.PDF;

import java.io.InputStream;
import java.util.Arrays;

import locale.LocaleContextWrapper;

/**
 * Helper class for loading fonts.
 */
public final class FontProvider {

    public static final int LOAD_FLAGS = 0;
    public final FontSet fontSet;
    public Font defaultFont;

    public FontProvider(PDF pdf, Context context) {
        var locale = LocaleContextWrapper.getLocale(context);
        String language = locale.getLanguage();
        // Chinese is detected through string resources; the traditional set is chosen when the
        // language code ends with the lowercased second resource string.
        if (language.startsWith(context.getString(R.string.lang_chinese_first_string))) {
            boolean isTraditional = language.endsWith(context.getString(R.string.lang_cn_second_string).toLowerCase());
            fontSet = isTraditional ? CjkFontSet.FONT_ZH_HANT : CjkFontSet.FONT_ZH_HANS;
        } else if (language.startsWith("ja")) {
            fontSet = CjkFontSet.FONT_JA;
        } else if (language.startsWith("ko")) {
            fontSet = CjkFontSet.FONT_KO;
        } else if (Arrays.asList("ar", "fa").stream().anyMatch(language::startsWith)) {
            // 'ar' = Arabic; 'fa' = Farsi/Persian
            fontSet = FontSet.FONT_ARABIC;
        } else if (language.startsWith("th")) {
            fontSet = FontSet.FONT_THAI;
        } else {
            fontSet = FontSet.FONT_DEFAULT;
        }
        // Clearing the caches as the new PDF is bound keeps fonts built for an earlier PDF from
        // being handed out.
        fontSet.resetCache();
        fontSet.pdf = pdf;
        fontSet.resetCache();
        fontSet.assets = context.getAssets();
        // The default font is read from a fixed asset at size 14; if reading fails the exception
        // is dropped and defaultFont stays null.
        try (InputStream in = fontSet.assets.open("fonts/mplus_2c_regular_unicode.ttf")) {
            defaultFont = new Font(pdf, in, Font.STREAM);
            defaultFont.setSize(14.0f);
        } catch (Exception e) {
        }

    }

    /**
     * Builds a font from an asset file, closing the stream afterwards, and turns any failure into
     * an unchecked exception.
     */
    public static Font loadFont(PDF pdf, AssetManager assets, String path) {
        try (InputStream in = assets.open(path)) {
            return new Font(pdf, in, Font.STREAM);
        } catch (Exception e) {
            throw new RuntimeException("Failed to read from assets!", e);
        }
    }

    /**
     * Shares the regular cache with FontSet but fills it through loadRegularFont, so for a CJK set
     * it returns the named CJK font rather than the asset font getRegular gives. setSize changes
     * the cached object itself, so size 12 also applies to every earlier holder of it.
     */
    public final Font getDefaultFont() {
        if (fontSet.regularFont == null)
            fontSet.regularFont = fontSet.loadRegularFont();
        return fontSet.regularFont.setSize(12.0f);
    }

    /**
     * Pairs a regular and a bold font source with lazily filled caches; pdf and assets must be set
     * before the first get or load call.
     */
    public static class FontSet {
        public static final FontSet FONT_DEFAULT = new FontSet("fonts/boschofficesans_regular_v2_45.ttf", "fonts/boschofficesans_bold_v2_45.ttf");
        public static final FontSet FONT_ARABIC = new FontSet("fonts/bosan03ar.ttf", "fonts/bosan06ar.ttf");
        public static final FontSet FONT_THAI = new FontSet("fonts/bosan03th.ttf", "fonts/bosan06th.ttf");

        // inputs
        public PDF pdf;
        public AssetManager assets;
        public final String regularFileName;
        public final String boldFileName;

        // caches
        public Font regularFont;
        public Font boldFont;

        public FontSet(String regularFileName, String boldFileName) {
            this.regularFileName = regularFileName;
            this.boldFileName = boldFileName;
        }

        public void resetCache() {
            boldFont = regularFont = null;
        }

        /**
         * Returns the cached font after resizing it in place, so callers sharing it see the new
         * size too.
         */
        public Font getBold(float size) {
            if (boldFont == null)
                boldFont = loadBoldFont();
            return boldFont.setSize(size);
        }

        public Font getRegular(float size) {
            if (regularFont == null)
                regularFont = loadRegularFont();
            return regularFont.setSize(size);
        }

        public Font loadBoldFont() {
            return loadFont(pdf, assets, boldFileName);
        }

        public Font loadRegularFont() {
            return loadFont(pdf, assets, regularFileName);
        }
    }

    /**
     * Keeps the CJK font names for the load methods, while getRegular and getBold serve the same
     * regular and bold asset files as FONT_DEFAULT from separate caches.
     */
    public static final class CjkFontSet extends FontSet {
        public static final CjkFontSet FONT_JA = new CjkFontSet("KozMinProVI-Regular", "KozMinProVI-Bold");
        public static final CjkFontSet FONT_KO = new CjkFontSet("AdobeMyungjoStd-Regular", "AdobeMyungjoStd-Bold");
        public static final CjkFontSet FONT_ZH_HANS = new CjkFontSet("STHeitiSC-Regular", "STHeitiSC-Bold");
        public static final CjkFontSet FONT_ZH_HANT = new CjkFontSet("AdobeMingStd-Regular", "AdobeMingStd-Bold");

        public Font cachedRegular;
        public Font cachedBold;

        /**
         * @param regularFileName E.g., STHeitiSC-Regular (... not a file name)
         * @param boldFileName    E.g., STHeitiSC-Bold (... not a file name)
         */
        public CjkFontSet(String regularFileName, String boldFileName) {
            super(regularFileName, boldFileName);
        }

        @Override
        public final void resetCache() {
            super.resetCache();
            // Clears the asset-font caches too, so neither kind survives a switch of PDF.
            cachedBold = cachedRegular = null;
        }

        @Override
        public final Font getRegular(float size) {
            if (cachedRegular == null) {
                cachedRegular = loadFont(pdf, assets, "fonts/boschofficesans_regular_v2_45.ttf");
            }
            return cachedRegular.setSize(size);
        }

        @Override
        public final Font getBold(float size) {
            if (cachedBold == null) {
                cachedBold = loadFont(pdf, assets, "fonts/boschofficesans_bold_v2_45.ttf");
            }
            return cachedBold.setSize(size);
        }

        @Override
        public final Font loadRegularFont() {
            int flags = LOAD_FLAGS;
            try {
                // Builds the font by name rather than from an asset stream.
                return new Font(pdf, regularFileName);
            } catch (Exception e) {
                throw new RuntimeException("Failed to read font!", e);
            }
        }

        @Override
        public final Font loadBoldFont() {
            int flags = LOAD_FLAGS;
            try {
                return new Font(pdf, boldFileName);
            } catch (Exception e) {
                throw new RuntimeException("Failed to read font!", e);
            }
        }
    }
}
