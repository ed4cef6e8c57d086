/*
 * Declares the tech support form's state and actions, and a composable that builds the
 * DefaultSettingsTechSupportViewModel behind them. The fields are Compose MutableState, so edits
 * recompose the form.
 */
package com

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import ru.belrolia.domain.feedback.DefaultSettingsTechSupportViewModel
import ru.belrolia.riadata.core.di.external.IssuerProvider
import ru.belrolia.riadata.core.di.internal.AppScopes

/** State and actions of the tech support form. */
interface TechSupportViewModel {
    val emailState: MutableState<String>
    val messageState: MutableState<String>
    /** Remaining-characters label under the message field. */
    val symbolsLeftState: MutableState<String>

    fun isDataValid(): Boolean

    fun isUserEditEnabled(): Boolean

    fun sendRequest()
}

/**
 * The form's view model, kept while the arguments stay the same; onSuccess runs after a request
 * the server accepted.
 */
@Composable
fun rememberTechSupportVm(
    scopes: AppScopes,
    issuerProvider: IssuerProvider,
    dateFormat: String,
    email: String,
    appLabel: String,
    userId: String,
    issuerId: String,
    onSuccess: () -> Unit
): TechSupportViewModel {
    val context = LocalContext.current
    // This scope is tied to the composition, so its work is cancelled when the form leaves the
    // composition.
    val scope = rememberCoroutineScope()
    // Only email, userId and issuerId are keys. A change to any of them builds a new view model
    // and drops the typed text. Changes to the other arguments, onSuccess included, keep the first
    // instance and the values it captured.
    return remember(email, userId, issuerId) {
        DefaultSettingsTechSupportViewModel(
            scopes, issuerProvider, dateFormat, email, scope, null, context, appLabel, userId, issuerId
        ) { if (it) onSuccess() }
    }
}
