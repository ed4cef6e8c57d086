/*
 * Builds an EditionModel off the main thread from a fixed list of two EditionWrapper entries and
 * passes it to the caller through EditionsCallback. Both coroutines run in one scope bound to a
 * single Job, so the callback is only reached if the building coroutine finishes.
 */
package ru.belrolia.sp21.repository.edition

import com.EditionRepository
import com.EditionsCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionModel
import ru.belrolia.radioSp21.obsolete.settings.data.edition.IEditionItem
import ru.belrolia.reader5.data.language.Edition
import ru.belrolia.reader5.data.language.EditionWrapper

class EditionRepositoryImpl() : EditionRepository {
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    override fun getEditionsModel(callback: EditionsCallback) {
        runBlocking {
            scope.launch(Dispatchers.IO) {
                val editionModel = EditionModel()


                val listOfEditions = arrayListOf<EditionWrapper>()
                listOfEditions.add(EditionWrapper(Edition.AFRFR, false))
                listOfEditions.add(EditionWrapper(Edition.AFREN, isEndOfGroup = true))
                for (edition in listOfEditions) {
                    // Items are added in list order, so the model keeps the order of the wrappers
                    // above.
                    editionModel.editionItems.add(IEditionItem.COMPANION.createEditionItem(edition))
                }

                // The callback runs on Dispatchers.Default rather than the scope's Main
                // dispatcher, so a receiver must switch threads itself before touching views.
                scope.launch(Dispatchers.Default) {
                    callback.onEditionsLoaded(editionModel)
                }
            }
        }
    }


}
