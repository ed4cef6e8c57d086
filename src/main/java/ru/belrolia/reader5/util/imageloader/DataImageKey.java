/*
 * Mutable holder for image request parameters: width, height, crop, quality and two flags, with
 * each constructor filling a different subset and leaving the rest at defaults.
 */
package ru.belrolia.reader5.util.imageloader;

public class DataImageKey
{

    Integer height ;
    private boolean isTypeShare;
    private int crop;
    private Integer quality;
    private boolean keepaspect = false;
    private Integer width;

    public DataImageKey(int width, Integer height, int crop)
    {
        this.width = width;
        this.height = height;
        this.crop = crop;
    }

    public DataImageKey(int width, Integer height, int crop, boolean keepaspect)
    {
        this.width = width;
        this.height = height;
        this.crop = crop;
        this.keepaspect = keepaspect;
    }

    /**
     * Share-type variant; crop stays 0 and keepaspect stays false.
     */
    public DataImageKey(int width, Integer height, boolean isShare)
    {
        this.width = width;
        this.height = height;
        this.isTypeShare = isShare;
    }

    public int getW()
    {
        // Width is boxed, but every constructor and setW store an int, so the null branch only
        // guards the field's type.
        return width == null ? 0 : width;
    }

    public Integer getH()
    {
        // A null height, allowed by the constructors and setH, reads back as 0.
        return height == null ? 0 : height;
    }

    public Integer getQ()
    {
        // Returns null until setQ is called with a value.
        return quality;
    }

    public int getCrop()
    {
        return crop;
    }

    public void setQ(Integer quality)
    {
        this.quality = quality;
    }

    public void setW(int width)
    {
        this.width = width;
    }

    public void setH(Integer height)
    {
        this.height = height;
    }

    public void setCrop(int crop)
    {
        this.crop = crop;
    }

    public boolean isKeepaspect()
    {
        return keepaspect;
    }

    public void setKeepaspect(boolean keepaspect)
    {
        this.keepaspect = keepaspect;
    }

    public boolean isTypeShare()
    {
        return isTypeShare;
    }

    public void setTypeShare(boolean typeShare)
    {
        isTypeShare = typeShare;
    }
}
