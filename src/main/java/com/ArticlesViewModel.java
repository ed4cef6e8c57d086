/*
 * Only passes the Application to AndroidViewModel and adds no fields or methods of its own.
 */
package com;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

/**
 * View model of the article pager screen, bound as the "viewModel" variable of its layout; the
 * screen keeps its state itself.
 */
public final class ArticlesViewModel extends AndroidViewModel {

    public ArticlesViewModel(Application application) {
        super(application);
    }
}
