/*
 * Stores lists in SharedPreferences as one comma-joined string and reads them back, and putValue
 * picks the typed editor call from a value's runtime type.
 */
package com

import android.content.SharedPreferences
import androidx.core.content.edit

/**
 * A null or blank string gives default, so an empty list saved as "" reads back as default;
 * "1,2,3" gives [1, 2, 3], and a non-integer item throws NumberFormatException.
 */
fun SharedPreferences.getIntList(key:String, default: List<Int>?): List<Int>? {
    val string = getString(key, null)
    if (string.isNullOrBlank()) return default
    return string.split(",").map {
        it.toInt()
    }
}


/**
 * Items containing commas split apart: ["a,b"] reads back as ["a", "b"].
 */
fun SharedPreferences.getStringList(key:String, default: List<String>?): List<String>? {
    val string = getString(key, null)
    if (string.isNullOrBlank()) return default
    return string.split(",").map { it.toString() }
}

fun SharedPreferences.Editor.putIntList(key:String, values: List<Int>?): SharedPreferences.Editor {
    // A null list is stored as "", which the getters treat as absent.
    putString(key, values?.joinToString(",") ?: "")
    return this
}


fun SharedPreferences.Editor.putStringList(key: String, list: List<String>?): SharedPreferences.Editor {
    putString(key, list?.joinToString(",") ?: "")
    return this
}


fun SharedPreferences.putValue(key: String, value: Any?) {
    if (value == null || value is String) {
        edit {
            putString(key, value as String?)
        }
    } else if (value is Int) {
        edit {
            putInt(key, value)
        }
    } else if (value is Boolean) {
        edit {
            putBoolean(key, value)
        }
    } else if (value is Float) {
        edit {
            putFloat(key, value)
        }
    } else if (value is Long) {
        edit {
            putLong(key, value)
        }
    } else if (value is List<*>) {
        edit {
            if (value.size > 0) {
                if (value.get(0) is Int) {
                    putIntList(key, value as List<Int>)
                } else {
                    putStringList(key, value as List<String>)
                }
            }
        }
    } else {
        // Types such as Double reach this branch and throw.
        throw UnsupportedOperationException("Not yet implemented")
    }
}
