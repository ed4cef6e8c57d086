/*
 * Data binding for the inosmi_article_item_publisher layout that exposes its ReaderImageView and
 * holds a PublisherViewModel slot that concrete subclasses fill through setViewModel. Both inflate
 * and bind attach to an existing root view with a null binding component. They cast the
 * ViewDataBinding result for this layout to this type.
 */
package com;

import africa.sputniknews.R;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import ru.belrolia.inosmi.article.publisher.PublisherViewModel;
import ru.belrolia.reader5.ui.view.ReaderImageView;

public abstract class InosmiArticleItemPublisherBinding extends ViewDataBinding {

    public final ReaderImageView articleImage;

    public PublisherViewModel viewModel;


    /**
     * componentObj, root and index go to ViewDataBinding unchanged; articleImage is kept as given.
     */
    public InosmiArticleItemPublisherBinding(Object componentObj, View root, int index, ReaderImageView articleImage ) {
        super(componentObj, root, index);
        this.articleImage = articleImage;
    }

    public abstract void setViewModel(PublisherViewModel model);

    public static InosmiArticleItemPublisherBinding inflate(View root) {
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static InosmiArticleItemPublisherBinding bind(View root, Object componentObj) {
        // The cast throws ClassCastException if the binding returned for this layout is of another
        // type.
        return (InosmiArticleItemPublisherBinding) ViewDataBinding.bind(componentObj, root, R.layout.inosmi_article_item_publisher);
    }
}
