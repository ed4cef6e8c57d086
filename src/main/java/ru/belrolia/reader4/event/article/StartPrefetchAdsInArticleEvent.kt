package ru.belrolia.reader4.event.article

import ru.belrolia.reader4.event.BaseEvent

/**
 * Starts prefetching ads for the article with the given id.
 */
data class StartPrefetchAdsInArticleEvent(val articleId: String) : BaseEvent()
