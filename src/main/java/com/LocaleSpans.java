/*
 * Wraps a LocaleList in a new Android LocaleSpan for styling text.
 */
package com;

import android.os.LocaleList;
import android.text.style.LocaleSpan;

public abstract class LocaleSpans {

    public static LocaleSpan createLocaleSpan(LocaleList localeList) {
        return ( new LocaleSpan(localeList) );
    }
}
