/*
 * Koin module that registers InosmiSearchViewModel and builds it with the Application taken from
 * the container.
 */
package ru.belrolia.inosmi.search.di

import android.app.Application
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import ru.belrolia.inosmi.search.viewmodel.InosmiSearchViewModel

val inosmiSearchViewModelModule: Module = module {
    viewModel { InosmiSearchViewModel(get(Application::class)) }
}
