/*
 * Article-body row that shows a short list of top comments and a discuss button that opens the
 * full comments screen. onBind stores the article id and issuer, passes them to the comments
 * adapter, and registers the holder on the default EventBus. It then starts a background fetch of
 * two top comments, whose result is posted as an event. setData applies a comments result only
 * when its article id matches the bound one, and then decides which views are visible. A
 * successful like or dislike event triggers a fresh fetch, and bus registration also follows the
 * item view's window attachment.
 */
package ru.belrolia.reader5.holder.article;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.AnalyticsTracker;
import com.BaseViewHolder;
import com.CommentCache;
import com.CommentsAdapter;
import de.greenrobot.event.EventBus;
import kotlin.jvm.internal.Intrinsics;
import com.OpenActivityEvent;
import com.ScreenViewEvent;

import java.util.List;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentsResponse;
import ru.belrolia.reader4.event.IncomingPopularCommentsResultInosmi;
import ru.belrolia.reader4.event.comments.CommentLikeDislikeFinishedEvent;
import ru.belrolia.reader5.activity.CommentsActivityBest;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;
import ru.belrolia.riadata.settings.utils.HelperKt;

public final class ArticleCommentsItemHolder extends BaseViewHolder {
    /**
     * These stay empty until the first bind, and the discuss button ignores clicks while the id or
     * issuer is empty.
     */
    private String mArticleId = "";
    private String mArticleIssuer = "";
    /**
     * Only setData sets this, so the title passed to the comments screen is empty until a matching
     * result arrives.
     */
    private String mArticleTitle = "";

    private final CommentsAdapter mAdapter;
    private final TextView mDiscussButton;
    private final TextView mTitleView;

    private final RecyclerView mList;

    private final View mSeparatorView;

    public ArticleCommentsItemHolder(final View itemView) {
        super(itemView);
        // A zero size with weight 1 lets the comments block stretch over the free space of its
        // LinearLayout parent.
        itemView.findViewById(R.id.itemBodyCommentsId).setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));

        mTitleView = (TextView) itemView.findViewById(R.id.article_comment_title);
        mTitleView.setText(HelperKt.getStringById(ReaderApp.getInstance(), R.string.article_comments_title_text));
        // The title stays hidden until setData finds comments to show.
        mTitleView.setVisibility(View.GONE);
        GlobalInjectionsKt.applyScaledFont(mTitleView, R.style.header_2);
        mAdapter = new CommentsAdapter(itemView.getContext());

        mList = (RecyclerView) itemView.findViewById(R.id.article_comment_list);
        mList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.VERTICAL, false));
        mList.setAdapter(mAdapter);

        mDiscussButton = (TextView) itemView.findViewById(R.id.discuss_comment_button);

        mDiscussButton.setOnClickListener(v->{
            if (TextUtils.isEmpty(mArticleId) || TextUtils.isEmpty(mArticleIssuer)) {
                return;
            }

            final ScreenViewEvent.Builder bld = new ScreenViewEvent.Builder()
                    .putExtraParam("DiscussButton",
                            "Pressed"
                    );
            AnalyticsTracker.Companion.getInstance().track(ReaderApp.getInstance(), "ArticleScreen", bld.build());
            // NEW_TASK allows starting the activity from a non-activity context; CLEAR_TOP brings
            // an existing comments screen forward by clearing the activities above it.
            final OpenActivityEvent openActivity = new OpenActivityEvent.ActivityIntentBuilder(CommentsActivityBest.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .putExtra("ArticleId", mArticleId)
                    .putExtra("Issuer", mArticleIssuer)
                    .putExtra("Title", mArticleTitle)
                    .build();
            // Opening is posted as a message on the main thread's handler instead of running
            // inside the click.
            ReaderApp.getInstance().getMainHandler().post(openActivity);
        });

        GlobalInjectionsKt.applyScaledFont(mDiscussButton, R.style.header_3);

        mSeparatorView = (View) itemView.findViewById(R.id.article_comment_separator_view);

        // Event bus registration follows the window attachment of the item view.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The isRegistered check matters because onBind also registers, and EventBus
                // throws on a second registration of the same subscriber.
                if (!EventBus.getDefault().isRegistered(ArticleCommentsItemHolder.this)) {
                    EventBus.getDefault().register(ArticleCommentsItemHolder.this);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (EventBus.getDefault().isRegistered(ArticleCommentsItemHolder.this)) {
                    EventBus.getDefault().unregister(ArticleCommentsItemHolder.this);
                }
            }
        });
    }

    public final void onBind(CommentsBodyItem pData) {
        final String articleId = pData.getArticleId();
        // Binding fails fast if the item lacks an id or issuer, since both are needed to fetch
        // comments and to open the comments screen.
        Intrinsics.checkNotNull(articleId);
        mArticleId = articleId;
        final String articleIssuer = pData.getArticleIssuer();
        Intrinsics.checkNotNull(articleIssuer);
        mArticleIssuer = articleIssuer;

        mAdapter.setArticleId(mArticleId);
        mAdapter.setArticleIssuer(mArticleIssuer);

        // Unregistering before registering keeps a holder that is bound again from being
        // registered twice.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        EventBus.getDefault().register(this);

        requestComments();
    }

    @SuppressWarnings ("unused")
    public final void onEventMainThread(final CommentLikeDislikeFinishedEvent event) {
        if (event.isSuccessful()) {
            requestComments();
        }
    }

    public final void requestComments() {
        // Each call starts its own plain thread, so the fetch stays off the main thread; the id
        // and issuer are read when the thread runs.
        new Thread(() -> {
            final String issuer = mArticleIssuer;
            final String id = mArticleId;
            // Requests two top comments for this issuer and article; the response is posted even
            // when it carries no comments.
            final CommentsResponse resp = CommentCache.fetchTopComments(issuer, id, 2);
            //post "incoming comments" event
            new IncomingPopularCommentsResultInosmi(id, false, resp).post();
        }).start();
    }

    public final void setData(final String pArticleId, String pArticleTitle, boolean pShowAll, List<Comment> pItems) {
        // Update data only if same article id
        if (!pArticleId.equals(this.mArticleId)) {
            return;
        }

        mArticleTitle = pArticleTitle;
        // A null list and an empty list both count as having no comments.
        boolean isNotEmpty = pItems != null && !pItems.isEmpty();

        // Every view is reset first. Any combination not matched below, such as not showing all
        // with no comments, therefore leaves the whole block hidden and the button enabled.
        mTitleView.setVisibility(View.GONE);
        mList.setVisibility(View.GONE);
        mDiscussButton.setVisibility(View.GONE);
        mDiscussButton.setEnabled(true);
        mSeparatorView.setVisibility(View.GONE);

        // Show all && do not have comments
        // Show discuss button only
        if (pShowAll && !isNotEmpty) {
            mDiscussButton.setVisibility(View.VISIBLE);
        }

        // Show all && have comments
        // Show header title, comment list and discuss button
        else if (pShowAll && isNotEmpty) {
            mTitleView.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
            mDiscussButton.setVisibility(View.VISIBLE);
            // The adapter receives the list before the showAll flag; both branches that have
            // comments do this in the same order.
            mAdapter.setComments(pItems);
            mAdapter.showAll = pShowAll;
        }

        // Do not show all && have comments
        // Show header title, comment list, separator and disabled discuss button
        else if (!pShowAll && isNotEmpty) {
            mTitleView.setVisibility(View.VISIBLE);
            mList.setVisibility(View.VISIBLE);
            mAdapter.setComments(pItems);
            mAdapter.showAll = pShowAll;
            mSeparatorView.setVisibility(View.VISIBLE);
            mDiscussButton.setVisibility(View.VISIBLE);
            mDiscussButton.setEnabled(false);
        }

        // This must run after the enabled flag is set, because the button background is chosen
        // from isEnabled.
        setupScheme();
    }


    public void setupScheme() {
        if (mDiscussButton.isEnabled()) {
            mDiscussButton.setBackground(ContextCompat.getDrawable(itemView.getContext(), R.drawable.sp_article_button_bg));
        } else {
            mDiscussButton.setBackground(
                    ContextCompat.getDrawable(itemView.getContext(), R.drawable.article_comments_disabled_button_oval_corners_shape_w_theme)
            );
        }
    }
}
