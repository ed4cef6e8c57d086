/*
 * Holds text styling parsed from JSON: color, family, alignment and style as strings plus an int
 * size. Menu and Navbar each use it as their font setting, and it is compared by value over all
 * five fields.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Font implements Serializable {

	@Expose
	@SerializedName("color")
	private String color;

	@Expose
	@SerializedName("family")
	private String family;

	@Expose
	@SerializedName("size")
	private int size;

	@Expose
	@SerializedName("alignment")
	private String alignment;

	@Expose
	@SerializedName("style")
	private String style;

	/**
	 * Fixed serialization identifier. Changing it breaks reading of previously serialized Font
	 * objects.
	 */
	private static final long serialVersionUID = 6444329895014946927L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Font font = (Font) o;

		// Size is compared first because it is the cheapest check. Each string then compares
		// null-safely, where null matches only null.
		if (size != font.size) return false;
		if (color != null ? !color.equals(font.color) : font.color != null) return false;
		if (family != null ? !family.equals(font.family) : font.family != null) return false;
		if (alignment != null ? !alignment.equals(font.alignment) : font.alignment != null)
			return false;
		return style != null ? style.equals(font.style) : font.style == null;

	}

	public String getAlignment() {
		return alignment;
	}

	public String getColor() {
		return color;
	}

	public String getFamily() {
		return family;
	}

	public int getSize() {
		return size;
	}

	public String getStyle() {
		return style;
	}

	@Override
	public int hashCode() {
		// Starts from size and folds in color, family, alignment and style with factor 31, using 0
		// for a null string. For example, size 12 with all strings null gives 12 × 31⁴ = 11082252.
		// Intermediate overflow simply wraps.
		int result = size;
		result = 31 * result + (color != null ? color.hashCode() : 0);
		result = 31 * result + (family != null ? family.hashCode() : 0);
		result = 31 * result + (alignment != null ? alignment.hashCode() : 0);
		result = 31 * result + (style != null ? style.hashCode() : 0);
		return result;
	}

	public void setAlignment(String alignment) {
		this.alignment = alignment;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setFamily(String family) {
		this.family = family;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setStyle(String style) {
		this.style = style;
	}

}
