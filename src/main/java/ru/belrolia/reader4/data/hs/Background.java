/*
 * Holds background styling read by Gson: a color and three image values, one general and one each
 * for phones and tablets. It has getters, setters, and value-based equals and hashCode over all
 * four fields.
 */
package ru.belrolia.reader4.data.hs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Background implements Serializable {

    private static final long serialVersionUID = -7648262953611922421L;

    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * These JSON keys contain hyphens, which are not legal in Java names, so SerializedName maps
     * image-phone and image-tablet onto camel-case fields.
     */
    @SerializedName("image-phone")
    @Expose
    private String imagePhone;
    @SerializedName("image-tablet")
    @Expose
    private String imageTablet;

    /**
     * Two backgrounds are equal when every field matches, with null matching only null; an empty
     * string and null therefore differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Background that = (Background) o;

        if (color != null ? !color.equals(that.color) : that.color != null) return false;
        if (image != null ? !image.equals(that.image) : that.image != null) return false;
        if (imagePhone != null ? !imagePhone.equals(that.imagePhone) : that.imagePhone != null)
            return false;
        return imageTablet != null ? imageTablet.equals(that.imageTablet) : that.imageTablet == null;

    }

    /**
     * @return The color
     */
    public String getColor() {
        return color;
    }

    /**
     * @return The image
     */
    public String getImage() {
        return image;
    }

    /**
     * @return The imagePhone
     */
    public String getImagePhone() {
        return imagePhone;
    }

    /**
     * @return The imageTablet
     */
    public String getImageTablet() {
        return imageTablet;
    }

    /**
     * Folds the four fields in declaration order with the 31 multiplier, null adding 0. These are
     * the fields equals compares, so equal objects hash alike.
     */
    @Override
    public int hashCode() {
        int result = color != null ? color.hashCode() : 0;
        result = 31 * result + (image != null ? image.hashCode() : 0);
        result = 31 * result + (imagePhone != null ? imagePhone.hashCode() : 0);
        result = 31 * result + (imageTablet != null ? imageTablet.hashCode() : 0);
        return result;
    }

    /**
     * @param color The color
     */
    public void setColor(String color) {
        // The setters let code build or adjust a background outside Gson. Any change alters equals
        // and hashCode, so don't mutate an instance while it is a key in a hash map or set.
        this.color = color;
    }

    /**
     * @param image The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * @param imagePhone The image-phone
     */
    public void setImagePhone(String imagePhone) {
        this.imagePhone = imagePhone;
    }

    /**
     * @param imageTablet The image-tablet
     */
    public void setImageTablet(String imageTablet) {
        this.imageTablet = imageTablet;
    }
}
