/*
 * Defines the edition identifiers as lowercase string constants, each a region code joined by a
 * hyphen to a language code, sometimes followed by a script suffix. Every value is declared twice,
 * once on the annotation and once on its nested Companion, whose single instance is exposed
 * through the Companion field. Both sets are compile-time constants, so javac inlines them into
 * the classes that use them. An edited value therefore reaches those classes only after they are
 * recompiled.
 */
package ru.belrolia.reader5.data.language;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Runtime retention keeps the annotation readable through reflection. It declares no elements, so
 * applying it carries nothing beyond its presence, and the fields below are implicitly public
 * static final.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EditionId {
    /**
     * Uzbek has two script variants, told apart by the cyrl and latn suffixes after the language
     * code; the Serbian ids further down follow the same pattern.
     */
    String UZ_CYR = "uz-uz-cyrl";
    String UZ_LA = "uz-uz-latn";
    /**
     * The English and Spanish ids use the intl prefix in place of a region code.
     */
    String EN_EN = "intl-en";
    String ES_ES = "intl-es";
    /**
     * The Chinese ids likewise differ only in their hans and hant script suffixes.
     */
    String CH_ZH_HANS = "cn-zh-hans";
    String CH_ZH_HANT = "cn-zh-hant";
    String IN_HI = "in-hi";
    String IN_EN = "in-en";
    String PL_PL = "pl-pl";
    String OS_OS = "os-os";
    String OS_RU = "os-ru";
    String IR_FA = "ir-fa";
    String TR_TR = "tr-tr";
    String VN_VI = "vn-vi";
    String ARAB_AR = "arab-ar";
    String RU_RU = "ru-ru";
    String BY_RU = "by-ru";
    String BY_BE = "by-be";
    String FR_FR = "fr-fr";
    String AM_RU = "am-ru";
    String AM_HY = "am-hy";
    String KZ_RU = "kz-ru";
    String KZ_KK = "kz-kk";
    String UZ_RU = "uz-ru";
    String TJ_RU = "tj-ru";
    String TJ_TG = "tj-tg";
    String MD_RU = "md-ru";
    String MD_RO = "md-ro";
    String MD_MD = "md-md";
    String IT_IT = "it-it";
    String JP_JA = "jp-ja";
    String LV_RU = "lv-ru";
    String LV_LV = "lv-lv";
    String LT_RU = "lt-ru";
    String LT_LT = "lt-lt";
    String EE_RU = "ee-ru";
    String EE_ET = "ee-et";
    String AB_AB = "ab-ab";
    String AB_RU = "ab-ru";
    String AZ_RU = "az-ru";
    String AZ_AZ = "az-az";
    String GE_RU = "ge-ru";
    String GE_KA = "ge-ka";
    String KG_RU = "kg-ru";
    String KG_KG = "kg-kg";
    String RS_SR_CYR = "rs-sr-cyrl";
    String RS_SR_LAT = "rs-sr-latn";
    String CZ_CS = "cz-cs";
    String GR_EL = "gr-el";
    String BR_PT = "br-pt";
    String DE_DE = "de-de";
    String ETH_AM = "afr-en";
    String AF_PRS = "af-prs";
    String AFR_FR = "afr-fr";
    String AFR_EN = "afr-en";

    /**
     * Exposes the Companion's single instance; the public static final modifiers are implied on an
     * annotation member anyway.
     */
    public static final Companion Companion = EditionId.Companion.$$INSTANCE;

    /**
     * Mirrors every constant of the annotation with an identical value. An id added or changed on
     * one side has to be repeated on the other, or code reading through the two paths will see
     * different strings.
     */
    final class Companion {
        /**
         * Created eagerly in the field initializer, and the private constructor below stops other
         * classes from creating more.
         */
        static final Companion $$INSTANCE = new Companion();
        public static final String UZ_CYR = "uz-uz-cyrl";
        public static final String UZ_LA = "uz-uz-latn";
        public static final String EN_EN = "intl-en";
        public static final String ES_ES = "intl-es";
        public static final String CH_ZH_HANS = "cn-zh-hans";
        public static final String CH_ZH_HANT = "cn-zh-hant";
        public static final String IN_HI = "in-hi";
        public static final String IN_EN = "in-en";
        public static final String PL_PL = "pl-pl";
        public static final String OS_OS = "os-os";
        public static final String OS_RU = "os-ru";
        public static final String IR_FA = "ir-fa";
        public static final String TR_TR = "tr-tr";
        public static final String VN_VI = "vn-vi";
        public static final String ARAB_AR = "arab-ar";
        public static final String RU_RU = "ru-ru";
        public static final String BY_RU = "by-ru";
        public static final String BY_BE = "by-be";
        public static final String FR_FR = "fr-fr";
        public static final String AM_RU = "am-ru";
        public static final String AM_HY = "am-hy";
        public static final String KZ_RU = "kz-ru";
        public static final String KZ_KK = "kz-kk";
        public static final String UZ_RU = "uz-ru";
        public static final String TJ_RU = "tj-ru";
        public static final String TJ_TG = "tj-tg";
        public static final String MD_RU = "md-ru";
        public static final String MD_RO = "md-ro";
        public static final String MD_MD = "md-md";
        public static final String IT_IT = "it-it";
        public static final String JP_JA = "jp-ja";
        public static final String LV_RU = "lv-ru";
        public static final String LV_LV = "lv-lv";
        public static final String LT_RU = "lt-ru";
        public static final String LT_LT = "lt-lt";
        public static final String EE_RU = "ee-ru";
        public static final String EE_ET = "ee-et";
        public static final String AB_AB = "ab-ab";
        public static final String AB_RU = "ab-ru";
        public static final String AZ_RU = "az-ru";
        public static final String AZ_AZ = "az-az";
        public static final String GE_RU = "ge-ru";
        public static final String GE_KA = "ge-ka";
        public static final String KG_RU = "kg-ru";
        public static final String KG_KG = "kg-kg";
        public static final String RS_SR_CYR = "rs-sr-cyrl";
        public static final String RS_SR_LAT = "rs-sr-latn";
        public static final String CZ_CS = "cz-cs";
        public static final String GR_EL = "gr-el";
        public static final String BR_PT = "br-pt";
        public static final String DE_DE = "de-de";
        public static final String ETH_AM = "afr-en";
        public static final String AF_PRS = "af-prs";
        public static final String AFR_FR = "afr-fr";
        public static final String AFR_EN = "afr-en";


        private Companion() {
        }
    }
}
