/*
 * Holds a service name and a nested id object, both read by Gson, with no setters; equality covers
 * both.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Recommendation settings of the handshake extra: the service name and the Engageya ids.
 */
public class Recommendations implements Serializable {

	/**
	 * The service name is kept as given; nothing here checks it against known names.
	 */
	@Expose
	@SerializedName("service")
	private String service;

	/**
	 * Null when the JSON has no "engageya" object.
	 */
	@Expose
	@SerializedName("engageya")
	private Engageya engageya;

	private static final long serialVersionUID = 4580183964534502184L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Recommendations that = (Recommendations) o;
		// The nested ids are compared by their own equals, field by field.
		return Objects.equals(service, that.service)
				&& Objects.equals(engageya, that.engageya);
	}

	public Engageya getEngageya() {
		return engageya;
	}

	public String getService() {
		return service;
	}

	@Override
	public int hashCode() {
		return Objects.hash(service, engageya);
	}
}
