/*
 * Process-wide cache of tag search history and pinned tags, held in static fields reached through
 * the single INSTANCE. History is kept newest first, capped at six, and getHistory loads it from
 * storage only while the in-memory list is empty. Pinned tags are loaded once by restorePinnedTags
 * when a reader finds the list empty; addPinnedTag and setNeedTutorial change memory without
 * restoring first. Changes stay in memory until saveHistory or savePinnedTags writes them through
 * SerializableManager under the two fixed keys.
 */
package ru.belrolia.reader5.data.search;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

import ru.belrolia.reader4.data.article.PinsFeedItem;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.data.pin.PinsCollection;
import ru.belrolia.reader5.util.SerializableManager;

public final class TagsSearchCache {

    public static final TagsSearchCache INSTANCE = new TagsSearchCache();

    /**
     * Set after the first restore attempt even when nothing was stored, so later calls that find
     * an empty list do not read storage again.
     */
    private static boolean isPinnedTagsRestored;

    private static final ArrayList<TagItem> tagsHistory = new ArrayList<>();

    /**
     * The same collection object is saved by savePinnedTags and wrapped by getPinnedTags.
     */
    private static final PinsCollection pinnedTags = new PinsCollection(new ArrayList<TagItem>(), true);

    private static final String queryHistoryPrefKey = "search_history_tags";

    private static final String pinnedPrefKey = "pinned_tags";

    private static final int historySize = 6;

    public static final int $stable = 8;

    private void restorePinnedTags() {
        if (isPinnedTagsRestored) {
            return;
        }

        // The object stored under this key is cast to PinsCollection.
        PinsCollection restored = (PinsCollection) SerializableManager.INSTANCE.readSerializable(pinnedPrefKey);
        if (restored != null) {
            ArrayList<TagItem> savedTags = restored.getTags();
            if (savedTags != null) {
                // Saved tags are appended to whatever is already in memory.
                pinnedTags.getTags().addAll(savedTags);
            }
        }
        // The flag is replaced only when something was stored.
        if (restored != null) {
            boolean savedNeedTutorial = restored.isNeedSuggest();
            pinnedTags.setNeedSuggest(savedNeedTutorial);
        }

        isPinnedTagsRestored = true;
    }

    public final TagsBodyItem getHistory() {
        // When both memory and storage are empty, storage is read again on every call.
        if (tagsHistory.isEmpty()) {
            SearchTagsArray arrayRestored = (SearchTagsArray) SerializableManager.INSTANCE.readSerializable(queryHistoryPrefKey);
            if (arrayRestored != null) {
                ArrayList<TagItem> saved = arrayRestored.getTagItemArray();
                if (saved != null) {
                    tagsHistory.addAll(saved);
                }
            }
        }
        // The body item is built over the live history list.
        TagsBodyItem bodyItem = new TagsBodyItem(tagsHistory);
        bodyItem.setupTagRows();
        return bodyItem;
    }

    public final int getNumberPinnedTags() {
        if (pinnedTags.getTags().isEmpty()) {
            this.restorePinnedTags();
        }
        return pinnedTags.getTags().size();
    }

    public final PinsFeedItem getPinnedTags() {
        if (pinnedTags.getTags().isEmpty()) {
            this.restorePinnedTags();
        }
        return new PinsFeedItem(pinnedTags);
    }

    public final boolean isNeedTutorial() {
        // Restores only while the flag is true, so a stored false can replace it; once it is
        // false, this method no longer restores.
        if (pinnedTags.isNeedSuggest()) {
            this.restorePinnedTags();
        }
        return pinnedTags.isNeedSuggest();
    }

    public final boolean wasTagPinned(TagItem tagItem) {
        Intrinsics.checkNotNullParameter(tagItem, "tagItem");
        if (pinnedTags.getTags().isEmpty()) {
            this.restorePinnedTags();
        }

        if (pinnedTags.getTags().isEmpty()) {
            return false;
        }

        boolean wasPinned = false;
        Iterator iterator = pinnedTags.getTags().iterator();

        while (iterator.hasNext()) {
            TagItem savedTag = (TagItem) iterator.next();
            // Tags match by id here, not by TagItem.equals.
            if (Intrinsics.areEqual(tagItem.getId(), savedTag.getId())) {
                wasPinned = true;
                break;
            }
        }

        return wasPinned;
    }

    public final void addPinnedTag(TagItem tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // No duplicate check and no restore: adding to an empty list before any read keeps the
        // saved pins from being restored.
        pinnedTags.getTags().add(tag);
    }

    public final void removePinnedTag(TagItem tagItem) {
        Intrinsics.checkNotNullParameter(tagItem, "tagItem");
        if (pinnedTags.getTags().isEmpty()) {
            this.restorePinnedTags();
        }
        TagItem tagForRemove = null;


        Iterator iterator = pinnedTags.getTags().iterator();

        // There is no break, so the last tag with a matching id is the one chosen.
        while (iterator.hasNext()) {
            TagItem savedTag = (TagItem) iterator.next();
            if (Intrinsics.areEqual(tagItem.getId(), savedTag.getId())) {
                tagForRemove = savedTag;
            }
        }

        if (tagForRemove != null) {
            // remove(Object) drops the first entry equal to the chosen tag, and only one entry.
            pinnedTags.getTags().remove(tagForRemove);
        }
    }

    public final void putHistory(TagItem tag) {
        Intrinsics.checkNotNullParameter(tag, "tag");
        // Re-adding a tag moves it to the front, matched by TagItem.equals: with [A, B, C, D, E,
        // F], putting C gives [C, A, B, D, E, F].
        if (tagsHistory.contains(tag)) {
            tagsHistory.remove(tag);
        }

        tagsHistory.add(0, tag);
        // The oldest entry drops off: putting a new G into six tags [A..F] gives [G, A, B, C, D,
        // E].
        if (tagsHistory.size() > historySize) {
            tagsHistory.remove(tagsHistory.size() - 1);
        }

    }

    public final void setNeedTutorial(boolean isNeedTutorial) {
        pinnedTags.setNeedSuggest(isNeedTutorial);
    }

    public final void saveHistory() {
        // A new SearchTagsArray is built over the current history list for each save.
        SerializableManager.INSTANCE.saveSerializableSync(new SearchTagsArray(tagsHistory), queryHistoryPrefKey);
    }

    public final void savePinnedTags() {
        SerializableManager.INSTANCE.saveSerializableSync(pinnedTags, pinnedPrefKey);
    }

    private TagsSearchCache() {

    }
}
