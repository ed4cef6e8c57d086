/*
 * Declares the Retrofit HTTP endpoints for user accounts: reading, editing and deleting the
 * profile, uploading an avatar, linking and unlinking external providers, registering, confirming
 * email, signing in with email or a provider, and resetting the password. Every method takes a
 * path prefix, which is put into the URL unescaped, and an issuer query parameter. Calls made for
 * a signed-in user also send their token as a query parameter. Retrofit builds the implementation
 * from these annotations, and each method only creates a Call that is sent when the caller
 * executes or enqueues it.
 */
package ru.belrolia.riadata.settings.storage;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.belrolia.riadata.settings.di.internal.ApiUserDataSource;
import ru.belrolia.riadata.settings.model.AuthResp;
import ru.belrolia.riadata.settings.model.UserResp;

public interface ApiUserDataSourceImpl extends ApiUserDataSource {

    /**
     * Because the path is marked encoded, slashes in it stay as they are, so a prefix
     * "api/account" gives "/api/account/profile". Retrofit leaves out form fields whose value is
     * null, so callers can update only some of email, firstName and lastName.
     */
    @Override
    @PATCH("/{path}/profile")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<UserResp> updateUserProfile(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Query("token") String token,
            @Field("email") String email,
            @Field("firstName") String firstName,
            @Field("lastName") String lastName);

    @Override
    @POST("/{path}/profile/avatar")
    Call<UserResp> updateUserAvatar(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Query("token") String token,
            @Body MultipartBody fields);

    /**
     * This overload of the same PATCH endpoint is picked by its parameter count, five strings
     * against six, and sends password fields in place of the name fields.
     */
    @Override
    @PATCH("/{path}/profile")
    @FormUrlEncoded
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<UserResp> updateUserProfile(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Query("token") String token,
            @Field("passwordOld") String oldPass,
            @Field("passwordNew") String newPass);

    /**
     * This is a GET with no body, so the token and issuer in the query string are the whole
     * request.
     */
    @Override
    @GET("/{path}/profile")
    @Headers("Content-type: application/json")
    Call<UserResp> getUserProfile(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Query("token") String token);

    /**
     * Deleting the profile is answered with an AuthResp, not a UserResp.
     */
    @Override
    @DELETE("/{path}/profile")
    @Headers("Content-type: application/json")
    Call<AuthResp> deleteUserProfile(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Query("token") String token);

    @Override
    @PUT("/{path}/profile/provider")
    @FormUrlEncoded
    Call<UserResp> addProvider(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Query("token") String token,
            @Field("provider_id") String providerId,
            @Field("provider_access_token") String providerAccessToken);

    /**
     * The provider to unlink travels in the query string, since this DELETE declares no body.
     */
    @Override
    @DELETE("/{path}/profile/provider")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<UserResp> deleteProvider(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Query("token") String token,
            @Query("provider_id") String providerId);

    /**
     * There is no token yet, so the credentials go in the form body.
     */
    @Override
    @FormUrlEncoded
    @POST("/{path}/registration/email")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<AuthResp> register(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Field("email") String email,
            @Field("password") String password);

    /**
     * The token is the only credential, and no fields are sent.
     */
    @Override
    @POST("/{path}/profile/email/confirmation")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<AuthResp> confirmEmail(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Query("token") String token);

    /**
     * Email sign-in sends the credentials in the form body and returns an AuthResp.
     */
    @Override
    @FormUrlEncoded
    @POST("/{path}/auth/email")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<AuthResp> auth(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Field("email") String email,
            @Field("password") String password);

    /**
     * Provider sign-in swaps the email and password for a provider id and that provider's access
     * token.
     */
    @Override
    @FormUrlEncoded
    @POST("/{path}/auth/provider")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<AuthResp> authWithProvider(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Field("provider_id") String providerId,
            @Field("provider_access_token") String providerAccessToken);

    /**
     * Only the email is sent, so this call needs no token.
     */
    @Override
    @FormUrlEncoded
    @POST("/{path}/password/reset")
    @Headers("Content-Type: application/x-www-form-urlencoded")
    Call<AuthResp> passReset(
            @Path(value = "path", encoded = true) String path,
            @Query("issuer") String issuer,
            @Field("email") String email);
}
