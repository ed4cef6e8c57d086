/*
 * Keeps audio playback positions per URL, keyed by the URL's hashCode. The positions are loaded
 * once from a serialized blob in shared preferences. Each update changes the in-memory map and the
 * cache object, then re-serializes the whole cache and saves it with apply, which writes
 * asynchronously.
 */
package ru.belrolia.reader4

import android.content.SharedPreferences
import android.text.TextUtils
import com.ObjectSerializer
import ru.belrolia.reader4.data.AudioPositionsCache

object AudioPositionStorage {
    private val prefs = ReaderApp.getInstance2().getSharedPreferences("audio_pref", 0)
    private var cache: AudioPositionsCache? = null

    /**
     * Filled on first access. A missing or undeserializable string gives an empty map. As a side
     * effect this sets cache, which setPosition relies on.
     */
    private val positionStorage: MutableMap<Int, Long> by lazy {
        prefs.getString("audio_pos_key", null)?.let {
            try {
                cache = ObjectSerializer.deserialize(it, AudioPositionsCache::class.java)
            } catch (e: Exception) {
                // unreadable stored data: start with an empty map
            }
        }
        mutableMapOf<Int, Long>().apply {
            cache?.position?.let {
                this.putAll(it)
            }
        }
    }

    /**
     * Unknown URLs give 0. Different URLs with equal hashCode share one entry.
     */
    @Synchronized
    fun getPosition(url: String): Long = positionStorage[url.hashCode()] ?: 0L

    @Synchronized
    fun setPosition(url: String, position: Long) {
        if (TextUtils.isEmpty(url)) return
        // Non-positive positions are ignored, so this call never resets a stored position to zero.
        if (position <= 0) return
        // This first touch of positionStorage runs the lazy load that may fill cache. It must come
        // before the null check below, or a fresh empty cache would overwrite the stored
        // positions.
        positionStorage[url.hashCode()] = position

        if (cache == null) {
            cache = AudioPositionsCache()
            cache!!.position = mutableMapOf()
        }
        cache!!.position?.put(url.hashCode(), position)
        val newPrefs = ObjectSerializer.serialize(cache!!)
        prefs.edit().let {
            it.putString("audio_pos_key", newPrefs)
            it.apply()
        }
    }
}
