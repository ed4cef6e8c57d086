/*
 * Declares the raw account API calls: sign-in, registration, email confirmation, profile read,
 * update and delete, avatar upload, linked-provider add and remove, and password reset. Each
 * method returns a Retrofit Call, which sends nothing until the caller executes or enqueues it and
 * can be run only once. Auth-type calls yield AuthResp and profile-type calls yield UserResp.
 */
package ru.belrolia.riadata.settings.di.internal;

import okhttp3.MultipartBody;

import retrofit2.Call;

import ru.belrolia.riadata.settings.model.AuthResp;
import ru.belrolia.riadata.settings.model.UserResp;

public interface ApiUserDataSource {
    Call<UserResp> updateUserAvatar(String userId, String token, String fileName, MultipartBody avatar);

    Call<UserResp> updateUserProfile(String userId, String token, String firstName, String lastName, String email, String password);

    /**
     * Overload of the call above, without the password argument.
     */
    Call<UserResp> updateUserProfile(String userId, String token, String firstName, String lastName, String email);

    Call<UserResp> getUserProfile(String userId, String token, String accept_language);

    Call<AuthResp> auth(String email, String password, String og_device_id, String lang);

    Call<AuthResp> register(String email, String password, String og_device_id, String lang);

    Call<AuthResp> confirmEmail(String userId, String token, String code);

    Call<UserResp> addProvider(String userId, String token, String provider, String providerToken, String providerUserId);

    Call<UserResp> deleteProvider(String userId, String token, String provider, String providerUserId);

    Call<AuthResp> deleteUserProfile(String userId, String token, String accept_language);

    Call<AuthResp> authWithProvider(String provider, String token, String og_device_id, String lang);

    Call<AuthResp> passReset(String userId, String token, String accept_language);
}
