/*
 * Event reporting a profile fetch: a success flag plus profile fields and error details, all set
 * by one constructor and read back through getters.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoProfileDownloaded extends BaseEvent {

    boolean isSuccessful;
    String avatarUrl;
    String displayName;
    String email;
    String profileId;
    /**
     * Boxed Integer, so it can hold null; callers that unbox it must check for null first.
     */
    Integer errorCode;
    String errorMessage;

    /**
     * Parameter order (profileId, displayName, email, avatarUrl) differs from field declaration
     * order, so check argument positions when calling.
     */
    public DoProfileDownloaded(boolean isSuccessful, String profileId, String displayName, String email,
                               String avatarUrl, Integer errorCode, String errorMessage) {
        this.isSuccessful = isSuccessful;
        this.profileId = profileId;
        this.displayName = displayName;
        this.email = email;
        this.avatarUrl = avatarUrl;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
    public String getAvatarUrl() {
        return avatarUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getProfileId() {
        return profileId;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

}
