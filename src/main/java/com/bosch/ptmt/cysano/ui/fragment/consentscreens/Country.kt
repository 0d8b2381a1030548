/*
 * Holds a fixed table of countries, each with a display name, a two-letter and a three-letter
 * code, and flags for EU membership and sanctions. The companion builds lookup maps from the enum
 * values the first time it is accessed. Each map is keyed by the lowercased value, so the from*
 * lookups ignore case and return null when nothing matches. The list helpers filter the enum
 * values again on every call and return them in declaration order. Callers can therefore resolve
 * whatever form of country they hold and ask for the sanctioned-free or EU-only list.
 */
package com.bosch.ptmt.cysano.ui.fragment.consentscreens

/**
 * isEU and isSanctioned default to false, so an entry that gives only the name and codes, such as
 * ARUBA, counts as neither. Only the 27 entries that pass true for isEU are EU, and only BELARUS,
 * IRAN, NORTH_KOREA, RUSSIA and SYRIA pass true for isSanctioned.
 */
enum class Country(val displayName: String, val iso2: String, val iso3: String, val isEU: Boolean = false, val isSanctioned: Boolean = false) {
    AFGHANISTAN("Afghanistan", "AF", "AFG", false, false),
    ALBANIA("Albania", "AL", "ALB", false, false),
    ALGERIA("Algeria", "DZ", "DZA", false, false),
    ANGOLA("Angola", "AO", "AGO", false, false),
    ANGUILLA("Anguilla", "AI", "AIA", false, false),
    ANTIGUA_AND_BARBUDA("Antigua And Barbuda", "AG", "ATG", false, false),
    ARGENTINA("Argentina", "AR", "ARG", false, false),
    ARMENIA("Armenia", "AM", "ARM", false),
    ARUBA("Aruba", "AW", "ABW"),
    AUSTRALIA("Australia", "AU", "AUS"),
    AUSTRIA("Austria", "AT", "AUT", true),
    AZERBAIJAN("Azerbaijan", "AZ", "AZE"),
    BAHAMAS("Bahamas", "BS", "BHS"),
    BAHRAIN("Bahrain", "BH", "BHR"),
    BANGLADESH("Bangladesh", "BD", "BGD"),
    BARBADOS("Barbados", "BB", "BRB"),
    BELARUS("Belarus", "BY", "BLR", false, true),
    BELGIUM("Belgium", "BE", "BEL", true),
    BELIZE("Belize", "BZ", "BLZ", false),
    BENIN("Benin", "BJ", "BEN"),
    BERMUDA("Bermuda", "BM", "BMU"),
    BHUTAN("Bhutan", "BT", "BTN"),
    BOLIVIA("Bolivia", "BO", "BOL"),
    /**
     * Its iso2 value holds a hyphenated code, so fromIso2 resolves it only from the full string,
     * for example "bq-bo". "bq" alone returns null.
     */
    BONAIRE("Bonaire", "BQ-BO", "BES"),
    BOSNIA_AND_HERZEGOVINA("Bosnia and Herzegovina", "BA", "BIH"),
    BOTSWANA("Botswana", "BW", "BWA"),
    BRAZIL("Brazil", "BR", "BRA"),
    BRITISH_VIRGIN_ISLANDS("British Virgin Islands", "VG", "VGB"),
    BRUNEI("Brunei", "BN", "BRN"),
    BULGARIA("Bulgaria", "BG", "BGR", true),
    BURKINA_FASO("Burkina Faso", "BF", "BFA"),
    CAMBODIA("Cambodia", "KH", "KHM"),
    CAMEROON("Cameroon", "CM", "CMR"),
    CANADA("Canada", "CA", "CAN"),
    CAPE_VERDE("Cape Verde", "CV", "CPV"),
    CAYMAN_ISLANDS("Cayman Islands", "KY", "CYM"),
    CHAD("Chad", "TD", "TCD"),
    /**
     * Shares the iso3 value "TTO" with TRINIDAD_AND_TOBAGO. In byIso3 the later-declared entry
     * overwrites this one, so fromIso3("TTO") returns TRINIDAD_AND_TOBAGO, and CHAGUANAS can be
     * reached only through its display name or its iso2 value "TT-CHA".
     */
    CHAGUANAS("Chaguanas", "TT-CHA", "TTO"),
    CHILE("Chile", "CL", "CHL"),
    CHINA("China", "CN", "CHN"),
    COLOMBIA("Colombia", "CO", "COL"),
    COMOROS("Comoros", "KM", "COM"),
    CONGO("Congo", "CG", "COG"),
    COSTA_RICA("Costa Rica", "CR", "CRI"),
    COTE_D_IVOIRE("Cote D'Ivoire", "CI", "CIV"),
    CROATIA("Croatia", "HR", "HRV", true),
    CUBA("Cuba", "CU", "CUB"),
    CYPRUS("Cyprus", "CY", "CYP", true),
    CZECH_REPUBLIC("Czech Republic", "CZ", "CZE", true),
    DEMOCRATIC_REPUBLIC_CONGO("Democratic Republic Congo", "CD", "COD"),
    DENMARK("Denmark", "DK", "DNK", true),
    DJIBOUTI("Djibouti", "DJ", "DJI"),
    DOMINICA("Dominica", "DM", "DMA"),
    DOMINICAN_REPUBLIC("Dominican Republic", "DO", "DOM"),
    ECUADOR("Ecuador", "EC", "ECU"),
    EGYPT("Egypt", "EG", "EGY"),
    EL_SALVADOR("El Salvador", "SV", "SLV"),
    ERITREA("Eritrea", "ER", "ERI"),
    ESTONIA("Estonia", "EE", "EST", true),
    FIJI("Fiji", "FJ", "FJI"),
    FINLAND("Finland", "FI", "FIN", true),
    FRANCE("France", "FR", "FRA", true),
    GABON("Gabon", "GA", "GAB"),
    GAMBIA("Gambia", "GM", "GMB"),
    GEORGIA("Georgia", "GE", "GEO"),
    GERMANY("Germany", "DE", "DEU", true),
    GHANA("Ghana", "GH", "GHA"),
    GREECE("Greece", "GR", "GRC", true),
    GRENADA("Grenada", "GD", "GRD"),
    GUATEMALA("Guatemala", "GT", "GTM"),
    GUINEA("Guinea", "GN", "GIN"),
    GUINEA_BISSAU("Guinea-Bissau", "GW", "GNB"),
    GUYANA("Guyana", "GY", "GUY"),
    HAITI("Haiti", "HT", "HTI"),
    HONDURAS("Honduras", "HN", "HND"),
    HONG_KONG("Hong Kong", "HK", "HKG"),
    HUNGARY("Hungary", "HU", "HUN", true),
    ICELAND("Iceland", "IS", "ISL"),
    INDIA("India", "IN", "IND"),
    INDONESIA("Indonesia", "ID", "IDN"),
    IRAN("Iran", "IR", "IRN", false, true),
    IRAQ("Iraq", "IQ", "IRQ"),
    IRELAND("Ireland", "IE", "IRL", true),
    ISRAEL("Israel", "IL", "ISR"),
    ITALY("Italy", "IT", "ITA", true),
    JAMAICA("Jamaica", "JM", "JAM"),
    JAPAN("Japan", "JP", "JPN"),
    JORDAN("Jordan", "JO", "JOR"),
    KAZAKHSTAN("Kazakhstan", "KZ", "KAZ"),
    KENYA("Kenya", "KE", "KEN"),
    KOSOVO("Kosovo", "XK", "XKX"),
    KUWAIT("Kuwait", "KW", "KWT"),
    KYRGYZSTAN("Kyrgyzstan", "KG", "KGZ"),
    LAOS("Laos", "LA", "LAO"),
    LATVIA("Latvia", "LV", "LVA", true),
    LEBANON("Lebanon", "LB", "LBN"),
    LIBERIA("Liberia", "LR", "LBR"),
    LIBYA("Libya", "LY", "LBY"),
    LIECHTENSTEIN("Liechtenstein", "LI", "LIE"),
    LITHUANIA("Lithuania", "LT", "LTU", true),
    LUXEMBOURG("Luxembourg", "LU", "LUX", true),
    MACAO("Macao", "MO", "MAC"),
    MADAGASCAR("Madagascar", "MG", "MDG"),
    MALAWI("Malawi", "MW", "MWI"),
    MALAYSIA("Malaysia", "MY", "MYS"),
    MALDIVES("Maldives", "MV", "MDV"),
    MALI("Mali", "ML", "MLI"),
    MALTA("Malta", "MT", "MLT", true),
    MAURITANIA("Mauritania", "MR", "MRT"),
    MAURITIUS("Mauritius", "MU", "MUS"),
    MEXICO("Mexico", "MX", "MEX"),
    MICRONESIA("Micronesia", "FM", "FSM"),
    MOLDOVA("Moldova", "MD", "MDA"),
    MONACO("Monaco", "MC", "MCO"),
    MONGOLIA("Mongolia", "MN", "MNG"),
    MONTENEGRO("Montenegro", "ME", "MNE"),
    MONTSERRAT("Montserrat", "MS", "MSR"),
    MOROCCO("Morocco", "MA", "MAR"),
    MOZAMBIQUE("Mozambique", "MZ", "MOZ"),
    MYANMAR("Myanmar", "MM", "MMR"),
    NAMIBIA("Namibia", "NA", "NAM"),
    NAURU("Nauru", "NR", "NRU"),
    NEPAL("Nepal", "NP", "NPL"),
    NETHERLANDS("Netherlands", "NL", "NLD", true),
    NETHERLANDS_ANTILLES("Netherlands Antilles", "AN", "ANT"),
    NEW_ZEALAND("New Zealand", "NZ", "NZL"),
    NICARAGUA("Nicaragua", "NI", "NIC"),
    NIGER("Niger", "NE", "NER"),
    NIGERIA("Nigeria", "NG", "NGA"),
    NORTH_KOREA("North Korea", "KP", "PRK", false, true),
    NORTH_MACEDONIA("North Macedonia", "MK", "MKD"),
    NORWAY("Norway", "NO", "NOR"),
    OMAN("Oman", "OM", "OMN"),
    PAKISTAN("Pakistan", "PK", "PAK"),
    PALAU("Palau", "PW", "PLW"),
    PANAMA("Panama", "PA", "PAN"),
    PAPUA_NEW_GUINEA("Papua New Guinea", "PG", "PNG"),
    PARAGUAY("Paraguay", "PY", "PRY"),
    PERU("Peru", "PE", "PER"),
    PHILIPPINES("Philippines", "PH", "PHL"),
    POLAND("Poland", "PL", "POL", true),
    PORTUGAL("Portugal", "PT", "PRT", true),
    QATAR("Qatar", "QA", "QAT"),
    ROMANIA("Romania", "RO", "ROU", true),
    RUSSIA("Russia", "RU", "RUS", false, true),
    RWANDA("Rwanda", "RW", "RWA"),
    SAMOA("Samoa", "WS", "WSM"),
    SAO_TOME_AND_PRINCIPE("Sao Tome And Principe", "ST", "STP"),
    SAUDI_ARABIA("Saudi Arabia", "SA", "SAU"),
    SENEGAL("Senegal", "SN", "SEN"),
    SERBIA("Serbia", "RS", "SRB"),
    SEYCHELLES("Seychelles", "SC", "SYC"),
    SIERRA_LEONE("Sierra Leone", "SL", "SLE"),
    SINGAPORE("Singapore", "SG", "SGP"),
    SLOVAKIA("Slovakia", "SK", "SVK", true),
    SLOVENIA("Slovenia", "SI", "SVN", true),
    SOLOMON_ISLANDS("Solomon Islands", "SB", "SLB"),
    SOMALIA("Somalia", "SO", "SOM"),
    SOUTH_AFRICA("South Africa", "ZA", "ZAF"),
    SOUTH_KOREA("South Korea", "KR", "KOR"),
    SPAIN("Spain", "ES", "ESP", true),
    SRI_LANKA("Sri Lanka", "LK", "LKA"),
    ST_KITTS_AND_NEVIS("St.Kitts and Nevis", "KN", "KNA"),
    ST_LUCIA("St.Lucia", "LC", "LCA"),
    ST_VINCENT_AND_GRENADINES("St.Vincent and Grenadines", "VC", "VCT"),
    SUDAN("Sudan", "SD", "SDN"),
    SURINAME("Suriname", "SR", "SUR"),
    SWAZILAND("Swaziland", "SZ", "SWZ"),
    SWEDEN("Sweden", "SE", "SWE", true),
    SWITZERLAND("Switzerland", "CH", "CHE"),
    SYRIA("Syria", "SY", "SYR", false, true),
    TAIWAN("Taiwan", "TW", "TWN"),
    TAJIKISTAN("Tajikistan", "TJ", "TJK"),
    TANZANIA("Tanzania", "TZ", "TZA"),
    THAILAND("Thailand", "TH", "THA"),
    TOGO("Togo", "TG", "TGO"),
    TONGA("Tonga", "TO", "TON"),
    TRINIDAD_AND_TOBAGO("Trinidad And Tobago", "TT", "TTO"),
    TUNISIA("Tunisia", "TN", "TUN"),
    TURKEY("Turkey", "TR", "TUR"),
    TURKMENISTAN("Turkmenistan", "TM", "TKM"),
    TURKS_AND_CAICOS_ISLANDS("Turks And Caicos Islands", "TC", "TCA"),
    US_VIRGIN_ISLANDS("U.S. Virgin Islands", "VI", "VIR"),
    UGANDA("Uganda", "UG", "UGA"),
    UKRAINE("Ukraine", "UA", "UKR"),
    UNITED_ARAB_EMIRATES("United Arab Emirates", "AE", "ARE"),
    UNITED_KINGDOM("United Kingdom", "GB", "GBR"),
    UNITED_STATES("United States", "US", "USA"),
    URUGUAY("Uruguay", "UY", "URY"),
    UZBEKISTAN("Uzbekistan", "UZ", "UZB"),
    VANUATU("Vanuatu", "VU", "VUT"),
    VENEZUELA("Venezuela", "VE", "VEN"),
    VIETNAM("Vietnam", "VN", "VNM"),
    YEMEN("Yemen", "YE", "YEM"),
    ZAMBIA("Zambia", "ZM", "ZMB"),
    ZIMBABWE("Zimbabwe", "ZW", "ZWE");

    companion object {
        /**
         * Each of these three maps is keyed by lowercase text and holds one entry per distinct
         * key. If two countries produce the same key, the one filled in later by init wins.
         */
        private val byDisplayName = mutableMapOf<String, Country>()
        private val byIso2 = mutableMapOf<String, Country>()
        private val byIso3 = mutableMapOf<String, Country>()
        /**
         * Unlike the map keys, these two sets store the codes in their declared case, for example
         * "DE" and "DEU".
         */
        private val euCountriesIso2Set = mutableSetOf<String>()
        private val euCountriesIso3Set = mutableSetOf<String>()
        /**
         * Filled by init with every constant whose isSanctioned flag is true.
         */
        private val sanctionedCountriesSet = mutableSetOf<Country>()

        /**
         * Runs once, after all enum constants exist, on first access to the companion. The loop
         * walks values() in declaration order, and that order decides which entry wins when keys
         * collide.
         */
        init {
            for (country in values()) {
                // The key is lowercased, and fromDisplayName lowercases its argument the same way,
                // so "GERMANY" and "germany" both find GERMANY. Kotlin's lowercase() is
                // locale-independent, so the keys do not change with the device language.
                byDisplayName[country.displayName.lowercase()] = country
                byIso2[country.iso2.lowercase()] = country
                byIso3[country.iso3.lowercase()] = country
                // EU membership adds both codes to the EU sets.
                if(country.isEU){
                    euCountriesIso2Set.add(country.iso2)
                    euCountriesIso3Set.add(country.iso3)
                }
                if(country.isSanctioned) {
                    sanctionedCountriesSet.add(country)
                }
            }
        }

        /**
         * Matches the whole display name ignoring case, so "cote d'ivoire" finds COTE_D_IVOIRE.
         * Partial names, extra spaces or accented spellings such as "Côte d'Ivoire" return null.
         */
        fun fromDisplayName(name: String): Country? {
            return byDisplayName[name.lowercase()]
        }

        /**
         * Looks the code up ignoring case, so "de" and "DE" both return GERMANY. An unknown code
         * returns null.
         */
        fun fromIso2(code: String): Country? {
            return byIso2[code.lowercase()]
        }

        /**
         * Looks the code up ignoring case, so "deu" returns GERMANY. An unknown code returns null.
         */
        fun fromIso3(code: String): Country? {
            return byIso3[code.lowercase()]
        }

        /**
         * Builds a new list from values() on every call, keeping declaration order and dropping
         * the five sanctioned entries. Of the 195 entries, 190 are returned.
         */
        fun getAllNonSanctionedCountries(): List<Country> {
            return values().filter { !it.isSanctioned }
        }

        /**
         * Builds a new list from values() on every call and keeps only entries flagged isEU. That
         * gives 27 countries, from AUSTRIA to SWEDEN in declaration order.
         */
        fun getAllEUCountries(): List<Country> {
            return values().filter { it.isEU }
        }
    }
}
