/*
 * Callbacks for displaying a user's nickname, name, avatar URL, profile URL and verified state;
 * every string may be null.
 */
package com;

import androidx.annotation.Nullable;

public interface UserProfileView {

    void setUserNickname(@Nullable String nickname);

    void setUserName(@Nullable String name);

    void setUserAvatarUrl(@Nullable String imageUrl);

    void setUserProfileUrl(@Nullable String url);

    void setUserAsVerified(boolean verified);
}
