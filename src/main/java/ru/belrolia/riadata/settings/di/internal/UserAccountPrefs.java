/*
 * Declares read access to the cached user's fields, an empty user response, cached auth and user
 * responses, and the visible providers list; refresh is the only method that takes a User.
 */
package ru.belrolia.riadata.settings.di.internal;

import java.util.List;

import ru.belrolia.riadata.settings.consts.ProviderId;
import ru.belrolia.riadata.settings.model.AuthResp;
import ru.belrolia.riadata.settings.model.User;
import ru.belrolia.riadata.settings.model.UserResp;

public interface UserAccountPrefs {
    boolean isEmailVerified();

    String firstNamePref();

    String lastNamePref();

    String displayNamePref();

    String emailPref();

    String userIdPref();

    String userAvatarPref();

    boolean isChanged(String changedEmail);

    UserResp getUserEmpty();

    String getAvatarUserPlaceHolderId();

    AuthResp getAuthRespCache();

    UserResp getUserRespCache();

    void refresh(User user);

    List<ProviderId> visibleProvidersCached();
}
