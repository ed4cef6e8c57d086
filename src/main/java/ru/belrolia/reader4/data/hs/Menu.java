/*
 * Pairs a Font with a Background as the menu appearance from the server JSON, and compares them by
 * value through each part's own equals.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Menu implements Serializable {

	@Expose
	@SerializedName("font")
	private Font font;

	@Expose
	@SerializedName("background")
	private Background background;

	/**
	 * Fixed serialization identifier. Changing it invalidates previously serialized Menu objects.
	 */
	private static final long serialVersionUID = -2356707717936184155L;

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Menu menu = (Menu) o;

		// A null font equals only a null font. Otherwise Font.equals decides, and background is
		// then checked the same way.
		if (font != null ? !font.equals(menu.font) : menu.font != null) return false;
		return background != null ? background.equals(menu.background) : menu.background == null;

	}

	public Background getBackground() {
		return background;
	}

	public Font getFont() {
		return font;
	}

	@Override
	public int hashCode() {
		// Computes 31 × fontHash + backgroundHash, counting null as 0. Both fields null gives 0,
		// and a lone background contributes just its own hash.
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
