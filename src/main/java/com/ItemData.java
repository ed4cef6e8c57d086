/*
 * Mutable item value whose type is fixed at construction while the text, link, image and enabled
 * fields change through setters. equals and hashCode both cover all seven fields and treat two
 * null strings as equal. An item whose fields change after it is put in a hash-based collection
 * may no longer be found there.
 */
package com;

public class ItemData implements TypedItem {
    public String description;
    public boolean enabled;
    public String imageUrl;
    public String subtitle;
    public String title;
    public final int type;
    public String url;

    public ItemData(int type) {
        // The only field the constructor sets; getType returns it.
        this.type = type;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemData)) {
            return false;
        }
        ItemData itemData = (ItemData) obj;
        // The cheap primitive checks run before any string comparison.
        if (this.type != itemData.type || this.enabled != itemData.enabled) {
            return false;
        }
        String ownTitle = this.title;
        // Null equals only null, otherwise String.equals decides; the same rule holds for each
        // string below.
        if (ownTitle == null ? itemData.title != null : !ownTitle.equals(itemData.title)) {
            return false;
        }
        String ownSubtitle = this.subtitle;
        if (ownSubtitle == null ? itemData.subtitle != null : !ownSubtitle.equals(itemData.subtitle)) {
            return false;
        }
        String ownUrl = this.url;
        if (ownUrl == null ? itemData.url != null : !ownUrl.equals(itemData.url)) {
            return false;
        }
        String ownImageUrl = this.imageUrl;
        if (ownImageUrl == null ? itemData.imageUrl != null : !ownImageUrl.equals(itemData.imageUrl)) {
            return false;
        }
        String ownDescription = this.description;
        String otherDescription = itemData.description;
        return ownDescription != null ? ownDescription.equals(otherDescription) : otherDescription == null;
    }

    @Override
    public int getType() {
        return this.type;
    }

    public int hashCode() {
        // Folds type, title, subtitle, url, imageUrl, description and enabled, multiplying by 31
        // before each, with 0 for null and 1 for enabled; e.g. type 2, all strings null, enabled
        // true gives 62, 1922, 59582, 1847042, 57258302, then 57258302*31+1 = 1775007363.
        int result = this.type * 31;
        String ownTitle = this.title;
        int descriptionHash = 0;
        int hashCode = (result + (ownTitle != null ? ownTitle.hashCode() : 0)) * 31;
        String ownSubtitle = this.subtitle;
        int hashCode2 = (hashCode + (ownSubtitle != null ? ownSubtitle.hashCode() : 0)) * 31;
        String ownUrl = this.url;
        int hashCode3 = (hashCode2 + (ownUrl != null ? ownUrl.hashCode() : 0)) * 31;
        String ownImageUrl = this.imageUrl;
        int hashCode4 = (hashCode3 + (ownImageUrl != null ? ownImageUrl.hashCode() : 0)) * 31;
        String ownDescription = this.description;
        if (ownDescription != null) {
            descriptionHash = ownDescription.hashCode();
        }
        // Larger values wrap around in int arithmetic, which changes only the hash and never
        // equality.
        return ((hashCode4 + descriptionHash) * 31) + (this.enabled ? 1 : 0);
    }

    public String getUrl() {
        return this.url;
    }

    public String getDescription() {
        return this.description;
    }

    public String getTitle() {
        return this.title;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
