/*
 * Bridges the settings layer's TokenProvider to AuthTokenStore; reads and writes go straight
 * through, and nothing is cached here.
 */
package com

import ru.belrolia.riadata.settings.di.external.TokenProvider

/**
 * The account token is the login token the engine keeps under "LOGIN_TOKEN".
 */
class TokenProviderImpl : TokenProvider {
    override fun token(): String = AuthTokenStore.getToken()

    override fun setToken(token: String?) {
        AuthTokenStore.setLoginToken(token)
    }
}
