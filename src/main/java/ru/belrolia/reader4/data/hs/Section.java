/*
 * Holds a section's id, title, feed list, catalog settings and customizable flag as Gson reads
 * them, with no setters. equals and hashCode cover all five. Two sections therefore match only
 * when their feed lists are equal element by element and in the same order.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * Section of the handshake: a titled group of feeds. Sections are copied by Java serialization, so
 * every field must stay Serializable.
 */
public class Section implements Serializable {

	@Expose
	@SerializedName("id")
	private String id;

	@Expose
	@SerializedName("title")
	private String title;

	/**
	 * Null, not empty, when the JSON has no "feeds" array.
	 */
	@Expose
	@SerializedName("feeds")
	private List<Feed> feeds = null;

	/**
	 * Catalog screen settings; a section without them is left out of the catalog.
	 */
	@Expose
	@SerializedName("catalog")
	private Catalog catalog;

	/**
	 * A primitive, so a missing key reads as false rather than null.
	 */
	@Expose
	@SerializedName("isCustomizable")
	private boolean isCustomizable;

	private static final long serialVersionUID = -1129490502523410432L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Section section = (Section) o;
		return isCustomizable == section.isCustomizable
				&& Objects.equals(id, section.id)
				&& Objects.equals(title, section.title)
				&& Objects.equals(feeds, section.feeds)
				&& Objects.equals(catalog, section.catalog);
	}

	public Catalog getCatalog() {
		return catalog;
	}

	/**
	 * Returns the held list itself, not a copy, so changes made through it change this section.
	 */
	public List<Feed> getFeeds() {
		return feeds;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int hashCode() {
		// Uses the same five values as equals.
		return Objects.hash(id, title, feeds, catalog, isCustomizable);
	}

	public boolean isCustomizable() {
		return isCustomizable;
	}
}
