/*
 * Feed entry that shows the tags of a pin collection as a tags block.
 */
package ru.belrolia.reader4.data.article;

import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.data.pin.PinsCollection;

public final class PinsFeedItem implements IArticle {
    public static final int $stable = 8;
    private TagsBodyItem tagsBodyItem;

    /**
     * With a null collection or an empty tag list, tagsBodyItem stays null; otherwise the block is
     * created and its rows are laid out at once.
     */
    public PinsFeedItem(PinsCollection collection) {
        if (collection != null && !collection.getTags().isEmpty()) {
            TagsBodyItem tagsBodyItem = new TagsBodyItem(collection.getTags());
            this.tagsBodyItem = tagsBodyItem;
            tagsBodyItem.setupTagRows();
        }
    }

    public final TagsBodyItem getTagsBodyItem() {
        return this.tagsBodyItem;
    }

    public final void setTagsBodyItem(TagsBodyItem tagsBodyItem) {
        this.tagsBodyItem = tagsBodyItem;
    }
}
