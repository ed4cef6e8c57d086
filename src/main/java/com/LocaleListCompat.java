/*
 * Wraps a list of locales behind a LocaleListImpl, using the platform LocaleList on API 24 and
 * later and a legacy list otherwise. Equality, hashing, text and indexed lookup all go to that
 * impl, so two wrappers are equal when their impls are. It also parses language tags into Locale
 * objects by splitting on hyphens or underscores.
 */
package com;

import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    /**
     * Built by create with no arguments, so it takes the same SDK branch as any other list.
     */
    public static final LocaleListCompat EMPTY = create();
    public final LocaleListImpl impl;

    public static LocaleListCompat create(Locale... localeArr) {
        if (Build.VERSION.SDK_INT >= 24) {
            return wrap(LocaleListHelper.newLocaleList(localeArr));
        }
        return new LocaleListCompat(new LegacyLocaleList(localeArr));
    }

    public static LocaleListCompat wrap(LocaleList localeList) {
        return new LocaleListCompat(new Api24LocaleList(localeList));
    }

    public LocaleListCompat(LocaleListImpl localeListImpl) {
        this.impl = localeListImpl;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof LocaleListCompat) && this.impl.equals(((LocaleListCompat) obj).impl);
    }

    @Override
    public int hashCode() {
        return this.impl.hashCode();
    }

    @Override
    public String toString() {
        return this.impl.toString();
    }

    public static Locale forLanguageTag(String str) {
        if (str.contains("-")) {
            // A limit of -1 keeps trailing empty parts, so "en-US" gives two parts and becomes
            // Locale("en","US"), while "en-US-x" fills language, country and variant; any parts
            // past the third are ignored.
            String[] split = str.split("-", -1);
            if (split.length > 2) {
                return new Locale(split[0], split[1], split[2]);
            }
            if (split.length > 1) {
                return new Locale(split[0], split[1]);
            }
            if (split.length == 1) {
                return new Locale(split[0]);
            }
        } else {
            if (!str.contains("_")) {
                // A tag with neither separator is taken whole as the language.
                return new Locale(str);
            }
            String[] split2 = str.split("_", -1);
            if (split2.length > 2) {
                return new Locale(split2[0], split2[1], split2[2]);
            }
            if (split2.length > 1) {
                return new Locale(split2[0], split2[1]);
            }
            if (split2.length == 1) {
                return new Locale(split2[0]);
            }
        }
        throw new IllegalArgumentException("Can not parse language tag: [" + str + "]");
    }

    public Locale get(int i) {
        return this.impl.get(i);
    }

    public abstract static class LocaleListHelper {
        public static LocaleList newLocaleList(Locale... localeArr) {
            return new LocaleList(localeArr);
        }

        public static LocaleList getAdjustedDefault() {
            return LocaleList.getAdjustedDefault();
        }

        public static LocaleList getDefault() {
            return LocaleList.getDefault();
        }
    }
}
