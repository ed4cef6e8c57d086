/*
 * Tag callback event. It holds the caller's event id and a non-null TagItem, and later receives
 * either a Feed or an error code and description through setters. Equality and hashing use the
 * same four fields: event id, tag item, error code and error description. The feed is ignored, so
 * two events that differ only in their feed compare equal.
 */
package ru.belrolia.reader4.event;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.hs.Feed;

public final class TagCallbackEvent extends BaseEvent {
    public static final int $stable = 8;
    private final long eventId;

    private final TagItem tagItem;
    private Feed tagFeed;
    private int errorCode;
    private String errorDescription;

    public TagCallbackEvent(final long eventId, final TagItem tagItem) {
        super();
        // This throws if tagItem is null; eventId is a primitive and needs no check.
        Intrinsics.checkNotNullParameter(tagItem, "tagItem");
        this.eventId = eventId;
        this.tagItem = tagItem;

    }


    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else {
            if (other != null) {
                // The classes must match exactly, so the cast below cannot fail.
                // Intrinsics.areEqual compares values with null tolerance, so two null
                // descriptions count as equal.
                if (Intrinsics.areEqual(TagCallbackEvent.class, other.getClass())) {
                    final TagCallbackEvent event = (TagCallbackEvent) other;
                    if (eventId == event.eventId) {
                        if (errorCode == event.errorCode) {

                            if (Intrinsics.areEqual(tagItem, event.tagItem)) {

                                if (Intrinsics.areEqual(errorDescription, event.errorDescription)) {
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    public final long getEventId() {
        return this.eventId;
    }

    public final TagItem getTagItem() {
        return this.tagItem;
    }

    public final Feed getTagFeed() {
        return this.tagFeed;
    }

    public final void setTagFeed(final Feed feed) {
        this.tagFeed = feed;
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
    }

    public final String getErrorDescription() {
        return this.errorDescription;
    }

    public final void setErrorDescription(final String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @Override
    public int hashCode() {
        // These are the same fields equals compares, so equal events hash alike as long as TagItem
        // keeps its own equals and hashCode consistent. The primitives are boxed for Objects.hash.
        return Objects.hash(eventId, tagItem, errorDescription, errorCode);
    }

}
