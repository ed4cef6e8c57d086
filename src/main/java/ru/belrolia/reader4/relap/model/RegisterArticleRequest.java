/*
 * An immutable value object for registering an article: its type and URL plus the rgid and rid
 * pair. The constructor takes type and URL first, then rgid, then rid.
 */
package ru.belrolia.reader4.relap.model;

public class RegisterArticleRequest {

    private final String rgid;
    private final String rid;

    private final String type;
    private final String url;

    public RegisterArticleRequest(final String type, final String url, final String rgid, final String rid) {
        this.rgid = rgid;
        this.rid = rid;
        this.type = type;
        this.url = url;
    }

    public String getRgid() {
        return rgid;
    }

    public String getRid() {
        return rid;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
