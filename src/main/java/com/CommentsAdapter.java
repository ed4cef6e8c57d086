/*
 * Feeds a RecyclerView with comment rows, a load-more row and a decoration row, picking each row's
 * layout from the integer type the item reports. setData puts a decoration item first and then the
 * given comments, while setComments fills the list with comments alone. Display options kept in
 * fields (theme, click enabling, highlighted id) are applied on every bind. The article id and
 * issuer reach comment holders only when those holders are created. After clearAll the list and
 * context are null; getItemCount then reports zero, and setData and setComments do nothing.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.data.comment.NextPageComment;
import ru.belrolia.sp21.holder.article.ArticleTriangleFirstItemHolder;

/**
 * Raw RecyclerView.Adapter: holders arrive as RecyclerView.ViewHolder and are cast to their
 * concrete class according to the item's type.
 */
public final class CommentsAdapter extends RecyclerView.Adapter {

    public Context context;

    /**
     * Raw list whose entries are cast to IComment when read, so anything added must implement
     * IComment.
     */
    public List items;
    public String articleId;
    public String articleIssuer;
    public String highlightedCommentId;
    /**
     * Starts true in the constructor and is copied into each comment holder on bind.
     */
    public boolean enabled;
    public boolean showAll;
    public int theme;

    public CommentsAdapter(Context context) {
        this.context = context;
        enabled = true;
        items = new ArrayList();
    }

    public void clearAll() {
        clearData();

        // With the list nulled, getItemCount returns 0 and setData and setComments become no-ops,
        // so the adapter cannot be refilled afterwards.
        items = null;
        context = null;
    }

    public void clearData() {
        if (items != null) {
            items.clear();
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Uses the item's hashCode as its id, so equal items at different positions get the same
        // id.
        return items == null ? 0 : items.get(position).hashCode();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder switches on these same numbers: 10, 30 and 450 select layouts, and
        // any other value gets an empty fallback view.
        IComment comment = getItem(position);
        return comment.getIntType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder pHolder, int position) {
        RecyclerView.ViewHolder holder = pHolder;

        IComment item = (IComment) items.get(position);
        // A type 10 row is bound only when the item really is a Comment; any other item reporting
        // 10 leaves its holder unbound.
        switch (item.getIntType()) {
            case 10:

                if (item instanceof Comment) {
                    CommentViewHolder commentHolder = (CommentViewHolder) holder;
                    commentHolder.setTheme(theme);
                    commentHolder.setClickEnabled(enabled);
                    commentHolder.bind((Comment) item, position);
                    // Objects.equals allows highlightedCommentId to be null; no comment matches
                    // then unless its own id is also null.
                    if (Objects.equals(highlightedCommentId, ((Comment) item).getId())) {
                        commentHolder.showNewMessages();
                    }
                }
                break;

            case 30:
                if (item instanceof NextPageComment) {
                    LoadMoreCommentViewHolder loadMoreCommentViewHolder = (LoadMoreCommentViewHolder) holder;
                    loadMoreCommentViewHolder.bind(item, position);
                }
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 10: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_chat, parent, false);
                CommentViewHolder commentHolder = new CommentViewHolder(itemView);
                // The article id and issuer are handed over only when a holder is created. Changing
                // them later affects only holders created afterwards.
                commentHolder.setIds(articleId, articleIssuer);
                holder = commentHolder;
            }
            break;

            case 30: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_load_more_inosmi, parent, false);
                holder = new LoadMoreCommentViewHolder(itemView);
            }
            break;

            case 450: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_triangle_decor, parent, false);
                holder = new TopTriangleViewHolder(itemView);
            }
            break;

            // Unknown view types get a bare View, so the list still renders instead of failing to
            // create a holder.
            default: {
                View view = new View(parent.getContext());
                holder = new FallbackHolder(view);
            }
        }
        return holder;
    }

    /**
     * Example: a list of 3 comments yields 4 items with the decoration at position 0, so every
     * comment sits one position later than in the input list.
     */
    public void setData(@NonNull ArrayList pDataList) {
        if (items != null) {
            items.clear();
            items.add(new ArticleTriangleFirstItemHolder());
            items.addAll(pDataList);
            notifyDataSetChanged();
        }
    }

    public IComment getItem(int position) {
        // Returns null instead of throwing for a position outside the list.
        return position >= 0 && position < items.size() ? (IComment) items.get(position) : null;
    }

    /**
     * Replaces everything with the given comments, without the decoration item setData adds.
     */
    public void setComments(List<Comment> comments) {
        if (items != null) {
            items.clear();
            items.addAll(comments);
            notifyDataSetChanged();
        }
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setArticleIssuer(String articleIssuer) {
        this.articleIssuer = articleIssuer;
    }

    public void setTheme(int theme) {
        this.theme = theme;
        // bind passes the theme on to every comment holder
        notifyDataSetChanged();
    }

    /**
     * Rebinds all rows so each comment holder picks up the new click state.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    /**
     * Does not refresh the list: the highlight appears only on rows bound after this call.
     */
    public void setHighlightedCommentId(String highlightedCommentId) {
        this.highlightedCommentId = highlightedCommentId;
    }
}
