/*
 * Turns ad impression JSON into ImpressionData with Gson and reports its revenue to YandexMetrica.
 * Callers parse with getImpression and then hand the result to impressionToMetrica. Fixed tables
 * map each ad block id to a placement ("feed" or "article"), a unit label and an ad type. Every
 * failure path, whether empty input, a parse error, an unparsable revenue, a currency lookup or
 * the report itself, returns null or stops quietly without throwing.
 */
package ru.belrolia.reader5.util;

import com.google.gson.Gson;
import com.yandex.metrica.AdRevenue;
import com.yandex.metrica.AdType;
import com.yandex.metrica.YandexMetrica;

import java.math.BigDecimal;
import java.util.Currency;

import ru.belrolia.reader5.data.impression.ImpressionData;
import ru.belrolia.reader5.data.impression.ImpressionDataNetwork;

public final class ImpressionAdsHelper {
    final public static int $stable = 8;

    /**
     * Unit labels reported as the ad unit name. The three block-id groups share them, so one label
     * covers several ids.
     */
    private static final String NAME_A_M = "АСтатья";

    private static final String NAME_A_B = "АМежду";
    private static final String NAME_A_E = "АСтатья кон";
    private static final String NAME_A_S = "АСвайп";
    private static final String NAME_C_B = "АФид бол";
    private static final String NAME_C_S = "АФид мал";

    /**
     * Known ad block ids, grouped by prefix. Each one appears in both getPlacementId and
     * getUnitNameById. Only the RIA group has a "between" article unit.
     */
    private static final String RIA_CELL_SMALL = "<ad-unit-id-01>";
    private static final String RIA_CELL_BIG = "<ad-unit-id-02>";
    private static final String RIA_ARTICLE_BETWEEN = "<ad-unit-id-03>";
    private static final String RIA_ARTICLE_MIDDLE = "<ad-unit-id-04>";
    private static final String RIA_ARTICLE_END = "<ad-unit-id-05>";
    private static final String RIA_ARTICLE_SWIPE = "<ad-unit-id-06>";

    private static final String SP_CELL_SMALL = "<ad-unit-id-07>";
    private static final String SP_CELL_BIG = "<ad-unit-id-08>";
    private static final String SP_ARTICLE_MIDDLE = "<ad-unit-id-09>";
    private static final String SP_ARTICLE_END = "<ad-unit-id-10>";
    private static final String SP_ARTICLE_SWIPE = "<ad-unit-id-11>";

    private static final String RIAN_CELL_BIG = "<ad-unit-id-12>";
    private static final String RIAN_CELL_SMALL = "<ad-unit-id-13>";

    private static final String RIAN_ARTICLE_MIDDLE = "<ad-unit-id-14>";
    private static final String RIAN_ARTICLE_END = "<ad-unit-id-15>";
    private static final String RIAN_ARTICLE_SWIPE = "<ad-unit-id-16>";

    private static final String PLACEMENT_ID_FEED = "feed";
    private static final String PLACEMENT_ID_ARTICLE = "article";

    private static final String TAG = ImpressionAdsHelper.class.getSimpleName();
    private static final Gson gson = new Gson();

    public final static ImpressionAdsHelper INSTANCE = new ImpressionAdsHelper();

    private ImpressionAdsHelper() {
    }

    /**
     * Matches "banner" and "native" exactly, with case counting. Any other value, including null
     * or empty, yields null, which is then passed on to withAdType.
     */
    private static AdType getAdType(String type) {
        AdType adType = null;

        if (type == null || type.length() == 0) {
            return null;
        }

        if ("banner".equals(type)) {
            adType = AdType.BANNER;
        } else if ("native".equals(type)) {
            adType = AdType.NATIVE;
        }
        return adType;
    }

    private static String getPlacementId(String blockId) {
        // Rejects null before the switch, because switching on a null String throws
        // NullPointerException. Ids that are not listed fall through and return null.
        if (blockId == null || blockId.length() == 0)
            return null;

        String placementId = null;

        switch (blockId) {
            case RIAN_CELL_SMALL:
            case RIAN_CELL_BIG:
            case RIA_CELL_SMALL:
            case RIA_CELL_BIG:
            case SP_CELL_SMALL:
            case SP_CELL_BIG:
                placementId = PLACEMENT_ID_FEED;
                break;
            case RIAN_ARTICLE_MIDDLE:
            case RIAN_ARTICLE_END:
            case RIAN_ARTICLE_SWIPE:
            case RIA_ARTICLE_BETWEEN:
            case RIA_ARTICLE_MIDDLE:
            case RIA_ARTICLE_END:
            case RIA_ARTICLE_SWIPE:
            case SP_ARTICLE_MIDDLE:
            case SP_ARTICLE_END:
            case SP_ARTICLE_SWIPE:
                placementId = PLACEMENT_ID_ARTICLE;
                break;
        }
        return placementId;
    }

    private static String getUnitNameById(String blockId) {
        // The null guard exists for the same switch-on-null reason. Example: SP_CELL_SMALL and
        // RIA_CELL_SMALL both map to NAME_C_S, and an unknown id gives null.
        if (blockId == null || blockId.length() == 0)
            return null;

        String unitName = null;

        switch (blockId) {

            case RIA_CELL_SMALL:
            case RIAN_CELL_SMALL:
                unitName = NAME_C_S;
                break;

            case RIA_CELL_BIG:
            case RIAN_CELL_BIG:
                unitName = NAME_C_B;
                break;

            case RIA_ARTICLE_BETWEEN:
                unitName = NAME_A_B;
                break;

            case RIA_ARTICLE_MIDDLE:
            case RIAN_ARTICLE_MIDDLE:
                unitName = NAME_A_M;
                break;

            case RIA_ARTICLE_END:
            case RIAN_ARTICLE_END:
                unitName = NAME_A_E;
                break;

            case RIA_ARTICLE_SWIPE:
            case RIAN_ARTICLE_SWIPE:
                unitName = NAME_A_S;
                break;

            case SP_CELL_SMALL:
                unitName = NAME_C_S;
                break;

            case SP_CELL_BIG:
                unitName = NAME_C_B;
                break;

            case SP_ARTICLE_MIDDLE:
                unitName = NAME_A_M;
                break;

            case SP_ARTICLE_END:
                unitName = NAME_A_E;
                break;

            case SP_ARTICLE_SWIPE:
                unitName = NAME_A_S;
                break;
        }

        return unitName;
    }

    /**
     * Returns null for null or empty input and for any exception Gson throws. A caller can
     * therefore pass the result straight to impressionToMetrica, which ignores null.
     */
    public static ImpressionData getImpression(String json) {
        if (json == null || json.length() == 0)
            return null;

        ImpressionData impressionData = null;
        try {
            impressionData = gson.fromJson(json, ImpressionData.class);
        } catch (Exception ignored) {

        }
        return impressionData;
    }

    public static void impressionToMetrica(ImpressionData impression) {
        if (impression == null) {
            return;
        }

        // Parses the revenue text with Kotlin's toBigDecimalOrNull. Text that is not numeric
        // yields null and nothing is reported, while "0.0123" becomes a BigDecimal of 0.0123.
        final BigDecimal revenue = (impression.getRevenue() != null) ? kotlin.text.StringsKt.toBigDecimalOrNull(impression.getRevenue()) : null;
        if (revenue == null) {
            return;
        }
        Currency currency = null;
        try {
            // The currency is always RUB, whatever the impression holds. If the lookup throws,
            // currency stays null and reporting stops.
            currency = Currency.getInstance("RUB");
        } catch (Exception e) {

        }
        if (currency == null) {
            return;
        }

        final AdRevenue.Builder adRevenue = AdRevenue.newBuilder(revenue, currency);
        final ImpressionDataNetwork network = impression.getNetwork();
        // The ad network is set only when the impression carries a network object. Its name is
        // passed as given.
        if (network != null) {
            adRevenue.withAdNetwork(network.getName());
        }
        // precision() counts significant digits, not decimal places. For example, 0.0123 has
        // unscaled value 123 and scale 4, so its precision is 3.
        adRevenue.withPrecision(String.valueOf(revenue.precision()));
        // The placement comes from the block-id table, so an unknown id leaves it null.
        adRevenue.withAdPlacementId(getPlacementId(impression.getBlockId()));

        adRevenue.withAdPlacementName(getPlacementId(impression.getBlockId()));
        adRevenue.withAdType(getAdType(impression.getAdType()));
        // The raw block id is sent as the unit id even when the tables do not know it. In that
        // case only the derived name and placement are null.
        adRevenue.withAdUnitId(impression.getBlockId());
        adRevenue.withAdUnitName(getUnitNameById(impression.getBlockId()));


        // Any exception from building or sending the report is swallowed, so an analytics failure
        // never reaches the caller.
        try {

            YandexMetrica.reportRevenue(adRevenue.build());

        } catch (Exception ignored) {
        }
    }


}
