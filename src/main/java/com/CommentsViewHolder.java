/*
 * Shows an article's comment block inside a list row. onBind records the article id and issuer,
 * hands them to the nested CommentsAdapter, applies theme colours and starts a background thread
 * that looks up cached top comments and posts them as a result event. showComments receives a
 * comment list for an article and switches the title, list, discuss button and separators on or
 * off. It ignores lists for any article other than the one last bound. The discuss button reads
 * the same two fields at click time to open the full comments screen.
 */
package com;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ru.belrolia.reader.activity.CommentsActivity;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.data.comment.CommentsResponse;
import ru.belrolia.reader4.event.comments.IncomingPopularCommentsResult;

public class CommentsViewHolder extends BaseViewHolder {
    public ImageView spaceImageView;
    public TextView titleView;
    public View separatorLine;
    /**
     * Created once per holder and reused across binds; onBind updates its article id and issuer,
     * and showComments replaces its comment list.
     */
    public CommentsAdapter commentsAdapter;
    public RecyclerView commentList;
    public Button discussButton;
    public View separatorView;

    /**
     * Written by onBind and read by the click listener, loadComments and showComments; it stays
     * null until the first bind.
     */
    public String articleId;
    public String articleIssuer;

    public CommentsViewHolder(View itemView) {
        super(itemView);

        spaceImageView = itemView.findViewById(R.id.item_body_space_image_view);

        titleView = itemView.findViewById(R.id.article_comment_title);
        titleView.setTypeface(TypefaceProvider.getInstance().getBoldTypeface());

        separatorLine = itemView.findViewById(R.id.article_comment_separator_line);

        commentsAdapter = new CommentsAdapter(itemView.getContext());
        commentList = itemView.findViewById(R.id.article_comment_list);
        // Vertical and not reversed, so comments stack top to bottom.
        commentList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false));
        commentList.setAdapter(commentsAdapter);

        discussButton = itemView.findViewById(R.id.discuss_comment_button);
        discussButton.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        discussButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ids must be non-empty, so a click before onBind, or for an item lacking
                // either value, opens nothing and logs no screen view.
                if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(articleIssuer)) {
                    // Builds a request for CommentsActivity with NEW_TASK and CLEAR_TOP flags,
                    // carrying the ids under the "ArticleId" and "Issuer" extras.
                    OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(CommentsActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("ArticleId", articleId)
                            .putExtra("Issuer", articleIssuer)
                            .build();
                    // The request is posted to the application's main handler, so the screen opens
                    // on a later main-thread pass; the analytics below are sent right after
                    // posting and do not wait for it.
                    ReaderApp.getInstance2().getMainHandler().post(intent);

                    AnalyticsEvent event = new AnalyticsEvent.Builder()
                            .setParam(articleId)
                            .setScreenName("Comments")
                            .build();
                    // Records a "ScreenView" analytics event for the "Comments" screen, with the
                    // article id as its parameter.
                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance2(), "ScreenView", event);
                }
            }
        });

        separatorView = itemView.findViewById(R.id.article_comment_separator_view);
    }

    public void setupScheme() {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), mTheme));

        ThemeColors.setBlockSeparator(spaceImageView, mTheme);

        commentsAdapter.setTheme(mTheme);

        // Theme 0 selects the w_theme colour and drawable resources; any other value selects the
        // b_theme set.
        if (mTheme == 0) {
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.article_comment_title_text_w_theme));
            separatorLine.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.article_comment_separator_color_w_theme));
            discussButton.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.article_comments_button_oval_corners_shape_w_theme));
            discussButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.article_comments_button_text_w_theme));
        } else {
            titleView.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.article_comment_title_text_b_theme));
            separatorLine.setBackgroundColor(ContextCompat.getColor(itemView.getContext(), R.color.article_comment_separator_color_b_theme));
            discussButton.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.article_comments_button_oval_corners_shape_b_theme));
            discussButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.article_comments_button_text_b_theme));
        }
    }

    public void onBind(CommentsBodyItem item) {
        articleId = item.getArticleId();
        articleIssuer = item.getArticleIssuer();
        // The adapter gets the same ids, so its rows refer to the article bound here.
        commentsAdapter.setArticleId(articleId);
        commentsAdapter.setArticleIssuer(articleIssuer);

        // The cache lookup runs off the calling thread, so this method returns before any comments
        // arrive; the comments come back through the posted event, not a return value.
        new Thread(() -> loadComments()).start();

        // Colours are applied right away on bind, without waiting for the load.
        setupScheme();
    }

    public void showComments(String articleId, boolean isTopComment, List commentsList) {
        // Drops a result meant for another article, for example one loaded for an earlier bind
        // after the row has been rebound to a different article.
        if (!articleId.equals(this.articleId)) {
            return;
        }

        // Null and empty lists both count as no comments.
        boolean commentsVisible = commentsList != null && commentsList.size() > 0;

        spaceImageView.setVisibility(View.VISIBLE);

        // Everything is reset to GONE first so views shown by an earlier call don't linger; each
        // branch below then turns on only its own set.
        titleView.setVisibility(View.GONE);
        separatorLine.setVisibility(View.GONE);
        commentList.setVisibility(View.GONE);
        discussButton.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);

        // With isTopComment true and, say, three comments, the title, separator line, list and
        // discuss button show. With false, the list shows with the bottom separator view instead
        // of the button. With true and no comments, only the button shows. With false and no
        // comments, only the space image remains.
        if (isTopComment && commentsVisible) {
            titleView.setVisibility(View.VISIBLE);
            separatorLine.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.VISIBLE);
            commentsAdapter.setComments(commentsList);
            discussButton.setVisibility(View.VISIBLE);
        } else if (!isTopComment && commentsVisible) {
            titleView.setVisibility(View.VISIBLE);
            separatorLine.setVisibility(View.VISIBLE);
            commentList.setVisibility(View.VISIBLE);
            commentsAdapter.setComments(commentsList);
            separatorView.setVisibility(View.VISIBLE);
        } else if (isTopComment && !commentsVisible) {
            discussButton.setVisibility(View.VISIBLE);
        }
    }

    private void loadComments() {
        // snapshot the ids so the result matches the request even if the holder is rebound meanwhile
        final String issuer = articleIssuer;
        final String id = articleId;
        // Reads the cache synchronously on this background thread; a null response posts nothing,
        // and the block keeps whatever visibility it had.
        final CommentsResponse cachedTopResponse = CommentCache.fetchTopComments(issuer, id, 2);

        if (cachedTopResponse != null) {
            // Tagged with the snapshotted id so that showComments can reject it if the holder has
            // been rebound since.
            final IncomingPopularCommentsResult result = new IncomingPopularCommentsResult(id, false, cachedTopResponse);
            result.post();
        }
    }
}
