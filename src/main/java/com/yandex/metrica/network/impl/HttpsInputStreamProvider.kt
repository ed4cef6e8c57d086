/*
 * Exposes an HTTPS connection's response body stream as a function, read each time it is invoked.
 */
package com.yandex.metrica.network.impl

import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

internal class HttpsInputStreamProvider(private val connection: HttpsURLConnection) :
    () -> InputStream {

    override fun invoke(): InputStream = connection.inputStream
}
