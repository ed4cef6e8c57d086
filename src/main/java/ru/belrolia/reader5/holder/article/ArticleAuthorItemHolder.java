/*
 * Binds one article author row. It loads an avatar from the author's media with a placeholder
 * drawable, and shows the name as formatted text with trailing whitespace trimmed. The name uses a
 * scaled paragraph font.
 */
package ru.belrolia.reader5.holder.article;

import africa.sputniknews.R;

import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.BaseViewHolder;
import com.FontScale;
import com.AuthorImageLoader;
import com.TrailingWhitespaceTrimmer;

import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ArticleAuthorItemHolder extends BaseViewHolder {
    private final TextView authorsName;
    private final ImageView authorAvatar;

    public ArticleAuthorItemHolder(View itemView) {
        super(itemView);
        authorsName = itemView.findViewById(R.id.item_article_author_value_text_view);
        authorAvatar = itemView.findViewById(R.id.item_news_image_preview_view);
        // Link movement makes any clickable spans inside the formatted name respond to taps.
        authorsName.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void onBind(Author pData) {

        Media avatar = pData.getAvatar();
        // Without an avatar, the image view is left as it was from any earlier bind.
        if (avatar != null) {
            AuthorImageLoader.loadAuthorAvatar(avatar, authorAvatar, R.drawable.ic_article_author_placeholder);
        }

        String authorName = pData.getName();
        // TextUtils.isEmpty covers both null and "", so in either case the row shows no name text.
        if (TextUtils.isEmpty(authorName)) {
            authorsName.setText("");
        } else {
            // The text is formatted first and trimmed afterwards, so any trailing whitespace the
            // formatting leaves is also removed.
            CharSequence t = TrailingWhitespaceTrimmer.trimEnd(FontScale.formatText(authorName));
            authorsName.setText(t);
        }

        setupScheme();
    }

    public void setupScheme() {
        GlobalInjectionsKt.applyScaledFont(authorsName, R.style.paragraph_1_r);
    }
}
