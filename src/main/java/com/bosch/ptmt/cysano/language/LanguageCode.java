package com.bosch.ptmt.cysano.language;

import java.util.Locale;

/**
 * The app languages, each with the language tag the app stores for it (Locale.toString() of the
 * chosen locale, e.g. "de", "pt_BR", "zh_TW").
 */
public enum LanguageCode {
    DE("de"), FR("fr"), ES("es"), PT("pt"), BR("pt_BR"), IT("it"), NL("nl"), DA("da"), SV("sv"),
    EL("el"), TR("tr"), PL("pl"), CS("cs"), SK("sk"), HU("hu"), RU("ru"), RO("ro"), BG("bg"),
    JA("ja"), KO("ko"), ZH("zh"), ZH_CN("zh_CN"), ZH_TW("zh_TW"), AR("ar"), TH("th"), FA("fa"),
    IN("in"), NO("no"), EN_US("en_US"), EN("en");

    private final String value;

    LanguageCode(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * The code for a stored tag, compared without case; "id" and "nb" (the newer tags for
     * Indonesian and Norwegian) are accepted too. Any other tag gives EN.
     */
    public static LanguageCode fromString(String tag) {
        if (tag != null) {
            String lower = tag.toLowerCase(Locale.ROOT);
            if (lower.equals("id")) {
                return IN;
            }
            if (lower.equals("nb")) {
                return NO;
            }
            for (LanguageCode code : values()) {
                if (code.value.toLowerCase(Locale.ROOT).equals(lower)) {
                    return code;
                }
            }
        }
        return EN;
    }
}
