package com.yandex.metrica;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Stand-in for AppMetrica 4's AdRevenue builder, which the newest AppMetrica on Maven Central
 * (3.16.2, in the build) does not have. It builds 3.16.2's Revenue instead: the amount in
 * micros, the ad unit id as product id and the other ad fields as the JSON payload, for
 * YandexMetrica.reportRevenue.
 */
public final class AdRevenue {

    private AdRevenue() {
    }

    public static Builder newBuilder(BigDecimal revenue, Currency currency) {
        return new Builder(revenue, currency);
    }

    public static final class Builder {
        private final BigDecimal revenue;
        private final Currency currency;
        private final JSONObject payload = new JSONObject();
        private String adUnitId;

        Builder(BigDecimal revenue, Currency currency) {
            this.revenue = revenue;
            this.currency = currency;
        }

        /**
         * putOpt skips a null value, so an unset or null field is left out of the payload.
         */
        private Builder put(String name, Object value) {
            try {
                payload.putOpt(name, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public Builder withAdNetwork(String adNetwork) {
            return put("adNetwork", adNetwork);
        }

        public Builder withPrecision(String precision) {
            return put("precision", precision);
        }

        public Builder withAdPlacementId(String adPlacementId) {
            return put("adPlacementId", adPlacementId);
        }

        public Builder withAdPlacementName(String adPlacementName) {
            return put("adPlacementName", adPlacementName);
        }

        public Builder withAdType(AdType adType) {
            return put("adType", adType == null ? null : adType.name());
        }

        public Builder withAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
            return this;
        }

        public Builder withAdUnitName(String adUnitName) {
            return put("adUnitName", adUnitName);
        }

        /**
         * Unlike AppMetrica 4, this gives a Revenue, not an AdRevenue. The amount is cut, not
         * rounded, to whole micros: 1.2345678 becomes 1234567.
         */
        public Revenue build() {
            return Revenue.newBuilderWithMicros(revenue.movePointRight(6).longValue(), currency)
                    .withProductID(adUnitId)
                    .withPayload(payload.toString())
                    .build();
        }
    }
}
