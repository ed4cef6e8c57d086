/*
 * Event holding a login outcome. The success flag, the error code and message, and the
 * social-login flag are all set together by the one constructor and read back through getters. The
 * fields are package-private and not final, so classes in this package can still change them after
 * construction.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Result of a login: on failure the server's error code and the message to show.
 */
public class DoLoginSent extends BaseEvent {
    boolean isSuccessful;
    String errorCode;
    String errorMessage;
    boolean isSocialLogin;

    public DoLoginSent(boolean isSuccessful, String errorCode, String errorMessage, boolean isSocialLogin) {
        this.isSuccessful = isSuccessful;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.isSocialLogin = isSocialLogin;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean isSocialLogin() {
        return isSocialLogin;
    }
}
