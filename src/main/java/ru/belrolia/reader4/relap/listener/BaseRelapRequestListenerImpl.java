/*
 * A base listener whose success and error callbacks do nothing. It keeps a tag, and a URL that can
 * be given to the constructor or set later.
 */
package ru.belrolia.reader4.relap.listener;

public class BaseRelapRequestListenerImpl implements RelapRequestListener {

    private final String mTag;
    private String mUrl;

    public BaseRelapRequestListenerImpl(String tag) {
        mTag = tag;
    }

    /**
     * Lets code that used the tag-only constructor supply the URL afterwards.
     */
    public void setUrl(String url) {
        mUrl = url;
    }

    public BaseRelapRequestListenerImpl(String tag, String url) {
        mTag = tag;
        mUrl = url;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(final String message) {
    }
}
