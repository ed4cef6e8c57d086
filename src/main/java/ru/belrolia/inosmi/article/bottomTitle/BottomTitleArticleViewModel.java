/*
 * Holds the title and country text that the bottom-title layout binds to, as plain mutable fields
 * with getters and setters.
 */
package ru.belrolia.inosmi.article.bottomTitle;

import androidx.lifecycle.AndroidViewModel;
import android.app.Application;

public final class BottomTitleArticleViewModel extends AndroidViewModel {

    public static final int $stable = 8;
    private String title = "";
    /**
     * Both fields start empty, so the getters return "" until a setter stores something else.
     */
    private String country = "";

    public BottomTitleArticleViewModel(Application application) {
        super(application);
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getTitle() {
        return this.title;
    }

    /**
     * Stores the text as given. ArticleBottomTitleView passes the already formatted suffix, such
     * as ", Kenya".
     */
    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
