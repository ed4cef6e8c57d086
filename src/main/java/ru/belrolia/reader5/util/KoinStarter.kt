/*
 * Starts the Koin dependency container for the whole app. It binds the Android context of
 * ReaderApp, enables Koin's fragment factory and loads the listed modules for view models,
 * repositories, fragments, networking, user account and settings. startKoin may run only once per
 * process, and a second call throws, so doStartKoin belongs in a single start-up path.
 */
package ru.belrolia.reader5.util

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin
import ria.ui.viewmodels.di.sparfViewModelsModules
import ru.belrolia.di.applicationModule
import ru.belrolia.di.handshakeDataProviderModule
import ru.belrolia.inosmi.search.di.inosmiSearchViewModelModule
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader5.di.apiPodcastModule
import ru.belrolia.reader5.di.apiUserModule
import ru.belrolia.reader5.di.fragmentsModule
import ru.belrolia.reader5.di.repositoriesModule
import ru.belrolia.reader5.di.retrofitModule
import ru.belrolia.reader5.di.viewModelsModules
import ru.belrolia.riadata.core.di.modules.coreDataModule
import ru.belrolia.riadata.settings.di.modules.sparfUserPrefsModule
import ru.belrolia.riadata.settings.di.modules.userAccountApiModule
import ru.belrolia.riadata.settings.di.modules.userAccountRepoModule
import ru.belrolia.riadata.settings.di.modules.userAccountViewModelModule
import ru.belrolia.sp21.ui.activity.articles.di.sp21ArticlesVewModelModule

class KoinStarter {

    companion object {
        fun doStartKoin() {
            startKoin {
                androidContext(ReaderApp.getInstance2())
                // Registers Koin's FragmentFactory definition. An activity still has to install it
                // with setupKoinFragmentFactory before fragments are created through it.
                fragmentFactory()
                // All modules load into one container. Once they are loaded, a definition in any
                // module can depend on definitions from any other, regardless of their order in
                // this list.
                modules(
                    listOf(
                        viewModelsModules,
                        sparfViewModelsModules,
                        repositoriesModule,
                        fragmentsModule,
                        retrofitModule,
                        apiUserModule,
                        apiPodcastModule,
                        inosmiSearchViewModelModule,
                        sp21ArticlesVewModelModule,
                        coreDataModule,
                        applicationModule,
                        handshakeDataProviderModule,
                        sparfUserPrefsModule,
                        userAccountApiModule,
                        userAccountViewModelModule,
                        userAccountRepoModule
                    )
                )
            }
        }
    }
}
