/*
 * RecyclerView adapter that shows a list of favorite articles, each in an item_news_favorite row.
 * The constructor reads the activity's orientation and the saved "settings_theme" value, and both
 * are passed on to every bound holder. setData and setTheme replace state and redraw the whole
 * list. reportArticleRead takes the article held in pendingArticle and removes that favorite on a
 * background thread, then clears the pending fields.
 */
package com;

import africa.sputniknews.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;

public class FavoriteArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Holds IArticle items; the constructor makes it non-null, and setData changes its contents
     * rather than replacing the list.
     */
    public List items;
    /**
     * Null, with pendingPosition at -1, means no article is waiting; reportArticleRead resets both
     * to these values.
     */
    public IArticle pendingArticle = null;
    public int pendingPosition = -1;
    public int style;
    public int theme;

    public FavoriteArticleAdapter(Context context) {
        this.context = context;
        // The context must be an Activity, or this cast throws ClassCastException.
        this.style = DeviceUtils.getOrientation((Activity) context);
        this.theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        this.items = new ArrayList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // getItemViewType always returns 10, so every row gets an ArticleViewHolder; any other
        // type would get an empty placeholder view.
        return i == 10 ? new ArticleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_favorite, viewGroup, false), this.style) : new FallbackHolder(new View(viewGroup.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        IArticle iArticle = (IArticle) this.items.get(i);
        // Items that are not ArticleShort, or holders of another type, are left unbound and keep
        // whatever they showed before.
        if ((viewHolder instanceof ArticleViewHolder) && (iArticle instanceof ArticleShort)) {
            ArticleViewHolder articleViewHolder = (ArticleViewHolder) viewHolder;
            articleViewHolder.setTheme(this.theme);
            articleViewHolder.onBind((ArticleShort) iArticle, i);
        }
    }

    @Override
    public int getItemCount() {
        List<IArticle> list = this.items;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public long getItemId(int i) {
        List<IArticle> list = this.items;
        if (list == null) {
            return 0L;
        }
        // The id is the item's hashCode, so two items with equal hashes get the same id.
        return list.get(i).hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        return 10;
    }

    public void setData(ArrayList arrayList) {
        // Clearing and refilling keeps the same list object, and notifyDataSetChanged then rebinds
        // every row.
        this.items.clear();
        this.items.addAll(arrayList);
        notifyDataSetChanged();
    }

    public void setTheme(int i) {
        this.theme = i;
        notifyDataSetChanged();
    }

    public void reportArticleRead() {
        if (this.pendingArticle == null) {
            return;
        }
        // The id is read here, on the calling thread, because pendingArticle is cleared right
        // after the thread starts; the cast requires an ArticleShort.
        final String id = ((ArticleShort) this.pendingArticle).getId();
        new Thread() {
            @Override // java.lang.Thread, java.lang.Runnable
            public void run() {
                super.run();
                ApiEngineHelper.getInstance().removeFavoriteIfValid(ReaderApp.getAppContext(), "rian", id);
            }
        }.start();
        // Pending state is cleared at once and does not wait for the removal to finish.
        this.pendingArticle = null;
        this.pendingPosition = -1;
    }
}
