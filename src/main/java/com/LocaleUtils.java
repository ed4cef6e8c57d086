/*
 * Maps stored edition ids to localized display names and language labels, and applies an edition's
 * locale to the app's resources. The selected edition id is read from the engine helper's
 * settings_selected_editions value; applySelectedEdition resolves it to an Edition and hands its
 * value to applyLocaleToResources, which sets the default Locale, updates the resource
 * configuration and records right-to-left state in rtlFlag for isRtl to read. Reads and applies
 * share the LocaleUtils class monitor through synchronized blocks and synchronized static methods.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.data.language.Edition;

public abstract class LocaleUtils {

    /**
     * Starts false and, in this class, is set only by applyLocaleToResources; until some locale
     * has been applied, isRtl reports left-to-right.
     */
    public static AtomicBoolean rtlFlag = new AtomicBoolean();

    public static String getSelectedEditions() {
        // Locks the class monitor, the same one held by isRtl, applySelectedEdition and
        // applyLocale, so this read does not interleave with those.
        synchronized (LocaleUtils.class) {
            // An absent setting reads as the empty default, which the next check turns into null;
            // callers get either a non-empty id or null, never an empty string.
            String selectedEditions = ApiEngineHelper.getInstance().getStringValue("settings_selected_editions", "");
            if (selectedEditions.isEmpty()) {
                return null;
            } else {
                return selectedEditions;
            }
        }
    }

    /**
     * Looks up the display name for an edition id by exact, case-sensitive match, so for example
     * kz-ru gives edition_name_kz_ru while KZ-RU falls to the default branch. A null id makes the
     * string switch throw NullPointerException, so the null from getSelectedEditions must be
     * checked before it is passed here.
     */
    public static String getEditionName(String editionFromPreferences) {
        switch (editionFromPreferences) {
            case "uz-uz-latn":
                // Every branch reads through the application context's resources, so the text
                // follows whatever locale configuration those resources hold at call time.
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_uz_uz_latn);
            case "ru-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_ru_ru);
            case "uz-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_uz_ru);
            case "de-de":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_de_de);
            case "fr-fr":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_fr_fr);
            case "it-it":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_it_it);
            case "kg-kg":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_kg_kg);
            case "kg-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_kg_ru);
            case "kz-kk":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_kz_kk);
            case "md-md":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_md_md);
            case "tj-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_tj_ru);
            case "tr-tr":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_tr_tr);
            case "jp-ja":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_jp_ja);
            case "rs-sr-cyrl":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_rs_sr_cyrl);
            case "rs-sr-latn":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_rs_sr_latn);
            case "cn-zh-hans":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_cn_zh_hans);
            case "cn-zh-hant":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_cn_zh_hant);
            case "lv-lv":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_lv_lv);
            case "lv-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_lv_ru);
            case "lt-lt":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_lt_lt);
            case "lt-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_lt_ru);
            case "ee-et":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_ee_et);
            case "ee-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_ee_ru);
            case "md-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_md_ru);
            case "md-ro":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_md_ro);
            case "af-prs":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_af_prs);
            case "ge-ka":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_ge_ka);
            case "ge-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_ge_ru);
            case "cz-cs":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_cz_cs);
            case "gr-el":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_gr_el);
            case "intl-en":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_intl_en);
            case "intl-es":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_intl_es);
            case "ab-ab":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_ab_ab);
            case "ab-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_ab_ru);

            // The two afr ids return the same language_afr_en and language_afr_fr strings that
            // getEditionLanguage returns for them.
            case "afr-en":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_afr_en);

            case "afr-fr":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_afr_fr);

            case "am-hy":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_am_hy);

            case "am-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_am_ru);

            case "arab-ar":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_arab_ar);

            case "az-az":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_az_az);

            case "az-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_az_ru);

            case "br-pt":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_br_pt);

            case "by-be":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_by_be);

            case "by-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_by_ru);

            case "in-en":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_in_en);

            case "in-hi":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_in_hi);

            case "ir-fa":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_ir_fa);

            case "kz-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_kz_ru);

            case "os-os":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_os_os);

            case "os-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_os_ru);

            case "pl-pl":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_pl_pl);

            case "tj-tg":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_tj_tg);

            case "uz-uz-cyrl":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_uz_uz_cyrl);

            case "vn-vi":
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_vn_vi);
            default:
                // unknown editions fall back to the international edition
                return ReaderApp.getAppContext().getResources().getString(R.string.edition_name_intl_en);
        }
    }


    /**
     * Same ids and same exact matching as getEditionName, but returning labels from the language_
     * resources; a null id throws the same way. Keep the two switches in step when an edition is
     * added, or one of them will send the new id to its intl-en default.
     */
    public static String getEditionLanguage(String editionFromPreferences) {
        switch (editionFromPreferences) {
            case "uz-uz-latn":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_uz_uz_latn);
            case "ru-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_ru_ru);
            case "uz-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_uz_ru);
            case "de-de":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_de_de);
            case "fr-fr":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_fr_fr);
            case "it-it":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_it_it);
            case "kg-kg":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_kg_kg);
            case "kg-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_kg_ru);
            case "kz-kk":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_kz_kk);
            case "md-md":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_md_md);
            case "tj-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_tj_ru);
            case "tr-tr":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_tr_tr);
            case "jp-ja":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_jp_ja);
            case "rs-sr-cyrl":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_rs_sr_cyrl);
            case "rs-sr-latn":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_rs_sr_latn);
            case "cn-zh-hans":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_cn_zh_hans);
            case "cn-zh-hant":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_cn_zh_hant);
            case "lv-lv":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_lv_lv);
            case "lv-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_lv_ru);
            case "lt-lt":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_lt_lt);
            case "lt-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_lt_ru);
            case "ee-et":
                // The one branch that returns a fixed literal instead of reading a resource, so
                // its result does not change with the locale.
                return "no_translation";
            case "ee-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_ee_ru);
            case "md-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_md_ru);
            case "md-ro":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_md_ro);
            case "af-prs":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_af_prs);
            case "ge-ka":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_ge_ka);
            case "ge-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_ge_ru);
            case "cz-cs":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_cz_cs);
            case "gr-el":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_gr_el);
            case "intl-en":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_intl_en);
            case "intl-es":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_intl_es);
            // Case order has no effect because a string switch matches on value, so uz-uz-cyrl
            // sitting here instead of at the end changes nothing.
            case "uz-uz-cyrl":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_uz_uz_cyrl);

            case "ab-ab":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_ab_ab);
            case "ab-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_ab_ru);
            case "afr-en":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_afr_en);
            case "afr-fr":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_afr_fr);
            case "am-hy":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_am_hy);
            case "am-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_am_ru);
            case "arab-ar":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_arab_ar);
            case "az-az":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_az_az);
            case "az-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_az_ru);
            case "br-pt":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_br_pt);
            case "by-be":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_by_be);
            case "by-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_by_ru);
            case "in-en":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_in_en);
            case "in-hi":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_in_hi);
            case "ir-fa":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_ir_fa);
            case "kz-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_kz_ru);
            case "os-os":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_os_os);
            case "os-ru":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_os_ru);
            case "pl-pl":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_pl_pl);
            case "tj-tg":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_tj_tg);
            case "vn-vi":
                return ReaderApp.getAppContext().getResources().getString(R.string.language_vn_vi);
            // An empty id also lands here, so an empty string gives the intl-en label.
            default:
                // unknown editions fall back to the international edition
                return ReaderApp.getAppContext().getResources().getString(R.string.language_intl_en);
        }
    }

    /**
     * Compares against the stored id, not the applied locale; a null from getSelectedEditions just
     * yields false because equals is called on the literal.
     */
    public static boolean isPersianSelected() {
        return "ir-fa".equals(getSelectedEditions());
    }

    /**
     * Reports the direction recorded by the last applyLocaleToResources call, not the device
     * setting.
     */
    public static boolean isRtl() {
        boolean isRtl = false;
        // The class lock makes this read wait for a running applySelectedEdition or applyLocale,
        // so it never sees the flag mid-apply from those paths; a direct applyLocaleToResources
        // call holds no lock.
        synchronized (LocaleUtils.class) {
            try {
                isRtl = LocaleUtils.rtlFlag.get();
            } catch (Exception e) {
                isRtl = false;
            }
            return isRtl;
        }
    }


    /**
     * Reads the stored edition id, resolves it to an Edition and applies that edition's value as
     * the locale tag. When the lookup returns null nothing changes: the default locale, the
     * configuration and rtlFlag keep their previous values.
     */
    public synchronized static void applySelectedEdition(Context context) {
        // Reads the preference directly rather than through getSelectedEditions, so an unset value
        // reaches the lookup as an empty string, not null.
        String edition = ApiEngineHelper.getInstance().getStringValue("settings_selected_editions", "");
        Edition e = Edition.Companion.getEditionById(edition);
        if (e != null) {
            // The edition's value, not the stored id, is what becomes the locale tag.
            applyLocaleToResources(context, e.getEditionValue());
        }
    }

    /**
     * Synchronized wrapper so a caller with an explicit tag shares the class lock used by the
     * other readers and writers.
     */
    public synchronized static void applyLocale(Context context, String locale) {
        applyLocaleToResources(context, locale);
    }

    /**
     * Applies a tag to the whole process and to the given context's resources in a fixed order:
     * default Locale, configuration locale and direction, rtlFlag, then the resource update. It is
     * not synchronized itself, so callers wanting the lock go through applyLocale or
     * applySelectedEdition.
     */
    public static void applyLocaleToResources(Context context, String locale) {
        final Locale localeOjb = LocaleParser.forTag(locale);

        // Changes the JVM default for every later Locale.getDefault call in the process, not just
        // for this context.
        Locale.setDefault(localeOjb);

        Configuration configuration = context.getResources().getConfiguration();
        // Read once and used only to gate createConfigurationContext.
        final int version = Build.VERSION.SDK_INT;

        // Direction is set from the same Locale right after the locale, so the two agree within
        // this configuration.
        configuration.setLocale(localeOjb);
        configuration.setLayoutDirection(localeOjb);

        // fall back to the locale's own direction when the configuration is not right-to-left
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if (!isRtl) {
            // For example a Persian locale such as fa gives right-to-left here and sets the flag
            // true, while ru stays left-to-right and sets it false.
            isRtl = TextUtils.getLayoutDirectionFromLocale(localeOjb) == View.LAYOUT_DIRECTION_RTL;
        }
        // The flag is written before the resources are updated, so a reader outside the class lock
        // can see the new direction while the old configuration is still active.
        rtlFlag.set(isRtl);

        if (version >= 24) {
            // The context returned here is not kept, so on API 24 and up the visible change still
            // comes from updateConfiguration below.
            context.createConfigurationContext(configuration);
        }

        // Pushes the edited configuration, with the current display metrics, into the given
        // context's resources; strings read from them afterwards use the new locale.
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }
}
