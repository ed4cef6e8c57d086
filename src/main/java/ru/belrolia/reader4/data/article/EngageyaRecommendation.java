/*
 * Holds one recommendation that Gson fills from JSON, keyed by the @SerializedName names: display
 * name, thumbnail path, title, click URL and a list of impression URLs. Values are exposed through
 * getters only.
 */
package ru.belrolia.reader4.data.article;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EngageyaRecommendation implements Serializable {
    /**
     * A fixed id keeps serialized instances readable as long as the field layout stays compatible.
     */
    private static final long serialVersionUID = -12193244811623978L;
    @SerializedName("displayName")
    @Expose
    private String displayName;

    @SerializedName("thumbnail_path")
    @Expose
    private String thumbnailPath;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("clickUrl")
    @Expose
    private String clickUrl;

    @SerializedName("impressionUrls")
    @Expose
    private ArrayList<String> impressionUrls;

    public String getDisplayName() {
        return displayName;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public String getTitle() {
        return title;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public ArrayList<String> getImpressionUrls() {
        return impressionUrls;
    }

    @Override
    public int hashCode() {
        // Title seeds the hash and is dereferenced directly, so it must be set before hashCode is
        // called.
        int result = title.hashCode();
        // Each later field uses result = 31 * result + fieldHash, with 0 for null, so both field
        // order and values affect the hash.
        result = 31 * result + (displayName != null ? displayName.hashCode() : 0);
        result = 31 * result + (thumbnailPath != null ? thumbnailPath.hashCode() : 0);
        result = 31 * result + (clickUrl != null ? clickUrl.hashCode() : 0);
        result = 31 * result + (impressionUrls != null ? impressionUrls.hashCode() : 0);
        return result;
    }
}
