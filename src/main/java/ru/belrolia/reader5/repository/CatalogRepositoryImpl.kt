/*
 * Builds the catalog screen model on a background coroutine and reports it through a callback on
 * the main dispatcher. First it makes sure a handshake exists: it migrates, then checks, then
 * restores, then loads, checking again after each step. Next it reads the sections from
 * FeedRepository and builds a new item list in this order: a search and favourites row, an
 * optional radio stream item, one radio page and then a title and a page for each section it can
 * show. The last model that built successfully is kept in catalogModel. Each failure callback
 * receives a deepCopy of that stored model.
 */
package ru.belrolia.reader5.repository

import android.text.TextUtils
import com.FeedRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader5.data.catalog.CatalogModel
import ru.belrolia.reader5.data.catalog.CatalogRadioItem
import ru.belrolia.reader5.data.catalog.FeedItem
import ru.belrolia.reader5.data.catalog.ICatalogItem
import ru.belrolia.sp21.ui.views.catalog.search.view.CatalogSearchAndFavoritesItem

class CatalogRepositoryImpl : ICatalogRepository {
    /**
     * The last model that built successfully, and it starts empty. Callbacks get its deepCopy(),
     * or a fresh CatalogModel when deepCopy returns null, and never this field itself.
     */
    private var catalogModel = CatalogModel()

    private val job: Job = Job()
    /**
     * Every coroutine here is launched in this scope, whose parent is job. The default dispatcher
     * applies unless a launch names another one.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)
    /**
     * When this is false, the section loop drops any feed whose id is "magick", ignoring case. The
     * radio loop above it never checks this flag.
     */
    var IS_SHOW_MAGICK_FEED = false

    override fun getCatalogModel(callback: ICallbackCatalogRepository) {
        // scope.launch starts a coroutine in a different scope, so it is not a child of
        // runBlocking. runBlocking therefore returns as soon as the launch is made, and the
        // catalog is built afterwards.
        runBlocking {
            scope.launch(Dispatchers.IO) {
                // миграция handshake
                ReaderApp.getInstance2().migrateHandshake()
                // проверка: сначала восстановить, затем загрузить
                var mHasHandshake = FeedRepository.hasHandshake()
                // Each fallback runs only if the step before it left no handshake. hasHandshake()
                // is checked again after each attempt.
                if (!mHasHandshake) {
                    FeedRepository.restoreHandshake()
                    mHasHandshake = FeedRepository.hasHandshake()
                }
                if (!mHasHandshake) {
                    FeedRepository.loadHandshake()
                    mHasHandshake = FeedRepository.hasHandshake()
                }
                // If restoring and loading both fail, the caller gets the previously stored model
                // together with the error.
                if (!mHasHandshake) {
                    scope.launch(Dispatchers.Main) {
                        callback.onFailure(
                            catalogModel.deepCopy() ?: CatalogModel(),
                            RuntimeException("Что-то пошло не так :(")
                        )
                    }
                } else {
                    val sections = FeedRepository.getSectionsCopy()
                    // With no sections there is nothing to build, so the stored model is kept and
                    // sent to onFailure.
                    if (sections.isEmpty()) {
                        scope.launch(Dispatchers.Main) {
                            callback.onFailure(
                                catalogModel.deepCopy() ?: CatalogModel(),
                                RuntimeException("Нет секций :(")
                            )
                        }
                    } else {
                        // модель каталога
                        val newModel = CatalogModel()
                        // the search and favourites row heads the catalog
                        newModel.catalogItems.add(CatalogSearchAndFavoritesItem("search", "search"))
                        // URL радио
                        val radioStreamUrl = FeedRepository.getSourceUrl(60)
                        // The stream item is added only for a non-empty URL. createFromDisplayType
                        // may return null, and then the item is left out.
                        if (!radioStreamUrl.isNullOrEmpty()) {
                            // Добавить стрим
                            val streamItem = ICatalogItem.Companion.createFromDisplayType(
                                "radiostream", "radiostream", null, null, radioStreamUrl
                            )
                            streamItem?.let {
                                newModel.catalogItems.add(it)
                            }
                        }

                        for (section in sections) {
                            // Only the first section with id "radio" is used here. The break runs
                            // even when that section gave no usable feeds, so any later radio
                            // sections are ignored by this loop.
                            if ("radio" == section.id) {
                                // Радио: экран с фидами
                                val _feedsList = ArrayList<FeedItem>()
                                for (feedIterated in section.feeds.orEmpty()) {
                                    // Feeds that lack an id or a title are skipped, both here and
                                    // in the section loop below.
                                    if (feedIterated.id.isNullOrEmpty() || feedIterated.title.isNullOrEmpty()) {
                                        continue
                                    }
                                    // The third argument joins the section id and the feed id:
                                    // section "radio" with feed "fm1" gives "radiofm1". The last
                                    // argument is true whenever the feed has a non-empty
                                    // parent_id.
                                    _feedsList.add(
                                        FeedItem(
                                            section.id!!,
                                            feedIterated.id,
                                            section.id + feedIterated.id,
                                            feedIterated.title,
                                            feedIterated.catalog?.backgroundImageUrl,
                                            !feedIterated.parent_id.isNullOrEmpty()
                                        )
                                    )
                                }
                                var feedName: String? = ""
                                // feedName is the first feed's name if that name is non-empty,
                                // otherwise the section title.
                                if (_feedsList.isNotEmpty()) {
                                    feedName =
                                        if (!TextUtils.isEmpty(_feedsList[0].name)) _feedsList[0].name else section.title
                                }
                                if (_feedsList.isNotEmpty()) {
                                    // The radio page gets the stream URL read earlier, which may
                                    // be null or empty.
                                    val catalogSectionItem = ICatalogItem.Companion.createFromDisplayType(
                                        "radio",
                                        section.id!!,
                                        section.title,
                                        _feedsList,
                                        radioStreamUrl
                                    )
                                    catalogSectionItem?.let {
                                        // feedsName is set only when the factory returns a
                                        // CatalogRadioItem.
                                        if (it is CatalogRadioItem) it.feedsName = feedName
                                        // Добавить страницу с фидами радио
                                        newModel.catalogItems.add(it)
                                    }
                                }
                                // Достаточно первой секции радио
                                break
                            }
                        }

                        // This second pass goes over every section again, the radio section
                        // included. A section is used only if it has a catalog with a non-empty
                        // displayType and a non-empty feed list.
                        for (section in sections) {
                            if (section.catalog != null && !TextUtils.isEmpty(section.catalog!!.displayType) && !section.feeds.isNullOrEmpty()) {
                                val feedsList = ArrayList<FeedItem>()
                                for (feedIterated in section.feeds!!) {
                                    if (feedIterated.id.isNullOrEmpty() || feedIterated.title.isNullOrEmpty()) {
                                        continue
                                    }
                                    if (IS_SHOW_MAGICK_FEED || !"magick".equals(
                                            feedIterated.id,
                                            ignoreCase = true
                                        )
                                    ) {
                                        feedsList.add(
                                            FeedItem(
                                                section.id!!,
                                                feedIterated.id,
                                                section.id + feedIterated.id,
                                                feedIterated.title,
                                                feedIterated.catalog?.backgroundImageUrl,
                                                !feedIterated.parent_id.isNullOrEmpty()
                                            )
                                        )
                                    }
                                }
                                // A section left with no feeds after filtering adds neither a
                                // title nor a page.
                                if (!feedsList.isEmpty()) {
                                    val catalogItem = ICatalogItem.Companion.createFromDisplayType(
                                        section.catalog!!.displayType!!,
                                        section.id!!,
                                        section.title,
                                        feedsList,
                                        section.catalog!!.streamUrl
                                    )
                                    catalogItem?.let {
                                        // The comparison is case-sensitive. A displayType of
                                        // exactly "radio" gets no title row, while "Radio" would
                                        // get one.
                                        if (!"radio".equals(section.catalog!!.displayType, ignoreCase = false)) {
                                            // Добавить заголовок
                                            newModel.catalogItems.add(
                                                ICatalogItem.Companion.createTitleItem(
                                                    section.id!!,
                                                    section.title!!
                                                )
                                            )
                                        }
                                        // Добавить страницу с фидами
                                        newModel.catalogItems.add(it)
                                    }
                                }
                            }
                        }
                        // newModel always holds at least the search row, so it replaces the stored
                        // model whenever the two models are not equal.
                        if (newModel != catalogModel) {
                            if (newModel.catalogItems.isNotEmpty()) {
                                catalogModel = newModel
                            }
                        }
                        // The callback runs on the main dispatcher. Even when the new model was
                        // equal to the stored one, the stored model is what gets sent.
                        scope.launch(Dispatchers.Main) {
                            callback.onResponse(catalogModel.deepCopy() ?: CatalogModel())
                        }
                    }
                }
            }
        }
    }
}
