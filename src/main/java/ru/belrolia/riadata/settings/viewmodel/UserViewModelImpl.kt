/*
 * Runs the account API calls and turns their results into shared state: two StateFlows holding the
 * profile and auth responses, seeded from the prefs cache, and a LiveData of loading and error
 * status. Almost every public call goes through tryAuthNetworkRequest or
 * tryUserRespNetworkRequest. These post LOADING, execute the Retrofit call on the calling thread,
 * and pass the response to processAuthResponse or onProfileResponse. On any exception they post a
 * localized timeout message and return null. Token changes go through onTokenRefreshed, which
 * updates tokenProvider and authStateFlow together. A 401 on a profile call ends in accountExit.
 */
package ru.belrolia.riadata.settings.viewmodel

import androidx.lifecycle.ViewModel
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.BitmapUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import ru.belrolia.riadata.core.di.external.AppContextProvider
import ru.belrolia.riadata.core.di.external.IssuerProvider
import ru.belrolia.riadata.settings.consts.ProviderId
import ru.belrolia.riadata.settings.di.external.TokenProvider
import ru.belrolia.riadata.settings.di.internal.UserAccountPrefs
import ru.belrolia.riadata.settings.di.internal.UserAccountRepository
import ru.belrolia.riadata.settings.di.internal.UserViewModel
import ru.belrolia.riadata.settings.model.AuthResp
import ru.belrolia.riadata.settings.model.LoadingState
import ru.belrolia.riadata.settings.model.User
import ru.belrolia.riadata.settings.model.UserResp
import ru.belrolia.riadata.settings.model.UserRespErrBody
import ru.belrolia.riadata.settings.utils.HelperKt.getStringById
import ru.belrolia.riadata.settings.utils.OneSignalUtilKt.updateOneSignalTags
import java.io.File
import java.io.IOException
import java.net.URLEncoder
import kotlin.random.Random

class UserViewModelImpl(
    private val contextProvider: AppContextProvider,
    private val issuerProvider: IssuerProvider,
    private val userAccountPrefs: UserAccountPrefs,
    private val repo: UserAccountRepository,
    private val retrofit: Retrofit,
    private val tokenProvider: TokenProvider
): ViewModel(), UserViewModel {

    /**
     * This class only stores and returns this flag and never acts on it.
     */
    private var removeAccountCalled: Boolean = false

    /**
     * Read once at construction and passed as the first argument to every repository call.
     */
    private val issuer: String = issuerProvider.issuer

    /**
     * Both flows start from the prefs cache, so observers see the last known profile and auth
     * before any request completes.
     */
    private val profileStateFlow = MutableStateFlow(userAccountPrefs.userRespCache)
    private val authStateFlow = MutableStateFlow(userAccountPrefs.authRespCache)
    /**
     * Written only with postValue, so the blocking calls can update it from a background thread.
     */
    private val loadingState = MutableLiveData<LoadingState>()

    override fun getRemoveAccountCalled(): Boolean = removeAccountCalled
    override fun setRemoveAccountCalled(value: Boolean) { removeAccountCalled = value }
    override fun getProfileStateFlow(): StateFlow<UserResp> = profileStateFlow
    override fun getAuthStateFlow(): StateFlow<AuthResp> = authStateFlow
    override fun getLoadingState(): LiveData<LoadingState> = loadingState

    // Server error codes mapped to names of localized string resources
    private val errorsMap = mapOf(
        Pair("unauthorized", "server_error_unauthorized"),
        Pair("unregistered", "server_error_unregistered"),
        Pair(
            "provider-account-is-not-registered",
            "server_error_provider_account_is_not_registered"
        ),
        Pair(
            "provider-access-token-is-invalid",
            "server_error_provider_access_token_is_invalid"
        ),
        Pair("email-is-not-confirmed", "server_error_email_is_not_confirmed"),
        Pair("banned", "server_error_banned"),
        Pair("deleted", "server_error_deleted"),
        Pair("user-already-registered", "server_error_user_already_registered"),
        Pair("unprocessable-entity", "server_error_unprocessable_entity"),
        Pair("old-password-is-invalid", "server_error_old_password_is_invalid"),
        Pair("new-password-is-invalid", "server_error_new_password_is_invalid"),
        Pair("error-is-unsupported", "server_error_error_is_unsupported"),
        Pair("unknown", "server_error_unknown")
    )

    /**
     * The profile state is updated before the status is posted. On a 401, accountExit has already
     * cleared the session when the error is posted.
     */
    private fun onProfileResponse(response: Response<UserResp>) {
        processProfileResponse(response)
        processErrorResponse(response)
    }

    /**
     * A null response clears the provider's token, but the flow falls back to the cached AuthResp
     * from prefs rather than an empty one.
     */
    private fun onTokenRefreshed(resp: AuthResp?) {
        tokenProvider.setToken(resp?.token)
        authStateFlow.value = resp ?: userAccountPrefs.authRespCache
    }

    /**
     * Builds a Retrofit converter for UserRespErrBody on each call. Returns null when there is no
     * error body or when conversion throws IOException.
     */
    private fun <T>parseErrBody(response: Response<T>, retrofit: Retrofit):UserRespErrBody? {
        var errBody: UserRespErrBody?
        val converter: Converter<ResponseBody, UserRespErrBody?> = retrofit
            .responseBodyConverter(UserRespErrBody::class.java, arrayOfNulls<Annotation>(0))
        errBody = try {
            response.errorBody()?.let { converter.convert(it) }
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        return errBody
    }

    /**
     * A 204 never touches the token. Normally the token is replaced only when the body carries a
     * non-empty token, so a 400 with no body leaves the session intact. With forceRefresh, any
     * non-204 response is applied, and one with a null body clears the token.
     */
    private fun processAuthResponse(forceRefresh: Boolean, response: Response<AuthResp>) {
        if (response.code() != 204) {
            if (!forceRefresh) {
                if (response.body()?.token.isNullOrEmpty().not()) {
                    onTokenRefreshed(response.body())
                }
            } else {
                onTokenRefreshed(response.body())
            }
        }
        processErrorResponse(response)
    }

    /**
     * Error text precedence starts with the server code mapped through errorsMap. For example,
     * {"errors":[{"status":"403","code":"banned"}]} gives code 403 and the text of
     * server_error_banned. An unmapped code such as "foo-bar" is looked up again as "foo_bar". If
     * neither lookup succeeds, the raw code is kept.
     */
    private fun <T>processErrorResponse(response: Response<T>) {
        if (response.isSuccessful) {
            loadingState.postValue(LoadingState.LOADED)
        } else {
            var errorString: String? = null
            var errorCode: Int? = null
            var messageFromExceptionSent = false
            if (response.errorBody() != null) {
                try {
                    // A missing errors list or a non-numeric status lands in the outer catch. At
                    // that point errorString is still null, so the HTTP status is used below.
                    val err = parseErrBody(response, retrofit)!!
                    errorCode = err.errors!![0].status.toInt()
                    try {
                        errorString = err.errors[0].code
                        if (errorsMap.containsKey(errorString)) {
                            val msgId = contextProvider.appContext.resources.getIdentifier(errorsMap[
                                errorString], "string", contextProvider.appContext.packageName)
                            if (msgId > 0) {
                                val msgText =  contextProvider.appContext.resources.getString(msgId)
                                if (msgText.isNotEmpty()) {
                                    errorString = msgText
                                    messageFromExceptionSent = true
                                }
                            }
                        }
                    } catch (e: Exception) { }
                } catch (e: Exception) {
                    errorCode = null
                }
            }
            // With no usable server code, the HTTP reason phrase and status code are reported
            // instead. For example, "Not Found" with 404.
            if (errorString.isNullOrEmpty()) {
                errorString = response.message()
                errorCode = response.code()
            }
            if (!messageFromExceptionSent && errorString != null) {
                try {
                    // This is a second lookup for names not in errorsMap: hyphens become
                    // underscores to form a resource name.
                    val innerMsg = getStringById(contextProvider.appContext, errorString.replace("-", "_"))
                    if (innerMsg.isNotEmpty()) {
                        errorString = innerMsg
                    }
                } catch (e: Exception) {
                }
            }
            loadingState.postValue(LoadingState.error(errorString.toString(), errorCode))
        }
    }

    /**
     * On success, the user is saved to prefs, published, and tagged with its id, or with an empty
     * string when the user has no id. Other error statuses leave the profile unchanged.
     */
    private fun processProfileResponse(response: Response<UserResp>) {
        if (response.isSuccessful) {
            val resp = response.body()!!
            saveUserResp(resp.user)
            profileStateFlow.value = resp
            updateOneSignalTags(contextProvider.appContext, resp.user?.id.orEmpty())
        } else if (response.code() == 401) {
            accountExit()
        }
    }

    private fun saveUserResp(user: User?) {
        userAccountPrefs.refresh(user)
    }

    /**
     * Posts nothing if the server_timeout resource is missing or empty. The error code 0 marks it
     * apart from HTTP codes.
     */
    private fun sendTimeoutMessage() {
        val msgId = contextProvider.appContext.resources.getIdentifier("server_timeout", "string", contextProvider.appContext.packageName)
        if (msgId > 0) {
            val msgText =  contextProvider.appContext.resources.getString(msgId)
            if (msgText.isNotEmpty()) {
                loadingState.postValue(LoadingState.error(msgText, 0))
            }
        }
    }

    /**
     * Every exception, including ones thrown while processing the response, is reported as a
     * timeout and yields null. Only accountConfirm passes forceRefresh as true.
     */
    private fun tryAuthNetworkRequest(
        forceRefresh: Boolean = false,
        request: () -> Call<AuthResp>
    ): Response<AuthResp>? {
        return try {
            setLoading()
            val response = request().execute()
            processAuthResponse(forceRefresh, response)
            response
        } catch (_: Exception) {
            sendTimeoutMessage()
            null
        }
    }

    private fun tryUserRespNetworkRequest(request: () -> Call<UserResp>): Response<UserResp>? {
        return try {
            setLoading()
            val response = request().execute()
            onProfileResponse(response)
            response
        } catch (_: Exception) {
            sendTimeoutMessage()
            null
        }
    }

    /**
     * Forced, so any non-204 answer replaces the session, even one without a token.
     */
    override fun accountConfirm(): Response<AuthResp>? = tryAuthNetworkRequest(true) {
        repo.confirmAccount(issuer, tokenProvider.token())
    }

    override fun accountDelete(): Response<AuthResp>? = tryAuthNetworkRequest {
        repo.deleteAccount(issuer, tokenProvider.token())
    }

    /**
     * onTokenRefreshed(null) points authStateFlow at the prefs cache. The line after it therefore
     * sets an empty AuthResp explicitly, and an empty string clears the OneSignal tags.
     */
    override fun accountExit() {
        saveUserResp(null)
        onTokenRefreshed(null)
        profileStateFlow.value = userAccountPrefs.userEmpty
        authStateFlow.value = AuthResp("", null)
        updateOneSignalTags(contextProvider.appContext, "")
    }

    override fun accountRecover(email: String): Response<AuthResp>? = tryAuthNetworkRequest {
        repo.recoverAccount(issuer, email)
    }

    override fun addProvider(providerId: ProviderId, accessToken: String): Response<UserResp>? = tryUserRespNetworkRequest {
        repo.addProvider(issuer, tokenProvider.token(), providerId, accessToken)
    }

    override fun disconnectProvider(providerId: ProviderId): Response<UserResp>? = tryUserRespNetworkRequest {
        repo.disconnectProvider(issuer, tokenProvider.token(), providerId)
    }

    override fun fetchUserProfile(): Response<UserResp>? = tryUserRespNetworkRequest {
        repo.getUserProfile(issuer, tokenProvider.token())
    }

    /**
     * The throwable's message may be null, and it is posted as is.
     */
    override fun onFailure(t: Throwable) {
        loadingState.postValue(LoadingState.error(t.message))
    }

    override fun setLoading() {
        loadingState.postValue(LoadingState.LOADING)
    }

    /**
     * Arbitrary text is delivered through the error state, so observers show it the same way as a
     * server error.
     */
    override fun showMessage(text: String) {
        loadingState.postValue(LoadingState.error(text))
    }

    override fun userSignIn(providerId: ProviderId, accessToken: String): Response<AuthResp>? = tryAuthNetworkRequest {
        repo.authUserProfileWithProvider(issuer, providerId, accessToken)
    }

    override fun userSignup(email: String, pass: String): Response<AuthResp>? = tryAuthNetworkRequest {
        repo.userRegister(issuer, email, pass)
    }

    /**
     * Unlike the other calls, this one is not wrapped. Network and conversion errors propagate to
     * the caller, and a null from toJpegBytes throws.
     */
    fun userUpdateAvatar(bitmap: Bitmap) {
        setLoading()
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        val byteArray = BitmapUtils.toJpegBytes(bitmap)!!
        // The file name is "img_" plus a random Int, which may be negative, for example "img_-42".
        builder.addFormDataPart(
            "avatar",
            "img_" + Random.nextInt(),
            byteArray.toRequestBody("image/jpeg".toMediaTypeOrNull()))
        // The call runs on the calling thread and is not caught here.
        val response = repo.updateUserAvatar(issuer, tokenProvider.token(), builder.build()).execute()
        onProfileResponse(response)
    }

    /**
     * The repository takes email first, so the argument order differs from this method's
     * parameters.
     */
    override fun userUpdateInfo(firstName: String?, lastName: String?, email: String?) = tryUserRespNetworkRequest {
        repo.updateUserProfile(issuer, tokenProvider.token(), email, firstName, lastName)
    }

    override fun userUpdatePass(passOld: String, passNew: String) = tryUserRespNetworkRequest {
        repo.updateUserPass(issuer, tokenProvider.token(), passOld, passNew)
    }

    override fun userSignIn(login: String, pass: String): Response<AuthResp>? = tryAuthNetworkRequest {
        repo.authUserProfile(issuer, login, pass)
    }

    /**
     * A null Uri or a null path does nothing and posts no loading state. The Uri path is used
     * directly as a filesystem path.
     */
    fun userUpdateAvatar(uri: Uri?) {
        uri?.let {
            val path = uri.path
            if (path != null) {
                // The media type is taken from the first "." in the whole path, so "/a.b/img.png"
                // yields ".b/img.png". A path without a dot leaves the part without a media type.
                val fileType = if (path.contains(".")) path.substring(path.indexOf(".")).toMediaTypeOrNull() else null
                val file = File(path)
                setLoading()
                val builder = MultipartBody.Builder()
                builder.setType(MultipartBody.FORM)
                builder.addFormDataPart(
                    "avatar", URLEncoder.encode(file.name, "utf-8"), file.asRequestBody(
                        fileType
                    )
                )
                // As in the Bitmap overload, network errors propagate to the caller rather than
                // becoming a timeout message.
                val response = repo.updateUserAvatar(issuer, tokenProvider.token(), builder.build()).execute()
                onProfileResponse(response)
            }
        }
    }
}
