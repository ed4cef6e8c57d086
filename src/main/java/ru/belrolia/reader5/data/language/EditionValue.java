/*
 * Defines the edition language values as string constants. Most are plain lowercase language
 * codes, and a few join a language code to an uppercase region or script tag. As with the edition
 * ids, each value appears both on the annotation and on the nested Companion, and all are inlined
 * compile-time constants.
 */
package ru.belrolia.reader5.data.language;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention with no elements: the annotation only marks where it is applied, and its
 * constants are implicitly public static final.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EditionValue {
    /**
     * The tagged values come first. Their second part is uppercase, unlike the all-lowercase
     * EditionId strings, and String.equals is case-sensitive, so the case must be kept exactly.
     */
    String TG_TJ = "tg-TJ";
    String FA_AF = "fa-AF";
    String FA_IR = "fa-IR";
    String ZH_TW = "zh-TW";
    String ZH_CN = "zh-CN";
    String SR_CY = "sr-CY";
    String SR_LA = "sr-LA";
    String UZ_CY = "uz-CY";
    String UZ_LA = "uz-LA";
    String EN = "en";
    String FR = "fr";
    String DE = "de";
    String RU = "ru";
    String KA = "ka";
    String ES = "es";
    String TR = "tr";
    String AZ = "az";
    String BE = "be";
    String SO = "os";
    String HI = "hi";
    String AM = "am";
    String HY = "hy";
    String MD = "md";
    String RO = "ro";
    String KG = "kg";
    String LV = "lv";
    String ET = "et";
    String LT = "lt";
    String AR = "ar";
    String IT = "it";
    String CS = "cs";
    String EL = "el";
    String VI = "vi";
    String PL = "pl";
    String JA = "ja";
    String PT = "pt";
    String KK = "kk";
    String AB = "ab";

    /**
     * Points at the Companion instance built in the static block below.
     */
    Companion Companion = EditionValue.Companion.$$INSTANCE;

    /**
     * Mirrors every annotation constant with the same value, so a change on one side has to be
     * copied to the other.
     */
    final class Companion {
        static final Companion $$INSTANCE;
        public static final String TG_TJ = "tg-TJ";
        public static final String FA_AF = "fa-AF";
        public static final String FA_IR = "fa-IR";
        public static final String ZH_TW = "zh-TW";
        public static final String ZH_CN = "zh-CN";
        public static final String SR_CY = "sr-CY";
        public static final String SR_LA = "sr-LA";
        public static final String UZ_CY = "uz-CY";
        public static final String UZ_LA = "uz-LA";
        public static final String EN = "en";
        public static final String FR = "fr";
        public static final String DE = "de";
        public static final String RU = "ru";
        public static final String KA = "ka";
        public static final String ES = "es";
        public static final String TR = "tr";
        public static final String AZ = "az";
        public static final String BE = "be";
        public static final String SO = "os";
        public static final String HI = "hi";
        public static final String AM = "am";
        public static final String HY = "hy";
        public static final String MD = "md";
        public static final String RO = "ro";
        public static final String KG = "kg";
        public static final String LV = "lv";
        public static final String ET = "et";
        public static final String LT = "lt";
        public static final String AR = "ar";
        public static final String IT = "it";
        public static final String CS = "cs";
        public static final String EL = "el";
        public static final String VI = "vi";
        public static final String PL = "pl";
        public static final String JA = "ja";
        public static final String PT = "pt";
        public static final String KK = "kk";
        public static final String AB = "ab";

        static {
            // Runs once, when Companion is first initialized. Reading one of the String constants
            // does not trigger this, because constant variables are inlined rather than read from
            // the class.
            Companion companion = new Companion();
            $$INSTANCE = companion;
        }

        private Companion() {
        }
    }
}
