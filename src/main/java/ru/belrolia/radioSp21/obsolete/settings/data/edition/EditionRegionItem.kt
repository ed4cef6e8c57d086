package ru.belrolia.radioSp21.obsolete.settings.data.edition

/**
 * id, name and lang just return the constructor values unchanged.
 */
data class EditionRegionItem(
    val pId: String,
    val editionName: String,
    val editionLang: String,
) : EditionBaseItem() {
    override val id: String
        get() = pId
    val lang: String
        get() = editionLang
    override val name: String
        get() = editionName
    override val type: Int
        get() = TYPE_REGION
}
