/*
 * Maps country entries between three forms held in Country: a two-letter code stored as msgid, a
 * language_region tag stored as countryCod, and a Polish display name stored as msgstr. Every
 * lookup calls getAllNames, which rebuilds the whole table on each call. The lookup then scans the
 * table in list order with firstOrNull and returns a field of the first match, or an empty string
 * when nothing matches. Only lang "pl" produces a table; any other lang yields an empty one, so
 * all three lookups return an empty string. No state is kept between calls, so the methods can be
 * called in any order.
 */
package com.garsatro.eduittraining.utils

/**
 * lang is fixed at construction and selects the table. It defaults to "pl", the only value that
 * produces entries, and the comparison is exact, so "PL" or "pl_PL" as lang give an empty table.
 */
class Countries(val lang : String="pl"){

    /**
     * Returns the display name for a two-letter msgid: "PL" gives "Polska" and "DE" gives
     * "Niemcy". The match is case-sensitive, so "pl" finds nothing and returns an empty string. An
     * unknown code and a non-"pl" lang also return an empty string, and callers cannot tell these
     * cases apart from the return value.
     */
    fun getName(toFindMsgid : String) : String{
        // Matches on msgid only, so a tag such as "pl_PL" or a name such as "Polska" yields an
        // empty string.
        return getAllNames().firstOrNull {
            (it.msgid==toFindMsgid)
        }?.msgstr?:""
    }

    /**
     * Takes a full language_region tag and returns its two-letter msgid: "pl_PL" gives "PL" and
     * "de_CH" gives "CH". Only the complete tag matches, so "pl" or "PL" alone returns an empty
     * string.
     */
    fun getMsgid(countryCod : String) : String{
        // The language part of each tag is fixed by the table, for example "br_FR" for FR and
        // "cy_GB" for GB, so "fr_FR" or "en_GB" find no entry here.
        return getAllNames().firstOrNull {
            (it.countryCod==countryCod)
        }?.msgid?:""
    }
    /**
     * Accepts either a two-letter msgid or a full tag and returns the tag, so "PL" and "pl_PL"
     * both give "pl_PL". This lets a caller normalise whichever form it holds. An unmatched value,
     * null or an empty input returns an empty string.
     */
    fun getCountryCode(msgid : String?) : String{
        // Returns before the table is built, so a null or empty input skips the rebuild in
        // getAllNames. A null could not match anyway, because every field in the table is
        // non-null.
        if(msgid==null || msgid.isEmpty()) return ""
        // Both fields are tested on each entry in list order, so the first entry whose msgid or
        // tag equals the input supplies the result.
        return getAllNames().firstOrNull {
            (it.msgid==msgid || it.countryCod==msgid)
        }?.countryCod?:""
    }
    /**
     * Builds a new list of new Country objects on every call. A caller may sort, filter or change
     * msgstr on the result without affecting later lookups, but each lookup above pays for the
     * full construction plus a linear scan. List order is the order the entries are written, and
     * it decides which entry firstOrNull returns if two entries share a field value.
     */
    fun getAllNames() : MutableList<Country>{
        // Only the exact string "pl" selects the table. The else branch returns an empty mutable
        // list rather than null, so callers can iterate the result without a null check.
        return if(lang=="pl") mutableListOf(
            Country("US", "chr_US", "Stany Zjednoczone"),
            Country("CA", "en_CA", "Kanada"),
            Country("AF", "fa_AF", "Afganistan"),
            Country("AL", "sq_AL", "Albania"),
            Country("DZ", "ar_DZ", "Algieria"),
            Country("DS", "en_AS", "Samoa Amerykańskie"),
            Country("AD", "ca_AD", "Andora"),
            Country("AO", "ln_AO", "Angola"),
            Country("AI", "en_AI", "Anguilla"),
            Country("AG", "en_AG", "Antigua i Barbuda"),
            Country("AR", "es_AR", "Argentyna"),
            Country("AM", "hy_AM", "Armenia"),
            Country("AW", "nl_AW", "Aruba"),
            Country("AU", "en_AU", "Australia"),
            Country("AT", "de_AT", "Austria"),
            Country("AZ", "az_AZ", "Azerbejdżan"),
            Country("BS", "en_BS", "Bahamy"),
            Country("BH", "ar_BH", "Bahrajn"),
            Country("BD", "bn_BD", "Bangladesz"),
            Country("BB", "en_BB", "Barbados"),
            Country("BY", "be_BY", "Białoruś"),
            Country("BE", "de_BE", "Belgia"),
            Country("BZ", "en_BZ", "Belize"),
            Country("BJ", "fr_BJ", "Benin"),
            Country("BM", "en_BM", "Bermudy"),
            Country("BT", "dz_BT", "Bhutan"),
            Country("BO", "es_BO", "Boliwia"),
            Country("BA", "bs_BA", "Bośnia i Hercegowina"),
            Country("BW", "en_BW", "Botswana"),
            Country("BR", "pt_BR", "Brazylia"),
            Country("IO", "en_IO", "Brytyjskie Terytorium Oceanu Indyjskiego"),
            Country("BN", "ms_BN", "Brunei Darussalam"),
            Country("BG", "bg_BG", "Bułgaria"),
            Country("BF", "fr_BF", "Burkina Faso"),
            Country("BI", "en_BI", "Burundi"),
            Country("KH", "km_KH", "Kambodża"),
            Country("CM", "agq_CM", "Kamerun"),
            Country("CV", "kea_CV", "Republika Zielonego Przylądka"),
            Country("KY", "en_KY", "Kajmany"),
            Country("CF", "fr_CF", "Republika Środkowoafrykańska"),
            Country("TD", "ar_TD", "Czad"),
            Country("CL", "es_CL", "Chile"),
            Country("CN", "bo_CN", "Chiny"),
            Country("CX", "en_CX", "Wyspa Bożego Narodzenia"),
            Country("CC", "en_CC", "Wyspy Kokosowe"),
            Country("CO", "es_CO", "Kolumbia"),
            Country("KM", "ar_KM", "Komory"),
            Country("CG", "fr_CG", "Kongo"),
            Country("CK", "en_CK", "Wyspy Cooka"),
            Country("CR", "es_CR", "Kostaryka"),
            Country("HR", "hr_HR", "Chorwacja"),
            Country("CU", "es_CU", "Kuba"),
            Country("CY", "el_CY", "Cypr"),
            Country("CZ", "cs_CZ", "Czechy"),
            Country("DK", "da_DK", "Dania"),
            Country("DJ", "ar_DJ", "Dżibuti"),
            Country("DM", "en_DM", "Dominika"),
            Country("DO", "es_DO", "Dominikana"),
            Country("TP", "pt_TL", "Timor Wschodni"),
            Country("EC", "es_EC", "Ekwador"),
            Country("EG", "ar_EG", "Egipt"),
            Country("SV", "es_SV", "Salwador"),
            Country("GQ", "es_GQ", "Gwinea Równikowa"),
            Country("ER", "ar_ER", "Erytrea"),
            Country("EE", "et_EE", "Estonia"),
            Country("ET", "am_ET", "Etiopia"),
            Country("FK", "en_FK", "Falklandy"),
            Country("FO", "fo_FO", "Wyspy Owcze"),
            Country("FJ", "en_FJ", "Fidżi"),
            Country("FI", "en_FI", "Finlandia"),
            Country("FR", "br_FR", "Francja"),
            Country("GF", "fr_GF", "Gujana Francuska"),
            Country("PF", "fr_PF", "Polinezja Francuska"),
            Country("GA", "fr_GA", "Gabon"),
            Country("GM", "en_GM", "Gambia"),
            Country("GE", "ka_GE", "Gruzja"),
            Country("DE", "de_DE", "Niemcy"),
            Country("GH", "ak_GH", "Ghana"),
            Country("GI", "en_GI", "Gibraltar"),
            Country("GR", "el_GR", "Grecja"),
            Country("GL", "da_GL", "Grenlandia"),
            Country("GD", "en_GD", "Grenada"),
            Country("GU", "en_GU", "Guam"),
            Country("GT", "es_GT", "Gwatemala"),
            Country("GN", "ff_GN", "Gwinea"),
            Country("GW", "pt_GW", "Gwinea Bissau"),
            Country("GY", "en_GY", "Gujana"),
            Country("HT", "fr_HT", "Haiti"),
            Country("HN", "es_HN", "Honduras"),
            Country("HK", "en_HK", "Hong Kong"),
            Country("HU", "hu_HU", "Węgry"),
            Country("IS", "is_IS", "Islandia"),
            Country("IN", "as_IN", "Indie"),
            Country("ID", "in_ID", "Indonezja"),
            Country("IR", "fa_IR", "Iran Islamska Republika Iranu"),
            Country("IQ", "ar_IQ", "Irak"),
            Country("IE", "en_IE", "Irlandia"),
            Country("IL", "ar_IL", "Izrael"),
            Country("IT", "ca_IT", "Włochy"),
            Country("CI", "fr_CI", "Wybrzeże Kości Słoniowej"),
            Country("JM", "en_JM", "Jamajka"),
            Country("JP", "ja_JP", "Japonia"),
            Country("JO", "ar_JO", "Jordania"),
            Country("KZ", "kk_KZ", "Kazachstan"),
            Country("KE", "dav_KE", "Kenia"),
            Country("KI", "en_KI", "Kiribati"),
            Country("KP", "ko_KP", "Korea Północna"),
            Country("KR", "ko_KR", "Korea Południowa"),
            Country("XK", "sq_XK", "Kosowo"),
            Country("KW", "ar_KW", "Kuwejt"),
            Country("KG", "ky_KG", "Kirgistan"),
            Country("LA", "lo_LA", "Laos"),
            Country("LV", "lv_LV", "Łotwa"),
            Country("LB", "ar_LB", "Liban"),
            Country("LS", "en_LS", "Lesotho"),
            Country("LR", "en_LR", "Liberia"),
            Country("LY", "ar_LY", "Libia"),
            Country("LI", "de_LI", "Liechtenstein"),
            Country("LT", "lt_LT", "Litwa"),
            Country("LU", "de_LU", "Luksemburg"),
            Country("MO", "en_MO", "Makau"),
            Country("MK", "mk_MK", "Macedonia"),
            Country("MG", "en_MG", "Madagaskar"),
            Country("MW", "en_MW", "Malawi"),
            Country("MY", "en_MY", "Malezja"),
            Country("ML", "bm_ML", "Mali"),
            Country("MT", "en_MT", "Malta"),
            Country("MH", "en_MH", "Wyspy Marshalla"),
            Country("MQ", "fr_MQ", "Martynika"),
            Country("MR", "ar_MR", "Mauretania"),
            Country("MU", "en_MU", "Mauritius"),
            Country("YT", "fr_YT", "Majotta"),
            Country("MX", "es_MX", "Meksyk"),
            Country("FM", "en_FM", "Mikronezja"),
            Country("MD", "ro_MD", "Mołdawia"),
            Country("MC", "fr_MC", "Monako"),
            Country("MN", "mn_MN", "Mongolia"),
            Country("ME", "sr_ME", "Czarnogóra"),
            Country("MS", "en_MS", "Montserrat"),
            Country("MA", "ar_MA", "Maroko"),
            Country("MZ", "mgh_MZ", "Mozambik"),
            Country("MM", "my_MM", "Mjanma"),
            Country("NA", "af_NA", "Namibia"),
            Country("NR", "en_NR", "Nauru"),
            Country("NP", "ne_NP", "Nepal"),
            Country("NL", "en_NL", "Holandia"),
            Country("NC", "fr_NC", "Nowa Kaledonia"),
            Country("NZ", "en_NZ", "Nowa Zelandia"),
            Country("NI", "es_NI", "Nikaragua"),
            Country("NE", "dje_NE", "Niger"),
            Country("NG", "en_NG", "Nigeria"),
            Country("NU", "en_NU", "Niue"),
            Country("NF", "en_NF", "Wyspa Norfolk"),
            Country("MP", "en_MP", "Mariany Północne"),
            Country("NO", "nb_NO", "Norwegia"),
            Country("OM", "ar_OM", "Oman"),
            Country("PK", "en_PK", "Pakistan"),
            Country("PW", "en_PW", "Palau"),
            Country("PA", "es_PA", "Panama"),
            Country("PG", "en_PG", "Papua Nowa Gwinea"),
            Country("PY", "es_PY", "Paragwaj"),
            Country("PE", "es_PE", "Peru"),
            Country("PH", "fil_PH", "Filipiny"),
            Country("PN", "en_PN", "Pitcairn"),
            Country("PL", "pl_PL", "Polska"),
            Country("PT", "pt_PT", "Portugalia"),
            Country("PR", "en_PR", "Portoryko"),
            Country("QA", "ar_QA", "Katar"),
            Country("RO", "ro_RO", "Rumunia"),
            Country("RU", "ce_RU", "Rosja"),
            Country("RW", "en_RW", "Rwanda"),
            Country("KN", "en_KN", "Saint Kitts i Nevis"),
            Country("LC", "en_LC", "Saint Lucia"),
            Country("VC", "en_VC", "Saint Vincent i Grenadyny"),
            Country("WS", "en_WS", "Samoa"),
            Country("SM", "it_SM", "San Marino"),
            Country("SA", "ar_SA", "Arabia Saudyjska"),
            Country("SN", "dyo_SN", "Senegal"),
            Country("RS", "sr_RS", "Serbia"),
            Country("SC", "en_SC", "Seszele"),
            Country("SL", "en_SL", "Sierra Leone"),
            Country("SG", "en_SG", "Singapur"),
            Country("SK", "sk_SK", "Słowacja"),
            Country("SI", "en_SI", "Słowenia"),
            Country("SB", "en_SB", "Wyspy Salomona"),
            Country("SO", "ar_SO", "Somalia"),
            Country("ZA", "af_ZA", "Republika Południowej Afryki"),
            Country("ES", "es_ES", "Hiszpania"),
            Country("LK", "si_LK", "Sri Lanka"),
            Country("SD", "ar_SD", "Sudan"),
            Country("SR", "nl_SR", "Surinam"),
            Country("SE", "en_SE", "Szwecja"),
            Country("CH", "de_CH", "Szwajcaria"),
            Country("SY", "ar_SY", "Syryjska Republika Arabska"),
            Country("TW", "zh_TW", "Tajwan"),
            Country("TJ", "tg_TJ", "Tadżykistan"),
            Country("TZ", "asa_TZ", "Tanzania"),
            Country("TH", "th_TH", "Tajlandia"),
            Country("TG", "ee_TG", "Togo"),
            Country("TK", "en_TK", "Tokelau"),
            Country("TO", "en_TO", "Tonga"),
            Country("TT", "en_TT", "Trynidad i Tobago"),
            Country("TN", "ar_TN", "Tunezja"),
            Country("TR", "tr_TR", "Turcja"),
            Country("TM", "tk_TM", "Turkmenistan"),
            Country("TV", "en_TV", "Tuvalu"),
            Country("UG", "cgg_UG", "Uganda"),
            Country("UA", "ru_UA", "Ukraina"),
            Country("AE", "ar_AE", "Zjednoczone Emiraty Arabskie"),
            Country("GB", "cy_GB", "Wielka Brytania"),
            Country("UY", "es_UY", "Urugwaj"),
            Country("UZ", "uz_UZ", "Uzbekistan"),
            Country("VU", "en_VU", "Vanuatu"),
            Country("VA", "it_VA", "Watykan"),
            Country("VE", "es_VE", "Wenezuela"),
            Country("VN", "vi_VN", "Wietnam"),
            Country("VG", "en_VG", "Brytyjskie Wyspy Dziewicze"),
            Country("VI", "en_VI", "Wyspy Dziewicze Stanów Zjednoczonych"),
            Country("WF", "fr_WF", "Wallis i Futuna"),
            Country("EH", "ar_EH", "Sahara Zachodnia"),
            Country("YE", "ar_YE", "Jemen"),
            Country("ZM", "bem_ZM", "Zambia"),
            Country("ZW", "en_ZW", "Zimbabwe"),
            Country("CW", "nl_CW", "Curaçao"),
            Country("SZ", "en_SZ", "Eswatini"),
            Country("GG", "en_GG", "Guernsey"),
            Country("JE", "en_JE", "Jersey"),
            Country("PS", "ar_PS", "Palestyna"),
            Country("SX", "en_SX", "Sint Maarten"),
            Country("SJ", "nb_SJ", "Svalbard i Jan Mayen"),
            Country("IM", "en_IM", "Wyspa Man"),
            Country("AX", "sv_AX", "Wyspy Alandzkie"),
            Country("ST", "pt_ST", "Wyspy Świętego Tomasza i Książęca")
        ) else mutableListOf()
    }
}
