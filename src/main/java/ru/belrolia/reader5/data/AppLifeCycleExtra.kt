/*
 * Holds the app lifecycle status read through Gson from the "state" and "announcement" keys, and
 * classifies that state as deprecated or discontinued.
 */
package ru.belrolia.reader5.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AppLifeCycleExtra (

        @SerializedName("state")

        var state: String,

        @SerializedName("announcement")

        var announcement: String

) : Serializable {

        companion object {
                const val Deprecated = "deprecated"
                const val Discontinued = "discontinued"
        }

        fun isDeprecatedApp():Boolean{
                // The comparison ignores case, so "DEPRECATED" matches. Any other state, including
                // an empty one, makes both checks false.
                return Deprecated.equals(this.state,true)
        }

        fun isDiscontinuedApp():Boolean{
                return Discontinued.equals(this.state,true)
        }

        override fun toString(): String {
                return "AppLifeCycleExtra(state='$state', announcement='$announcement')"
        }

}
