/*
 * Converts between TagItem and TagEntity rows. Building an entity needs a non-empty id and issuer.
 * Building an item also needs a non-empty title, and drops the type, subtitle and group fields.
 */
package ru.belrolia.reader5.data.tag;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.data.article.TagItem;

public final class TagEntityKt {
    /**
     * Returns null if the id or the issuer is empty; an item with id "" gives null. Otherwise type
     * is fixed to "tag", and subtitle and group are null.
     */
    public static final TagEntity getTagEntity(TagItem tagItem) {
        Intrinsics.checkNotNullParameter(tagItem, "<this>");
        if (!(tagItem.getId().length() == 0) && !(tagItem.getIssuer().length() == 0)) {
            return new TagEntity(tagItem.getId(), tagItem.getIssuer(), "tag", tagItem.getTitle(), null, null, tagItem.getTagUrl());
        }
        return null;
    }

    /**
     * tag_id, issuer and title must each be non-null and non-empty, or the result is null. An
     * entity with title "" gives null even when its id and issuer are set. url may be null.
     */
    public static final TagItem getTagItem(TagEntity tagEntity) {
        Intrinsics.checkNotNullParameter(tagEntity, "<this>");
        String tag_id = tagEntity.getTag_id();
        boolean titleEmpty = true;
        if (!(tag_id == null || tag_id.length() == 0)) {
            String issuer = tagEntity.getIssuer();
            if (!(issuer == null || issuer.length() == 0)) {
                String title = tagEntity.getTitle();
                if (title != null && title.length() != 0) {
                    titleEmpty = false;
                }
                if (!titleEmpty) {
                    String issuer2 = tagEntity.getIssuer();
                    Intrinsics.checkNotNull(issuer2);
                    String tag_id2 = tagEntity.getTag_id();
                    Intrinsics.checkNotNull(tag_id2);
                    String title2 = tagEntity.getTitle();
                    Intrinsics.checkNotNull(title2);
                    // The TagItem arguments run issuer, id, title, url, which is not the order of
                    // the TagEntity constructor.
                    return new TagItem(issuer2, tag_id2, title2, tagEntity.getUrl());
                }
            }
        }
        return null;
    }
}
