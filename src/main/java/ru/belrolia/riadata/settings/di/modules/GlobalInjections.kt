/*
 * Top-level functions, called from Java through the file class GlobalInjectionsKt, each resolve
 * one of four preference objects and forward a single read or write to it. Nothing is cached or
 * transformed here. Font, theme and image settings go to the core preferences; chat id lists, quiz
 * results and tutorial state go to the best preferences; account fields go to the user account
 * preferences. Names sometimes differ between a wrapper and its target, as with
 * getChatComplainUserIds calling getChatComplainsUserIds.
 */
package ru.belrolia.riadata.settings.di.modules

import android.widget.TextView

import org.koin.core.context.GlobalContext

import ru.belrolia.riadata.settings.consts.RiaFontSize
import ru.belrolia.riadata.settings.di.internal.RiaBestPrefs
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs
import ru.belrolia.riadata.settings.di.internal.RiaFeedPrefs
import ru.belrolia.riadata.settings.di.internal.UserAccountPrefs

/*
 * Static accessors over objects held in the root scope of the global container, for callers that
 * cannot take them by injection. Each call looks the object up again, so the container must be
 * started before any of these methods runs.
 */

/**
 * Resolves the core preferences from the root scope by class, with no qualifier and no
 * parameters; the lookup fails if no such definition was registered.
 */
fun corePrefs(): RiaCorePrefs = GlobalContext.get().get()

fun bestPrefs(): RiaBestPrefs = GlobalContext.get().get()

fun feedPrefs(): RiaFeedPrefs = GlobalContext.get().get()

fun userAccPrefs(): UserAccountPrefs = GlobalContext.get().get()

/**
 * Same result as getRiaFontSize; both read the stored font size from the core preferences.
 */
fun getStoredFontSize(): RiaFontSize = corePrefs().getRiaFontSize()

/**
 * Scaling rules live in the core preferences, and this only passes the view and the base size
 * on to them; a null view (one the layout does not have) is passed over.
 */
fun applyScaledFont(textView: TextView?, fontSize: Int) {
    textView?.let { corePrefs().applyScaledFont(it, fontSize) }
}

/**
 * The same, called on the view.
 */
@JvmName("applyScaledFontOn")
fun TextView?.applyScaledFont(fontSize: Int) = applyScaledFont(this, fontSize)

/**
 * The scaling belongs to the core preferences and reads the stored font step on every call; in
 * RiaCorePrefsImpl a base of 16 at step 2 gives 16 × 1.2 = 19.2.
 */
fun getScaledFontSize(fontSize: Int): Float = corePrefs().getScaledFontSize(fontSize)

fun usingViewedArticlesMode(): Boolean = corePrefs().getUsingViewedArticlesMode()

fun isDarkMode(): Boolean = corePrefs().isDarkMode()

fun getRiaFontSize(): RiaFontSize = corePrefs().getRiaFontSize()

fun isLoadingImage(): Boolean = corePrefs().isLoadingImage()

/**
 * The same, read as a property.
 */
val isLoadingImage: Boolean
    @JvmName("isLoadingImageSetting") get() = corePrefs().isLoadingImage()

/**
 * Id lists are passed around as single strings, and reading or writing their format is left to
 * the preferences object.
 */
fun getPinnedChatIds(): String = bestPrefs().getPinnedChatIds()

/**
 * Setters reject a null value at once, so a null never reaches the preferences; to clear a
 * value, pass an empty string.
 */
fun setPinnedChatIds(param: String) {
    bestPrefs().setPinnedChatIds(param)
}

/**
 * The key is not checked here and may be null; how a null key is handled is up to the
 * preferences object.
 */
fun getChatBlockedIds(key: String?): String = bestPrefs().getChatBlockedIds(key)

/**
 * Same key rule as the getter: the key may be null and is passed on unchecked, while the value may
 * not be null.
 */
fun setChatBlockedIds(key: String?, param: String) {
    bestPrefs().setChatBlockedIds(key, param)
}

fun getHiddenChatIds(): String = bestPrefs().getHiddenChatIds()

fun setHiddenChatIds(param: String) {
    bestPrefs().setHiddenChatIds(param)
}

/**
 * Account fields come from a separate preferences object from the chat settings.
 */
fun userAccountId(): String = userAccPrefs().userIdPref()

fun userAccountEmail(): String = userAccPrefs().emailPref()

fun userAccountName(): String = userAccPrefs().displayNamePref()

fun userAccountAvatar(): String = userAccPrefs().userAvatarPref()

fun isEmailVerified(): Boolean = userAccPrefs().isEmailVerified()

/**
 * Keyed like the blocked ids, with a null key passed on as it is.
 */
fun getChatComplainIds(key: String?): String = bestPrefs().getChatComplainIds(key)

fun setChatComplainIds(key: String?, param: String) {
    bestPrefs().setChatComplainIds(key, param)
}

/**
 * Unlike getChatComplainIds, this list has no key and is one value for the whole app.
 */
fun getChatComplaintArticlesIds(): String = bestPrefs().getChatComplaintArticlesIds()

fun setChatComplaintArticlesIds(ids: String) {
    bestPrefs().setChatComplaintArticlesIds(ids)
}

fun getChatComplainUserIds(): String = bestPrefs().getChatComplainsUserIds()

fun setChatComplainUserIds(param: String) {
    bestPrefs().setChatComplainsUserIds(param)
}

fun getModerationChatMessageIds(key: String?): String = bestPrefs().getModerationChatMessageIds(key)

fun setModerationChatMessageIds(key: String?, param: String) {
    bestPrefs().setModerationChatMessageIds(key, param)
}

/**
 * Stored per user id, and the id must not be null.
 */
fun chatUserAvatar(userId: String): String = bestPrefs().chatUserAvatar(userId)

/**
 * The second argument is stored as given under the user id and is what chatUserAvatar later
 * returns for that id.
 */
fun setChatUserAvatar(userId: String, resName: String) {
    bestPrefs().setChatUserAvatar(userId, resName)
}

fun getBlockedUserIds(): String = bestPrefs().getBlockedUserIds()

fun setBlockedUserIds(ids: String) {
    bestPrefs().setBlockedUserIds(ids)
}

/**
 * Quiz results are stored as ints keyed by article id.
 */
fun getQuizResult(articleId: String): Int = bestPrefs().getQuizResult(articleId)

fun setQuizResult(articleId: String, result: Int) {
    bestPrefs().setQuizResult(articleId, result)
}

/**
 * Stored per article, so each article's chat keeps its own last viewed comment id.
 */
fun getChatLastViewedCommentId(articleId: String): String = bestPrefs().getChatLastViewedCommentId(articleId)

fun setChatLastViewedCommentId(articleId: String, commentId: String) {
    bestPrefs().setChatLastViewedCommentId(articleId, commentId)
}

fun getChatNotificationStates(): String = bestPrefs().getChatNotificationStates()

fun setChatNotificationStates(param: String) {
    bestPrefs().setChatNotificationStates(param)
}

/**
 * Kept as a string rather than a boolean; its format belongs to the preferences object.
 */
fun getShowTutorial(): String = bestPrefs().getShowTutorial()

fun setShowTutorial(param: String) {
    bestPrefs().setShowTutorial(param)
}
