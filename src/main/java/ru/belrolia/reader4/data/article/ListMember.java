/*
 * Holds one tag or list link of an article: id, title, type, group, subgroup, subtitle, URL, two
 * main-link flags and a sort key, with getters only. getTagEntity builds a TagEntity from another
 * ListMember and a publisher string.
 */
package ru.belrolia.reader4.data.article;

import android.text.TextUtils;

import java.io.Serializable;

import ru.belrolia.reader5.data.tag.TagEntity;

/**
 * класс хранящий данные тега статьи
 */
public class ListMember implements Serializable {

    private String mId;
    private String mTitle;
    private String mType;
    private String mGroup;
    private String mUrl;
    private String mSubgroup;
    private String mSubtitle;
    private boolean mListToArticleIsMain;
    private boolean mArticleToListIsMain;
    private String mArticleToListSortkey;

    public String getId() {
        return mId;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getType() {
        return mType;
    }

    public String getGroup() {
        return mGroup;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getSubgroup() {
        return mSubgroup;
    }

    public String getSubtitle() {
        return mSubtitle;
    }

    public boolean isListToArticleIsMain() {
        return mListToArticleIsMain;
    }

    public boolean isArticleToListIsMain() {
        return mArticleToListIsMain;
    }

    public String getArticleToListSortkey() {
        return mArticleToListSortkey;
    }


    // возвращает null, если id, url или первый параметр пусты
    public TagEntity getTagEntity(String pubthis, ListMember withThisTag) {
        // Reads only withThisTag and pubthis, never this object's own fields.
        TagEntity rez = null;
        if (withThisTag == null) return rez;
        // Also returns null when withThisTag is null or pubthis is null. pubthis is null-checked
        // before isEmpty so that call cannot throw. Type, title, subtitle and group may still be
        // empty.
        if (TextUtils.isEmpty(withThisTag.getId()) || pubthis == null || TextUtils.isEmpty(withThisTag.getUrl()) || pubthis.isEmpty()) {
            return rez;
        }
        // Argument order is id, pubthis, type, title, subtitle, group, url, which differs from the
        // field order here and must match TagEntity's constructor.
        return new TagEntity(withThisTag.getId(), pubthis, withThisTag.getType(),
                withThisTag.getTitle(), withThisTag.getSubtitle(), withThisTag.getGroup(), withThisTag.getUrl());
    }
}
