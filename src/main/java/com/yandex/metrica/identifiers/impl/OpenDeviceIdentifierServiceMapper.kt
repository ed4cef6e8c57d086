package com.yandex.metrica.identifiers.impl

import android.os.IBinder

internal object OpenDeviceIdentifierServiceMapper : (IBinder) -> OpenDeviceIdentifierService? {

    // Uses the local implementation when the binder lives in this process, a proxy otherwise
    override fun invoke(from: IBinder): OpenDeviceIdentifierService? = if (from == null) {
        null
    } else {
        // The descriptor string must match the one the local service registered under, or the
        // proxy is always used.
        val iInterface = from.queryLocalInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
        if (iInterface != null && iInterface is OpenDeviceIdentifierService) {
            iInterface
        } else {
            OpenDeviceIdentifierServiceProxy(from)
        }
    }
}
