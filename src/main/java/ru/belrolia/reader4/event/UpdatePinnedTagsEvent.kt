/*
 * Event carrying a tag and an addTag flag, which is false unless given.
 */
package ru.belrolia.reader4.event

import ru.belrolia.reader4.data.article.TagItem

class UpdatePinnedTagsEvent(val tagItem: TagItem, val addTag: Boolean = false): BaseEvent() {}
