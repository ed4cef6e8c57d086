/*
 * Groups editions by region. Each constant carries a string resource id for its title and
 * overrides editions to build its own list of EditionWrapper objects. The getter runs on every
 * read, so each access returns a new list of newly built wrappers. Changes to one result, such as
 * flags set through EditionItem, never reach the enum or any later read. Constants come back from
 * values() in declaration order, and within a region the order of the add calls fixes the list
 * order.
 */
package ru.belrolia.radioSp21.obsolete.settings.data.edition

import africa.sputniknews.R
import ru.belrolia.reader5.data.language.Edition
import ru.belrolia.reader5.data.language.EditionWrapper

/**
 * nameId holds an R.string resource id, not display text.
 */
enum class EditionRegion(val nameId: Int) {
    WordWide(R.string.region_worldwide) {
        // Three wrappers, each built with true as its second argument.
        override val editions: MutableList<EditionWrapper>
            get() {
                val result = mutableListOf<EditionWrapper>()
                result.add(EditionWrapper(Edition.ENEN, true))
                result.add(EditionWrapper(Edition.ESES, true))
                result.add(EditionWrapper(Edition.FRFR, true))
                return result
            }
    },
    Europe(R.string.region_europe) {
        // Nine wrappers. Five of them (RSSRCYR, LVRU, LTRU, MDRU and BYRU) pass true, and the
        // other four use the one-argument constructor.
        override val editions: MutableList<EditionWrapper>
            get() {
                val result = mutableListOf<EditionWrapper>()
                result.add(EditionWrapper(Edition.RSSRLAT))
                result.add(EditionWrapper(Edition.RSSRCYR, true))
                result.add(EditionWrapper(Edition.LVRU, true))
                result.add(EditionWrapper(Edition.LTRU, true))
                result.add(EditionWrapper(Edition.MDMD))
                result.add(EditionWrapper(Edition.MDRO))
                result.add(EditionWrapper(Edition.MDRU, true))
                result.add(EditionWrapper(Edition.BYBE))
                result.add(EditionWrapper(Edition.BYRU, true))
                return result
            }
    },
    Transcaucasia(R.string.region_transcaucasia) {
        // Ten wrappers that alternate between the one-argument form and the true form, starting
        // with AMHY, so every second entry passes true.
        override val editions: MutableList<EditionWrapper>
            get() {
                val result = mutableListOf<EditionWrapper>()
                result.add(EditionWrapper(Edition.AMHY))
                result.add(EditionWrapper(Edition.AMRU, true))
                result.add(EditionWrapper(Edition.ABAB))
                result.add(EditionWrapper(Edition.ABRU, true))
                result.add(EditionWrapper(Edition.OSOS))
                result.add(EditionWrapper(Edition.OSRU, true))
                result.add(EditionWrapper(Edition.GEKA))
                result.add(EditionWrapper(Edition.GERU, true))
                result.add(EditionWrapper(Edition.AZAZ))
                result.add(EditionWrapper(Edition.AZRU, true))

                return result
            }
    },
    MiddleEast(R.string.region_middle_east) {
        // All four wrappers pass true.
        override val editions: MutableList<EditionWrapper>
            get() {
                val result = mutableListOf<EditionWrapper>()
                result.add(EditionWrapper(Edition.ARABAR, true))
                result.add(EditionWrapper(Edition.TRTR, true))
                result.add(EditionWrapper(Edition.IRFA, true))
                result.add(EditionWrapper(Edition.AFPRS, true))

                return result
            }
    },
    CentralAsia(R.string.region_central_asia) {
        // Nine wrappers, with true only on KZRU, KGRU, UZRU and TJRU. UZLA and UZCYR both come
        // before UZRU without it.
        override val editions: MutableList<EditionWrapper>
            get() {
                val result = mutableListOf<EditionWrapper>()
                result.add(EditionWrapper(Edition.KZKK))
                result.add(EditionWrapper(Edition.KZRU, true))
                result.add(EditionWrapper(Edition.KGKG))
                result.add(EditionWrapper(Edition.KGRU, true))
                result.add(EditionWrapper(Edition.UZLA))
                result.add(EditionWrapper(Edition.UZCYR))
                result.add(EditionWrapper(Edition.UZRU, true))
                result.add(EditionWrapper(Edition.TJTG))
                result.add(EditionWrapper(Edition.TJRU, true))

                return result
            }
    },
    EastSoutheastAsia(R.string.region_east_southeast_asia) {
        // Six wrappers; only CNZHHANS uses the one-argument form.
        override val editions: MutableList<EditionWrapper>
            get() {
                val result = mutableListOf<EditionWrapper>()
                result.add(EditionWrapper(Edition.VNVI, true))
                result.add(EditionWrapper(Edition.INHI, true))
                result.add(EditionWrapper(Edition.INEN, true))
                result.add(EditionWrapper(Edition.JPJA, true))
                result.add(EditionWrapper(Edition.CNZHHANS))
                result.add(EditionWrapper(Edition.CNZHHANT, true))

                return result
            }
    },
    SouthAmerica(R.string.region_south_america) {
        // A single wrapper, built with true.
        override val editions: MutableList<EditionWrapper>
            get() {
                val result = mutableListOf<EditionWrapper>()
                result.add(EditionWrapper(Edition.BRPT, true))

                return result
            }
    }
    ;

    /**
     * Every constant must override this. The type is MutableList, so callers may add or remove
     * entries in the list they receive, and that affects only that list.
     */
    abstract val editions: MutableList<EditionWrapper>

}
