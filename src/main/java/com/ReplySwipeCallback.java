/*
 * Swipe handler for a comment list. Swiping a row posts a ReplyCommentResult for a sent comment
 * and lets the row spring back, and drag reordering is turned off. During the swipe a colored
 * strip with a tinted reply icon is drawn on the revealed side. The constructor loads every
 * drawable and margin from the application instance once through initResources, and onChildDraw
 * reuses them each frame.
 */
package com;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import africa.sputniknews.R;

import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.comment.CommentState;
import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.comments.ReplyCommentResult;

public final class ReplySwipeCallback extends ItemTouchHelper.SimpleCallback {
    /**
     * Source of the swiped items: onSwiped reads comments from it and asks it to rebind the swiped
     * row.
     */
    public CommentsAdapter adapter;
    public Drawable background;
    public int iconMarginX;
    public int iconMarginY;
    public Drawable replyIcon;

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public int getSwipeDirs(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // Only null checks are added; the swipe directions given to the constructor still decide.
        return super.getSwipeDirs(recyclerView, viewHolder);
    }

    public ReplySwipeCallback(int dragDirs, int swipeDirs, CommentsAdapter commentAdapter) {
        super(dragDirs, swipeDirs);
        Intrinsics.checkNotNullParameter(commentAdapter, "pAdapter");
        this.adapter = commentAdapter;
        initResources();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        Intrinsics.checkNotNullParameter(target, "target");
        // Returning false rejects every drag move.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        int adapterPosition = viewHolder.getAdapterPosition();
        CommentsAdapter commentAdapter = this.adapter;
        Intrinsics.checkNotNull(commentAdapter);
        // Rebinding the row at its position brings ItemTouchHelper's swiped-out view back into
        // place, so a swipe never removes a comment.
        commentAdapter.notifyItemChanged(adapterPosition);
        CommentsAdapter commentAdapter2 = this.adapter;
        Intrinsics.checkNotNull(commentAdapter2);
        IComment comment = commentAdapter2.getItem(adapterPosition);
        if (comment instanceof Comment) {
            Comment comment2 = (Comment) comment;
            // Only a Comment whose state is null or SEND_OK gets a reply event; other IComment
            // kinds and other states just spring back.
            if (comment2.getState() == null || comment2.getState() == CommentState.SEND_OK) {
                new ReplyCommentResult((Comment) comment).post();
            }
        }
    }

    @Override // androidx.recyclerview.widget.ItemTouchHelper.Callback
    public void onChildDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int i, boolean z) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        View view = viewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "viewHolder.itemView");
        // Rows with no adapter position (-1) get no strip, no icon and no translation.
        if (viewHolder.getAdapterPosition() != -1) {
            // Negative dX is a leftward swipe, so the strip spans from the shifted right edge to
            // the right edge. Otherwise it runs from the left edge to left plus dX.
            if (dX < 0.0f) {
                Drawable drawable = this.background;
                Intrinsics.checkNotNull(drawable);
                drawable.setBounds(view.getRight() + ((int) dX), view.getTop(), view.getRight(), view.getBottom());
            } else {
                Drawable drawable2 = this.background;
                Intrinsics.checkNotNull(drawable2);
                drawable2.setBounds(view.getLeft(), view.getTop(), view.getLeft() + ((int) dX), view.getBottom());
            }
            Drawable drawable3 = this.background;
            Intrinsics.checkNotNull(drawable3);
            drawable3.draw(canvas);
            int bottom = view.getBottom() - view.getTop();
            int dimension = (int) ReaderApp.getInstance().getResources().getDimension(R.dimen.ic_replay_size);
            int dimension2 = (int) ReaderApp.getInstance().getResources().getDimension(R.dimen.ic_replay_size);
            // The icon is a square of ic_replay_size, inset by iconMarginX from the revealed edge
            // and centered vertically, then moved down by iconMarginY. With left 0, top 100,
            // bottom 200, size 24, marginX 16, marginY 4 and dX > 0, the bounds are 16, 142, 40,
            // 166. On a leftward swipe with right 1080, the horizontal bounds become 1040 to 1064.
            int right = (int) ((dX < 0.0f ? view.getRight() - this.iconMarginX : view.getLeft() + this.iconMarginX + dimension) - dimension);
            int right2 = (int) ((dX < 0.0f ? view.getRight() - this.iconMarginX : view.getLeft() + this.iconMarginX + dimension));
            int top = view.getTop() + (bottom - dimension2) / 2 + this.iconMarginY;
            Drawable drawable4 = this.replyIcon;
            Intrinsics.checkNotNull(drawable4);
            drawable4.setBounds(right, top, right2, dimension2 + top);
            Drawable drawable5 = this.replyIcon;
            Intrinsics.checkNotNull(drawable5);
            drawable5.draw(canvas);
            // super applies the dX and dY translation to the row itself.
            super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, i, z);
        }
    }

    /**
     * Fills background, replyIcon and both margins from the application's resources. The icon gets
     * a SRC_ATOP color filter, so its visible pixels take one color. Dimensions are truncated to
     * int.
     */
    public final void initResources() {
        ReaderApp app1 = ReaderApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(app1, "getInstance()");
        this.background = new ColorDrawable(ContextCompat.getColor(app1, R.color.bg_primary));
        ReaderApp app2 = ReaderApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(app2, "getInstance()");
        Drawable drawable = ContextCompat.getDrawable(app2, R.drawable.reply_button);
        this.replyIcon = drawable;
        Intrinsics.checkNotNull(drawable);
        ReaderApp app3 = ReaderApp.getInstance();
        Intrinsics.checkNotNullExpressionValue(app3, "getInstance()");
        drawable.setColorFilter(ContextCompat.getColor(app3, R.color.purple_gray), PorterDuff.Mode.SRC_ATOP);
        this.iconMarginX = (int) ReaderApp.getInstance().getResources().getDimension(R.dimen.ic_clear_margin);
        this.iconMarginY = (int) ReaderApp.getInstance().getResources().getDimension(R.dimen.ic_clear_margin_y);
    }
}
