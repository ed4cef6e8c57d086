/*
 * Declares account operations for app use: profile read and update, password change, avatar
 * upload, sign-in by email or provider, registration, confirmation, provider link and unlink,
 * deletion and recovery. Providers are passed as the ProviderId enum rather than strings, and each
 * method returns a Retrofit Call for the caller to run.
 */
package ru.belrolia.riadata.settings.di.internal;

import okhttp3.MultipartBody;

import retrofit2.Call;

import ru.belrolia.riadata.settings.consts.ProviderId;
import ru.belrolia.riadata.settings.model.AuthResp;
import ru.belrolia.riadata.settings.model.UserResp;

public interface UserAccountRepository {
    Call<UserResp> getUserProfile(String userId, String token);

    /**
     * Argument order differs from the data source's update call, where token comes second and
     * email last, so arguments must not be passed through by position.
     */
    Call<UserResp> updateUserProfile(String userId, String email, String firstName, String lastName, String token);

    Call<UserResp> updateUserPass(String userId, String oldPass, String password1, String token);

    Call<UserResp> updateUserAvatar(String userId, String token, MultipartBody part);

    Call<AuthResp> authUserProfileWithProvider(String token, ProviderId providerId, String userId);

    Call<AuthResp> authUserProfile(String email, String pass, String userId);

    Call<AuthResp> userRegister(String email, String password, String userId);

    Call<AuthResp> confirmAccount(String userId, String token);

    Call<UserResp> addProvider(String userId, String token, ProviderId providerId, String accessToken);

    Call<UserResp> disconnectProvider(String token, String userId, ProviderId providerId);

    Call<AuthResp> deleteAccount(String userId, String token);

    Call<AuthResp> recoverAccount(String email, String userId);
}
