/*
 * Keeps the signed-in user's profile in the app's shared preferences and rebuilds it from there.
 * refresh writes each User field under its own key, with providers reduced to their ids. The
 * getters read those keys back, and getUserRespCache assembles them into a UserResp, so it shows
 * whatever refresh last stored. An avatar placeholder number is picked at random once and then
 * kept. The token for the auth cache comes from the TokenProvider, not from preferences.
 */
package ru.belrolia.riadata.settings.storage

import android.content.SharedPreferences
import com.getStringList as getPrefList
import com.putValue as putPref
import kotlin.random.Random
import ru.belrolia.riadata.core.di.internal.AppPrefsProvider
import ru.belrolia.riadata.settings.consts.ProviderId
import ru.belrolia.riadata.settings.di.external.TokenProvider
import ru.belrolia.riadata.settings.di.internal.UserAccountPrefs
import ru.belrolia.riadata.settings.model.AuthResp
import ru.belrolia.riadata.settings.model.Provider
import ru.belrolia.riadata.settings.model.User
import ru.belrolia.riadata.settings.model.UserResp

/**
 * Реализация Гетера информации о пользователе
 */
class UserAccountPrefsImpl(
    private val appPrefsProvider: AppPrefsProvider,
    private val tokenProvider: TokenProvider,
) : UserAccountPrefs {
    /**
     * Preference keys shared by refresh and the getters; renaming one leaves values already saved
     * on devices under the old key, unread.
     */
    companion object {
        private const val USER_ID = "user_id"
        private const val USER_NAME = "user_name"
        private const val USER_AVATAR_URL = "user_avatar_url"
        private const val USER_EMAIL = "user_email"
        private const val FIRST_USER_NAME = "first_user_name"
        private const val SECOND_USER_NAME = "second_user_name"
        private const val USER_IS_EMAIL_VERIFIED = "isEmailVerified"
        private const val USER_PROVIDERS = "providers"
    }

    /**
     * Each string getter falls back to an empty string when its key has never been written.
     */
    override fun userIdPref(): String =
        appPrefsProvider.prefs().getString(USER_ID, "")!!
    override fun displayNamePref(): String =
        appPrefsProvider.prefs().getString(USER_NAME, "")!!
    override fun firstNamePref(): String =
        appPrefsProvider.prefs().getString(FIRST_USER_NAME, "")!!
    override fun lastNamePref(): String =
        appPrefsProvider.prefs().getString(SECOND_USER_NAME, "")!!
    override fun emailPref(): String =
        appPrefsProvider.prefs().getString(USER_EMAIL, "")!!
    override fun userAvatarPref(): String =
        appPrefsProvider.prefs().getString(USER_AVATAR_URL, "")!!
    override fun isEmailVerified(): Boolean =
        appPrefsProvider.prefs().getBoolean(USER_IS_EMAIL_VERIFIED, false)

    /**
     * True when the stored email differs from param; before any refresh the stored email is empty,
     * so any non-empty param counts as changed.
     */
    override fun isChanged(param: String): Boolean {
        return emailPref() != param
    }

    override fun getAvatarUserPlaceHolderId(): String {
        var randomPlace = appPrefsProvider.prefs().getInt("place", 0)
        // Zero means no number has been chosen yet; nextInt(1, 11) yields 1 to 10, so once saved
        // the value is never zero and stays fixed, e.g. 7 gives "rectangle_7".
        if (randomPlace == 0) {
            randomPlace = Random.nextInt(1, 11)
            appPrefsProvider.prefs().putPref("place", randomPlace)
        }
        return "rectangle_$randomPlace"
    }

    override fun refresh(newUser: User?) {
        appPrefsProvider.prefs().putPref(USER_ID, newUser?.id)
        appPrefsProvider.prefs().putPref(USER_NAME, newUser?.displayName)
        appPrefsProvider.prefs().putPref(SECOND_USER_NAME, newUser?.lastName)
        appPrefsProvider.prefs().putPref(FIRST_USER_NAME, newUser?.firstName)
        appPrefsProvider.prefs().putPref(USER_EMAIL, newUser?.email)
        appPrefsProvider.prefs().putPref(USER_AVATAR_URL, newUser?.avatarUrl)
        appPrefsProvider.prefs().putPref(USER_IS_EMAIL_VERIFIED, newUser?.isEmailVerified)
        // Only provider ids are stored, so full Provider objects cannot be restored later.
        appPrefsProvider.prefs().putPref(USER_PROVIDERS, newUser?.providers?.map { it.id }?.toList())
    }

    override fun getAuthRespCache() = AuthResp(
        tokenProvider.token(), null
    )

    override fun getUserRespCache(): UserResp {

            val user = User(
                id = userIdPref(),
                email = emailPref(),
                isEmailVerified = isEmailVerified(),
                firstName = firstNamePref(),
                lastName = lastNamePref(),
                displayName = displayNamePref(),
                avatarUrl = userAvatarPref(),
                providers = (appPrefsProvider.prefs().getPrefList(USER_PROVIDERS, ArrayList<String>()) as ArrayList<String>).map {
                    // Only the id was saved, so it is passed as both constructor arguments.
                    Provider(
                        it, it
                    )
                }
            )

        return UserResp(user = user)
    }

    /**
     * Builds a user with blank fields and no providers, without reading stored preferences.
     */
    override fun getUserEmpty() = UserResp(
        User(
            id = "",
            email = "",
            isEmailVerified = false,
            firstName = "",
            lastName = "",
            displayName = "",
            avatarUrl = "",
            providers = listOf()
        )
    )

    override fun visibleProvidersCached(): List<ProviderId> =
        (appPrefsProvider.prefs().getPrefList(USER_PROVIDERS, ArrayList<String>()) as ArrayList<String>).map {
                // Enum valueOf throws IllegalArgumentException for any stored id that matches no
                // ProviderId constant name.
                ProviderId.valueOf(it)
            }.toList()
}
