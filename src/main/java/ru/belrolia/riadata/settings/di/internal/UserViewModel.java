/*
 * Declares the account screen's state and actions: auth and profile states as StateFlows, loading
 * state as LiveData, and one method per account action that returns a Retrofit Response. Actions
 * take only user-entered values, so user id and token are supplied elsewhere. accountExit, the
 * remove-account flag and showMessage cover sign-out and feedback.
 */
package ru.belrolia.riadata.settings.di.internal;

import kotlinx.coroutines.flow.StateFlow;
import androidx.lifecycle.LiveData;

import retrofit2.Response;

import ru.belrolia.riadata.settings.consts.ProviderId;
import ru.belrolia.riadata.settings.model.AuthResp;
import ru.belrolia.riadata.settings.model.LoadingState;
import ru.belrolia.riadata.settings.model.UserResp;

public interface UserViewModel {
    StateFlow<AuthResp> getAuthStateFlow();

    StateFlow<UserResp> getProfileStateFlow();

    LiveData<LoadingState> getLoadingState();

    void onFailure(Throwable throwable);

    /**
     * Returns a Response rather than a Call, so the request has already completed when this method
     * returns.
     */
    Response<UserResp> fetchUserProfile();

    Response<AuthResp> userSignIn(String email, String pass);

    Response<AuthResp> userSignIn(ProviderId providerId, String accessToken);

    Response<AuthResp> userSignup(String email, String pass);

    Response<AuthResp> accountConfirm();

    Response<AuthResp> accountDelete();

    Response<AuthResp> accountRecover(String email);

    Response<UserResp> userUpdateInfo(String firstName, String lastName, String email);

    Response<UserResp> userUpdatePass(String oldPass, String password1);

    Response<UserResp> addProvider(ProviderId providerId, String accessToken);

    Response<UserResp> disconnectProvider(ProviderId providerId);

    void accountExit();

    void setRemoveAccountCalled(boolean value);

    boolean getRemoveAccountCalled();

    void setLoading();

    void showMessage(String message);
}
