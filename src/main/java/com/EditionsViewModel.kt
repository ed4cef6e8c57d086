package com

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionModel
import ru.belrolia.radioSp21.obsolete.settings.data.edition.IEditionItem

/**
 * Editions for the edition picker. The repository answers off the main thread, so the list is
 * posted.
 */
class EditionsViewModel(private val repo: EditionRepository) : ViewModel(), EditionsCallback {
    private val _editions = MutableLiveData<List<IEditionItem>>()

    val editions: LiveData<List<IEditionItem>>
        get() = _editions

    fun update() {
        repo.getEditionsModel(this)
    }

    override fun onEditionsLoaded(editionModel: EditionModel) {
        _editions.postValue(editionModel.editionItems)
    }
}
