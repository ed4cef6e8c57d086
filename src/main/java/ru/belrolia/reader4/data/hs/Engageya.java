/*
 * Holds three ids read by Gson, with no setters; equality and hashing use all three together.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Engageya recommendation widget ids; FeedRepository treats an empty id as absent.
 */
public class Engageya implements Serializable {

	/**
	 * Each id is kept as a string exactly as given; a missing key leaves it null.
	 */
	@Expose
	@SerializedName("webid")
	private String webid;

	@Expose
	@SerializedName("pubid")
	private String pubid;

	@Expose
	@SerializedName("wid")
	private String wid;

	private static final long serialVersionUID = 8171318332056416172L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Engageya engageya = (Engageya) o;
		// Recommendations.equals relies on this, so changing any one id also changes the
		// recommendation settings.
		return Objects.equals(webid, engageya.webid)
				&& Objects.equals(pubid, engageya.pubid)
				&& Objects.equals(wid, engageya.wid);
	}

	public String getPubid() {
		return pubid;
	}

	public String getWebid() {
		return webid;
	}

	public String getWid() {
		return wid;
	}

	@Override
	public int hashCode() {
		return Objects.hash(webid, pubid, wid);
	}
}
