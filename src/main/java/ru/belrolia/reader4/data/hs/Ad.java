/*
 * Holds an ad entry read by Gson, a network name plus a list of banners, with null-safe equals and
 * hashCode over both fields.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Ad implements Serializable {

    @SerializedName("network")
    @Expose
    private String network;
    /**
     * Typed as List<Object>, so Gson fills it with generic values such as maps, lists, strings or
     * numbers; it stays null when the key is absent.
     */
    @SerializedName("banners")
    @Expose
    private List<Object> banners = null;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Ad ad = (Ad) o;

        if (network != null ? !network.equals(ad.network) : ad.network != null) return false;
        return banners != null ? banners.equals(ad.banners) : ad.banners == null;

    }

    /**
     * @return The banners
     */
    public List<Object> getBanners() {
        return banners;
    }

    /**
     * @return The network
     */
    public String getNetwork() {
        return network;
    }

    /**
     * Uses the same two fields as equals, so equal ads hash alike; null parts contribute 0.
     */
    @Override
    public int hashCode() {
        int result = network != null ? network.hashCode() : 0;
        result = 31 * result + (banners != null ? banners.hashCode() : 0);
        return result;
    }

    /**
     * @param banners The banners
     */
    public void setBanners(List<Object> banners) {
        this.banners = banners;
    }

    /**
     * @param network The network
     */
    public void setNetwork(String network) {
        this.network = network;
    }
}
