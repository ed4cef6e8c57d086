/*
 * Serializable pairing of an article list with an int hash; the list starts empty, but the setter
 * accepts any list, null included, and the getter returns it without copying.
 */
package ru.belrolia.reader4.data;

import java.io.Serializable;
import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IArticle;

public final class TempArticlesCache implements Serializable {
    private ArrayList<IArticle> articles = new ArrayList<>();
    private int hash;

    public final ArrayList<IArticle> getArticles() {
        return articles;
    }

    public final void setArticles(ArrayList<IArticle> arrayList) {
        articles = arrayList;
    }

    public final int getHash() {
        return hash;
    }

    public final void setHash(int i) {
        hash = i;
    }

    public TempArticlesCache() {
    }
}
