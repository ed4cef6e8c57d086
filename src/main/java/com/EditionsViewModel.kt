/*
 * Acts as its own repository callback: update asks the repository, and each answer is posted to
 * the read-only LiveData that the screen observes.
 */
package com

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionModel

/**
 * Editions for the edition picker. The repository answers off the main thread, so the model is
 * posted.
 */
class EditionsViewModel(private val repo: EditionRepository) : ViewModel(), EditionsCallback {
    private val _editions = MutableLiveData<EditionModel>()

    val editions: LiveData<EditionModel>
        get() = _editions

    fun update() {
        repo.getEditionsModel(this)
    }

    override fun onEditionsLoaded(editionModel: EditionModel) {
        // postValue hands the value to the main thread; if several arrive before it runs,
        // observers see only the last one.
        _editions.postValue(editionModel)
    }
}
