/*
 * Turns a binder into a YandexAdvIdInterface through the stub's asInterface factory.
 */
package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal object YandexAdvIdInterfaceMapper : (IBinder) -> YandexAdvIdInterface {

    override fun invoke(from: IBinder): YandexAdvIdInterface =
        YandexAdvIdInterfaceStub.asInterface(from)
}
