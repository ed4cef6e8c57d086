/*
 * Keeps a bounded, newest-first list of search strings in memory and stores it in
 * SharedPreferences as one comma-joined string. getHistory loads the stored list only while the
 * in-memory list is empty, putHistory changes the list in memory only, and saveHistory writes the
 * whole list back. Both the preferences file name and the key inside it are "search_history_" plus
 * pref.
 */
package ru.belrolia.reader5.data.search

import android.content.Context
import android.content.SharedPreferences
import ru.belrolia.reader4.ReaderApp
import java.util.LinkedList

class SearchCache(private val historySize : Int, val pref : String) {

    companion object{
        val STORAGE_TYPE_QUERY = "query"
        val STORAGE_TYPE_TAGS = "tags"
    }

    private val queryHistory: LinkedList<String> = LinkedList()
    private val queryHistoryPrefKey = "search_history_$pref"

    private val mPrefs: SharedPreferences by lazy {
        ReaderApp.getInstance().getSharedPreferences(
                queryHistoryPrefKey,
                Context.MODE_PRIVATE)
    }

    // The list is stored as a single comma-separated string
    private fun SharedPreferences.getStringList(key: String, defValue: List<String>): List<String> {
        val value = getString(key, null)
        if (value.isNullOrBlank()) {
            return defValue
        }
        return value.split(",").map { it.toString() }
    }

    private fun SharedPreferences.Editor.putStringArrayList(key: String, list: List<String>?): SharedPreferences.Editor {
        putString(key, list?.joinToString(",") ?: "")
        return this
    }

    fun getHistory(): List<String>{
        if (queryHistory.isEmpty()){
            val stringList = mPrefs.getStringList(queryHistoryPrefKey, arrayListOf<String>())
            if (!stringList.isNullOrEmpty()) {
                queryHistory.addAll(stringList)
            }
        }
        // The live list is returned, so entries added later by putHistory appear in it.
        return queryHistory
    }

    fun putHistory(suggestion : String){
        // Duplicates are ignored and keep their place; otherwise with historySize 3 and [c, b, a],
        // adding d gives [d, c, b].
        if (!queryHistory.contains(suggestion)){
            queryHistory.addFirst(suggestion)
            if (queryHistory.size > historySize)
                queryHistory.removeLast()
        }
    }

    fun saveHistory()
    {
        mPrefs.edit().putStringArrayList(queryHistoryPrefKey, queryHistory).apply()
    }
}
