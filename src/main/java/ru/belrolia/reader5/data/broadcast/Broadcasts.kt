/*
 * Gson wrapper for the JSON "items" array of Broadcast entries, which starts as an empty mutable
 * list.
 */
package ru.belrolia.reader5.data.broadcast

import com.google.gson.annotations.SerializedName

data class Broadcasts(

    @SerializedName("items")
    var items: ArrayList<Broadcast> = ArrayList()

){

    override fun toString(): String {
        return "Broadcasts(items=$items)"
    }

}
