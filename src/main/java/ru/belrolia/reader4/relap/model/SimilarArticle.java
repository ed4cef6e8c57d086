/*
 * Represents one recommended or advertised article. It carries its own meta, a common meta that
 * RecommendationResponse.prepareCommonMeta copies in, and a parent URL and ID that RelapCacheItem
 * stamps on. The type string decides whether the article counts as an ad, a recommendation, or
 * neither. equals and hashCode cover all nine instance fields.
 */
package ru.belrolia.reader4.relap.model;

import java.io.Serializable;

public class SimilarArticle implements Serializable {

    private static final long serialVersionUID = -5865945045128347458L;
    private String type;
    private String title;
    private String description;
    private String thumbUrl;
    private String url;

    /**
     * The item's own meta, which supplies the article ID and the rid.
     */
    private Meta meta;

    private String parentUrl;
    private String parentArticleId;
    /**
     * The response-wide meta assigned through setMeta, which supplies the rgid.
     */
    private Meta commonMeta;


    public String getArticleId() {
        // Returns null when meta is absent, whereas getRgid and getRid return an empty string in
        // that case.
        if (meta == null) return null;
        return meta.getEntityId();
    }

    public Meta getCommonMeta() {
        return commonMeta;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return thumbUrl;
    }

    public String getParentArticleId() {
        return parentArticleId;
    }

    public String getParentUrl() {
        return parentUrl;
    }

    /**
     * Reads the common meta rather than the item's own meta, so it returns an empty string until
     * setMeta has run.
     */
    public String getRgid() {
        if (commonMeta != null) {
            return commonMeta.getRgid();
        }
        return "";
    }

    public String getRid() {
        if (meta != null) {
            return meta.getRid();
        }
        return "";
    }

    public String getSimilarUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * The match ignores case, and a null type gives false; isRecommended works the same way.
     */
    public boolean isAdvertisement() {
        return "advertisement".equalsIgnoreCase(getType());
    }

    public boolean isRecommended() {
        return "recommendation".equalsIgnoreCase(getType());
    }

    /**
     * Assigns commonMeta and leaves the item's own meta field unchanged.
     */
    public void setMeta(Meta meta) {
        this.commonMeta = meta;
    }

    public void setParentArticleId(String parentArticleId) {
        this.parentArticleId = parentArticleId;
    }

    public void setParentUrl(String parentUrl) {
        this.parentUrl = parentUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SimilarArticle article = (SimilarArticle) o;

        // Compares the fields one by one with null-safe checks. The parent fields are included, so
        // the same item stamped under two different parent articles is unequal.
        if (type != null ? !type.equals(article.type) : article.type != null) return false;
        if (title != null ? !title.equals(article.title) : article.title != null) return false;
        if (description != null ? !description.equals(article.description) : article.description != null)
            return false;
        if (thumbUrl != null ? !thumbUrl.equals(article.thumbUrl) : article.thumbUrl != null)
            return false;
        if (url != null ? !url.equals(article.url) : article.url != null) return false;
        if (parentUrl != null ? !parentUrl.equals(article.parentUrl) : article.parentUrl != null)
            return false;
        if (parentArticleId != null ? !parentArticleId.equals(article.parentArticleId) : article.parentArticleId != null)
            return false;
        // Meta defines no equals, so meta and commonMeta compare by identity. Two separately
        // deserialized articles with non-null meta are therefore never equal.
        if (commonMeta != null ? !commonMeta.equals(article.commonMeta) : article.commonMeta != null)
            return false;
        return meta != null ? meta.equals(article.meta) : article.meta == null;

    }

    @Override
    public int hashCode() {
        // Folds the same nine fields with the 31 multiplier, using 0 for null, which keeps the
        // hash consistent with equals; Meta values hash by identity.
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (description != null ? description.hashCode() : 0);
        result = 31 * result + (thumbUrl != null ? thumbUrl.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        result = 31 * result + (parentUrl != null ? parentUrl.hashCode() : 0);
        result = 31 * result + (parentArticleId != null ? parentArticleId.hashCode() : 0);
        result = 31 * result + (commonMeta != null ? commonMeta.hashCode() : 0);
        result = 31 * result + (meta != null ? meta.hashCode() : 0);
        return result;
    }
}
