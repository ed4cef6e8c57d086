/*
 * Exposes the news adapter's view-holder factory and view-type lookup through a singleton. Both
 * methods lock on that one instance, so concurrent callers run one at a time.
 */
package ru.belrolia.reader5.util;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader5.adapter.NewsAdapter;

public final class HolderCreator {
    public final static int $stable = 0;

    public static final HolderCreator INSTANCE;

    private HolderCreator() {
    }

    static {
        final HolderCreator holderCreator = new HolderCreator();
        INSTANCE = holderCreator;
    }

    public final synchronized RecyclerView.ViewHolder getHolder(Context ctx, int i) {
        // Passes a null parent and a fixed final argument of 1 to the adapter's shared factory. It
        // returns whatever holder the factory builds for view type i.
        return NewsAdapter.Companion.onCreateViewHolderBase(ctx, null, i, 1);
    }


    public final synchronized int getType(final IArticle item) {
        return NewsAdapter.Companion.getItemViewTypeBase(item);
    }


}
