/*
 * Stores lists of ints or strings in SharedPreferences as one comma-joined string and reads them
 * back by splitting on commas. The put methods only stage the value on the editor and return that
 * same editor for chaining, so the caller still has to apply or commit it. The get methods return
 * the caller's defaultValues when the key is missing or blank.
 */
package ru.belrolia.reader5.data.search;

import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.IterableUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SearchPrefExtKt {
    public static final SharedPreferences.Editor putIntArrayList(final SharedPreferences.Editor editor, String key, List<Integer> values) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");

        // A limit of -1 turns truncation off, so [1, 20, 3] is stored as "1,20,3"; a null list is
        // stored as "".
        String putValues = values == null ? "" : CollectionsKt.joinToString(values, ",", "", "", -1, "...", null);
        editor.putString(key, putValues);
        return editor;
    }

    public static final SharedPreferences.Editor putStringArrayList(final SharedPreferences.Editor editor, String key, List<String> values) {
        Intrinsics.checkNotNullParameter(editor, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");

        String putValues = values == null ? "" : CollectionsKt.joinToString(values, ",", "", "", -1, "...", null);
        editor.putString(key, putValues);
        return editor;
    }

    public static final List<Integer> getIntList(final SharedPreferences pref, String key, List<Integer> defaultValues) {
        Intrinsics.checkNotNullParameter(pref, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");

        // A null default tells a missing key apart from a stored value.
        String values = pref.getString(key, null);
        // An empty or null list was saved as "", so it reads back as defaultValues and not as an
        // empty list.
        if (values == null || StringsKt.isBlank(values)) {
            return defaultValues;
        }
        String delimiter = ",";
        // Any piece that is not a plain integer, such as "" from "1,,2" or " 2" with a space,
        // makes Integer.parseInt throw NumberFormatException.
        List savedValues = StringsKt.split(values, new String[]{delimiter}, false, 0);

        List savedIntValues = new ArrayList(IterableUtilsKt.sizeOrDefault(savedValues, 10));
        Iterator iterator = savedValues.iterator();

        while(iterator.hasNext()) {
            Object item = iterator.next();
            String it = (String)item;
            Integer value = Integer.parseInt(it);
            savedIntValues.add(value);
        }
        return savedIntValues;
    }

    public static final List<String> getStringList(final SharedPreferences pref, String key, List<String> defaultValues) {
        Intrinsics.checkNotNullParameter(pref, "<this>");
        Intrinsics.checkNotNullParameter(key, "key");

        final String values = pref.getString(key, null);
        if (values == null || StringsKt.isBlank(values)) {
            return defaultValues;
        }
        final String[] delimiters = new String[] { "," };

        // Items round-trip only if none of them contain a comma: ["a,b", "c"] is saved as "a,b,c"
        // and read back as three items.
        final List dirtyValues = StringsKt.split(values, delimiters, false, 0);

        final List pureValues = new ArrayList(IterableUtilsKt.sizeOrDefault(dirtyValues, 10));

        Iterator iterator = dirtyValues.iterator();

        while(iterator.hasNext()) {
            final Object item = iterator.next();
            final CharSequence s = (String)item;
            // Pieces are kept as split, with no trimming.
            String dirtyValue = s.toString();
            pureValues.add(dirtyValue);
        }
        return pureValues;
    }
}
