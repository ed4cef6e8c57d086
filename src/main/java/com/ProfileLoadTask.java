/*
 * A background task that fetches the user profile and turns the outcome into one
 * DoProfileDownloaded event. doInBackground returns the User only from a successful response that
 * has a body, and null otherwise. onPostExecute then posts either the user's fields or a failure
 * event.
 */
package com;

import org.koin.java.KoinJavaComponent;

import retrofit2.Response;

import ru.belrolia.reader4.event.settings.DoProfileDownloaded;
import ru.belrolia.riadata.settings.di.internal.UserViewModel;
import ru.belrolia.riadata.settings.model.LoadingState;
import ru.belrolia.riadata.settings.model.User;
import ru.belrolia.riadata.settings.model.UserResp;

/**
 * Loads the profile of the signed-in user through the account view model, which sends the stored
 * token, and posts DoProfileDownloaded.
 */
public class ProfileLoadTask extends ExecutorAsyncTask<Void, Void, User> {

    /**
     * The token the profile is loaded for; it is the stored one the view model sends.
     */
    public final String token;
    /**
     * Resolved from Koin when the task is constructed, so the dependency graph must be ready
     * before a task is created.
     */
    public final UserViewModel userViewModel = KoinJavaComponent.get(UserViewModel.class);

    public ProfileLoadTask(String token) {
        this.token = token;
    }

    @Override
    protected User doInBackground(Void... params) {
        Response<UserResp> response = userViewModel.fetchUserProfile();
        if (response == null || !response.isSuccessful() || response.body() == null) {
            return null;
        }
        return response.body().getUser();
    }

    @Override
    protected void onPostExecute(User user) {
        if (user != null) {
            new DoProfileDownloaded(true, user.getId(), user.getDisplayName(), user.getEmail(),
                    user.getAvatarUrl(), null, null).post();
        } else {
            // On failure the code and message come from the view model's current loading state; a
            // null state gives a null code, and a null state or message gives an empty message.
            LoadingState state = userViewModel.getLoadingState().getValue();
            String message = state == null || state.getMsg() == null ? "" : state.getMsg();
            new DoProfileDownloaded(false, "", "", "", null, state == null ? null : state.getCode(), message).post();
        }
    }
}
