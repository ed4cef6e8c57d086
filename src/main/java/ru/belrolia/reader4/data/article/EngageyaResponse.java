/*
 * Holds a Gson-parsed recommendation response: the list under "recs" and the string under
 * "viewPxl", read through getters.
 */
package ru.belrolia.reader4.data.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Класс для хранения результатов рекомендаций от Engageya
 */
public class EngageyaResponse implements Serializable {
    private static final long serialVersionUID = -12193244811623998L;

    @SerializedName("recs")
    @Expose
    private ArrayList<EngageyaRecommendation> recs;

    @SerializedName("viewPxl")
    @Expose
    private String viewPxl;

    public ArrayList<EngageyaRecommendation> getRecs() {
        return recs;
    }

    public String getViewPxl() {
        return viewPxl;
    }

    // в хешкоде учитывается только recs
    @Override
    public int hashCode() {
        // recs must be non-null here; ArrayList.hashCode makes the result depend on each
        // recommendation's hashCode and their order.
        return recs.hashCode();
    }
}
