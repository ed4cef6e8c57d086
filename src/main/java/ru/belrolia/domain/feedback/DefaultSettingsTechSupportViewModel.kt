/*
 * Backs a tech-support feedback form with Compose state: an email prefilled from the constructor
 * and a message, from which form validity and edit permission are derived. A collector started in
 * init rewrites the remaining-characters label whenever the message changes, using the supplied
 * template. sendRequest posts both values with the issuer and ids on the disk scope. It reports
 * the boolean outcome to onResult and, on success, closes the hosting activity after a second.
 */
package ru.belrolia.domain.feedback

import android.content.Context
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import com.ProgressDialogView
import com.ScreenHelper
import com.TechSupportViewModel
import com.isValidEmail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.belrolia.riadata.core.di.external.IssuerProvider
import ru.belrolia.riadata.core.di.internal.AppScopes
import ru.belrolia.reader5.util.FeedbackSender

class DefaultSettingsTechSupportViewModel(
    private val appScopes: AppScopes,
    private val issuerProvider: IssuerProvider,
    private val symbolsLeftTemplate: String,
    private val email: String,
    private val scope: CoroutineScope,
    private val progressDialog: ProgressDialogView?,
    private val context: Context,
    private val appId: String,
    private val userId: String,
    private val feedbackUrl: String,
    private val onResult: (Boolean) -> Unit
) : TechSupportViewModel {

    override val emailState = mutableStateOf(email)
    override val messageState = mutableStateOf("")
    /**
     * True only when the email passes isValidEmail and the message is non-empty; it is recomputed
     * only when either state changes.
     */
    private val isDataValidState = derivedStateOf {
        isValidEmail(emailState.value) && messageState.value.isNotEmpty()
    }
    private val userEditEnabledState = derivedStateOf {
        // Stays true while the message is under 500 characters, so a 499-character message allows
        // editing and a 500-character one does not.
        messageState.value.length < 500
    }

    override val symbolsLeftState = mutableStateOf("")

    init {
        // Keeps the remaining-characters label in sync with the message text
        snapshotFlow { messageState.value }
            .map {
                // The template gets the remaining count, then the limit; a 120-character message
                // yields 380 and 500.
                symbolsLeftState.value = String.format(
                    symbolsLeftTemplate,
                    500 - it.length,
                    500
                )
            }
            .launchIn(scope)
    }

    override fun isDataValid(): Boolean = isDataValidState.value

    override fun isUserEditEnabled(): Boolean = userEditEnabledState.value

    override fun sendRequest() {
        progressDialog?.hide()
        appScopes.disk.launch {
            appScopes.disk.launch {
                FeedbackSender().sendMessage(
                    emailState.value,
                    messageState.value,
                    issuerProvider.getIssuer(),
                    context,
                    appId,
                    userId,
                    feedbackUrl
                ).let {
                    // onResult is called for both success and failure, from the disk scope's
                    // coroutine.
                    onResult(it)
                    if (it) {
                        // Success waits one second before finishing the activity resolved from
                        // context, and nothing is finished if none is found.
                        delay(1000)
                        ScreenHelper.findActivity(context)?.finish()
                    }
                }
            }
        }
    }
}
