/*
 * A RelativeLayout that shows an article's closing title line. Its constructors only pass through
 * to RelativeLayout, so content appears only once init is called. init formats the country suffix,
 * inflates the bound layout into this view, and hands it a new BottomTitleArticleViewModel holding
 * the title and suffix.
 */
package ru.belrolia.inosmi.article.bottomTitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.ArticleBottomTitleBinding;

import ru.belrolia.reader4.ReaderApp;

public final class ArticleBottomTitleView extends RelativeLayout {

    public static final int $stable = 0;

    public ArticleBottomTitleView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public ArticleBottomTitleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ArticleBottomTitleView(Context context) {
        super(context);
    }

    /**
     * title1 must not be null, since its length is read first; country may be null.
     */
    public final void init(String title1, String country) {
        String countryText = new String();
        // the country is appended after a comma only when both parts are present
        boolean hasTitle = title1.length() > 0;
        // Examples: ("Report", "Kenya") gives ", Kenya", while ("", "Kenya") and ("Report", null)
        // both give an empty suffix.
        boolean hasCountry = hasTitle && country != null && country.length() > 0;
        if (hasCountry) {
            countryText = ", " + country;
        }
        // attachToRoot is true, so each call adds the inflated layout as a child of this view.
        ArticleBottomTitleBinding binding = ArticleBottomTitleBinding.inflate(LayoutInflater.from(getContext()), this, true);
        ReaderApp app = ReaderApp.getInstance2();
        BottomTitleArticleViewModel bottomTitleArticleViewModel = new BottomTitleArticleViewModel(app);
        // Both values are set before setViewModel, so the binding reads them when it is first
        // bound.
        bottomTitleArticleViewModel.setTitle(title1);
        bottomTitleArticleViewModel.setCountry(countryText);
        binding.setViewModel(bottomTitleArticleViewModel);
    }
}
