/*
 * Hosts the tech support settings screen as a Compose view inside a fragment. onCreateView first
 * takes the user view model from Koin. The content then collects the profile flow and builds the
 * support view model from app scopes, the issuer provider, the user id, the email and a feed
 * source URL. Finally it shows SettingsTechSupport inside MaterialTheme. A successful submission
 * is reported through the user view model's showMessage.
 */
package ru.belrolia.radioSp21.settings.support

import africa.sputniknews.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.FeedRepository
import com.rememberTechSupportVm
import org.koin.android.ext.android.get
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.riadata.core.di.external.IssuerProvider
import ru.belrolia.riadata.core.di.internal.AppScopes
import ru.belrolia.riadata.settings.di.internal.UserViewModel

class FragmentSettingsTechSupport : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext()).apply {
            // The composition is disposed as soon as the view is detached from its window, rather
            // than being tied to the fragment lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        }

        // The model is resolved once, outside setContent. Both the profile collection and the
        // onSuccess callback use that same instance.
        val model: UserViewModel = get()
        view.setContent {
            val profileState by model.profileStateFlow.collectAsState()

            // The email falls back to an empty string while the profile, or its user, is null.
            // getSourceUrl(110) is forced non-null with !!, so a null result throws during
            // composition. onSuccess reads the string through view.context when it is called, not
            // when the model is built.
            val vm = rememberTechSupportVm(
                scopes = get<AppScopes>(),
                issuerProvider = get<IssuerProvider>(),
                dateFormat = "%d / %d",
                email = profileState?.user?.email ?: "",
                appLabel = "africa.sputniknews",
                userId = ApiEngineHelper.getInstance().getUserId(ReaderApp.getInstance()),
                issuerId = FeedRepository.getSourceUrl(110)!!,
                onSuccess = {
                    model.showMessage(
                        view.context.getString(
                            R.string.settings_feedback_successful
                        )
                    )
                }
            )

            MaterialTheme {
                SettingsTechSupport(vm)
            }
        }

        return view
    }
}
