/*
 * Models one feed entry of the server JSON: an id, a parent id, a title, a Catalog, a content
 * type, a URL, a list of Block items, a Style, four flags and an Extra settings block. Gson fills
 * the fields by their keys, and the getters and setters hand over the held objects without
 * copying. Equality covers every field except parent_id and reaches into the nested types through
 * their own equals.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class Feed implements Serializable {

	@Expose
	@SerializedName("id")
	private String id;

	/**
	 * Public and mapped from parent_id. It has no accessor and is left out of equals and hashCode,
	 * so two feeds that differ only in parent are equal.
	 */
	@Expose
	@SerializedName("parent_id")
	public String parent_id;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose
	@SerializedName("catalog")
	private Catalog catalog = null;

	@Expose
	@SerializedName("contentType")
	private String contentType;

	@Expose
	@SerializedName("url")
	private String url;

	/**
	 * The explicit null matches the default value. When the JSON has no blocks key, getBlocks
	 * returns null, not an empty list.
	 */
	@Expose
	@SerializedName("blocks")
	private List<Block> blocks = null;

	@Expose
	@SerializedName("isDefault")
	private boolean isDefault;

	@Expose
	@SerializedName("style")
	private Style style;

	@Expose
	@SerializedName("isPromotable")
	private boolean isPromotable;

	@Expose
	@SerializedName("isWidgetable")
	private boolean isWidgetable;

	@Expose
	@SerializedName("isOptional")
	private boolean isOptional;

	@Expose
	@SerializedName("extra")
	private Extra extra;

	/**
	 * Fixed stream identifier for Java serialization. Changing it makes previously serialized Feed
	 * objects fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1461623975142846635L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Feed feed = (Feed) o;
		// The blocks list is compared element by element in order, as the List contract requires,
		// so the same blocks in a different order make the feeds unequal.
		return isDefault == feed.isDefault
				&& isPromotable == feed.isPromotable
				&& isWidgetable == feed.isWidgetable
                && isOptional == feed.isOptional
				&& Objects.equals(id, feed.id)
				&& Objects.equals(catalog, feed.catalog)
				&& Objects.equals(contentType, feed.contentType)
				&& Objects.equals(url, feed.url)
				&& Objects.equals(title, feed.title)
				&& Objects.equals(blocks, feed.blocks)
				&& Objects.equals(style, feed.style)
				&& Objects.equals(extra, feed.extra);
	}

	public List<Block> getBlocks() {
		return blocks;
	}

	public Catalog getCatalog() {
		return catalog;
	}

	public String getContentType() {
		return contentType;
	}

	public Extra getExtra() {
		return extra;
	}

	public String getId() {
		return id;
	}

	public Style getStyle() {
		return style;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	@Override
	public int hashCode() {
		// Uses the same twelve fields as equals, with parent_id excluded, so equal feeds hash
		// alike. The boolean flags are boxed, and the nested objects contribute their own
		// hashCode.
		return Objects.hash(id, catalog, contentType, url, title, blocks, isDefault, style,
				isPromotable, isWidgetable, isOptional, extra);
	}

	public boolean isDefault() {
		return isDefault;
	}

	/**
	 * The getter doubles the "is" prefix to match setIsPromotable. isWidgetable and isOptional
	 * have getters but no setters.
	 */
	public boolean isIsPromotable() {
		return isPromotable;
	}

	public boolean isOptional() {
		return isOptional;
	}

	public boolean isWidgetable() {
		return isWidgetable;
	}

	public void setBlocks(List<Block> blocks) {
		this.blocks = blocks;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setExtra(Extra extra) {
		this.extra = extra;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	public void setIsPromotable(boolean isPromotable) {
		this.isPromotable = isPromotable;
	}

	public void setStyle(Style style) {
		this.style = style;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUrl(String url) {
		this.url = url;
	}

}
