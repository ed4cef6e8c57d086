/*
 * Feeds a ViewPager with one fragment per full article. setArticles keeps only full articles whose
 * type isn't "list" and copies them into a second snapshot list. getItem builds an article
 * fragment for each full article and a placeholder for anything else, and the lookup helpers map
 * between positions and article ids. getItemPosition reports every page as changed, so a data-set
 * change rebuilds the pages, while setPrimaryItem records the last article fragment shown and its
 * position.
 */
package ru.belrolia.reader5.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.PlaceholderFragmentFactory;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.StubNativeAdsWrapper;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader5.fragment.ArticleFragmentBest;

public final class ArticlePagerAdapter extends FragmentStatePagerAdapter
{
    public static final int $stable = 8;
    @NotNull
    private final ArrayList<IArticle> mArticles;
    @NotNull
    private final ArrayList<IArticle> mOriginalArticles;
    @Nullable
    private ArticleFragmentBest prevFragment;
    @Nullable
    private Integer primaryItem;
    
    public ArticlePagerAdapter(@NotNull final FragmentManager fragmentManager) {
        // Behavior 1 makes FragmentStatePagerAdapter resume only the current page's fragment;
        // off-screen fragments stay at STARTED.
        super(fragmentManager, 1);
        Intrinsics.checkNotNullParameter((Object)fragmentManager, "fm");
        this.mArticles = new ArrayList<IArticle>();
        this.mOriginalArticles = new ArrayList<IArticle>();
    }
    
    // Inserts an ad stub after the first five articles and then at least every five positions.
    private final void addAdsForHtml() {
        // -1 means no ad has been seen yet; an existing NativeAdsWrapper also sets it, so spacing
        // is counted from the latest ad.
        int lastAdIndex = -1;
        for (int size = this.mArticles.size(), i = 0; i < size; ++i) {
            final IArticle element = this.mArticles.get(i);
            if (!(element instanceof NativeAdsWrapper)) {
                if (lastAdIndex == -1) {
                    // With no ads yet, indices 0 to 5 are skipped: in a list of plain articles the
                    // first stub goes in at index 6, the article that was there moves to 7, and
                    // with a gap of five the next stub lands at 11.
                    if (i <= 5) {
                        continue;
                    }
                }
                else if (i - lastAdIndex < 5) {
                    continue;
                }
                this.mArticles.add(i, new StubNativeAdsWrapper(i, 240));
            }
            // Reached both for an existing ad and for a newly inserted stub, so the next gap is
            // measured from here.
            lastAdIndex = i;
        }
    }
    
    @Nullable
    public final IArticle getArticleByIndex(final int index) {
        IArticle article;
        // A negative or out-of-range index gives null instead of throwing.
        if (!this.mArticles.isEmpty() && this.mArticles.size() > index && index >= 0) {
            article = this.mArticles.get(index);
        }
        else {
            article = null;
        }
        return article;
    }
    
    @Override
    public int getCount() {
        return this.mArticles.size();
    }
    
    @Nullable
    public final String getFirstArticleIdByIndex(final int index) {
        String lastId = null;
        // lastId is overwritten by every full article. If the item at index isn't a full article,
        // or index is out of range, the id of the last full article in the whole list is returned:
        // for [A, ad, B] and index 1 the result is B's id. An empty list, or one with no full
        // articles, gives null.
        for (int size = this.mArticles.size(), i = 0; i < size; ++i) {
            final Object value = this.mArticles.get(i);
            ArticleFull articleFull;
            if (value instanceof ArticleFull) {
                articleFull = (ArticleFull)value;
            }
            else {
                articleFull = null;
            }
            if (articleFull != null) {
                final String id = articleFull.getId();
                lastId = id;
                if (index == i) {
                    return id;
                }
                continue;
            }
        }
        return lastId;
    }
    
    public final int getIndexById(@NotNull final String pId) {
        Intrinsics.checkNotNullParameter((Object)pId, "pId");
        for (int size = this.mArticles.size(), i = 0; i < size; ++i) {
            final Object value = this.mArticles.get(i);
            ArticleFull articleFull;
            if (value instanceof ArticleFull) {
                articleFull = (ArticleFull)value;
            }
            else {
                articleFull = null;
            }
            // Ids are compared ignoring case, and only full articles can match; -1 means no match.
            if (articleFull != null && StringsKt.equals(pId, articleFull.getId(), true)) {
                return i;
            }
        }
        return -1;
    }
    
    @NotNull
    @Override
    public Fragment getItem(final int position) {
        // An out-of-range position throws from ArrayList.get.
        final Object value = this.mArticles.get(position);
        Intrinsics.checkNotNullExpressionValue(value, "mArticles[position]");
        final IArticle article = (IArticle)value;
        if (article instanceof ArticleFull) {
            return (Fragment)ArticleFragmentBest.Companion.newInstance((ArticleFull)article, position);
        }
        // Non-article items, such as ad stubs, get a placeholder page created for the same
        // position.
        return (Fragment)PlaceholderFragmentFactory.Companion.create(position);
    }
    
    @NotNull
    public final List<IArticle> getOriginalArticles() {
        // Returns the field itself, so changes made through it alter the snapshot.
        return this.mOriginalArticles;
    }
    
    @Nullable
    public final ArticleFragmentBest getPrevFragment() {
        return this.prevFragment;
    }
    
    @Override
    public int getItemPosition(@NotNull final Object object) {
        Intrinsics.checkNotNullParameter(object, "object");
        // -2 is POSITION_NONE, so after notifyDataSetChanged the pager treats every existing page
        // as stale and recreates its fragment instead of keeping it at its old position.
        return -2;
    }
    
    @NotNull
    @Override
    public CharSequence getPageTitle(final int position) {
        // Pages have no title.
        return (CharSequence)"";
    }
    
    public final void setArticles(@Nullable final List<? extends IArticle> list) {
        // Both lists are cleared first, so a null argument leaves the adapter empty. The pager
        // isn't notified here; the caller has to call notifyDataSetChanged.
        this.mArticles.clear();
        this.mOriginalArticles.clear();
        if (list != null) {
            for (final IArticle next : list) {
                // The "list" type is matched ignoring case, and items that aren't ArticleFull are
                // dropped.
                if (next instanceof ArticleFull && !StringsKt.equals(((ArticleFull)next).getType(), "list", true)) {
                    this.mArticles.add(next);
                }
            }
            // The snapshot holds the filtered items as they are now; later insertions into
            // mArticles don't reach it.
            this.mOriginalArticles.addAll(this.mArticles);
        }
    }
    
    public final void setPrevFragment(@Nullable final ArticleFragmentBest prevFragment) {
        this.prevFragment = prevFragment;
    }
    
    @Override
    public void setPrimaryItem(@NotNull final ViewGroup container, final int position, @NotNull final Object fragment) {
        Intrinsics.checkNotNullParameter((Object)container, "container");
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The super call itself ignores a fragment that is already primary.
        super.setPrimaryItem(container, position, fragment);
        final Integer primaryItem = this.primaryItem;
        // Repeated calls for the same position and fragment are ignored, so the prevFragment
        // update runs once per page change.
        if (primaryItem == null || primaryItem != position || fragment != this.prevFragment) {
            // Placeholder pages still update primaryItem, but prevFragment keeps pointing at the
            // last article fragment.
            if (fragment instanceof Fragment && fragment instanceof ArticleFragmentBest) {
                this.prevFragment = (ArticleFragmentBest)fragment;
            }
            this.primaryItem = position;
        }
    }
}
