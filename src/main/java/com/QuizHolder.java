/*
 * A list view holder for a quiz body item. bind records the item and fills the title and cover. It
 * then scans the whole body for a reactions item to get the article url, and wires the button to
 * open the quiz with that url.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader5.util.ImageLoaderUtilsKt;

/**
 * The quiz of a quiz article: its cover and title, and a button that opens the quiz screen with
 * the article's url for sharing the result.
 */
public final class QuizHolder extends BaseViewHolder {
    private final ImageView cover;
    private final TextView title;
    private final View button;

    public QuizHolder(View itemView) {
        super(itemView);
        cover = itemView.findViewById(R.id.item_body_quiz_cover);
        title = itemView.findViewById(R.id.item_body_quiz_title);
        button = itemView.findViewById(R.id.item_body_quiz_button);
    }

    /**
     * The article's url is taken from the body's reactions item, which always carries it.
     */
    public void bind(Quiz quiz, ArrayList<IBodyItem> fullData) {
        mCurrentBodyItem = quiz;
        title.setText(quiz.getTitle());
        // Without a cover nothing is loaded or cleared, so the image view keeps whatever it showed
        // before.
        if (quiz.getCover() != null) {
            ImageLoader.getInstance().displayImage(ImageLoaderUtilsKt.getQuizImgUrl(quiz.getCover()), cover);
        }
        String articleUrl = null;
        // If there are several reactions items, the last one wins; if there are none, the url
        // stays null and is passed on as null.
        for (IBodyItem item : fullData) {
            if (item instanceof ReactionsBodyItem) {
                articleUrl = ((ReactionsBodyItem) item).getArticleUrl();
            }
        }
        // Copied into a final local so the click lambda can capture it.
        final String shareUrl = articleUrl;
        button.setOnClickListener(v -> QuizNavigator.openQuizWithUrl(quiz, shareUrl));
    }
}
