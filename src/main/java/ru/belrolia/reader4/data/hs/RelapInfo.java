/*
 * Carries the relap settings parsed from JSON: an apiKey string and two ints, limit and
 * advBlocksCount. Instances are compared by value over all three fields.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class represents info about relap section of the oms.
 */
public class RelapInfo implements Serializable {

	/**
	 * Stays null if the key is absent. equals and hashCode accept null here.
	 */
	@Expose
	@SerializedName("apiKey")
	private String apiKey;

	/**
	 * This int and advBlocksCount default to 0 when their keys are missing from the JSON.
	 */
	@Expose
	@SerializedName("limit")
	private int limit;

    @Expose
    @SerializedName("advBlocksCount")
    private int advBlocksCount;


    /**
     * Fixed serialization identifier. Changing it invalidates previously serialized RelapInfo
     * objects.
     */
    private static final long serialVersionUID = 8292849584830225202L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		RelapInfo relapInfo = (RelapInfo) o;

		// Both ints are compared before the key string, so a count mismatch returns false without
		// touching apiKey.
		if (limit != relapInfo.limit) return false;
		if (advBlocksCount != relapInfo.advBlocksCount) return false;

		return apiKey != null ? apiKey.equals(relapInfo.apiKey) : relapInfo.apiKey == null;

	}

    public int getAdvBlocksCount() {
        return advBlocksCount;
    }

    public String getApiKey() {
		return apiKey;
	}

	public int getLimit() {
		return limit;
	}

	@Override
	public int hashCode() {
		// Folds in limit, apiKey and advBlocksCount in that order with factor 31, counting a null
		// key as 0. For example, limit 5, null apiKey and advBlocksCount 2 give (5 × 31 + 0) × 31
		// + 2 = 4807.
		int result = limit;
		result = 31 * result + (apiKey != null ? apiKey.hashCode() : 0);
		result = 31 * result + advBlocksCount;
		return result;
	}

    public void setAdvBlocksCount(int advBlocksCount) {
        this.advBlocksCount = advBlocksCount;
    }

    public void setApiKey(String apiKey) {
		this.apiKey = apiKey;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

}
