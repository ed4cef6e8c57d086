/*
 * LiveData observer that, for each news model, points the article click listener at the model's
 * current feed and passes the news list to the list adapter together with a flag.
 */
package ru.belrolia.reader5.observer;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader5.adapter.ListOfArticlesAdapter;
import ru.belrolia.reader5.data.INewsModel;
import ru.belrolia.reader5.listener.ArticleListClickListener;

public final class PageViewModelObserver implements Observer<Object> {
  public static final int $stable = 8;

  public PageViewModelObserver(ArticleListClickListener articleListener, ListOfArticlesAdapter listAdapter) {
    Intrinsics.checkNotNullParameter(articleListener, "articleListener");
    Intrinsics.checkNotNullParameter(listAdapter, "listAdapter");
    this.articleListener = articleListener;
    this.listAdapter = listAdapter;
  }

  private final ArticleListClickListener articleListener;
  private final ListOfArticlesAdapter listAdapter;

  @Override
  public void onChanged(Object o) {
    onChanged((INewsModel) o);
  }

  public void onChanged(INewsModel t) {
    Intrinsics.checkNotNullParameter(t, "t");
    articleListener.setFeed(t.getCurrentFeed());
    // The flag is true only when the current feed's id equals "top-stories" or "latest". A null
    // feed gives a null id, which matches neither, so the flag is false. Example: the id "latest"
    // gives true, while "sport" gives false.
    listAdapter.setData(t.getNews(), Intrinsics.areEqual(t.getCurrentFeed() == null ? null : t.getCurrentFeed().getId(), "top-stories") || Intrinsics.areEqual(t.getCurrentFeed() == null ? null : t.getCurrentFeed().getId(), "latest"));
  }
}
