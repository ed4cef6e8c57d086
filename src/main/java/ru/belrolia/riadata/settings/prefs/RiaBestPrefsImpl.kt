/*
 * Reads and writes chat, catalog, quiz, tutorial and UI-mode settings in the shared preferences
 * supplied by AppPrefsProvider. Each call fetches the preferences object anew through prefs().
 * Most values are plain strings that default to empty. Several keys are built by appending an
 * article or user id to a fixed prefix, so each article or user gets its own entry. Writes go
 * through the imported putValue extension; only cleanChatDraftMessageText opens an editor itself
 * and commits synchronously.
 */
package ru.belrolia.riadata.settings.prefs

import com.putValue as putPrefValue
import ru.belrolia.riadata.core.di.external.AppContextProvider
import ru.belrolia.riadata.core.di.internal.AppPrefsProvider
import ru.belrolia.riadata.core.permissionHelper.PermissionUtilsKt.hasNotificationPermission
import ru.belrolia.riadata.settings.di.internal.RiaBestPrefs

class RiaBestPrefsImpl(
    private val appContextProvider: AppContextProvider,
    private val appSharedPrefs: AppPrefsProvider,
) : RiaBestPrefs {
    /**
     * A missing key reads as 0, so an unset mode and a stored 0 both count as not selected; any
     * other stored int counts as selected.
     */
    override fun isUiModeSelected(): Boolean =
        prefs().getInt(UI_MODE, EMPTY_UI_MODE_VALUE) != EMPTY_UI_MODE_VALUE

    /**
     * Only a stored 1 means list mode, so a missing key (read as 0) or any other value gives
     * false.
     */
    override fun isListUiMode(): Boolean =
        prefs().getInt(UI_MODE, EMPTY_UI_MODE_VALUE) == LIST_UI_MODE_VALUE

    /**
     * The permission check runs on every call, even when a stored value exists, because the
     * default argument is evaluated before getBoolean; it decides the result only while the key
     * has never been written.
     */
    override fun isChatPushNotificationsEnabled(): Boolean = prefs().getBoolean(
            CHAT_PUSH_NOTIFICATIONS_ENABLED,
            hasNotificationPermission()
        )
    override fun setChatPushNotificationsEnabled(value: Boolean) {
        prefs().putPrefValue(CHAT_PUSH_NOTIFICATIONS_ENABLED, value)
    }

    /**
     * Passing a non-null default lets the !! hold for a missing key; the string getters below
     * follow the same pattern.
     */
    override fun getPinnedChatIds(): String = prefs().getString(PINNED_CHATS, "")!!
    override fun setPinnedChatIds(value: String) {
        prefs().putPrefValue(PINNED_CHATS, value)
    }

    override fun getHiddenChatIds(): String = prefs().getString(HIDDEN_CHATS, "")!!
    override fun setHiddenChatIds(value: String) {
        prefs().putPrefValue(HIDDEN_CHATS, value)
    }

    override fun getSavedCatalogPos(): String = prefs().getString(SAVED_CATALOG_POSITION, "")!!
    override fun setSavedCatalogPos(value: String) {
        prefs().putPrefValue(SAVED_CATALOG_POSITION, value)
    }

    override fun getChatNotificationStates(): String = prefs().getString(SAVED_CHAT_NOTIFICATION_STATES, "")!!
    override fun setChatNotificationStates(value: String) {
        prefs().putPrefValue(SAVED_CHAT_NOTIFICATION_STATES, value)
    }

    override fun getShowTutorial(): String = prefs().getString(SHOW_TUTORIAL, "")!!
    override fun setShowTutorial(value: String) {
        prefs().putPrefValue(SHOW_TUTORIAL, value)
    }

    /**
     * The article id is appended straight after the prefix, so article "42" reads key
     * "chat_last_viewed_comment_id_42".
     */
    override fun getChatLastViewedCommentId(articleId: String): String =
        prefs().getString(CHAT_LAST_VIEWED_COMMENT_ID + articleId, "")!!

    override fun setChatLastViewedCommentId(articleId: String, commentId: String) {
        prefs().putPrefValue(CHAT_LAST_VIEWED_COMMENT_ID + articleId, commentId)
    }

    override fun getChatDraftMessageText(articleId: String): String =
        prefs().getString(CHAT_DRAFT_MESSAGE_TEXT + articleId, "")!!

    override fun setChatDraftMessageText(articleId: String, text: String) {
        prefs().putPrefValue(CHAT_DRAFT_MESSAGE_TEXT + articleId, text)
    }

    /**
     * A null articleId is turned into the text "null" by string concatenation, so the key removed
     * is "chat_message_text_null". commit() writes synchronously before returning, unlike the
     * setters that go through putValue.
     */
    override fun cleanChatDraftMessageText(articleId: String?) {
        with(prefs().edit()) {
            remove(CHAT_DRAFT_MESSAGE_TEXT + articleId)
            commit()
        }
    }

    /**
     * This prefix has no trailing underscore, so article "7" gives key "blocked_ids7", and a null
     * id gives "blocked_idsnull".
     */
    override fun getChatBlockedIds(articleId: String?): String {
        return prefs().getString(BLOCKED_IDS + articleId, "")!!
    }

    override fun setChatBlockedIds(articleId: String?, param: String) {
        prefs().putPrefValue(BLOCKED_IDS + articleId, param)
    }

    /**
     * Per-article key built the same way, e.g. "complain_ids7" for article "7".
     */
    override fun getChatComplainIds(articleId: String?): String {
        return prefs().getString(COMPLAIN_IDS + articleId, "")!!
    }

    override fun setChatComplainIds(articleId: String?, param: String) {
        prefs().putPrefValue(COMPLAIN_IDS + articleId, param)
    }

    override fun getChatComplainsUserIds(): String {
        return prefs().getString(COMPLAIN_USER_IDS, "")!!
    }

    override fun setChatComplainsUserIds(value: String) {
        prefs().putPrefValue(COMPLAIN_USER_IDS, value)
    }

    override fun getChatComplaintArticlesIds(): String {
        return prefs().getString(COMPLAIN_ARTICLE_IDS, "")!!
    }

    override fun setChatComplaintArticlesIds(value: String) {
        prefs().putPrefValue(COMPLAIN_ARTICLE_IDS, value)
    }

    override fun setQuizResult(articleId: String, result: Int) {
        prefs().putPrefValue(QUIZ_RESULT + articleId, result)
    }

    /**
     * Returns -1 when no result has been stored for that article.
     */
    override fun getQuizResult(articleId: String): Int {
        return prefs().getInt(QUIZ_RESULT + articleId, -1)
    }

    override fun getBlockedUserIds(): String {
        return prefs().getString(BLOCKED_USER_IDS, "")!!
    }

    override fun setBlockedUserIds(value: String) {
        prefs().putPrefValue(BLOCKED_USER_IDS, value)
    }

    /**
     * Keyed per user, e.g. user "5" maps to "userAvatar_5".
     */
    override fun setChatUserAvatar(userId: String, resName: String) {
        prefs().putPrefValue(USER_AVATAR + userId, resName)
    }

    override fun chatUserAvatar(userId: String): String {
        return prefs().getString(USER_AVATAR + userId, "")!!
    }

    override fun getModerationChatMessageIds(articleId: String?): String {
        return prefs().getString(MODERATION_CHAT_MESSAGE_IDS + articleId, "")!!
    }

    override fun setModerationChatMessageIds(articleId: String?, param: String) {
        prefs().putPrefValue(MODERATION_CHAT_MESSAGE_IDS + articleId, param)
    }

    /**
     * Reads through swipeHintShownBool, which falls back to false before the hint is first
     * recorded.
     */
    override fun getSwipeHintShownFlag(): Boolean {
        return swipeHintShownBool
    }

    /**
     * Only ever stores true; this class offers no call that clears the flag again.
     */
    override fun setSwipeHintShownFlag() {
        swipeHintShownBool = true
    }

    /**
     * Supplies the application context to the permission helper, which serves as the default for
     * the chat push flag.
     */
    private fun hasNotificationPermission(): Boolean =
        hasNotificationPermission(appContextProvider.getAppContext())

    /**
     * Has no backing field: each get and set goes straight to the preferences, so the value
     * survives restarts and is never cached here.
     */
    private var swipeHintShownBool: Boolean
        get() = prefs().getBoolean(ARTICLES_SWIPE_HINT_SHOWN, false)
        set(value) {
            prefs().putPrefValue(ARTICLES_SWIPE_HINT_SHOWN, value)
        }

    /**
     * Asks the provider on every access rather than keeping a reference, so every method uses
     * whatever instance the provider returns at that moment.
     */
    private fun prefs() = appSharedPrefs.prefs()

    /**
     * The string constants are preference keys or key prefixes; EMPTY_UI_MODE_VALUE and
     * LIST_UI_MODE_VALUE are int values compared against the UI_MODE entry, not keys.
     */
    companion object {
        private const val BLOCKED_IDS = "blocked_ids"
        private const val UI_MODE = "ui_mode"
        private const val PINNED_CHATS = "pinned_chat_ids"
        private const val HIDDEN_CHATS = "hidden_chat_ids"
        private const val SAVED_CATALOG_POSITION = "saved_catalog_position"
        private const val CHAT_LAST_VIEWED_COMMENT_ID = "chat_last_viewed_comment_id_"
        private const val CHAT_DRAFT_MESSAGE_TEXT = "chat_message_text_"
        private const val COMPLAIN_IDS = "complain_ids"
        private const val COMPLAIN_ARTICLE_IDS = "complain_article_ids"
        private const val COMPLAIN_USER_IDS = "complain_user_ids"
        private const val BLOCKED_USER_IDS = "blocked_user_ids"
        private const val QUIZ_RESULT = "quiz_result_"
        private const val USER_AVATAR = "userAvatar_"
        private const val CHAT_PUSH_NOTIFICATIONS_ENABLED = "chat_push_notifications_has_been_enabled"
        private const val MODERATION_CHAT_MESSAGE_IDS = "moderation_chat_message_ids"
        private const val SAVED_CHAT_NOTIFICATION_STATES = "saved_chat_notification_states"
        private const val EMPTY_UI_MODE_VALUE = 0
        private const val SHOW_TUTORIAL = "show_chat_room_swipe_tutorial"
        private const val ARTICLES_SWIPE_HINT_SHOWN = "articles_swipe_hint_shown"
        private const val LIST_UI_MODE_VALUE = 1
    }
}
