/*
 * View model whose openSearch starts Sp21SearchActivity with an explicit Intent built from the
 * passed view's context.
 */
package com;

import androidx.lifecycle.AndroidViewModel;
import kotlin.jvm.internal.Intrinsics;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import ru.belrolia.inosmi.search.view.Sp21SearchActivity;

public final class SearchViewModel extends AndroidViewModel {

    public SearchViewModel(Application application) {
        super(application);
        Intrinsics.checkNotNullParameter(application, "application");
    }

    public final void openSearch(View v) {
        Intrinsics.checkNotNullParameter(v, "view");
        // The view's context is used for both the Intent and the start call, not the Application
        // held by this model.
        v.getContext().startActivity(new Intent(v.getContext(), Sp21SearchActivity.class));
    }
}
