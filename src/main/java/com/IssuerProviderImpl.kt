/*
 * Reports the issuer as the context's package name, read anew on every getIssuer call.
 */
package com

import android.content.Context
import ru.belrolia.riadata.core.di.external.IssuerProvider

/**
 * The issuer that the account and feedback services receive is the application id.
 */
class IssuerProviderImpl(private val context: Context) : IssuerProvider {
    override fun getIssuer(): String = context.packageName
}
