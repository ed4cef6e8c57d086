/*
 * Exposes an HTTPS connection's error stream as a function, returning null when the connection has
 * none.
 */
package com.yandex.metrica.network.impl

import java.io.InputStream
import javax.net.ssl.HttpsURLConnection

internal class HttpsErrorStreamProvider(private val connection: HttpsURLConnection) :
    () -> InputStream? {

    override fun invoke(): InputStream? = connection.errorStream

}
