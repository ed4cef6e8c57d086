/*
 * Holds the live informer state and sends one analytics event the first time each online, breaking
 * or media item is set. setOnline either merges the incoming Online into the current one, when the
 * ids match, or replaces it. The merge puts new broadcasts in front and keeps the old objects.
 * setIsShown flags a matching broadcast. Both run under one mutex inside runBlocking, so they
 * block the calling thread. The breaking and media setters replace their slot directly and check
 * ShownRegistry by id before sending an event.
 */
package ru.belrolia.reader5.repository

import android.text.TextUtils
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.MutexOwnerProvider
import com.ShownRegistry
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.belrolia.radioSp21.audio.StorageMediaWrapper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader5.data.BreakingWrapper
import ru.belrolia.reader5.data.InformerModel
import ru.belrolia.reader5.data.informer.Breaking
import ru.belrolia.reader5.data.informer.Broadcasting
import ru.belrolia.reader5.data.informer.Online

class InformerRepositoryImpl : IInformerRepository {

    /**
     * withLock is given an owner from MutexOwnerProvider.get(). kotlinx throws
     * IllegalStateException if that same owner tries to lock while it already holds the mutex.
     */
    private val mutex = Mutex()
    private val informerModel = InformerModel()

    override fun getInformerModel(callback: ICallbackInformerRepository) {
        callback.onResponse(informerModel)
    }

    fun setOnline(newOnline: Online?) {
        // Blocks the caller until the lock is acquired and the merge and analytics have finished.
        runBlocking {
            mutex.withLock(MutexOwnerProvider.get()) {
                val currentOnline = informerModel.online
                // The merge runs only when the current id is non-empty and the new id equals it
                // ignoring case, for example "ABC" and "abc". A null newOnline, or a null or
                // different id, falls to the else branch and replaces the slot; a null newOnline
                // clears it.
                if (currentOnline != null &&
                    !TextUtils.isEmpty(currentOnline.id) &&
                    newOnline != null && currentOnline.id!!.equals(
                        newOnline.id,
                        ignoreCase = true
                    )
                ) {
                    // Header fields are copied onto the existing object, so holders of the model
                    // keep the same Online instance and see the updates.
                    currentOnline.modifiedAt = newOnline.modifiedAt
                    currentOnline.title = newOnline.title
                    currentOnline.url = newOnline.url
                    currentOnline.publishedAt = newOnline.publishedAt
                    currentOnline.type = newOnline.type

                    // If there is no current list, the new list is taken as is, even when it is
                    // null.
                    if (currentOnline.broadcasting == null || currentOnline.broadcasting!!.isEmpty()) {
                        currentOnline.broadcasting = newOnline.broadcasting
                    } else {
                        // If the new list is null or empty, the current list, with its isShown
                        // flags, is left untouched.
                        if (newOnline.broadcasting != null && newOnline.broadcasting!!.isNotEmpty()) {

                            // Unseen new broadcasts come first, followed by the whole old list.
                            // Example: current [A,B] and new [C,A] give [C,A,B], and the old A
                            // object keeps its isShown flag.
                            val skipNewElements = ArrayList<Broadcasting>()
                            // Keyed by a hash that ignores isShown, so a shown and an unshown copy
                            // count as equal. The map is only used for containsKey.
                            val oldHashes =
                                currentOnline.broadcasting!!.associateBy { it.hashWithoutIsShown() }
                            for (broadcasting in newOnline.broadcasting!!) {
                                if (!oldHashes.containsKey(broadcasting.hashWithoutIsShown())) {
                                    skipNewElements.add(broadcasting)
                                }
                            }
                            skipNewElements.addAll(currentOnline.broadcasting!!)
                            currentOnline.broadcasting = skipNewElements
                        }
                    }
                    informerModel.online = currentOnline
                } else {
                    informerModel.online = newOnline
                }

                // Analytics
                val updatedOnline = informerModel.online
                // Runs after either the merge or the replace, still under the lock. A null online
                // or null id sends nothing.
                if (updatedOnline != null) {
                    val content_id = updatedOnline.id
                    if (content_id != null) {
                        if (!ShownRegistry.isOnlineShown(content_id)) {
                            val evt = AnalyticsEvent.Builder()
                                .put("Action", "OnlineShow")
                                .build()
                            AnalyticsTracker.getInstance().send(
                                ReaderApp.getInstance(),
                                "Informer",
                                evt
                            )
                            // The id is marked after sending, so later setOnline calls with the
                            // same id send no further OnlineShow.
                            ShownRegistry.markOnlineShown(content_id)
                        }
                    }
                }
            }
        }
    }

    /**
     * Flags only the first broadcast whose isShown-independent hash matches, because of the break.
     * If there is no online or no list, it does nothing.
     */
    fun setIsShown(broadcasting: Broadcasting) {

        runBlocking {
            mutex.withLock(MutexOwnerProvider.get()) {
                informerModel.online?.broadcasting?.let { list ->
                    for (i in list.indices) {
                        if (list[i].hashWithoutIsShown() == broadcasting.hashWithoutIsShown()) {

                            informerModel.online?.broadcasting!![i].isShown = true

                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces the breaking slot outright, where null clears it, then sends BreakingShow only if
     * ShownRegistry has not yet seen this id.
     */
    fun setBreaking(newBreaking: Breaking?) {
        informerModel.breaking = newBreaking

        // Analytics
        val breaking = informerModel.breaking
        if (breaking != null) {
            val content_id = breaking.id
            if (content_id != null) {
                if (!ShownRegistry.isBreakingShown(content_id)) {
                    val event = AnalyticsEvent.Builder()
                        .put("Action", "BreakingShow")
                        .build()
                    AnalyticsTracker.getInstance().send(
                        ReaderApp.getInstance(),
                        "Informer",
                        event
                    )
                    ShownRegistry.markBreakingShown(content_id)
                }
            }
        }
    }

    /**
     * This does not unmark the id in ShownRegistry, so setting the same breaking again sends no
     * event.
     */
    fun removePushData() {
        informerModel.breaking = null
    }

    fun setMedia(media: StorageMediaWrapper?) {
        informerModel.media = media

        // Analytics
        val currentMedia = informerModel.media
        if (currentMedia != null) {
            // Media is tracked by its url; a null url sends no event and marks nothing.
            val content_id = currentMedia.url
            if (content_id != null) {
                if (!ShownRegistry.isAudioShown(content_id)) {
                    val event = AnalyticsEvent.Builder()
                        .put("Action", "AudioShow")
                        .build()
                    AnalyticsTracker.getInstance().send(
                        ReaderApp.getInstance(),
                        "Informer",
                        event
                    )
                    ShownRegistry.markAudioShown(content_id)
                }
            }
        }
    }

    /**
     * Assigns the sample breaking directly instead of calling setBreaking, so no event is sent and
     * ShownRegistry is not updated.
     */
    fun addTestPushData() {
        informerModel.breaking = BreakingWrapper.create(
            "1562470281",
            "rian",
            "СМИ: мормонская церковь скопила \$100 миллиардов на пожертвованиях",
            "https://news.example/20191217/1562470281.html",
            "1576564200"
        ) as Breaking
    }
}
