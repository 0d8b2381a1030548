/*
 * Holds a fixed table from country display names to code strings, filled once in the init block
 * the first time the object is used. The map is a TreeMap ordered by
 * String.CASE_INSENSITIVE_ORDER, so its keys come back sorted alphabetically without regard to
 * case, not in insertion order. getCountryNames turns those keys into a list, and that list's
 * indices are the row positions used by CountryAdapter and CountrySelectionFragment. Most values
 * are two letters, which is what lets CountrySelectionFragment match them against the device
 * locale's country, but a few are longer and can never match that way.
 */
package app.consent

import java.util.TreeMap

object CountryCodes {
    /**
     * With the case-insensitive comparator, a lookup of "germany" finds the "Germany" entry, and
     * putting a key that differs only in case would replace the value while keeping the first
     * key's spelling.
     */
    val COUNTRY_CODES: TreeMap<String,String> = TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Runs once when the object is initialized, before COUNTRY_CODES or getCountryNames can be
     * used from outside, so callers always see the full table.
     */
    init{
        COUNTRY_CODES["Afghanistan"] = "AF";
        COUNTRY_CODES["Albania"] = "AL";
        COUNTRY_CODES["Algeria"] = "DZ";
        COUNTRY_CODES["Angola"] = "AO";
        COUNTRY_CODES["Anguilla"] = "AI";
        COUNTRY_CODES["Antigua And Barbuda"] = "AG";
        COUNTRY_CODES["Argentina"] = "AR";
        COUNTRY_CODES["Armenia"] = "AM";
        COUNTRY_CODES["Aruba"] = "AW";
        COUNTRY_CODES["Australia"] = "AU";
        COUNTRY_CODES["Austria"] = "AT";
        COUNTRY_CODES["Azerbaijan"] = "AZ";
        COUNTRY_CODES["Bahamas"] = "BS";
        COUNTRY_CODES["Bahrain"] = "BH";
        COUNTRY_CODES["Bangladesh"] = "BD";
        COUNTRY_CODES["Barbados"] = "BB";
        COUNTRY_CODES["Belarus"] = "BY";
        COUNTRY_CODES["Belgium"] = "BE";
        // This key ends with a space, so an exact lookup or indexOf must include that space;
        // "Belize" without it finds nothing.
        COUNTRY_CODES["Belize "] = "BZ";
        COUNTRY_CODES["Benin"] = "BJ";
        COUNTRY_CODES["Bermuda"] = "BM";
        COUNTRY_CODES["Bhutan"] = "BT";
        COUNTRY_CODES["Bolivia"] = "BO";
        // A value longer than two letters; a two-letter locale country never equals it, so this
        // entry is never preselected from the locale.
        COUNTRY_CODES["Bonaire"] = "BQ-BO";
        COUNTRY_CODES["Bosnia and Herzegovina"] = "BA";
        COUNTRY_CODES["Botswana"] = "BW";
        COUNTRY_CODES["Brazil"] = "BR";
        COUNTRY_CODES["British Virgin Islands"] = "VG";
        // Three letters, so, like the longer values, it never equals a two-letter locale country.
        COUNTRY_CODES["Brunei"] = "BRN";
        COUNTRY_CODES["Bulgaria"] = "BG";
        COUNTRY_CODES["Burkina Faso"] = "BF";
        COUNTRY_CODES["Cambodia"] = "KH";
        COUNTRY_CODES["Cameroon"] = "CM";
        COUNTRY_CODES["Canada"] = "CA";
        COUNTRY_CODES["Cape Verde"] = "CV";
        COUNTRY_CODES["Cayman Islands"] = "KY";
        COUNTRY_CODES["Chad"] = "TD";
        // Shares its leading letters with the "Trinidad And Tobago" value "TT", but matching in
        // CountrySelectionFragment is by whole-string equality, so a locale country "TT" selects
        // only "Trinidad And Tobago".
        COUNTRY_CODES["Chaguanas"] = "TT-CHA";
        COUNTRY_CODES["Chile"] = "CL";
        COUNTRY_CODES["China"] = "CN";
        COUNTRY_CODES["Colombia"] = "CO";
        COUNTRY_CODES["Comoros"] = "KM";
        COUNTRY_CODES["Congo"] = "CG";
        COUNTRY_CODES["Costa Rica"] = "CR";
        COUNTRY_CODES["Cote D'Ivoire"] = "CI";
        COUNTRY_CODES["Croatia"] = "HR";
        COUNTRY_CODES["Cuba"] = "CU";
        COUNTRY_CODES["Cyprus"] = "CY";
        COUNTRY_CODES["Czech Republic"] = "CZ";
        // A separate key from "Congo" with its own value; both appear as separate rows.
        COUNTRY_CODES["Democratic Republic Congo"] = "CD";
        COUNTRY_CODES["Denmark"] = "DK";
        COUNTRY_CODES["Djibouti"] = "DJ";
        COUNTRY_CODES["Dominica"] = "DM";
        COUNTRY_CODES["Dominican Republic"] = "DO";
        COUNTRY_CODES["Ecuador"] = "EC";
        COUNTRY_CODES["Egypt"] = "EG";
        COUNTRY_CODES["El Salvador"] = "SV";
        COUNTRY_CODES["Eritrea"] = "ER";
        COUNTRY_CODES["Estonia"] = "EE";
        COUNTRY_CODES["Fiji"] = "FJ";
        COUNTRY_CODES["Finland"] = "FI";
        COUNTRY_CODES["France"] = "FR";
        COUNTRY_CODES["Gabon"] = "GA";
        COUNTRY_CODES["Gambia"] = "GM";
        COUNTRY_CODES["Georgia"] = "GE";
        // A value need not resemble its name: a device locale whose country is "DE" preselects
        // "Germany".
        COUNTRY_CODES["Germany"] = "DE";
        COUNTRY_CODES["Ghana"] = "GH";
        COUNTRY_CODES["Greece"] = "GR";
        COUNTRY_CODES["Grenada"] = "GD";
        COUNTRY_CODES["Guatemala"] = "GT";
        COUNTRY_CODES["Guinea"] = "GN";
        // A key that extends "Guinea" sorts right after it, because a prefix orders before any
        // longer string.
        COUNTRY_CODES["Guinea-Bissau"] = "GW";
        COUNTRY_CODES["Guyana"] = "GY";
        COUNTRY_CODES["Haiti"] = "HT";
        COUNTRY_CODES["Honduras"] = "HN";
        COUNTRY_CODES["Hong Kong"] = "HK";
        COUNTRY_CODES["Hungary"] = "HU";
        COUNTRY_CODES["Iceland"] = "IS";
        COUNTRY_CODES["India"] = "IN";
        COUNTRY_CODES["Indonesia"] = "ID";
        COUNTRY_CODES["Iran"] = "IR";
        COUNTRY_CODES["Iraq"] = "IQ";
        COUNTRY_CODES["Ireland"] = "IE";
        COUNTRY_CODES["Israel"] = "IL";
        COUNTRY_CODES["Italy"] = "IT";
        COUNTRY_CODES["Jamaica"] = "JM";
        COUNTRY_CODES["Japan"] = "JP";
        COUNTRY_CODES["Jordan"] = "JO";
        COUNTRY_CODES["Kazakhstan"] = "KZ";
        COUNTRY_CODES["Kenya"] = "KE";
        COUNTRY_CODES["Kosovo"] = "XK";
        COUNTRY_CODES["Kuwait"] = "KW";
        COUNTRY_CODES["Kyrgyzstan"] = "KG";
        COUNTRY_CODES["Laos"] = "LA";
        COUNTRY_CODES["Latvia"] = "LV";
        COUNTRY_CODES["Lebanon"] = "LB";
        COUNTRY_CODES["Liberia"] = "LR";
        COUNTRY_CODES["Libya"] = "LY";
        COUNTRY_CODES["Liechtenstein"] = "LI";
        COUNTRY_CODES["Lithuania"] = "LT";
        COUNTRY_CODES["Luxembourg"] = "LU";
        COUNTRY_CODES["Macao"] = "MO";
        COUNTRY_CODES["Madagascar"] = "MG";
        COUNTRY_CODES["Malawi"] = "MW";
        COUNTRY_CODES["Malaysia"] = "MY";
        COUNTRY_CODES["Maldives"] = "MV";
        COUNTRY_CODES["Mali"] = "ML";
        COUNTRY_CODES["Malta"] = "MT";
        COUNTRY_CODES["Mauritania"] = "MR";
        COUNTRY_CODES["Mauritius"] = "MU";
        COUNTRY_CODES["Mexico"] = "MX";
        // Three letters, so it is never picked by the two-letter locale match.
        COUNTRY_CODES["Micronesia"] = "FSM";
        COUNTRY_CODES["Moldova"] = "MD";
        COUNTRY_CODES["Monaco"] = "MC";
        COUNTRY_CODES["Mongolia"] = "MN";
        COUNTRY_CODES["Montenegro"] = "ME";
        COUNTRY_CODES["Montserrat"] = "MS";
        COUNTRY_CODES["Morocco"] = "MA";
        COUNTRY_CODES["Mozambique"] = "MZ";
        COUNTRY_CODES["Myanmar"] = "MM";
        COUNTRY_CODES["Namibia"] = "NA";
        COUNTRY_CODES["Nauru"] = "NR";
        COUNTRY_CODES["Nepal"] = "NP";
        COUNTRY_CODES["Netherlands"] = "NL";
        COUNTRY_CODES["Netherlands Antilles"] = "AN";
        COUNTRY_CODES["New Zealand"] = "NZ";
        COUNTRY_CODES["Nicaragua"] = "NI";
        COUNTRY_CODES["Niger"] = "NE";
        COUNTRY_CODES["Nigeria"] = "NG";
        COUNTRY_CODES["North Macedonia"] = "MK";
        COUNTRY_CODES["Norway"] = "NO";
        COUNTRY_CODES["Oman"] = "OM";
        COUNTRY_CODES["Pakistan"] = "PK";
        COUNTRY_CODES["Palau"] = "PW";
        COUNTRY_CODES["Panama"] = "PA";
        COUNTRY_CODES["Papua New Guinea"] = "PG";
        COUNTRY_CODES["Paraguay"] = "PY";
        COUNTRY_CODES["Peru"] = "PE";
        COUNTRY_CODES["Philippines"] = "PH";
        COUNTRY_CODES["Poland"] = "PL";
        COUNTRY_CODES["Portugal"] = "PT";
        COUNTRY_CODES["Qatar"] = "QA";
        COUNTRY_CODES["Romania"] = "RO";
        COUNTRY_CODES["Russia"] = "RU";
        COUNTRY_CODES["Rwanda"] = "RW";
        COUNTRY_CODES["Samoa"] = "WS";
        COUNTRY_CODES["Sao Tome And Principe"] = "ST";
        COUNTRY_CODES["Saudi Arabia"] = "SA";
        COUNTRY_CODES["Senegal"] = "SN";
        COUNTRY_CODES["Serbia"] = "RS";
        COUNTRY_CODES["Seychelles"] = "SC";
        COUNTRY_CODES["Sierra Leone"] = "SL";
        COUNTRY_CODES["Singapore"] = "SG";
        COUNTRY_CODES["Slovakia"] = "SK";
        COUNTRY_CODES["Slovenia"] = "SI";
        COUNTRY_CODES["Solomon Islands"] = "SB";
        COUNTRY_CODES["Somalia"] = "SO";
        COUNTRY_CODES["South Africa"] = "ZA";
        COUNTRY_CODES["South Korea"] = "KR";
        COUNTRY_CODES["Spain"] = "ES";
        COUNTRY_CODES["Sri Lanka"] = "LK";
        // Carries a trailing space like "Belize ", so stored or compared names must keep it to
        // match.
        COUNTRY_CODES["St.Kitts and Nevis "] = "KN";
        COUNTRY_CODES["St.Lucia"] = "LC";
        COUNTRY_CODES["St.Vincent and Grenadines"] = "VC";
        COUNTRY_CODES["Sudan"] = "SD";
        COUNTRY_CODES["Suriname"] = "SR";
        COUNTRY_CODES["Swaziland"] = "SZ";
        COUNTRY_CODES["Sweden"] = "SE";
        COUNTRY_CODES["Switzerland"] = "CH";
        COUNTRY_CODES["Taiwan"] = "TW";
        COUNTRY_CODES["Tajikistan"] = "TJ";
        COUNTRY_CODES["Tanzania"] = "TZ";
        COUNTRY_CODES["Thailand"] = "TH";
        COUNTRY_CODES["Togo"] = "TG";
        COUNTRY_CODES["Tonga"] = "TO";
        COUNTRY_CODES["Trinidad And Tobago"] = "TT";
        COUNTRY_CODES["Tunisia"] = "TN";
        COUNTRY_CODES["Turkey"] = "TR";
        COUNTRY_CODES["Turkmenistan"] = "TM";
        COUNTRY_CODES["Turks And Caicos Islands"] = "TC";
        // Sorts before "Uganda" because '.' orders before any letter, so the list order is decided
        // by characters, not by how the name reads.
        COUNTRY_CODES["U.S. Virgin Islands"] = "VI";
        COUNTRY_CODES["Uganda"] = "UG";
        COUNTRY_CODES["Ukraine"] = "UA";
        COUNTRY_CODES["United Arab Emirates"] = "AE";
        COUNTRY_CODES["United Kingdom"] = "GB";
        COUNTRY_CODES["United States"] = "US";
        COUNTRY_CODES["Uruguay"] = "UY";
        COUNTRY_CODES["Uzbekistan"] = "UZ";
        COUNTRY_CODES["Vanuatu"] = "VU";
        COUNTRY_CODES["Venezuela"] = "VE";
        COUNTRY_CODES["Vietnam"] = "VN";
        COUNTRY_CODES["Yemen"] = "YE";
        COUNTRY_CODES["Zambia"] = "ZM";
        COUNTRY_CODES["Zimbabwe"] = "ZW";
    }
    /**
     * Returns the keys in the map's case-insensitive order, starting with "Afghanistan" at index 0
     * and "Albania" at 1; a new list is built on each call, with the same order every time.
     */
    fun getCountryNames():List<String> = COUNTRY_CODES.keys.toList()
}
