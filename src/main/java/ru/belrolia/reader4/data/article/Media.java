package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.Objects;

/**
 * класс хранящий медиа (пикчи, или видео-файлы)
 */
public class Media implements Serializable {

    private String mId;
    private String mSourceUrl;
    private String mDownloadUrl;
    private int mType;
    private String mIssuer;
    private String mTitle;
    private String mDescription;
    private String mCopyright;
    private String mPosterUrl;
    private int mPosterWidth;
    private int mPosterHeight;
    private boolean mPosterIsBottomCropped;
    private int mHiresWidth;
    private int mHiresHeight;
    private String mHiresMimeType;
    private boolean mIsUseHires;
    private boolean mIsKeepingAspect;
    private String mCropArea;
    private String mEtag;
    private String podcastId; // Свойство id поля podcast в медии
    private long duration;
    /**
     * Public fields outside equals() and hashCode(): two media that differ only in colour compare
     * equal.
     */
    public String mAverageColor; // средний цвет
    public String mPosterAverageColor; // средний цвет для постера

    public Media() {
    }

    /**
     * Медиа с id, использованным также как sourceUrl и downloadUrl
     *
     * @param id     Поля mId, mSourceUrl и mDownloadUrl
     * @param width  Поле mPosterWidth
     * @param height Поле mPosterHeight
     */
    public Media(String id, int width, int height) {
        // The id is used as the source and download URL. mIssuer is set to "" as the default
        // issuer.
        mId = id;
        mSourceUrl = id;
        mDownloadUrl = id;
        mPosterWidth = width;
        mPosterHeight = height;
        mIssuer = "";
        // Fixed media type code given to every media created by this constructor.
        mType = 40;
    }

    /**
     * Инициализирующий конструктор
     *
     * @param id              Поле mId
     * @param issuer          Поле mIssuer
     * @param sourceUrl       Поле mSourceUrl
     * @param downloadUrl     Поле mDownloadUrl
     * @param type            Поле mType
     * @param title           Поле mTitle
     * @param description     Поле mDescription
     * @param copyright       Поле mCopyright
     * @param posterUrl       Поле mPosterUrl
     * @param requestedWidth  Поле mPosterWidth
     * @param requestedHeight Поле mPosterHeight
     * @param eTag            Поле mEtag
     */
    public Media(String id, String issuer, String sourceUrl, String downloadUrl, int type,
                 String title, String description, String copyright, String posterUrl,
                 int requestedWidth, int requestedHeight, String eTag) {
        // Neither issuer nor sourceUrl is null-checked here; equals() compares both null-safely.
        mId = id;
        mSourceUrl = sourceUrl;
        mDownloadUrl = downloadUrl;
        mType = type;
        mIssuer = issuer;
        mTitle = title;
        mDescription = description;
        mCopyright = copyright;
        mPosterUrl = posterUrl;
        mPosterWidth = requestedWidth;
        mPosterHeight = requestedHeight;
        mEtag = eTag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Media media = (Media) o;
        // Primitive fields are compared first, and all object fields are compared with
        // Objects.equals(), so null values are handled.
        return mType == media.mType &&
                mPosterWidth == media.mPosterWidth &&
                mPosterHeight == media.mPosterHeight &&
                mPosterIsBottomCropped == media.mPosterIsBottomCropped &&
                mHiresWidth == media.mHiresWidth &&
                mHiresHeight == media.mHiresHeight &&
                mIsUseHires == media.mIsUseHires &&
                mIsKeepingAspect == media.mIsKeepingAspect &&
                duration == media.duration &&
                Objects.equals(mId, media.mId) &&
                Objects.equals(mSourceUrl, media.mSourceUrl) &&
                Objects.equals(mDownloadUrl, media.mDownloadUrl) &&
                Objects.equals(mIssuer, media.mIssuer) &&
                Objects.equals(mTitle, media.mTitle) &&
                Objects.equals(mDescription, media.mDescription) &&
                Objects.equals(mCopyright, media.mCopyright) &&
                Objects.equals(mPosterUrl, media.mPosterUrl) &&
                Objects.equals(mHiresMimeType, media.mHiresMimeType) &&
                Objects.equals(mCropArea, media.mCropArea) &&
                Objects.equals(mEtag, media.mEtag) &&
                Objects.equals(podcastId, media.podcastId);
    }

    @Override
    public int hashCode() {
        // Covers the same fields as equals(); duration and podcastId are included in both, while
        // the colour fields are in neither.
        return Objects.hash(mId, mSourceUrl, mDownloadUrl, mType, mIssuer, mTitle, mDescription, mCopyright, mPosterUrl, mPosterWidth, mPosterHeight, mPosterIsBottomCropped, mHiresWidth, mHiresHeight, mHiresMimeType, mIsUseHires, mIsKeepingAspect, mCropArea, mEtag, podcastId, duration);
    }

    /**
     * @return id медиа
     */
    public String getId() {
        return mId;
    }

    /**
     * @return Url источника медиа
     */
    public String getSourceUrl() {
        return mSourceUrl;
    }

    /**
     * @return Url для скачивания медиа
     */
    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    /**
     * @return Тип медиа
     */
    public int getType() {
        return mType;
    }

    /**
     * @return Источник
     */
    public String getIssuer() {
        return mIssuer;
    }

    /**
     * @return Заголовок картинки/видо
     */
    public String getTitle() {
        return mTitle;
    }

    /**
     * @return Описание картинки/видео
     */
    public String getDescription() {
        return mDescription;
    }

    /**
     * @return Копирайты
     */
    public String getCopyright() {
        return mCopyright;
    }

    /**
     * @return адрес постера
     */
    public String getPosterUrl() {
        return mPosterUrl;
    }

    /**
     * @return Ширина постера
     */
    public int getPosterWidth() {
        return mPosterWidth;
    }

    /**
     * @return Высота постера
     */
    public int getPosterHeight() {
        return mPosterHeight;
    }

    /**
     * @return флаг нижней обрезки постера
     */
    public boolean isPosterBottomCropped() {
        return mPosterIsBottomCropped;
    }

    /**
     * @return ширина медиа
     */
    public int getHiresWidth() {
        return mHiresWidth;
    }

    /**
     * @return высота медиа
     */
    public int getHiresHeight() {
        return mHiresHeight;
    }

    /**
     * @return тип картинки
     */
    public String getHiresMimeType() {
        return mHiresMimeType;
    }

    /**
     * @return флаг использования hires
     */
    public boolean isUseHires() {
        return mIsUseHires;
    }

    /**
     * @return область обрезки
     */
    public String getCropArea() {
        return mCropArea;
    }

    /**
     * @return еТаг
     */
    public String getEtag() {
        return mEtag;
    }

    /**
     * @return возвращает состояние флага keepingAspect
     */
    public boolean isKeepingAspect() {
        return mIsKeepingAspect;
    }

    public String getPodcastId() {
        return podcastId;
    }

    /**
     * Установка duration для audio/video
     * @param duration Длина медиа
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }


    /**
     * Установка id подкаста
     * @param id id подкаста
     */
    public void setPodcastId(String id) {
        podcastId = id;
    }

}
