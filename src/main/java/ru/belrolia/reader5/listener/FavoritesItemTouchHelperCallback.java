/*
 * Adds swipe-to-delete to an article list. While a row is swiped, a tint_primary strip and a bin
 * icon are painted beneath it. When the swipe completes, a background ArticleDeleteTask starts for
 * that article and the row is removed from the adapter. Dragging is never accepted. The swiped
 * article and its position are kept in fields, and a flag records whether the icon's tint has been
 * made transparent and must be restored.
 */
package ru.belrolia.reader5.listener;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.ArticleDeleteTask;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader5.adapter.ListOfArticlesAdapter;
import ru.belrolia.reader5.util.ScreenUtils;

public final class FavoritesItemTouchHelperCallback extends ItemTouchHelper.SimpleCallback {
	public static final int $stable = 8;
	/**
	 * A solid strip in the tint_primary color, sized on each frame to the swiped area.
	 */
	private final Drawable background;
	private ListOfArticlesAdapter adapter;
	/**
	 * Recorded in onSwiped for the last deleted ArticleShort; the position is -1 until a swipe
	 * completes.
	 */
	private IArticle recentlyDeletedItem;
	private int recentlyDeletedItemPosition;
	private final Drawable xMark;
	private int xMarkMargin;
	private int yMarkMargin;
	/**
	 * Starts true. It is set again whenever the icon is tinted transparent, so that the first
	 * later frame with a non-zero left tints the icon white (-1 as an ARGB int) exactly once.
	 */
	private boolean isNeedRestoreColor;
	/**
	 * Shifts the icon left by activity_horizontal_margin pixels in both swipe directions.
	 */
	private final int binEndMargin;

	/**
	 * The color, icon and margin are read from the application instance when the callback is
	 * built, not on each frame.
	 */
	public FavoritesItemTouchHelperCallback(int dragDirs, int swipeDirs, ListOfArticlesAdapter pAdapter) {
		super(dragDirs, swipeDirs);
		Intrinsics.checkNotNullParameter(pAdapter, "pAdapter");
		ReaderApp instance = ReaderApp.getInstance();
		Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
		int color = ContextCompat.getColor(instance, R.color.tint_primary);
		this.background = new ColorDrawable(color);
		ReaderApp instance2 = ReaderApp.getInstance();
		Intrinsics.checkNotNullExpressionValue(instance2, "getInstance()");
		this.xMark = ContextCompat.getDrawable(instance2, R.drawable.ic_delete_article);
		this.recentlyDeletedItemPosition = -1;
		this.adapter = pAdapter;
		this.isNeedRestoreColor = true;
		this.binEndMargin = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
	}

	public final ListOfArticlesAdapter getAdapter() {
		return this.adapter;
	}

	/**
	 * Returns false so a drag never moves an item.
	 */
	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		Intrinsics.checkNotNullParameter(target, "target");
		return false;
	}

	@Override
	public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
		Intrinsics.checkNotNullParameter(c, "c");
		Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		View itemView = viewHolder.itemView;
		Intrinsics.checkNotNullExpressionValue(itemView, "viewHolder.itemView");
		// A holder with no adapter position (-1) gets no background or icon and also skips the
		// super call, so the row is not translated on that frame.
		if (viewHolder.getAdapterPosition() == -1) {
			return;
		}
		// A left swipe (negative dX) fills from the shifted right edge to 50px past the view's
		// right edge. A right swipe fills from the left edge to left plus dX. E.g. with right 1080
		// and dX -300, the strip runs from 780 to 1130.
		if (dX < 0.0f) {
			this.background.setBounds(itemView.getRight() + ((int) dX), itemView.getTop(), itemView.getRight() + 50, itemView.getBottom());
		} else {
			this.background.setBounds(itemView.getLeft(), itemView.getTop(), itemView.getLeft() + ((int) dX), itemView.getBottom());
		}
		this.background.draw(c);
		int itemHeight = itemView.getBottom() - itemView.getTop();
		ScreenUtils screenUtils = ScreenUtils.INSTANCE;
		Context context = itemView.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
		// The 24dp icon size in pixels, e.g. 72px at a density of 3.
		int iconWidth = (int) screenUtils.pxFromDp(context, 24.0f);
		Context context2 = itemView.getContext();
		Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
		int iconHeight = (int) screenUtils.pxFromDp(context2, 24.0f);
		int left;
		int right;
		int top;
		// The icon sits at the right edge on a left swipe and at the left edge on a right swipe.
		// It is centered vertically, e.g. an item height of 200 and an icon of 72 give top =
		// itemTop + 64 + yMarkMargin.
		if (dX < 0.0f) {
			left = itemView.getRight() - this.xMarkMargin - iconWidth;
			right = itemView.getRight() - this.xMarkMargin;
			top = itemView.getTop() + (itemHeight - iconHeight) / 2 + this.yMarkMargin;
		} else {
			left = itemView.getLeft() + this.xMarkMargin;
			right = iconWidth + (itemView.getLeft() + this.xMarkMargin);
			top = itemView.getTop() + (itemHeight - iconHeight) / 2 + this.yMarkMargin;
		}
		int bottom = iconHeight + top;
		// left is 0, for example, on a right swipe of a row whose left edge is at x 0 with a zero
		// xMarkMargin. In that case the icon is tinted fully transparent.
		if (left == 0) {
			this.isNeedRestoreColor = true;
			Drawable drawable = this.xMark;
			if (drawable != null) {
				drawable.setTint(0);
			}
		} else {
			if (this.isNeedRestoreColor) {
				this.isNeedRestoreColor = false;
				Drawable drawable2 = this.xMark;
				if (drawable2 != null) {
					drawable2.setTint(-1);
				}
			}
		}
		Drawable drawable3 = this.xMark;
		if (drawable3 != null) {
			// Both horizontal edges move left by binEndMargin. E.g. with right 1080, icon 72,
			// xMarkMargin 0 and binEndMargin 48, a left swipe draws the icon from 960 to 1032.
			drawable3.setBounds(left - this.binEndMargin, top, right - this.binEndMargin, bottom);
		}
		Drawable drawable4 = this.xMark;
		if (drawable4 != null) {
			drawable4.draw(c);
		}
		// Called after drawing so that super applies the swipe translation to the row, with the
		// strip and icon already on the canvas.
		super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {
		Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
		// Only ArticleShort items are deleted. Any other item, or a null adapter, leaves the
		// swiped row in place.
		int adapterPosition = viewHolder.getAdapterPosition();
		ListOfArticlesAdapter listOfArticlesAdapter = this.adapter;
		IArticle iArticle = listOfArticlesAdapter != null ? listOfArticlesAdapter.getItem(adapterPosition) : null;
		if (iArticle instanceof ArticleShort) {
			this.recentlyDeletedItem = iArticle;
			this.recentlyDeletedItemPosition = adapterPosition;
			ArticleShort articleShort = (ArticleShort) iArticle;
			String issuer = articleShort.getIssuer();
			Intrinsics.checkNotNullExpressionValue(issuer, "article.issuer");
			String id = articleShort.getId();
			Intrinsics.checkNotNullExpressionValue(id, "article.id");
			// The delete task runs on its own thread and is started before the row is removed from
			// the adapter.
			new ArticleDeleteTask(issuer, id, 2).start();
			ListOfArticlesAdapter listOfArticlesAdapter2 = this.adapter;
			// This check passes, because a null adapter yields a null item and skips this block.
			Intrinsics.checkNotNull(listOfArticlesAdapter2);
			listOfArticlesAdapter2.deleteItem(adapterPosition);
		}
	}

	/**
	 * A new adapter applies to later swipes and draws, and a null adapter makes onSwiped do
	 * nothing.
	 */
	public final void setAdapter(ListOfArticlesAdapter listOfArticlesAdapter) {
		this.adapter = listOfArticlesAdapter;
	}
}
