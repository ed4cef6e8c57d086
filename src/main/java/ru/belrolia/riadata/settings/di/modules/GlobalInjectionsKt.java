package ru.belrolia.riadata.settings.di.modules;

import org.koin.core.context.GlobalContext;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.Reflection;

import ru.belrolia.riadata.settings.consts.RiaFontSize;
import ru.belrolia.riadata.settings.di.internal.RiaBestPrefs;
import ru.belrolia.riadata.settings.di.internal.RiaCorePrefs;
import ru.belrolia.riadata.settings.di.internal.RiaFeedPrefs;
import ru.belrolia.riadata.settings.di.internal.UserAccountPrefs;

/**
 * Static accessors over objects held in the root scope of the global container, for callers that
 * cannot take them by injection. Each call looks the object up again, so the container must be
 * started before any of these methods runs.
 */
public final class GlobalInjectionsKt {
    /**
     * Resolves the core preferences from the root scope by class, with no qualifier and no
     * parameters; the lookup fails if no such definition was registered.
     */
    public static final RiaCorePrefs corePrefs() {
        return (RiaCorePrefs) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RiaCorePrefs.class), null, null);
    }

    public static final RiaBestPrefs bestPrefs() {
        return (RiaBestPrefs) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RiaBestPrefs.class), null, null);
    }

    public static final RiaFeedPrefs feedPrefs() {
        return (RiaFeedPrefs) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(RiaFeedPrefs.class), null, null);
    }

    public static final UserAccountPrefs userAccPrefs() {
        return (UserAccountPrefs) GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(UserAccountPrefs.class), null, null);
    }

    /**
     * Same result as getRiaFontSize; both read the stored font size from the core preferences.
     */
    public static final RiaFontSize getStoredFontSize() {
        return corePrefs().getRiaFontSize();
    }

    /**
     * Scaling rules live in the core preferences, and this only passes the view and the base size
     * on to them.
     */
    public static final void applyScaledFont(TextView textView, int fontSize) {
        corePrefs().applyScaledFont(textView, fontSize);
    }

    public static final float getScaledFontSize(int fontSize) {
        return corePrefs().getScaledFontSize(fontSize);
    }

    public static final boolean usingViewedArticlesMode() {
        return corePrefs().getUsingViewedArticlesMode();
    }

    public static final boolean isDarkMode() {
        return corePrefs().isDarkMode();
    }

    public static final RiaFontSize getRiaFontSize() {
        return corePrefs().getRiaFontSize();
    }

    public static final boolean isLoadingImage() {
        return corePrefs().isLoadingImage();
    }

    /**
     * Id lists are passed around as single strings, and reading or writing their format is left to
     * the preferences object.
     */
    public static final String getPinnedChatIds() {
        return bestPrefs().getPinnedChatIds();
    }

    /**
     * Setters reject a null value at once, so a null never reaches the preferences; to clear a
     * value, pass an empty string.
     */
    public static final void setPinnedChatIds(String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        bestPrefs().setPinnedChatIds(param);
    }

    /**
     * The key is not checked here and may be null; how a null key is handled is up to the
     * preferences object.
     */
    public static final String getChatBlockedIds(String key) {
        return bestPrefs().getChatBlockedIds(key);
    }

    public static final void setChatBlockedIds(String key, String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        bestPrefs().setChatBlockedIds(key, param);
    }

    public static final String getHiddenChatIds() {
        return bestPrefs().getHiddenChatIds();
    }

    public static final void setHiddenChatIds(String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        bestPrefs().setHiddenChatIds(param);
    }

    /**
     * Account fields come from a separate preferences object from the chat settings.
     */
    public static final String userAccountId() {
        return userAccPrefs().userIdPref();
    }

    public static final String userAccountEmail() {
        return userAccPrefs().emailPref();
    }

    public static final String userAccountName() {
        return userAccPrefs().displayNamePref();
    }

    public static final String userAccountAvatar() {
        return userAccPrefs().userAvatarPref();
    }

    public static final boolean isEmailVerified() {
        return userAccPrefs().isEmailVerified();
    }

    public static final String getChatComplainIds(String key) {
        return bestPrefs().getChatComplainIds(key);
    }

    public static final void setChatComplainIds(String key, String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        bestPrefs().setChatComplainIds(key, param);
    }

    public static final String getChatComplaintArticlesIds() {
        return bestPrefs().getChatComplaintArticlesIds();
    }

    public static final void setChatComplaintArticlesIds(String ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        bestPrefs().setChatComplaintArticlesIds(ids);
    }

    public static final String getChatComplainUserIds() {
        return bestPrefs().getChatComplainsUserIds();
    }

    public static final void setChatComplainUserIds(String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        bestPrefs().setChatComplainsUserIds(param);
    }

    public static final String getModerationChatMessageIds(String key) {
        return bestPrefs().getModerationChatMessageIds(key);
    }

    public static final void setModerationChatMessageIds(String key, String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        bestPrefs().setModerationChatMessageIds(key, param);
    }

    /**
     * Stored per user id, and the id must not be null.
     */
    public static final String chatUserAvatar(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        return bestPrefs().chatUserAvatar(userId);
    }

    public static final void setChatUserAvatar(String userId, String resName) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        Intrinsics.checkNotNullParameter(resName, "resName");
        bestPrefs().setChatUserAvatar(userId, resName);
    }

    public static final String getBlockedUserIds() {
        return bestPrefs().getBlockedUserIds();
    }

    public static final void setBlockedUserIds(String ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        bestPrefs().setBlockedUserIds(ids);
    }

    /**
     * Quiz results are stored as ints keyed by article id.
     */
    public static final int getQuizResult(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        return bestPrefs().getQuizResult(articleId);
    }

    public static final void setQuizResult(String articleId, int result) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        bestPrefs().setQuizResult(articleId, result);
    }

    public static final String getChatLastViewedCommentId(String articleId) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        return bestPrefs().getChatLastViewedCommentId(articleId);
    }

    public static final void setChatLastViewedCommentId(String articleId, String commentId) {
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(commentId, "commentId");
        bestPrefs().setChatLastViewedCommentId(articleId, commentId);
    }

    public static final String getChatNotificationStates() {
        return bestPrefs().getChatNotificationStates();
    }

    public static final void setChatNotificationStates(String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        bestPrefs().setChatNotificationStates(param);
    }

    public static final String getShowTutorial() {
        return bestPrefs().getShowTutorial();
    }

    public static final void setShowTutorial(String param) {
        Intrinsics.checkNotNullParameter(param, "param");
        bestPrefs().setShowTutorial(param);
    }
}
