/*
 * Holds the navigation bar's Font and Background from the server JSON. Two navbars are equal when
 * both parts are equal or both are null.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Navbar implements Serializable {


	@Expose
	@SerializedName("font")
	private Font font;

	@Expose
	@SerializedName("background")
	private Background background;

	/**
	 * Fixed serialization identifier. Changing it invalidates previously serialized Navbar
	 * objects.
	 */
	private static final long serialVersionUID = 956102657060295343L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Navbar navbar = (Navbar) o;

		// Font is compared first, and a mismatch returns false without looking at background. Null
		// matches only null in both checks.
		if (font != null ? !font.equals(navbar.font) : navbar.font != null) return false;
		return background != null ? background.equals(navbar.background) : navbar.background == null;

	}

	public Background getBackground() {
		return background;
	}

	public Font getFont() {
		return font;
	}

	@Override
	public int hashCode() {
		// The font hash is multiplied by 31 before the background hash is added, with 0 standing
		// for null. For example, a font hash of 2 and a null background give 62.
		int result = font != null ? font.hashCode() : 0;
		result = 31 * result + (background != null ? background.hashCode() : 0);
		return result;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	public void setFont(Font font) {
		this.font = font;
	}

}
