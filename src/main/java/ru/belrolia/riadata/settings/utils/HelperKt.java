/*
 * Static helpers for user display text and string resources. getInitials builds uppercase initials
 * from the first and last names and then from a full name, logging and swallowing any exception.
 * getStrId and the String overload of getStringById look up a field by name on R.string through
 * reflection and fall back to -1 when the lookup fails. The int overload turns -1 into an empty
 * string and any other id into the resource text. getUserFirstLastName picks a display name from
 * the same three name inputs.
 */
package ru.belrolia.riadata.settings.utils;

import android.content.Context;

import com.ErrorLogger;
import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Field;

import kotlin.text.StringsKt;

import africa.sputniknews.R;

public final class HelperKt {
    /**
     * Initials from firstName and lastName are added first, then initials from name, so both
     * sources add letters when both are given. Each block has its own try, so a failure in one
     * still lets the other run. Nulls and empty strings add nothing, and the result is never null.
     */
    public static final String getInitials(String name, String firstName, String lastName) {
        StringBuilder initials = new StringBuilder("");
        try {
            if (initials.length() == 0) {
                if (firstName != null) {
                    Character firstNameChar = StringsKt.firstOrNull(firstName);
                    if (firstNameChar != null) {
                        initials.append(Character.toUpperCase(firstNameChar.charValue()));
                    }
                }
                if (lastName != null) {
                    Character lastNameChar = StringsKt.firstOrNull(lastName);
                    if (lastNameChar != null) {
                        initials.append(Character.toUpperCase(lastNameChar.charValue()));
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        try {
            if (name != null && name.length() > 0) {
                if (StringsKt.contains((CharSequence) name, (CharSequence) " ", false)) {
                    // Splits on single spaces, so repeated spaces produce empty parts that the
                    // length check skips; "john  ronald doe" gives "JRD".
                    for (String part : StringsKt.split((CharSequence) name, new String[]{" "}, false, 0)) {
                        if (part.length() > 0) {
                            initials.append(Character.toUpperCase(part.charAt(0)));
                        }
                    }
                } else {
                    // With no space, the first two letters are used: "bob" gives "BO", and a
                    // one-letter name gives one letter.
                    initials.append(Character.toUpperCase(name.charAt(0)));
                    if (name.length() > 1) {
                        initials.append(Character.toUpperCase(name.charAt(1)));
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        String result = initials.toString();
        Intrinsics.checkNotNullExpressionValue(result, "initials.toString()");
        return result;
    }

    /**
     * Looks up a static int field named resourceName on the given class; getInt ignores its object
     * argument for a static field. Any failure, such as a missing field, prints the trace and
     * returns -1.
     */
    public static final <T extends Class<R.string>> int getStrId(T stringClass, String resourceName) {
        Intrinsics.checkNotNullParameter(stringClass, "<this>");
        Intrinsics.checkNotNullParameter(resourceName, "resourceName");
        try {
            Field declaredField = stringClass.getDeclaredField(resourceName);
            return declaredField.getInt(declaredField);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Same reflective lookup as getStrId, fixed to R.string, then delegates, so an unknown name
     * yields an empty string.
     */
    public static final String getStringById(Context context, String resId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resId, "resId");
        int intResId;
        try {
            Field declaredField = R.string.class.getDeclaredField(resId);
            intResId = declaredField.getInt(declaredField);
        } catch (Exception e) {
            e.printStackTrace();
            intResId = -1;
        }
        return getStringById(context, intResId);
    }

    /**
     * -1 is the not-found marker from the lookups above and maps to an empty string. Any other id
     * goes to Resources.getString, which throws if no such resource exists.
     */
    public static final String getStringById(Context context, int intResId) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (intResId != -1) {
            String string = context.getResources().getString(intResId);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(intResId)");
            return string;
        }
        return "";
    }

    /**
     * A non-empty firstName wins and is joined to lastName with one space. Otherwise name is
     * returned unchanged, or an empty string when it is null.
     */
    public static final String getUserFirstLastName(String name, String firstName, String lastName) {
        if (firstName != null && firstName.length() > 0) {
            name = firstName + ' ' + lastName;
        } else if (name == null) {
            name = "";
        }
        return name;
    }
}
