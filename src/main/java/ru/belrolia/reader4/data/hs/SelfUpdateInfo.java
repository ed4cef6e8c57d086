/*
 * Holds a version string and a URL read by Gson; isValid and versionNumber turn the raw version
 * into a checked number.
 */
package ru.belrolia.reader4.data.hs;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Self-update offer of the handshake extra: the version number of the newer build and the URL it
 * is downloaded from.
 */
public class SelfUpdateInfo implements Serializable {

	@Expose
	@SerializedName("version")
	private String version;

	@Expose
	@SerializedName("url")
	private String url;

	private static final long serialVersionUID = -426210957783426286L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SelfUpdateInfo that = (SelfUpdateInfo) o;
		return Objects.equals(version, that.version)
				&& Objects.equals(url, that.url);
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		return Objects.hash(version, url);
	}

	/**
	 * An offer is usable only with a download URL and a numeric version.
	 */
	public boolean isValid() {
		// Both a null and an empty URL fail; a version of 0 or below fails too.
		return !TextUtils.isEmpty(url) && versionNumber() > 0;
	}

	/**
	 * The version as a number; 0 when it is missing or not a whole number.
	 */
	public int versionNumber() {
		try {
			// trim lets " 12 " parse as 12. "1.2" or a null version throws and is caught, giving
			// 0. "-3" parses to -3, which isValid rejects.
			return Integer.parseInt(version.trim());
		} catch (Exception e) {
			return 0;
		}
	}
}
