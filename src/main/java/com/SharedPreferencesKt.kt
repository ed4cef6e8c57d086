/*
 * Adds SharedPreferences helpers that save integer and string lists as one comma-joined string, a
 * writer that picks the setter from the value's runtime type, and an accessor for a private cache
 * file. The list readers return the caller's default when the stored string is missing or blank.
 */
package com

import android.content.Context
import android.content.SharedPreferences
import ru.belrolia.reader4.ReaderApp

/**
 * "1,2,3" reads back as [1, 2, 3]; any piece that is not a valid integer makes toInt throw
 * NumberFormatException.
 */
fun SharedPreferences.getIntList(key: String, list: List<Int>?): List<Int>? {
    val value = getString(key, null)
    return if (value == null || value.isBlank()) list else value.split(",")
        .map { it.toInt() }
}

/**
 * An item that itself contains a comma does not round-trip: "a,b" saved as one item reads back as
 * two.
 */
fun SharedPreferences.getStringList(key: String, list: List<String>?): List<String>? {
    val value = getString(key, null)
    return if (value == null || value.isBlank()) list else value.split(",")
        .map { it.toString() }
}

fun getPrivateCachePrefs(): SharedPreferences {
    return ReaderApp.getInstance()
        .getSharedPreferences("rian_private_cache", Context.MODE_PRIVATE)
}

fun SharedPreferences.Editor.putIntList(key: String, list: List<Int>?): SharedPreferences.Editor {
    // A null list is saved as an empty string, which the getters treat as missing, so they return
    // their default.
    val retValue = list?.joinToString(separator = ",") ?: ""
    putString(key, retValue)
    return this
}

fun SharedPreferences.Editor.putStringList(key: String, list: List<String>?): SharedPreferences.Editor {
    val retValue = list?.joinToString(separator = ",") ?: ""
    putString(key, retValue)
    return this
}

fun SharedPreferences.putValue(key: String, value: Any?) {
    when (value) {
        is Int -> edit().apply {
            putInt(key, value)
            apply()
        }
        is String, null -> edit().apply {
            putString(key, value as String?)
            apply()
        }
        is Boolean -> edit().apply {
            putBoolean(key, value)
            apply()
        }
        is Float -> edit().apply {
            putFloat(key, value)
            apply()
        }
        is Long -> edit().apply {
            putLong(key, value)
            apply()
        }
        is List<*> -> edit().apply {
            // The first element picks the encoding: [5, 6] is saved as "5,6", and any other first
            // element sends the whole list down the string path. An empty list writes nothing but
            // the empty edit is still applied.
            if (value.size > 0) {
                val tryCastValue = value[0]

                if (tryCastValue is Int) {
                    putIntList(key, value as List<Int>)
                } else {
                    putStringList(key, value as List<String>)
                }
            }

            apply()
        }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
