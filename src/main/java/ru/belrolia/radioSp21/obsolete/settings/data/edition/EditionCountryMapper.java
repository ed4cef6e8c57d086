/*
 * Maps a lowercase two-letter country code to the editions published for it, returned as a new
 * mutable list in a fixed order per country. Twenty-one codes are recognized; any other code,
 * including uppercase forms, yields an empty list. A null code fails the Kotlin null check before
 * the switch is reached.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader5.data.language.Edition;

/**
 * Utility class to map country to editions
 */

public final class EditionCountryMapper {
    public static final int $stable = 0;
    /**
     * Single shared instance; the private constructor keeps others from creating more.
     */
    public static final EditionCountryMapper INSTANCE = new EditionCountryMapper();

    private EditionCountryMapper() {
        super();
    }

    /**
     * For example "kz" gives [KZKK, KZRU] and "md" gives [MDMD, MDRO, MDRU].
     */
    public final List<Edition> getEditionsByCountry(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        // A fresh list on every call, so a caller can modify its result without affecting later
        // lookups.
        List<Edition> editions = (List) (new ArrayList());
        // A String switch matches with equals, so matching is exact and case-sensitive.
        switch (countryCode) {
            case "af":
                editions.add(Edition.AFPRS);
                break;
            case "am":
                editions.add(Edition.AMHY);
                editions.add(Edition.AMRU);
                break;
            case "az":
                editions.add(Edition.AZAZ);
                editions.add(Edition.AZRU);
                break;
            // Countries with a single edition get a one-element list.
            case "br":
                editions.add(Edition.BRPT);
                break;
            case "by":
                editions.add(Edition.BYBE);
                editions.add(Edition.BYRU);
                break;
            case "cn":
                // Within a case, the order of the add calls is the order returned, here CNZHHANS
                // before CNZHHANT.
                editions.add(Edition.CNZHHANS);
                editions.add(Edition.CNZHHANT);
                break;
            case "fr":
                editions.add(Edition.FRFR);
                break;
            case "ge":
                editions.add(Edition.GEKA);
                editions.add(Edition.GERU);
                break;
            case "in":
                editions.add(Edition.INHI);
                editions.add(Edition.INEN);
                break;
            case "ir":
                editions.add(Edition.IRFA);
                break;
            case "jp":
                editions.add(Edition.JPJA);
                break;
            case "kg":
                editions.add(Edition.KGKG);
                editions.add(Edition.KGRU);
                break;
            case "kz":
                editions.add(Edition.KZKK);
                editions.add(Edition.KZRU);
                break;
            case "lt":
                editions.add(Edition.LTLT);
                editions.add(Edition.LTRU);
                break;
            case "lv":
                editions.add(Edition.LVLV);
                editions.add(Edition.LVRU);
                break;
            case "md":
                editions.add(Edition.MDMD);
                editions.add(Edition.MDRO);
                editions.add(Edition.MDRU);
                break;
            case "rs":
                editions.add(Edition.RSSRLAT);
                editions.add(Edition.RSSRCYR);
                break;
            case "tj":
                editions.add(Edition.TJTG);
                editions.add(Edition.TJRU);
                break;
            case "tr":
                editions.add(Edition.TRTR);
                break;
            case "uz":
                editions.add(Edition.UZLA);
                editions.add(Edition.UZCYR);
                editions.add(Edition.UZRU);
                break;
            case "vn":
                editions.add(Edition.VNVI);
                break;
        }
        // Codes that match no case arrive here with the list still empty.
        return editions;
    }
}
