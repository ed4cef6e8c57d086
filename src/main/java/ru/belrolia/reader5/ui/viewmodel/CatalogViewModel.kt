/*
 * Exposes a catalog and its loading state as LiveData, and acts as its own repository callback.
 * update marks the state LOADING and asks the repository for the model. onResponse publishes the
 * model and then LOADED. onFailure keeps the previous catalog and publishes an error carrying the
 * throwable's message.
 */
package ru.belrolia.reader5.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ru.belrolia.reader5.data.catalog.CatalogModel
import ru.belrolia.reader5.repository.ICallbackCatalogRepository
import ru.belrolia.reader5.repository.ICatalogRepository
import ru.belrolia.riadata.settings.model.LoadingState

class CatalogViewModel(private val repo: ICatalogRepository) : ViewModel(), ICallbackCatalogRepository {
    private val _loadingState = MutableLiveData<LoadingState>()
    private val _catalogItems = MutableLiveData<CatalogModel>()

    val loadingState: LiveData<LoadingState>
        get() = _loadingState

    val catalog: LiveData<CatalogModel>
        get() = _catalogItems

    private fun fetchData() {
        // Assigning LiveData.value is only allowed on the main thread, so update and both
        // callbacks need to run there.
        _loadingState.value = LoadingState.LOADING
        repo.getCatalogModel(this)
    }

    fun update() {
        fetchData()
    }

    override fun onResponse(response: CatalogModel) {
        _catalogItems.value = response
        _loadingState.value = LoadingState.LOADED
    }

    override fun onFailure(
        response: CatalogModel,
        t: Throwable,
    ) {
        _loadingState.value = LoadingState.error(t.message)
    }
}
