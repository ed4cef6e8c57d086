/*
 * Implements NetworkPathsProvider by passing on FeedRepository.getSourceUrl's result unchanged, so
 * a null from it reaches callers as null.
 */
package com

import ru.belrolia.riadata.settings.di.external.NetworkPathsProvider

/**
 * The account service URL is handshake source 340, the same source the Retrofit base URL is made
 * from; only its path is used for the account requests.
 */
class NetworkPathsProviderImpl : NetworkPathsProvider {
    override fun accountPath(): String? = FeedRepository.getSourceUrl(340)
}
