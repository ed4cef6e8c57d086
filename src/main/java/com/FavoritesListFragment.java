/*
 * The view is a bare RecyclerView built in code, with a linear layout manager and
 * FavoriteArticleAdapter. Each onResume starts a new thread that asks the engine for the list and
 * posts the result to the main handler, which replaces the adapter's data. Swipes run on the main
 * thread and work directly on the adapter's items and pending fields.
 */
package com;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;

/**
 * The list of favourite articles of the old favourites screen. The list is read from the engine
 * on a worker thread each time the screen resumes; a row swiped away leaves the favourites.
 */
public class FavoritesListFragment extends Fragment {

    private FavoriteArticleAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new FavoriteArticleAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // No drag flags are given, so rows cannot be dragged, while a swipe in either horizontal
        // direction counts.
        new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT) {
            @Override
            public boolean onMove(RecyclerView list, RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target) {
                // Returning false refuses every move, so rows keep their order.
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
                int position = holder.getAdapterPosition();
                // The cast requires every entry in items to be an IArticle, or it throws
                // ClassCastException. The removed article and its old index stay on the adapter
                // for reportArticleRead and later use.
                adapter.pendingArticle = (IArticle) adapter.items.remove(position);
                adapter.pendingPosition = position;
                adapter.notifyItemRemoved(position);
                adapter.reportArticleRead();
            }
        }).attachToRecyclerView(recyclerView);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        new Thread() {
            @Override
            public void run() {
                // This runs on the worker thread. The engine gets the application object and an
                // empty FavoriteBundle, and its result is used only when it is a FavoriteBundle.
                final Object result = ApiEngineHelper.getInstance()
                        .getFavoriteArticlesList(ReaderApp.getInstance(), new FavoriteBundle());
                // Any other result, including null, leaves the list as it was.
                if (result instanceof FavoriteBundle) {
                    ReaderApp.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // Checked on the main thread, where setData runs; a bundle whose list
                            // is null changes nothing.
                            if (adapter != null && ((FavoriteBundle) result).getList() != null) {
                                adapter.setData(((FavoriteBundle) result).getList());
                            }
                        }
                    });
                }
            }
        }.start();
    }
}
