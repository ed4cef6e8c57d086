/*
 * Holds three strings as Gson reads them, with no setters. equals and hashCode compare all three,
 * so two settings are equal only when every value matches, nulls included.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * Catalog screen settings of a section or feed: how the section is shown, a radio stream URL and a
 * feed's background image.
 */
public class Catalog implements Serializable {

	/**
	 * Kept as the raw string; no value is checked here.
	 */
	@Expose
	@SerializedName("displayType")
	private String displayType;

	@Expose
	@SerializedName("streamUrl")
	private String streamUrl;

	@Expose
	@SerializedName("backgroundImageUrl")
	private String backgroundImageUrl;

	/**
	 * A fixed id keeps copies that were serialized before a compatible class change readable.
	 */
	private static final long serialVersionUID = 2687038822777565298L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		// getClass is used, not instanceof, so a subclass is never equal.
		if (o == null || getClass() != o.getClass()) return false;
		Catalog catalog = (Catalog) o;
		return Objects.equals(displayType, catalog.displayType)
				&& Objects.equals(streamUrl, catalog.streamUrl)
				&& Objects.equals(backgroundImageUrl, catalog.backgroundImageUrl);
	}

	public String getBackgroundImageUrl() {
		return backgroundImageUrl;
	}

	public String getDisplayType() {
		return displayType;
	}

	public String getStreamUrl() {
		return streamUrl;
	}

	@Override
	public int hashCode() {
		return Objects.hash(displayType, streamUrl, backgroundImageUrl);
	}
}
