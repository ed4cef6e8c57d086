/*
 * Comment list row that, when tapped, fetches the next page of comments on a new background thread
 * and reports the outcome through posted events. A click shows progress and fetches only when the
 * source URL is non-empty and the bound comment is a NextPageComment. It then calls
 * sleepEstimateTime with the start time, posts the result list and commenting flag, and hides
 * progress.
 */
package com;

import ru.belrolia.reader5.util.DateTimeHelperKt;
import kotlin.jvm.internal.Intrinsics;
import africa.sputniknews.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import ru.belrolia.reader4.data.comment.CommentsResult;
import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.data.comment.NextPageComment;
import ru.belrolia.reader4.event.comments.IncomeCommentsResult;
import ru.belrolia.reader4.event.comments.ShowHideProgressCommentsList;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class LoadMoreCommentViewHolder extends BaseViewHolder2 {
    public TextView loadMoreTextView;
    public View bottomLine;
    public View.OnClickListener clickListener;

    public static final void onLoadMoreClicked(LoadMoreCommentViewHolder this$0, View v) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Captured before the thread starts, so rebinding this holder later does not change which
        // page is fetched; any other comment type becomes null and skips the fetch.
        NextPageComment nextPageComment = this$0.comment instanceof NextPageComment ? (NextPageComment) this$0.comment : null;
        new ShowHideProgressCommentsList(true).post();
        new Thread(() -> {
            long currentTime = System.currentTimeMillis();
            // The URL is only tested for emptiness and is not passed to the fetch.
            String url = FeedRepository.getSourceUrl(50);
            ArrayList<IComment> commentsList = new ArrayList<>();
            // When nothing is fetched, an empty list with commenting closed is still posted.
            boolean isCommentsOpen = false;
            if (!TextUtils.isEmpty(url) && nextPageComment != null) {
                CommentsResult commentsResult = CommentCache.Companion.fetchComments(nextPageComment.getIssuer(), nextPageComment.getArticle_id(), nextPageComment);
                isCommentsOpen = commentsResult.getCommentingOpen();
                commentsList.addAll(commentsResult.getComments());
            }

            DateTimeHelperKt.sleepEstimateTime(currentTime, 1000L);

            // The result is posted before progress is hidden, and both posts happen on the worker
            // thread.
            new IncomeCommentsResult(true, isCommentsOpen, commentsList).post();
            new ShowHideProgressCommentsList(false).post();
        }).start();
    }

    public final void bind(IComment pComment, int countSubComments) {
        Intrinsics.checkNotNullParameter(pComment, "pComment");
        // Stores the comment only when it differs from the current one or a rebind is forced.
        if (!Intrinsics.areEqual(pComment, comment) || forceRebind) {
            comment = pComment;
        }
    }

    public LoadMoreCommentViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.loadMoreTextView = (TextView)itemView.findViewById(R.id.item_comment_load_more_text_view);
        LoadMoreCommentViewHolder holder = this;
        // The lambda captures this holder, so a click acts on whatever comment the holder has
        // bound at that moment.
        this.clickListener = (v) -> onLoadMoreClicked(holder,v);
        Context context = itemView.getContext();
        TextView textView = this.loadMoreTextView;
        Intrinsics.checkNotNull(textView);
        textView.setText(context.getString(R.string.pull_to_refresh_start_loading_label));
        GlobalInjectionsKt.applyScaledFont(textView, R.style.chat_load_more_button_inosmi);
        itemView.setOnClickListener(clickListener);
        this.bottomLine = itemView.findViewById(R.id.item_comment_load_more_bottom_line);
    }

}
