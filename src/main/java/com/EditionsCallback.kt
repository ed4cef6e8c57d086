/*
 * Receives the edition model that an EditionRepository loads.
 */
package com

import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionModel

interface EditionsCallback {
    fun onEditionsLoaded(editionModel: EditionModel)
}
