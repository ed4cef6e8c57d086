/*
 * Centered vertical stack of tag rows built from a TagsBodyItem. initView, run from the
 * constructor, reads the default text size and creates one click listener. setTagsBody then clears
 * the layout and adds one TagsRowView per TagRow, giving each that size and the shared listener
 * before binding its tags. An empty row list leaves the view empty.
 */
package ru.belrolia.reader4.ui.view;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;
import com.TagOnClickListener;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.TagRow;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;

public final class TagsView extends LinearLayout {

    private View.OnClickListener listener;
    private float defaultTypefaceSize;

    public TagsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kotlin null check: a null context throws here before initView runs.
        Intrinsics.checkNotNullParameter(context, "context");
        initView(context);
    }

    public final void initView(Context context) {
        setGravity(Gravity.CENTER);
        setOrientation(VERTICAL);

        defaultTypefaceSize = context.getResources().getDimension(R.dimen.tags_default_typeface_size);
        listener = new TagOnClickListener();
    }

    public void setTagsBody(TagsBodyItem pTagsBody) {
        Intrinsics.checkNotNullParameter(pTagsBody, "pTagsBody");
        // Clearing first makes each call replace the rows rather than append after the old ones.
        removeAllViews();

        ArrayList<TagRow> tagRowArrayList = pTagsBody.getTagRows();
        Intrinsics.checkNotNullExpressionValue(tagRowArrayList, "pTagsBody.tagRows");
        int tagRowsCount = tagRowArrayList.size();
        for (int i = 0; i < tagRowsCount; i++) {
            TagRow tagRow = tagRowArrayList.get(i);

            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            // Each row is built from the view's own context, and every row gets the same listener
            // instance.
            TagsRowView tagsRowView = new TagsRowView(context);
            tagsRowView.setDefaultTypefaceSize(defaultTypefaceSize);
            Intrinsics.checkNotNull(listener);
            tagsRowView.setListener(listener);

            // The row is attached before bindTags, so its tags are bound while it already has this
            // parent.
            addView((View) tagsRowView);
            Intrinsics.checkNotNullExpressionValue(tagRow, "tagRow");
            tagsRowView.bindTags(tagRow);
        }
    }
}
