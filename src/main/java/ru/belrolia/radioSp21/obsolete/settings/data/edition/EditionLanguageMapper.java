/*
 * Maps a lowercase two-letter language code to every edition in that language, as a new mutable
 * list in a fixed order. Unlisted or differently cased codes give an empty list. It is the
 * language-side counterpart of the country mapping, and many editions are reachable from both:
 * BYBE comes from country "by" and from language "be".
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader5.data.language.Edition;

/**
 * Utility class to map language to editions
 */

public final class EditionLanguageMapper {
    public static final int $stable = 0;
    /**
     * Single shared instance; the private constructor keeps others from creating more.
     */
    public static final EditionLanguageMapper INSTANCE = new EditionLanguageMapper();

    private EditionLanguageMapper() {
        super();
    }

    public final List<Edition> getEditionsByLanguage(String languageCode) {
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        List<Edition> editions = (List) (new ArrayList());
        // Exact, case-sensitive matching through String equals, so "EN" finds nothing.
        switch (languageCode) {
            case "ab":
                editions.add(Edition.ABAB);
                break;
            case "ar":
                editions.add(Edition.ARABAR);
                break;
            case "az":
                editions.add(Edition.AZAZ);
                break;
            case "be":
                editions.add(Edition.BYBE);
                break;
            case "en":
                // Editions from different countries can share a language: "en" yields ENEN and
                // INEN.
                editions.add(Edition.ENEN);
                editions.add(Edition.INEN);
                break;
            case "es":
                editions.add(Edition.ESES);
                break;
            case "fa":
                editions.add(Edition.IRFA);
                editions.add(Edition.AFPRS);
                break;
            case "fr":
                editions.add(Edition.FRFR);
                break;
            case "hy":
                editions.add(Edition.AMHY);
                break;
            case "ja":
                editions.add(Edition.JPJA);
                break;
            case "ka":
                editions.add(Edition.GEKA);
                break;
            case "kk":
                editions.add(Edition.KZKK);
                break;
            case "ky":
                editions.add(Edition.KGKG);
                break;
            case "lt":
                editions.add(Edition.LTLT);
                break;
            case "lv":
                editions.add(Edition.LVLV);
                break;
            case "os":
                editions.add(Edition.OSOS);
                break;
            case "pt":
                editions.add(Edition.BRPT);
                break;
            case "ro":
                editions.add(Edition.MDMD);
                editions.add(Edition.MDRO);
                break;
            // The largest group: "ru" returns 13 editions in the listed order, starting with LVRU
            // and ending with TJRU.
            case "ru":
                editions.add(Edition.LVRU);
                editions.add(Edition.LTRU);
                editions.add(Edition.MDRU);
                editions.add(Edition.BYRU);
                editions.add(Edition.AMRU);
                editions.add(Edition.ABRU);
                editions.add(Edition.OSRU);
                editions.add(Edition.GERU);
                editions.add(Edition.AZRU);
                editions.add(Edition.KZRU);
                editions.add(Edition.KGRU);
                editions.add(Edition.UZRU);
                editions.add(Edition.TJRU);
                break;
            case "sr":
                // This order differs from the country mapping, which lists RSSRLAT first, so the
                // two lookups return the pair in different orders.
                editions.add(Edition.RSSRCYR);
                editions.add(Edition.RSSRLAT);
                break;
            case "tg":
                editions.add(Edition.TJTG);
                break;
            case "tr":
                editions.add(Edition.TRTR);
                break;
            case "uz":
                // Only UZLA and UZCYR are returned here; UZRU is reached through "ru" instead.
                editions.add(Edition.UZLA);
                editions.add(Edition.UZCYR);
                break;
            case "vi":
                editions.add(Edition.VNVI);
                break;
            case "zh":
                editions.add(Edition.CNZHHANS);
                editions.add(Edition.CNZHHANT);
                break;
        }
        // With no default branch, an unmatched code returns the empty list.
        return editions;
    }
}
