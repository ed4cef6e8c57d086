/*
 * Gson-mapped, Serializable program record that is also typed as an IArticle, with isValid
 * deciding whether parsed data is usable.
 */
package ru.belrolia.reader5.data.broadcast

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.belrolia.reader4.data.article.IArticle

data class Program(

    @SerializedName("issuerId")
    val issuerId: String?,

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("listId")
    val listId: String?,

    @SerializedName("coverUrl")
    val coverUrl: String?

): IArticle, Serializable  {

    /**
     * Requires non-empty issuerId, id and listId, plus at least one of name or description; for
     * example, a null name with description "x" still passes.
     */
    fun isValid() : Boolean {
        if(issuerId.isNullOrEmpty()) return false
        // id is declared non-null, but Gson reflection can still leave it null, so the cast makes
        // the null-or-empty check possible.
        if ((id as String?).isNullOrEmpty()) return false
        if(listId.isNullOrEmpty()) return false
        if(name.isNullOrEmpty() && description.isNullOrEmpty()) return false
        return true
    }

    override fun toString(): String {
        return "Program(id='$id', name='$name', description='$description', listId='$listId', coverUrl='$coverUrl')"
    }
}
