/*
 * Lets a list item reach the screen that hosts it without knowing its class. The screen implements
 * this, and only selectTag has to be written.
 */
package com;

import ru.belrolia.reader4.data.article.TagItem;

/**
 * Implemented by the screens that show articles; a tag click in a list goes to the screen through
 * its view's context.
 */
public interface ActivityEventListener {
    void selectTag(TagItem tagItem);

    /**
     * Only a screen that waits for a loading callback keeps the id.
     */
    default void setCallbackId(long callbackId) {
    }
}
