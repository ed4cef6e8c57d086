package ru.belrolia.reader5.di

import com.EditionRepository
import org.koin.dsl.module
import ru.belrolia.reader5.repository.CatalogRepositoryImpl
import ru.belrolia.reader5.repository.ICatalogRepository
import ru.belrolia.reader5.repository.news.INewsRepository
import ru.belrolia.reader5.repository.news.NewsImpl
import ru.belrolia.sp21.repository.edition.EditionRepositoryImpl

val repositoriesModule = module {
    single<ICatalogRepository> { CatalogRepositoryImpl() }
    single<INewsRepository> { NewsImpl() }
    // Every request for EditionRepository receives this same singleton edition repository, shared
    // across all consumers.
    single<EditionRepository> {
        EditionRepositoryImpl()
    }
}
