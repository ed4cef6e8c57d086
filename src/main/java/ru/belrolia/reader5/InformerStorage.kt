/*
 * Holds one shared media wrapper behind a coroutine mutex and mirrors each change into the
 * repository that backs the informer view model. Each read and write blocks the calling thread
 * with runBlocking until the lock is free. Values going in and out pass through
 * DataUtils.deepCopy. Clearing also resets the player position to 0 and posts an
 * UpdateMediaInformerEvent.
 */
package ru.belrolia.reader5

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import ru.belrolia.radioSp21.audio.StorageMediaWrapper
import ru.belrolia.reader4.event.UpdateMediaInformerEvent
import ru.belrolia.reader5.informer.InfStateHolder
import ru.belrolia.reader5.repository.InformerRepositoryImpl
import ru.belrolia.reader5.ui.viewmodel.InformerViewModel
import ru.belrolia.reader5.util.DataUtils

class InformerStorage private constructor() {
    private var mediaWrapper: StorageMediaWrapper? = null
    private val repository: InformerRepositoryImpl = InformerRepositoryImpl()
    /**
     * The view model is built on the same repository instance, so the repository's setMedia calls
     * are the changes it sees.
     */
    private val viewModelInformer: InformerViewModel = InformerViewModel(repository)
    private val mutex = Mutex()

    fun cleanMedia() {
        kotlinx.coroutines.runBlocking {
            // No lock owner is passed, so concurrent callers wait for the lock
            mutex.withLock {
                mediaWrapper = null
                repository.setMedia(null)
            }
        }
        // The position reset and event post run only after the lock is released.
        InfStateHolder.INSTANCE.setPositionPlayer(0)
        UpdateMediaInformerEvent().post()
    }

    fun getMediaWrapper(): StorageMediaWrapper? {
        var result: StorageMediaWrapper? = null
        kotlinx.coroutines.runBlocking {
            mutex.withLock {
                result = mediaWrapper?.let { wrapper ->
                    DataUtils.deepCopy(wrapper)
                }
            }
        }
        return result
    }

    fun setMediaWrapper(media: StorageMediaWrapper?) {
        kotlinx.coroutines.runBlocking {
            mutex.withLock {
                this@InformerStorage.mediaWrapper =
                    DataUtils.deepCopy(media)
                // The repository gets its own deepCopy result, not the object stored in
                // mediaWrapper.
                repository.setMedia(DataUtils.deepCopy(media))
            }
        }
        viewModelInformer.update()
    }

    companion object {
        const val TAG = "InformerStorage"
        private var INSTANCE: InformerStorage? = null
        fun getInstance(): InformerStorage {
            // Created lazily on the first call.
            if (INSTANCE == null) INSTANCE = InformerStorage()
            return INSTANCE!!
        }
    }
}
