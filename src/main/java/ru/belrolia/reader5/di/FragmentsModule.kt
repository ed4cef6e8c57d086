/*
 * Koin module registering three fragments as factories, so every injection creates a new fragment
 * instance.
 */
package ru.belrolia.reader5.di

import org.koin.dsl.module
import ru.belrolia.reader5.ui.fragment.CatalogFragment
import ru.belrolia.reader5.ui.fragment.ListOfArticlesFragment
import ru.belrolia.reader5.ui.fragment.PagerArticlesFragment

val fragmentsModule = module {
    factory { CatalogFragment() }
    factory { ListOfArticlesFragment() }
    factory { PagerArticlesFragment() }
}
