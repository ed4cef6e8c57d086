/*
 * Gson model for an issuer and id pair, both nullable.
 */
package ru.belrolia.reader5.data.tag

import com.google.gson.annotations.SerializedName

data class Context(
		@SerializedName("issuer")
		var issuer: String?,
		@SerializedName("id")
		var id: String?) {
}
