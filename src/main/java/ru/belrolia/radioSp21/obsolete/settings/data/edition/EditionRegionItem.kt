/*
 * A region list row whose id, name and language are fixed at construction; lang simply returns
 * editionLang.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition

data class EditionRegionItem(
    val pId: String,
    val editionName: String,
    val editionLang: String,
) : EditionBaseItem() {
    override fun getId(): String = pId
    val lang: String
        get() = editionLang
    override fun getName(): String = editionName
    override fun getType(): Int = TYPE_REGION
}
