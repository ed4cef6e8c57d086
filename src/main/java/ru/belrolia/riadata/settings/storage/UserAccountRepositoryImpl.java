/*
 * Adapts the account repository contract to the Retrofit data source. Each method checks its
 * required arguments with Kotlin Intrinsics, which throws naming the bad parameter. It then works
 * out the path prefix and hands off to the matching api method, returning a Call that has not been
 * sent yet. The path is read again from NetworkPathsProvider on every call, so a changed account
 * URL applies to the next request. Provider ids are sent as their enum constant names.
 */
package ru.belrolia.riadata.settings.storage;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import okhttp3.HttpUrl;
import okhttp3.MultipartBody;

import retrofit2.Call;

import ru.belrolia.riadata.settings.consts.ProviderId;
import ru.belrolia.riadata.settings.di.external.NetworkPathsProvider;
import ru.belrolia.riadata.settings.di.internal.ApiUserDataSource;
import ru.belrolia.riadata.settings.di.internal.UserAccountRepository;
import ru.belrolia.riadata.settings.model.AuthResp;
import ru.belrolia.riadata.settings.model.UserResp;

public final class UserAccountRepositoryImpl implements UserAccountRepository {
    /**
     * The Retrofit-backed source that every method hands off to.
     */
    private final ApiUserDataSource api;
    /**
     * Supplies the account URL whose path becomes the {path} segment.
     */
    private final NetworkPathsProvider networkPathsProvider;

    /**
     * Both collaborators are required, so a null one fails here rather than at the first request.
     */
    public UserAccountRepositoryImpl(ApiUserDataSource api, NetworkPathsProvider networkPathsProvider) {
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(networkPathsProvider, "networkPathsProvider");
        this.api = api;
        this.networkPathsProvider = networkPathsProvider;
    }

    /**
     * Only the issuer and token are needed, and the result is the server's AuthResp for the
     * deletion.
     */
    @Override
    public Call<AuthResp> deleteAccount(String issuer, String token) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(token, "token");

        return api.deleteUserProfile(getPath(), issuer, token);
    }

    @Override
    public Call<UserResp> getUserProfile(String issuer, String token) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(token, "token");

        return api.getUserProfile(getPath(), issuer, token);
    }

    /**
     * Email and the names are not checked because they may be null, and Retrofit then leaves those
     * fields out. For example, updateUserProfile(i, t, null, "Ann", null) sends only
     * firstName=Ann.
     */
    @Override
    public Call<UserResp> updateUserProfile(String issuer, String token,
                                            String email, String firstName, String lastName) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(token, "token");

        return api.updateUserProfile(getPath(),issuer, token, email, firstName, lastName);
    }

    /**
     * This resolves to the five-string overload, so the form carries passwordOld and passwordNew
     * on the same PATCH profile endpoint.
     */
    @Override
    public Call<UserResp> updateUserPass(String issuer, String token, String oldPass, String newPass) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(oldPass, "passwordOld");
        Intrinsics.checkNotNullParameter(newPass, "passwordNew");

        return api.updateUserProfile(getPath(), issuer, token, oldPass, newPass);
    }

    /**
     * The multipart body is passed on unchanged, and building its parts is up to the caller.
     */
    @Override
    public Call<UserResp> updateUserAvatar(String issuer, String token, MultipartBody params) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(params, "params");

        return api.updateUserAvatar(getPath(), issuer, token, params);
    }

    /**
     * providerId.name() is the value sent, so renaming an enum constant changes what the server
     * receives.
     */
    @Override
    public Call<UserResp> disconnectProvider(String issuer, String token, ProviderId providerId) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(providerId, "providerId");

        return api.deleteProvider(getPath(), issuer, token, providerId.name());
    }

    /**
     * The provider access token is required here, unlike the optional fields in a profile update.
     */
    @Override
    public Call<UserResp> addProvider(
            String issuer, String token, ProviderId providerId, String providerAccessToken) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(token, "token");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        Intrinsics.checkNotNullParameter(providerAccessToken, "providerAccessToken");

        return api.addProvider(getPath(), issuer, token, providerId.name(), providerAccessToken);
    }

    /**
     * Registration has no token, so only the issuer, email and password are checked.
     */
    @Override
    public Call<AuthResp> userRegister(String issuer, String email, String pass) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(pass, "pass");

        return api.register(getPath(), issuer, email, pass);
    }

    /**
     * The token is the only proof sent for the confirmation.
     */
    @Override
    public Call<AuthResp> confirmAccount(String issuer, String token) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(token, "token");

        return api.confirmEmail(getPath(), issuer, token);
    }

    /**
     * The email and password go in the form body, and the AuthResp returned holds the server's
     * sign-in answer.
     */
    @Override
    public Call<AuthResp> authUserProfile(String issuer, String email, String pass) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(email, "email");
        Intrinsics.checkNotNullParameter(pass, "pass");

        return api.auth(getPath(), issuer, email, pass);
    }

    /**
     * The enum name and the provider token take the place of the email and password.
     */
    @Override
    public Call<AuthResp> authUserProfileWithProvider(
            String issuer, ProviderId providerId, String providerAccessToken) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(providerId, "providerId");
        Intrinsics.checkNotNullParameter(providerAccessToken, "providerAccessToken");

        return api.authWithProvider(getPath(), issuer, providerId.name(), providerAccessToken);
    }

    /**
     * Only the email is needed to start a reset.
     */
    @Override
    public Call<AuthResp> recoverAccount(String issuer, String email) {
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(email, "email");

        return api.passReset(getPath(), issuer, email);
    }

    // Encoded path of the account URL without its leading slash
    public final String getPath() {
        // parse returns null for a string that is not an http or https URL, so a bad account path
        // fails at checkNotNull when the call is built.
        HttpUrl httpUrl = HttpUrl.Companion.parse(networkPathsProvider.accountPath());
        Intrinsics.checkNotNull(httpUrl);
        String path = httpUrl.encodedPath();

        return StringsKt.startsWith(path, '/', false)
                ? path.substring(1)
                : path;
    }
}
