package ru.belrolia.reader4.data.article;

import java.io.Serializable;
import java.util.Objects;

import ru.belrolia.reader4.data.article.body.BaseBodyItem;

/**
 * класс хранящий данные об авторе
 */
public class Author extends BaseBodyItem implements Serializable {

    /**
     * Position of this author in a list of authors, stored in mInListOfAuthors; UNDEFINED until
     * setInListOfAuthors() is called.
     */
    public static final int IN_LIST_OF_ARTICLES_UNDEFINED = 0;
    public static final int IN_LIST_OF_ARTICLES_ALONE = 1;
    public static final int IN_LIST_OF_ARTICLES_FIRST = 2;
    public static final int IN_LIST_OF_ARTICLES_MIDDLE = 3;
    public static final int IN_LIST_OF_ARTICLES_LAST = 4;

    private int mInListOfAuthors = IN_LIST_OF_ARTICLES_UNDEFINED;

    /**
     * Имя автора
     */
    private String mDisplayName;

    /**
     * должность автора
     */
    private String mPosition;

    /**
     * Изображение автора
     */
    private Media mAvatar;

    /**
     * Пустой конструктор
     */
    public Author() {
        // The type string is the simple class name, "Author", which the IBodyItem type check
        // relies on.
        mType = Author.class.getSimpleName();
    }

    /**
     * Инициализирующий конструктор
     *
     * @param displayName Имя автора
     * @param position    Позиция автора
     * @param avatar      Медиа обьект (аватар автора)
     */

    public Author(String displayName, String position, Media avatar) {
        mDisplayName = displayName;
        mPosition = position;
        mAvatar = avatar;
        mType = Author.class.getSimpleName();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        Author author = (Author) o;
        // mInListOfAuthors is left out of equality, so the same author at different list positions
        // compares equal.
        return Objects.equals(mDisplayName, author.mDisplayName) &&
                Objects.equals(mPosition, author.mPosition) &&
                Objects.equals(mAvatar, author.mAvatar);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mDisplayName, mPosition, mAvatar);
    }

    /**
     * Возвращает имя автора
     *
     * @return string name /Имя автора/
     */
    public String getName() {
        return mDisplayName;
    }

    @Override
    public int getIntType() {
        // Fixed integer body-item type for authors.
        return 350;
    }

    /**
     * Возвращает позицию автора
     *
     * @return string position /Позиция автора/
     */
    public String getPosition() {
        return mPosition;
    }

    /**
     * Возвращает аватар автора
     *
     * @return Media avatar /Аватар автора/
     */
    public Media getAvatar() {
        return mAvatar;
    }

    public int getInListOfAuthors() {
        return mInListOfAuthors;
    }

    public void setInListOfAuthors(int inListOfAuthors) {
        mInListOfAuthors = inListOfAuthors;
    }
}
