package com

import androidx.lifecycle.Observer
import ru.belrolia.radioSp21.obsolete.settings.data.edition.IEditionItem
import ru.belrolia.reader5.adapter.EditionsAdapter

/**
 * Puts each new editions list into the adapter.
 */
class EditionsObserver(private val adapter: EditionsAdapter) : Observer<List<IEditionItem>> {
    override fun onChanged(value: List<IEditionItem>) {
        adapter.setEditionItems(value)
    }
}
