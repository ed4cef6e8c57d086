/*
 * Holds three URLs that Gson reads from the nested "gdpr" object, with no setters; equality and
 * hashing cover all three.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * GDPR document URLs of the handshake sources (codes 380, 390 and 400 of getSourceUrl).
 */
public class GdprSource implements Serializable {

	private static final long serialVersionUID = 2187379917534920416L;

	/**
	 * Separate from the top-level privacy key of Sources; the two come from different places in
	 * the JSON and may differ.
	 */
	@Expose
	@SerializedName("privacy")
	private String privacy;

	@Expose
	@SerializedName("cookie")
	private String cookie;

	@Expose
	@SerializedName("feedbackPrivacyPolicy")
	private String feedbackPrivacyPolicy;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GdprSource that = (GdprSource) o;
		// Sources.equals compares this object, so a change to any of these URLs also makes the
		// sources differ.
		return Objects.equals(privacy, that.privacy)
				&& Objects.equals(cookie, that.cookie)
				&& Objects.equals(feedbackPrivacyPolicy, that.feedbackPrivacyPolicy);
	}

	public String getCookie() {
		return cookie;
	}

	public String getFeedbackPrivacyPolicy() {
		return feedbackPrivacyPolicy;
	}

	public String getPrivacy() {
		return privacy;
	}

	@Override
	public int hashCode() {
		return Objects.hash(privacy, cookie, feedbackPrivacyPolicy);
	}
}
