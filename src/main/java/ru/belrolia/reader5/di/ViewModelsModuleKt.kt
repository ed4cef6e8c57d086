/*
 * Registers four view models through Koin's viewModel DSL, so each Android owner gets its own
 * instance instead of sharing a singleton. Each constructor argument is resolved by type from
 * other loaded modules.
 */
package ru.belrolia.reader5.di

import com.ContentViewModel
import com.EditionsViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.belrolia.reader5.ui.viewmodel.CatalogViewModel
import ru.belrolia.reader5.ui.viewmodel.NewsViewModel

val viewModelsModules: Module = module {
    viewModel { CatalogViewModel(get()) }

    viewModel { NewsViewModel(get()) }

    viewModel { ContentViewModel(get()) }

    viewModel { EditionsViewModel(get()) }
}
