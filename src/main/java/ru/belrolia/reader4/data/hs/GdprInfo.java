/*
 * Wraps one version string read by Gson; equal versions, or two null versions, make equal objects.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * GDPR settings of the handshake extra; its version is compared with the one the user last
 * accepted.
 */
public class GdprInfo implements Serializable {

	@Expose
	@SerializedName("version")
	private String version;

	/**
	 * Fixed so that serialized copies stay readable.
	 */
	private static final long serialVersionUID = -1406044043630569612L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		GdprInfo gdprInfo = (GdprInfo) o;
		return Objects.equals(version, gdprInfo.version);
	}

	public String getVersion() {
		return version;
	}

	@Override
	public int hashCode() {
		// Objects.hashCode gives 0 for a null version, so a missing version still hashes.
		return Objects.hashCode(version);
	}
}
