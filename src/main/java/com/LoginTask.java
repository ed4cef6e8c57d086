/*
 * Resolves the account view model through Koin, calls its synchronous sign-in in the background,
 * and turns the outcome into one DoLoginSent event after the task finishes.
 */
package com;

import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

import ru.belrolia.reader4.event.settings.DoLoginSent;
import ru.belrolia.riadata.settings.di.internal.UserViewModel;
import ru.belrolia.riadata.settings.model.AuthResp;
import ru.belrolia.riadata.settings.model.LoadingState;

/**
 * Signs in with e-mail and password through the account view model, which keeps the token it gets,
 * and posts DoLoginSent with the outcome.
 */
public class LoginTask extends ExecutorAsyncTask<Void, Void, Boolean> {

    public final String email;
    public final String password;
    /**
     * Resolved when the task is constructed, so each task holds the instance Koin gives at that
     * moment.
     */
    public final UserViewModel userViewModel = KoinJavaComponent.get(UserViewModel.class);

    public LoginTask(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        Response<AuthResp> response = userViewModel.userSignIn(email, password);
        // A null response and a non-2xx response both count as failure.
        return response != null && response.isSuccessful();
    }

    /**
     * The view model posts its loading state from the background, so by now it holds the
     * message of a failure.
     */
    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            // Success carries an empty code and message.
            new DoLoginSent(true, "", "", false).post();
        } else {
            LoadingState state = userViewModel.getLoadingState().getValue();
            // A missing state or code becomes an empty string; a code of 401 becomes "401".
            String code = state == null || state.getCode() == null ? "" : String.valueOf(state.getCode());
            String message = state == null || state.getMsg() == null ? "" : state.getMsg();
            new DoLoginSent(false, code, message, false).post();
        }
    }
}
