/*
 * Declares typed access to feature preferences: catalog position, tutorials, quiz results, chat
 * avatars, drafts, and hidden, pinned, blocked and complained-about ids. Collections such as id
 * lists and notification states pass through as single strings, so callers encode and decode them
 * themselves.
 */
package ru.belrolia.riadata.settings.di.internal;

public interface RiaBestPrefs {
    String getSavedCatalogPos();

    void setSavedCatalogPos(String catalogPos);

    String getShowTutorial();

    void setShowTutorial(String tutorial);

    void setQuizResult(String quizId, int result);

    int getQuizResult(String quizId);

    boolean getSwipeHintShownFlag();

    /**
     * Takes no argument, so through this interface the flag can only be set, never cleared.
     */
    void setSwipeHintShownFlag();

    String chatUserAvatar(String chatId);

    void setChatUserAvatar(String chatId, String url);

    boolean isListUiMode();

    boolean isUiModeSelected();

    String getChatNotificationStates();

    void setChatNotificationStates(String data);

    String getHiddenChatIds();

    void setHiddenChatIds(String data);

    String getPinnedChatIds();

    void setPinnedChatIds(String data);

    boolean isChatPushNotificationsEnabled();

    void setChatPushNotificationsEnabled(boolean enabled);

    /**
     * Draft text is kept per chat id; the clean method below removes it for one chat.
     */
    String getChatDraftMessageText(String chatId);

    void setChatDraftMessageText(String chatId, String text);

    void cleanChatDraftMessageText(String chatId);

    String getChatBlockedIds(String chatId);

    void setChatBlockedIds(String chatId, String ids);

    String getChatComplainIds(String chatId);

    void setChatComplainIds(String chatId, String ids);

    String getBlockedUserIds();

    void setBlockedUserIds(String ids);

    String getChatComplainsUserIds();

    void setChatComplainsUserIds(String ids);

    String getChatComplaintArticlesIds();

    void setChatComplaintArticlesIds(String ids);

    String getModerationChatMessageIds(String chatId);

    void setModerationChatMessageIds(String chatId, String value);

    String getChatLastViewedCommentId(String chatId);

    void setChatLastViewedCommentId(String chatId, String commentId);
}
