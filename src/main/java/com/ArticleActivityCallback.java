/*
 * On each run the loader reports exactly one of three outcomes: adapter data, a callback id to
 * wait on, or the arguments for the reload dialog.
 */
package com;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;

/**
 * What an article loader hands back to the screen showing one article.
 */
public interface ArticleActivityCallback {
    int onGetActivityCreatedFrom();

    void onSetAdapterData(ArrayList<IBodyItem> dataList, String articleType);

    void onSetCallbackId(long callbackId);

    void onShowReloadDialog(String idLoading, String issuerLoading, String urlLoading);
}
