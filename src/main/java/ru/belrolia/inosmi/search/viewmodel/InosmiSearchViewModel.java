/*
 * View model for the search screen whose only action, onBackClick, closes the screen.
 */
package ru.belrolia.inosmi.search.viewmodel;

import androidx.lifecycle.AndroidViewModel;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.ScreenHelper;

public final class InosmiSearchViewModel extends AndroidViewModel {

    public static final int $stable = 0;

    public InosmiSearchViewModel(Application application) {
        super(application);
    }

    /**
     * Takes a View so it can serve as a click handler. ScreenHelper.findActivity maps the view's
     * context to its activity, which is then finished.
     */
    public final void onBackClick(View view) {
        Context context = view.getContext();
        ScreenHelper.findActivity(context).finish();
    }
}
