/*
 * Declares two Koin modules, each binding a singleton ArticleShowHandlerViewModel to a flag getter
 * and setter from a different prefs type. The second module also provides an
 * ImageLoadingDisabledViewModel.
 */
package ria.ui.viewmodels.di

import org.koin.core.context.GlobalContext
import com.ArticleShowHandlerViewModel
import com.ArticleShowHandlerViewModelDefault
import com.ImageLoadingDisabledViewModel
import org.koin.dsl.module
import ru.belrolia.riadata.settings.di.internal.RiaBestPrefs
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs

val appViewModelsModules = module {
    single<ArticleShowHandlerViewModel> {
        // Prefs come from the global container's root scope, not from the definition scope
        val prefs = GlobalContext.get().get<RiaBestPrefs>()
        ArticleShowHandlerViewModelDefault(
            prefs::getSwipeHintShownFlag,
            prefs::setSwipeHintShownFlag
        )
    }
}

val sparfViewModelsModules = module {
    single<ArticleShowHandlerViewModel> {
        // Same root-scope lookup, but this flag records whether the loading-image-disabled dialog
        // was shown.
        val prefs = GlobalContext.get().get<RiaCorePrefs>()
        ArticleShowHandlerViewModelDefault(
            prefs::getLoadingImageDisabledDlgShownFlag,
            prefs::setLoadingImageDisabledDlgShownFlag
        )
    }
    // Both constructor arguments are resolved by type from this module's container.
    single { ImageLoadingDisabledViewModel(get(), get()) }
}
