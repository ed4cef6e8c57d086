/*
 * Gson wrapper for the JSON "programs" array, which may be null, so readers must handle null.
 */
package ru.belrolia.reader5.data.broadcast

import com.google.gson.annotations.SerializedName

data class Programs(

    @SerializedName("programs")
    val programs: List<Program>?

) {

    override fun toString(): String {
        return "Programs(programs=$programs)"
    }
}
