/*
 * Callback for clicks in article lists: implementers must handle a tapped short article, while
 * handling a click on a block title is optional, because the default variant only rejects null
 * arguments and then does nothing.
 */
package ru.belrolia.reader5.adapter;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.NewsBlockTitleItem;

public interface ArticleClickListener {
    void onClick(@NotNull ArticleShort article);

    /**
     * Has no effect unless overridden; the delegate throws if the view, issuer or block item is
     * null.
     */
    default void onClick(@NotNull View v, @NotNull String issuer, @NotNull NewsBlockTitleItem blockItem) {
        DefaultImpls.onClick(this, v, issuer, blockItem);
    }

    final class DefaultImpls {
        public static void onClick(final ArticleClickListener articleClickListener, @NotNull final View v, @NotNull final String issuer, @NotNull final NewsBlockTitleItem blockItem) {
            Intrinsics.checkNotNullParameter((Object)v, "v");
            Intrinsics.checkNotNullParameter((Object)issuer, "issuer");
            Intrinsics.checkNotNullParameter((Object)blockItem, "blockItem");
        }
    }
}
