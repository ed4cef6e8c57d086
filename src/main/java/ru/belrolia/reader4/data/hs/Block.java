/*
 * Describes one content block as read by Gson: its source URL and query arguments, content type,
 * size limit, sort settings, style, title, subblocks and extra data. Four fields without JSON
 * annotations (complexId, sectionId, feedId and isNextPageAllowed) are filled through setters.
 * Getters turn the raw limit, sortBy and sortDir into defaulted or numeric forms, while equals and
 * hashCode work on the raw stored values of all seventeen fields.
 */
package ru.belrolia.reader4.data.hs;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import ru.belrolia.reader4.data.general.UrlQueryArgs;

public class Block implements Serializable {
    private static final long serialVersionUID = 2830136462543943040L;

    public static final String CONTENT_TYPE_ARTICLES  = "articles";

    @SerializedName("id")
    @Expose
    private String id;

    /**
     * These four fields carry no Expose or SerializedName, so a Gson instance that requires Expose
     * skips them; the setters below are their only writers in this class.
     */
    private String complexId;
    private String sectionId;
    private String feedId;
    private boolean isNextPageAllowed;

    @SerializedName("contentType")
    @Expose
    private String contentType;
    /**
     * A primitive, so a missing key leaves 0, which getLimit turns into 300.
     */
    @SerializedName("limit")
    @Expose
    private int    limit;
    @SerializedName("style")
    @Expose
    private Style style;
    /**
     * Neither this flag nor sortDir has a setter, so within this class they change only through
     * deserialization.
     */
    @SerializedName("handleMainPageAttrs")
    @Expose
    private boolean handleMainPageAttrs;
    @SerializedName("title")
    @Expose
    private String title;
    /**
     * Filled by Gson or by setUrlQueryArgs; equality relies on UrlQueryArgs comparing its arrays
     * element by element.
     */
    @SerializedName("dataUrlQueryArgs")
    @Expose
    private UrlQueryArgs dataUrlQueryArgs;
    @SerializedName("dataUrlQueryString")
    @Expose
    private String dataUrlQueryString;
    @SerializedName("subblocks")
    @Expose
    private List<Subblock> subblocks;
    @SerializedName("dataUrl")
    @Expose
    private String dataUrl;
    @SerializedName("extra")
    @Expose
    private Extra extra;
    @SerializedName("sortBy")
    @Expose
    private String sortBy;

    @SerializedName("sortDir")
    @Expose
    private String sortDir;

    /**
     * Compares all seventeen fields on their raw values. Blocks with limits 0 and -1 are therefore
     * unequal although getLimit returns 300 for both, and sortBy Views differs from views though
     * getIntSortBy maps both to 2. Style, subblocks and extra use their own equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Block block = (Block) o;

        if (limit != block.limit) return false;
        if (isNextPageAllowed != block.isNextPageAllowed) return false;
        if (complexId != null ? !complexId.equals(block.complexId) : block.complexId != null)
            return false;
        if (sectionId != null ? !sectionId.equals(block.sectionId) : block.sectionId != null)
            return false;
        if (feedId != null ? !feedId.equals(block.feedId) : block.feedId != null) return false;
        if (id != null ? !id.equals(block.id) : block.id != null) return false;
        if (contentType != null ? !contentType.equals(block.contentType) : block.contentType != null)
            return false;
        if (dataUrlQueryArgs != null ? !dataUrlQueryArgs.equals(block.dataUrlQueryArgs) : block.dataUrlQueryArgs != null)
            return false;
        if (dataUrlQueryString != null ? !dataUrlQueryString.equals(block.dataUrlQueryString) : block.dataUrlQueryString != null)
            return false;
        if (!Objects.equals(subblocks, block.subblocks)) return false;
        if (dataUrl != null ? !dataUrl.equals(block.dataUrl) : block.dataUrl != null) return false;
        if (style != null ? !style.equals(block.style) : block.style != null) return false;
        if (sortBy != null ? !sortBy.equals(block.sortBy) : block.sortBy != null) return false;
        if (sortDir != null ? !sortDir.equals(block.sortDir) : block.sortDir != null) return false;
        if (title != null ? !title.equals(block.title) : block.title != null) return false;
        // Objects.equals boxes both booleans, which gives the same result as ==.
        if (!Objects.equals(handleMainPageAttrs, block.handleMainPageAttrs)) return false;
        return extra != null ? extra.equals(block.extra) : block.extra == null;

    }

    public String getComplexId() {
        return complexId;
    }

    /**
     * @return The contentType
     */
    public String getContentType() {
        return contentType;
    }

    /**
     * @return The dataUrl
     */
    public String getDataUrl() {
        return dataUrl;
    }

    public UrlQueryArgs getDataUrlQueryArgs() {
        return dataUrlQueryArgs;
    }

    public String getDataUrlQueryString() {
        return dataUrlQueryString;
    }

    /**
     * @return The extra
     */
    public Extra getExtra() {
        return extra;
    }

    public String getFeedId() {
        return feedId;
    }

    public boolean getHandleMainPageAttrs() {
        return handleMainPageAttrs;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * Maps sortBy case-insensitively: sortkey gives 1, views 2 and comments 3, while null, empty
     * or any other text gives 0. For example, Comments yields 3.
     */
    public int getIntSortBy() {
        if(TextUtils.isEmpty(sortBy)) {
            return 0;
        } else {
            if("sortkey".equalsIgnoreCase(sortBy)) {
                return 1;
            } else if("views".equalsIgnoreCase(sortBy)) {
                return 2;
            } else if("comments".equalsIgnoreCase(sortBy)) {
                return 3;
            }
        }
        return 0;
    }

    /**
     * @return The limit
     */
    public int getLimit() {
        // Any non-positive limit, including the 0 left by a missing key, falls back to 300; a
        // limit of 20 is returned as is.
        return limit > 0 ? limit : 300;
    }

    public String getSectionId() {
        return sectionId;
    }

    /**
     * Returns the raw string, unlike getSortDir and getIntSortBy, which return numeric codes.
     */
    public String getSortBy() {
        return sortBy;
    }

    /**
     * Only asc, in any case, gives 1; desc, null and every other value give 0, because
     * equalsIgnoreCase on the literal returns false for null.
     */
    public int getSortDir() {
        if("asc".equalsIgnoreCase(sortDir)) {
            return 1;
        }
        return 0;
    }

    /**
     * @return The style
     */
    public Style getStyle() {
        return style;
    }

    /**
     * @return The subblocks
     */
    public List<Subblock> getSubblocks() {
        return subblocks;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Mixes the same seventeen fields as equals, in another order, so equal blocks hash alike;
     * booleans add 1 or 0 and nulls add 0. Changing any setter-backed field changes the hash, so
     * don't mutate a block held in a hash-based collection.
     */
    @Override
    public int hashCode() {
        int result = complexId != null ? complexId.hashCode() : 0;
        result = 31 * result + (sectionId != null ? sectionId.hashCode() : 0);
        result = 31 * result + (feedId != null ? feedId.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + limit;
        result = 31 * result + (handleMainPageAttrs ? 1 : 0);
        result = 31 * result + (contentType != null ? contentType.hashCode() : 0);
        result = 31 * result + (dataUrlQueryArgs != null ? dataUrlQueryArgs.hashCode() : 0);
        result = 31 * result + (dataUrlQueryString != null ? dataUrlQueryString.hashCode() : 0);
        result = 31 * result + (subblocks != null ? subblocks.hashCode() : 0);
        result = 31 * result + (dataUrl != null ? dataUrl.hashCode() : 0);
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (sortBy != null ? sortBy.hashCode() : 0);
        result = 31 * result + (sortDir != null ? sortDir.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (extra != null ? extra.hashCode() : 0);
        result = 31 * result + (isNextPageAllowed ? 1 : 0);
        return result;
    }

    public boolean isNextPageAllowed() {
        return isNextPageAllowed;
    }

    /**
     * complexId, sectionId and feedId take part in equals and hashCode, so setting them changes
     * how the block compares and hashes.
     */
    public void setComplexId(String complexId) {
        this.complexId = complexId;
    }

    /**
     * @param contentType The contentType
     */
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    /**
     * @param dataUrl The dataUrl
     */
    public void setDataUrl(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public void setDataUrlQueryString(String dataUrlQueryString) {
        this.dataUrlQueryString = dataUrlQueryString;
    }

    /**
     * @param extra The extra
     */
    public void setExtra(Extra extra) {
        this.extra = extra;
    }

    public void setFeedId(String feedId) {
        this.feedId = feedId;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @param limit The limit
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }

    /**
     * This flag also counts in equals and hashCode.
     */
    public void setNextPageAllowed(boolean isNextPageAllowed) {
        this.isNextPageAllowed = isNextPageAllowed;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    /**
     * @param style The style
     */
    public void setStyle(Style style) {
        this.style = style;
    }

    /**
     * @param subblocks The subblocks
     */
    public void setSubblocks(List<Subblock> subblocks) {
        this.subblocks = subblocks;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The only writer of dataUrlQueryArgs besides deserialization; the object is stored as given,
     * so later addArgs calls on it show through this block.
     */
    public void setUrlQueryArgs(UrlQueryArgs args) {
        this.dataUrlQueryArgs = args;
    }
}
