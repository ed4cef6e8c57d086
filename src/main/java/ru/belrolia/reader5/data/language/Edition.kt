/*
 * Fixed table of editions, each pairing an id with a locale tag; lookups scan the constants in
 * declaration order. Several editions share one locale tag, for example every "-ru" edition maps
 * to "ru". So editionValue alone cannot identify an edition, while editionId is unique in the
 * table.
 */
package ru.belrolia.reader5.data.language

/**
 * The editions the app can show: editionId is the id stored in "settings_selected_editions" and
 * sent to the server, editionValue the locale tag the app's resources switch to
 * (com.LocaleParser.forTag).
 */
enum class Edition(val editionId: String, val editionValue: String) {
    /**
     * Ids are lowercase and hyphenated. Matching in getEditionById is exact and case-sensitive, so
     * "AB-AB" finds nothing and gives null.
     */
    ABAB("ab-ab", "ab"),
    ABRU("ab-ru", "ru"),
    AFPRS("af-prs", "fa-AF"),
    AFREN("afr-en", "en"),
    AFRFR("afr-fr", "fr"),
    AMHY("am-hy", "hy"),
    AMRU("am-ru", "ru"),
    ARABAR("arab-ar", "ar"),
    AZAZ("az-az", "az"),
    AZRU("az-ru", "ru"),
    BRPT("br-pt", "pt"),
    BYBE("by-be", "be"),
    BYRU("by-ru", "ru"),
    CNZHHANS("cn-zh-hans", "zh-CN"),
    CNZHHANT("cn-zh-hant", "zh-TW"),
    ENEN("intl-en", "en"),
    ESES("intl-es", "es"),
    FRFR("fr-fr", "fr"),
    GEKA("ge-ka", "ka"),
    GERU("ge-ru", "ru"),
    INEN("in-en", "en"),
    INHI("in-hi", "hi"),
    IRFA("ir-fa", "fa-IR"),
    JPJA("jp-ja", "ja"),
    KGKG("kg-kg", "ky"),
    KGRU("kg-ru", "ru"),
    KZKK("kz-kk", "kk"),
    KZRU("kz-ru", "ru"),
    LTLT("lt-lt", "lt"),
    LTRU("lt-ru", "ru"),
    LVLV("lv-lv", "lv"),
    LVRU("lv-ru", "ru"),
    MDMD("md-md", "ro"),
    MDRO("md-ro", "ro"),
    MDRU("md-ru", "ru"),
    OSOS("os-os", "os"),
    OSRU("os-ru", "ru"),
    RSSRCYR("rs-sr-cyrl", "sr-CY"),
    RSSRLAT("rs-sr-latn", "sr-LA"),
    TJRU("tj-ru", "ru"),
    TJTG("tj-tg", "tg-TJ"),
    TRTR("tr-tr", "tr"),
    UZCYR("uz-uz-cyrl", "uz-CY"),
    UZLA("uz-uz-latn", "uz-LA"),
    UZRU("uz-ru", "ru"),
    VNVI("vn-vi", "vi");

    companion object {
        @JvmStatic
        val editions: List<Edition> = values().toList()

        /**
         * Null for an id no edition has, an empty one included.
         */
        @JvmStatic
        fun getEditionById(editionId: String?): Edition? = values().firstOrNull { it.editionId == editionId }
    }
}
