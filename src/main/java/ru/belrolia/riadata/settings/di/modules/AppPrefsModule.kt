/*
 * Defines three Koin modules that register the same preference interfaces as lazily created
 * singletons, each backed by its Impl class, with constructor dependencies resolved from the Koin
 * graph through get(). The modules differ only in the two literal arguments passed to
 * RiaCorePrefsImpl and in whether RiaRatingPrefs is bound.
 */
package ru.belrolia.riadata.settings.di.modules

import org.koin.dsl.module
import ru.belrolia.riadata.settings.di.internal.RiaBestPrefs
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs
import ru.belrolia.riadata.settings.di.internal.RiaFeedPrefs
import ru.belrolia.riadata.settings.di.internal.RiaRatingPrefs
import ru.belrolia.riadata.settings.prefs.RiaBestPrefsImpl
import ru.belrolia.riadata.settings.prefs.RiaCorePrefsImpl
import ru.belrolia.riadata.settings.prefs.RiaFeedPrefsImpl
import ru.belrolia.riadata.settings.prefs.RiaRatingPrefsImpl

val userPrefsModule = module {
    // The literal arguments here are 1f and true; the next two modules pass 0f with true and 0f
    // with false.
    single<RiaCorePrefs> { RiaCorePrefsImpl(1f, true, get(), get()) }
    single<RiaBestPrefs> { RiaBestPrefsImpl(get(), get()) }
    single<RiaRatingPrefs> { RiaRatingPrefsImpl(get()) }
    single<RiaFeedPrefs> { RiaFeedPrefsImpl(get()) }
}

val sp21userPrefsModule = module {
    single<RiaCorePrefs> { RiaCorePrefsImpl(0f, true, get(), get()) }
    single<RiaBestPrefs> { RiaBestPrefsImpl(get(), get()) }
    single<RiaRatingPrefs> { RiaRatingPrefsImpl(get()) }
    single<RiaFeedPrefs> { RiaFeedPrefsImpl(get()) }
}

val sparfUserPrefsModule = module {
    // This module binds no RiaRatingPrefs, so resolving it fails unless another loaded module
    // defines it.
    single<RiaCorePrefs> { RiaCorePrefsImpl(0f, false, get(), get()) }
    single<RiaBestPrefs> { RiaBestPrefsImpl(get(), get()) }
    single<RiaFeedPrefs> { RiaFeedPrefsImpl(get()) }
}
