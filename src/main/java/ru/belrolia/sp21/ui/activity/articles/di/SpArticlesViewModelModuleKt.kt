/*
 * Koin module that supplies ArticlesViewModel, resolving its constructor argument from the
 * container.
 */
package ru.belrolia.sp21.ui.activity.articles.di

import com.ArticlesViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val sp21ArticlesVewModelModule = module {
    viewModel { ArticlesViewModel(get()) }
}
