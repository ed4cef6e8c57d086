/*
 * LiveData observer that maps a feed's loading state onto the progress view, the retry/empty view
 * and the swipe-refresh indicator. While loading, it shows the progress animation only when the
 * list is still empty, so a refresh of a list that already has items does not cover them. Any
 * other state stops the progress animation and the refresh spinner. It then shows the retry view
 * only when the list is empty, and picks the empty-feed message over the error message after a
 * successful load or for a podcast feed.
 */
package ru.belrolia.reader5.observer;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.inosmi.ui.view.ProgressView;
import ru.belrolia.radioSp21.data.LoadingState;
import ru.belrolia.reader5.adapter.ListOfArticlesAdapter;
import ru.belrolia.reader5.ui.view.TryToReloadView;

public final class PageLoadingStateViewModelObserver implements Observer<Object> {
  public static final int $stable = 8;

  public PageLoadingStateViewModelObserver(String newsFeedId, ListOfArticlesAdapter listAdapter, ProgressView feedProgressView, TryToReloadView repeatView, SwipeRefreshLayout swipe, boolean isPodcast) {
    Intrinsics.checkNotNullParameter(listAdapter, "listAdapter");
    this.newsFeedId = newsFeedId;
    this.listAdapter = listAdapter;
    this.feedProgressView = feedProgressView;
    this.repeatView = repeatView;
    this.swipe = swipe;
    this.isPodcast = isPodcast;
  }

  private final String newsFeedId;
  private final ListOfArticlesAdapter listAdapter;
  private final ProgressView feedProgressView;
  private final TryToReloadView repeatView;
  private final SwipeRefreshLayout swipe;
  private final boolean isPodcast;

  @Override
  public void onChanged(Object o) {
    onChanged((LoadingState) o);
  }

  public void onChanged(LoadingState t) {
    Intrinsics.checkNotNullParameter(t, "t");
    LoadingState.Companion companion = LoadingState.Companion;
    // States are compared by equality with the companion's running() value, so only that state
    // enters this branch; every other state, success included, goes to the else branch.
    if (Intrinsics.areEqual(t, companion.running())) {
      if (listAdapter.getItemCount() == 0) {
        View feedProgressView = this.feedProgressView;
        if (feedProgressView != null) {
          feedProgressView.setVisibility(View.VISIBLE);
        }
        ProgressView feedProgressView1 = this.feedProgressView;
        if (feedProgressView1 != null) {
          feedProgressView1.startLoadingAnimation();
        }
      }
    } else {
      ProgressView feedProgressView = this.feedProgressView;
      if (feedProgressView != null) {
        feedProgressView.stopLoadingAnimation();
      }
      View feedProgressView1 = this.feedProgressView;
      if (feedProgressView1 != null) {
          feedProgressView1.setVisibility(View.GONE);
      }
      TryToReloadView repeatView = this.repeatView;
      if (repeatView != null) {
        // The error message is set first as the default. For an empty list it may be replaced
        // below by the empty-feed message; for a non-empty list the view is hidden anyway.
        repeatView.displayFeedError();
      }
      SwipeRefreshLayout swipe = this.swipe;
      if (swipe != null) {
        swipe.setRefreshing(false);
      }
      if (listAdapter.getItemCount() <= 0) {
        View repeatView1 = this.repeatView;
        if (repeatView1 != null) {
          repeatView1.setVisibility(View.VISIBLE);
        }
        // Example: success with 0 items shows the empty-feed message; a failure state with 0 items
        // keeps the error message unless isPodcast is true.
        if (Intrinsics.areEqual(t, companion.success()) || isPodcast) {
          TryToReloadView repeatView2 = this.repeatView;
          if (repeatView2 != null) {
            repeatView2.displayFeedEmpty();
          }
        }
      } else {
        View repeatView1 = this.repeatView;
        if (repeatView1 != null) {
          repeatView1.setVisibility(View.GONE);
        }
      }
    }
  }
}
