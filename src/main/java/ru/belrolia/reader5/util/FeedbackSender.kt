/*
 * Posts a user feedback message to a given URL as a form-encoded request, and returns true only
 * when the server answers 201. The message body is prefixed with a value read from AppState by
 * reflection and a description of SDK versions. It is then joined with URL-encoded app, version,
 * OS, device, e-mail and installation id fields. Nothing is sent for an empty message or when
 * NetworkHelper reports no connection, and in those cases, as on any request failure, the result
 * stays false. The network call is synchronous, so Android requires it to run off the main thread.
 */
package ru.belrolia.reader5.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import com.ErrorLogger
import com.SdkVersions
import ru.AppState
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.util.network.NetworkHelper
import ru.belrolia.reader4.util.network.WebUtil
import java.io.DataOutputStream
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.Charset

class FeedbackSender {
    val UTF_8 = "UTF-8"
    val unknownValue = "Unknown"

    fun sendMessage(
        userEmail: String,
        msg: String,
        pApp: String,
        context: Context,
        appId: String,
        userId: String,
        feedbackUrl: String,
    ): Boolean {
        var result = false

        // Versions are loaded on demand so that describeVersions below has data to report.
        if (!SdkVersions.hasAllVersions()) {
            SdkVersions.loadVersions()
        }

        if (!TextUtils.isEmpty(msg)) {
            var oError: Exception? = null
            var valve = ""
            try {
                val urlSource = AppState.HS_URL_SOURCE
                // Read by reflection. On failure the exception's message takes this value's place
                // in the report and the exception is logged.
                valve = AppState::class.java.getDeclaredField("VALVE").get(null) as String
            } catch (e: Exception) {
                oError = e
            }
            if (oError == null) {
                // An empty value is replaced by an explicit marker so the Valve line in the report
                // is not blank.
                if (TextUtils.isEmpty(valve)) {
                    valve = "is empty"
                }
            }
            if (oError != null) {
                valve = oError.localizedMessage ?: valve
                ErrorLogger.log(oError)
            }
            var encodedMessage: String? = null
            try {
                // The whole body, including the Valve and Versions header lines, is encoded once
                // here and appended to the form already encoded.
                encodedMessage = URLEncoder.encode("Valve:$valve\nVersions:\n" + SdkVersions.describeVersions() + "\n\n" + msg, UTF_8)
            } catch (ex: UnsupportedEncodingException) {
            }

            if (NetworkHelper.isInternetAvailable()) {
                var applicationVersion: String?
                try {
                    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    applicationVersion = pInfo.versionName
                } catch (e: PackageManager.NameNotFoundException) {
                    applicationVersion = unknownValue
                }

                var buildVersion = unknownValue
                try {
                    val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    buildVersion = URLEncoder.encode(pInfo.versionCode.toString(), UTF_8)
                } catch (ex: Exception) {
                }

                var application = unknownValue
                try {
                    application = URLEncoder.encode(pApp, UTF_8)
                } catch (ex: Exception) {
                    ErrorLogger.log(ex)
                }

                val os = "android"

                val brandName = Build.BRAND
                var dvBrand = unknownValue
                // Brand, model, OS version and e-mail each keep a fallback when the value is empty
                // or encoding fails: Unknown, or an empty string for the e-mail.
                if (!TextUtils.isEmpty(brandName)) {
                    try {
                        dvBrand = URLEncoder.encode(brandName, UTF_8)
                    } catch (e: Exception) {
                    }
                }

                val modelName = Build.MODEL
                var dvModel = unknownValue
                if (!TextUtils.isEmpty(modelName)) {
                    try {
                        dvModel = URLEncoder.encode(modelName, UTF_8)
                    } catch (ex: UnsupportedEncodingException) {
                    }
                }

                var soVersion = unknownValue
                try {
                    soVersion = URLEncoder.encode("" + Build.VERSION.SDK_INT, UTF_8)
                } catch (ex: UnsupportedEncodingException) {
                }

                var email = ""
                if (!TextUtils.isEmpty(userEmail)) {
                    try {
                        email = URLEncoder.encode(userEmail, UTF_8)
                    } catch (ex: UnsupportedEncodingException) {
                    }
                }

                // installationId starts as the raw userId and keeps that value if encoding fails.
                var installationId = userId
                if (!TextUtils.isEmpty(userId)) {
                    try {
                        installationId = URLEncoder.encode(userId, UTF_8)
                    } catch (ex: UnsupportedEncodingException) {
                    }
                }

                // Builds the form body with keys in a fixed order, for example
                // app=...&aversion=...&bversion=...&osname=android, each key followed by its
                // prepared value.
                val urlParameters =
                    StringBuilder(300)
                        .append("app=")
                        .append(application)
                        .append("&aversion=")
                        .append(applicationVersion)
                        .append("&bversion=")
                        .append(buildVersion)
                        .append("&osname=")
                        .append(os)
                        .append("&osversion=")
                        .append(soVersion)
                        .append("&email=")
                        .append(email)
                        .append("&brand=")
                        .append(dvBrand)
                        .append("&model=")
                        .append(dvModel)
                        .append("&body=")
                        .append(encodedMessage)
                        .append("&installation_id=")
                        .append(installationId)
                        .toString()

                try {
                    val targetUrl = URL(feedbackUrl)
                    // The body is encoded as UTF-8 bytes, and their count is sent as
                    // Content-Length so it matches what is written.
                    val postDataKotlin = urlParameters.toByteArray(Charset.forName(UTF_8))
                    val connection = targetUrl.openConnection() as HttpURLConnection
                    connection.doOutput = true
                    // Redirects are not followed, so a 3xx answer ends the call with a non-201
                    // code and a false result.
                    connection.instanceFollowRedirects = false
                    connection.requestMethod = "POST"
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                    connection.setRequestProperty("Charset", UTF_8)
                    connection.setRequestProperty(
                        "User-Agent",
                        WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(context)),
                    )
                    connection.setRequestProperty("Content-Length", "" + postDataKotlin.size)
                    connection.useCaches = false
                    val outputStream = DataOutputStream(connection.outputStream)
                    outputStream.write(postDataKotlin)
                    outputStream.close()
                    // Reading responseCode completes the request. Only 201 Created counts as
                    // success, so a 200 reply still returns false.
                    val responseCode = connection.responseCode
                    result = responseCode == 201
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        return result
    }
}
