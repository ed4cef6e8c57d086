/*
 * Flat tag record with a required tag_id and some ParsedLists fields.
 */
package ru.belrolia.reader5.data.tag

data class TagEntity (
				var tag_id: String,
				var issuer: String?,
				var type: String?,
				var title: String?,
				var subtitle: String?,
				var group: String?,
				var url: String?){
}
