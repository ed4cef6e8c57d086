/*
 * Holds one article summary for feeds and lists: identity, title and announce, a raw type string,
 * publish and modify times, attached media, tags, authors, counters and display flags. Core
 * content fields have getters only, while setters cover the block, parsed extra, layout flags, top
 * comments, status flags, publisher, media duration and photobook size. getArticleType maps the
 * type string to ArticleType on every call. updateTotalReactionNumber must run before
 * getTotalReactions gives a sum taken from the raw extra string. equals and hashCode share one set
 * of fields, so both need the same change when a field joins that set.
 */
package ru.belrolia.reader4.data.article;

import android.text.TextUtils;

import com.ReactionsFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.comment.Comment;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.reaction.ReactionUnit;

/**
 * Класс для хранения данных краткой статьи.
 */
public class ArticleShort implements IArticle, Serializable {

    /**
     * Values produced by getArticleType from the lowercase type string; no string maps to
     * ADS_CARD, and null or unmatched strings give UNKNOWN_TYPE.
     */
    public enum ArticleType {
        PHOTOBOOK,
        TEXT,
        INFOGRAPHICS,
        CARTOON,
        QUIZ,
        AUDIO,
        PODCAST,
        STORY,
        EXTERNAL,
        VIDEO,
        NO_ARTICLE,
        UNKNOWN_TYPE,
        ADS_CARD,
        POLL,
        LIST
    }

    public enum ArticlePlacement {
        FEED,
        HORZ_BLOCK,
        TAG_LIST
    }

    /**
     * Plain publisher string, kept apart from the publisher object and left out of equals and
     * hashCode.
     */
    private String mPublisherStr;
    private String mId;
    /**
     * Stays -1 until updateTotalReactionNumber stores a sum, so -1 tells "not computed" apart from
     * a real total of 0.
     */
    private int totalReactions = -1;

    /**
     * Заголовок
     */
    private String mTitle;

    /**
     * Анонс (креатив)
     */
    private String mAnnounce;

    /**
     * тип
     */

    private String mType;

    /**
     * издатель
     */
    private String mIssuer;
    /**
     * старший внешний идентификатор
     */

    private String mUrl;

    /**
     * Дата публикации
     */

    private long mPublishedAt;

    /**
     * Дата последней модификации
     */
    private long mModifiedAt;

    /**
     * Младший внешний идентификатор
     */
    private String mExternalId;
    /**
     * Compared in equals together with mExternalId, so both must match for two articles to be
     * equal.
     */
    private String mExternalIssuer;

    /**
     * список прикрепленных к статье объектов
     */
    private ArrayList<Media> mMedias;

    /**
     * список прикрепленных к статье тегов
     */
    private ArrayList<ListMember> mLists;

    /**
     * Cover
     */
    private Media mCover;

    /**
     * фотокнига
     */
    private ArrayList<Media> mPhotobook;

    /**
     * список авторов
     */
    private ArrayList<Author> mAuthors;

    /**
     * Set through setBlock and part of equality, so the same article placed in two different
     * blocks is not equal.
     */
    private Block mBlock;

    /**
     * Количество просмотров
     */
    private long mViews;

    /**
     * приоритет
     */
    private long mPriority;

    /**
     * Количество комментариев
     */
    private long mComments;

    /**
     * флаг, надо ли показывать дату независимо от позиции статьи в блоке
     */
    private boolean isShowDate;
    /**
     * флаг, является ли эта статья первой в блоке
     */
    private boolean isFirstInBlock;

    /**
     * поле для хранения внутренней структуры
     */
    private Object parsedExtra;

    /**
     * поле для хранения внутренней структуры в виде строки
     */
    private String mExtra;

    /**
     * Nullable wrapper where null means the flag was never set; unboxing a null from its getter
     * throws NullPointerException.
     */
    private Boolean isSupplemented;

    /**
     * Top comments for display; not part of equals or hashCode.
     */
    private ArrayList<Comment> comments;

    /**
     * поле для хранения длительности аудио или видео.
     */
    private long mediaDuration;

    /**
     * Nullable like isSupplemented, while isImportant below is a primitive that defaults to false.
     */
    private Boolean isBreaking;
    private boolean isImportant;

    private Boolean isLive;


    /**
     * Primitive flags whose getters return Boolean, so their boxed values are never null.
     */
    private boolean isMostCommented;
    private boolean isMostViewed;

    private Boolean isAuthorial;

    private Publisher publisher;

    /**
     * Stored separately from mPhotobook; nothing here keeps it equal to that list's size.
     */
    private long photoBookSize;

    /**
     * Compares 23 fields, and getClass rules out subclass instances. mExtra is left out in favour
     * of parsedExtra. The publisher, top comments, media duration, reaction total and the
     * breaking, important, live, most-commented, most-viewed and authorial flags are also left
     * out.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ArticleShort that = (ArticleShort) o;
        return mPublishedAt == that.mPublishedAt &&
                mModifiedAt == that.mModifiedAt &&
                mViews == that.mViews &&
                mPriority == that.mPriority &&
                mComments == that.mComments &&
                isShowDate == that.isShowDate &&
                isFirstInBlock == that.isFirstInBlock &&
                Objects.equals(isSupplemented, that.isSupplemented) &&
                Objects.equals(mId, that.mId) &&
                Objects.equals(mTitle, that.mTitle) &&
                Objects.equals(mAnnounce, that.mAnnounce) &&
                Objects.equals(mType, that.mType) &&
                Objects.equals(mIssuer, that.mIssuer) &&
                Objects.equals(mUrl, that.mUrl) &&
                Objects.equals(mExternalId, that.mExternalId) &&
                Objects.equals(mExternalIssuer, that.mExternalIssuer) &&
                Objects.equals(mLists, that.mLists) &&
                Objects.equals(mMedias, that.mMedias) &&
                Objects.equals(mCover, that.mCover) &&
                Objects.equals(mPhotobook, that.mPhotobook) &&
                Objects.equals(mAuthors, that.mAuthors) &&
                Objects.equals(parsedExtra, that.parsedExtra) &&
                Objects.equals(mBlock, that.mBlock);
    }

    /**
     * Hashes exactly the fields equals compares, which keeps equal objects at equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(isSupplemented, mId, mTitle, mAnnounce, mType, mIssuer, mUrl, mPublishedAt, mModifiedAt, mExternalId, mExternalIssuer, mMedias, mLists, mCover, mPhotobook, mAuthors, mBlock, mViews, mPriority, mComments, isShowDate, isFirstInBlock, parsedExtra);
    }

    /**
     * Prints only scalar identity, text, type and date fields; media, tags, authors and counters
     * are not shown.
     */
    @Override
    public String toString() {
        return "ArticleShort{" +
                "mId='" + mId + '\'' +
                ", mTitle='" + mTitle + '\'' +
                ", mAnnounce='" + mAnnounce + '\'' +
                ", mType='" + mType + '\'' +
                ", mIssuer='" + mIssuer + '\'' +
                ", mUrl='" + mUrl + '\'' +
                ", mPublishedAt=" + mPublishedAt +
                ", mModifiedAt=" + mModifiedAt +
                '}';
    }

    public String getPublisherStr() {
        return mPublisherStr;
    }

    public String getId() {
        return mId;
    }

    /**
     * @return Заголовок
     */
    public String getTitle() {
        // Writes the empty string back into the field, so after this call equals and hashCode see
        // "" instead of null.
        if (mTitle == null) {
            mTitle = "";
        }
        return mTitle;
    }

    /**
     * @return Анонс (креатив)
     */
    public String getAnnounce() {
        return mAnnounce;
    }

    /**
     * @return Тип и его String представление
     */
    public String getType() {
        return mType;
    }

    public ArticleType getArticleType() {
        // A switch on a null String throws NullPointerException, so null is answered before the
        // switch.
        if (mType == null) {
            return ArticleType.UNKNOWN_TYPE;
        }
        ArticleType articleType = ArticleType.UNKNOWN_TYPE;
        // Matching is exact and case-sensitive: "poll" gives POLL, but "Poll" or "ads_card" fall
        // through and keep UNKNOWN_TYPE.
        switch (mType) {
            case "list":
                articleType = ArticleType.LIST;
                break;
            case "photobook":
                articleType = ArticleType.PHOTOBOOK;
                break;
            case "text":
                articleType = ArticleType.TEXT;
                break;
            case "infographics":
                articleType = ArticleType.INFOGRAPHICS;
                break;
            case "cartoon":
                articleType = ArticleType.CARTOON;
                break;
            case "quiz":
                articleType = ArticleType.QUIZ;
                break;
            case "audio":
                articleType = ArticleType.AUDIO;
                break;
            case "video":
                articleType = ArticleType.VIDEO;
                break;
            case "external":
                articleType = ArticleType.EXTERNAL;
                break;
            case "story":
                articleType = ArticleType.STORY;
                break;
            case "podcast":
                articleType = ArticleType.PODCAST;
                break;
            case "no_article":
                articleType = ArticleType.NO_ARTICLE;
                break;
            case "poll":
                articleType = ArticleType.POLL;
                break;
        }
        return articleType;
    }

    /**
     * @return издатель
     */
    public String getIssuer() {
        return mIssuer;
    }

    /**
     * @return idUrl
     */
    public String getUrl() {
        return mUrl;
    }

    /**
     * @return Дата публикации
     */
    public long getPublishedAt() {
        return mPublishedAt;
    }

    /**
     * @return Дата последней модификации
     */
    public long getModifiedAt() {
        return mModifiedAt;
    }

    /**
     * @return Младший внешний идентификатор
     */
    public String getExternalId() {
        return mExternalId;
    }

    public String getExternalIssuer() {
        return mExternalIssuer;
    }

    /**
     * @return массив медиа
     */
    public ArrayList<Media> getMedia() {
        return mMedias;
    }

    /**
     * @return массив членов списков
     */
    public ArrayList<ListMember> getTags() {
        return mLists;
    }

    /**
     * @return кавер
     */
    public Media getCover() {
        return mCover;
    }

    /**
     * @return фотокнига
     */
    public ArrayList<Media> getPhotobook() {
        return mPhotobook;
    }

    /**
     * @return массив авторов
     */
    public ArrayList<Author> getAuthors() {
        return mAuthors;
    }

    /**
     * @return Количество показов
     */
    public long getViews() {
        return mViews;
    }

    public Boolean getSupplemented() {
        return isSupplemented;
    }

    /**
     * @return приоритет
     */
    public long getPriority() {
        return mPriority;
    }

    /**
     * @return Количество комментариев
     */
    public long getComments() {
        return mComments;
    }

    /**
     * @return флаг, надо ли показывать дату независимо от позиции статьи в блоке
     */
    public boolean isShowDate() {
        return isShowDate;
    }

    public boolean isFirstInBlock() {
        return isFirstInBlock;
    }

    /**
     * Layout flag that, like isFirstInBlock, takes part in equality, so toggling it changes equals
     * and hashCode.
     */
    @SuppressWarnings("WeakerAccess")
    public void setShowDate(boolean showDate) { isShowDate = showDate;}

    @SuppressWarnings("WeakerAccess")
    public void setFirstInBlock(boolean firstInBlock) { isFirstInBlock = firstInBlock;}

    public Block getBlock() {
        return mBlock;
    }

    public String getExtra() {
        return mExtra;
    }

    public Object getParsedExtra() {
        return parsedExtra;
    }

    public void setBlock(Block block) {
        this.mBlock = block;
    }

    public void setParsedExtra(Object parsedExtra) {
        this.parsedExtra = parsedExtra;
    }

    public ArrayList<Comment> getTopComments() {
        return comments;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to it show here.
     */
    public void setTopComments(ArrayList<Comment> comments) {
        this.comments = comments;
    }

    /**
     * длина медии
     * @param mediaDuration Длина медии
     */
    public void setMediaDuration(long mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public long getMediaDuration() {
        return mediaDuration;
    }


    public Boolean getBreaking() {
        return isBreaking;
    }

    public void setBreaking(Boolean breaking) {
        isBreaking = breaking;
    }

    public boolean isImportant() {
        return isImportant;
    }
    public void setImportant(boolean important) {
        this.isImportant = important;
    }

    /**
     * Walks mLists in order and returns the first non-null member whose type equals "supertag"
     * ignoring case, for example "SuperTag". It returns null when the list is null, empty or has
     * no such member.
     */
    public ListMember getFirstSuperTag() {

        if (mLists != null && !mLists.isEmpty()) {
            for (ListMember listMember : mLists) {
                if (listMember != null &&
                        !TextUtils.isEmpty(listMember.getType()) &&
                        "supertag".equalsIgnoreCase(listMember.getType())) {

                    return listMember;
                }
            }
        }

        return null;
    }

    /**
     * May return null, since isLive has no default value.
     */
    public Boolean getLive() {
        return isLive;
    }
    public void setLive(Boolean live) {
        isLive = live;
    }

    public Boolean getMostCommented() {
        return isMostCommented;
    }
    public void setMostCommented(boolean mostCommented) {
        this.isMostCommented = mostCommented;
    }

    public Boolean getMostViewed() {
        return isMostViewed;
    }
    public void setMostViewed(boolean mostViewed) {
        this.isMostViewed = mostViewed;
    }

    public Boolean getAuthorial() {
        return isAuthorial;
    }
    public void setAuthorial(Boolean authorial) {
        isAuthorial = authorial;
    }

    public Publisher getPublisher() {
        return publisher;
    }
    public void setPublisher(Publisher publisher) {
        this.publisher = publisher;
    }

    /**
     * Null is accepted and restores the "not set" state.
     */
    public void setSupplemented(Boolean isSuplemented) { this.isSupplemented = isSuplemented;}

    public long getPhotoBookSize() {
        return photoBookSize;
    }

    public void setPhotoBookSize(long photoBookSize) {
        this.photoBookSize = photoBookSize;
    }

    /**
     * Parses mExtra into reaction units and stores the sum of their numbers in totalReactions. An
     * empty extra, an unparsable one or one with no units returns early and leaves the previous
     * total, which is -1 on a fresh object.
     */
    public void updateTotalReactionNumber() {
        if (TextUtils.isEmpty(mExtra)) {
            return;
        }

        // parseReactions can return null, which is checked below.
        ReactionsBodyItem reactionsRec = ReactionsFactory.INSTANCE.parseReactions(mExtra);
        if (reactionsRec == null) {
            return;
        }

        ArrayList<ReactionUnit> units = reactionsRec.getReactionUnits();
        if (units.isEmpty()) {
            return;
        }

        // Sums in int; units with numbers 3, 5 and 0 give 8.
        int number = 0;
        for (ReactionUnit unit : units) {
            number += unit.getNumber();
        }
        totalReactions = number;
    }

    /**
     * Returns -1 until updateTotalReactionNumber has succeeded once. It does not re-read mExtra,
     * so the value reflects the last update.
     */
    public int getTotalReactions() {
        return totalReactions;
    }
}
