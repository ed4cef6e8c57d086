/*
 * Holds styling settings read from JSON with Gson: display type, top margin, menu, type, navbar,
 * two separate fonts and a background. Plain getters and setters expose each field. equals and
 * hashCode both cover all eight fields, so two styles with matching content compare equal and hash
 * alike.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Style implements Serializable {

    /**
     * A fixed serialVersionUID keeps Java-serialized instances readable while it is unchanged;
     * changing it makes older serialized forms fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 4893725102435519735L;

    @Expose
    @SerializedName("displayType")
    private String displayType;

    /**
     * The margin stays as the raw JSON string; nothing here parses it into a number.
     */
    @Expose
    @SerializedName("marginTop")
    private String marginTop;

    @Expose
    @SerializedName("menu")
    private Menu menu;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("navbar")
    private Navbar navbar;

    /**
     * menuFont and navbarFont share the Font type but come from different JSON keys, so each is
     * set and compared on its own.
     */
    @Expose
    @SerializedName("menuFont")
    private Font menuFont;

    @Expose
    @SerializedName("background")
    private Background background;

    @Expose
    @SerializedName("navbarFont")
    private Font navbarFont;

    public Background getBackground() {
        return background;
    }

    public String getDisplayType() {
        return displayType;
    }

    public String getMarginTop() {
        return marginTop;
    }

    public Menu getMenu() {
        return menu;
    }

    public Font getMenuFont() {
        return menuFont;
    }

    public Navbar getNavbar() {
        return navbar;
    }

    public Font getNavbarFont() {
        return navbarFont;
    }

    public String getType() {
        return type;
    }

    public void setBackground(Background background) {
        this.background = background;
    }

    public void setDisplayType(String displayType) {
        this.displayType = displayType;
    }

    public void setMarginTop(String marginTop) {
        this.marginTop = marginTop;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public void setMenuFont(Font menuFont) {
        this.menuFont = menuFont;
    }

    public void setNavbar(Navbar navbar) {
        this.navbar = navbar;
    }

    public void setNavbarFont(Font navbarFont) {
        this.navbarFont = navbarFont;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
     * Style. Each field is compared null-safely: two nulls match, and null against non-null does
     * not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Style style = (Style) o;

        if (displayType != null ? !displayType.equals(style.displayType) : style.displayType != null)
            return false;
        if (marginTop != null ? !marginTop.equals(style.marginTop) : style.marginTop != null)
            return false;
        if (menu != null ? !menu.equals(style.menu) : style.menu != null) return false;
        if (type != null ? !type.equals(style.type) : style.type != null) return false;
        if (navbar != null ? !navbar.equals(style.navbar) : style.navbar != null) return false;
        if (menuFont != null ? !menuFont.equals(style.menuFont) : style.menuFont != null)
            return false;
        if (background != null ? !background.equals(style.background) : style.background != null)
            return false;
        // The last field's comparison is the result; reaching this line means the seven earlier
        // fields all matched.
        return navbarFont != null ? navbarFont.equals(style.navbarFont) : style.navbarFont == null;
    }

    /**
     * Uses the same eight fields as equals, so equal styles get equal hashes. A null field adds 0,
     * and each step computes result = 31 * result + h; for example, a style with every field null
     * hashes to 0.
     */
    @Override
    public int hashCode() {
        int result = displayType != null ? displayType.hashCode() : 0;
        result = 31 * result + (marginTop != null ? marginTop.hashCode() : 0);
        result = 31 * result + (menu != null ? menu.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (navbar != null ? navbar.hashCode() : 0);
        result = 31 * result + (menuFont != null ? menuFont.hashCode() : 0);
        result = 31 * result + (background != null ? background.hashCode() : 0);
        result = 31 * result + (navbarFont != null ? navbarFont.hashCode() : 0);
        return result;
    }
}
