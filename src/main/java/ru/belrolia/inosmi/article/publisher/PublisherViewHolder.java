/*
 * List item holder for an article's publisher block. The constructor creates the binding from the
 * item view once. Each onBind call then wraps the given Publisher in a new PublisherViewModel and
 * sets it on that same binding.
 */
package ru.belrolia.inosmi.article.publisher;

import android.view.View;

import com.BaseViewHolder3;
import com.InosmiArticleItemPublisherBinding;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Publisher;

public final class PublisherViewHolder extends BaseViewHolder3 {

    public static final int $stable = 8;
    private final InosmiArticleItemPublisherBinding binding;

    public PublisherViewHolder(View view) {
        super(view);
        this.binding = InosmiArticleItemPublisherBinding.inflate(view);
    }

    public final InosmiArticleItemPublisherBinding getBinding() {
        return this.binding;
    }

    /**
     * A new view model replaces the previous one on every bind, so rebinding a recycled holder
     * swaps in the new publisher.
     */
    public final void onBind(Publisher publisher) {
        InosmiArticleItemPublisherBinding inosmiArticleItemPublisherBinding = this.binding;
        ReaderApp app = ReaderApp.getInstance2();
        inosmiArticleItemPublisherBinding.setViewModel(new PublisherViewModel(publisher, app));
    }
}
