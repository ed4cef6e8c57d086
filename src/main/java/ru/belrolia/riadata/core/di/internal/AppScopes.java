/*
 * Groups three coroutine scopes with their matching dispatchers, for background, disk and main
 * work, so callers can pick where code runs.
 */
package ru.belrolia.riadata.core.di.internal;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineDispatcher;

public interface AppScopes {
    CoroutineScope getBackground();

    CoroutineDispatcher getBackgroundDispatcher();

    CoroutineScope getDisk();

    CoroutineDispatcher getDiskDispatcher();

    CoroutineScope getMain();

    CoroutineDispatcher getMainDispatcher();
}
