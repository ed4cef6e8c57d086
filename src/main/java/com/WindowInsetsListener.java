package com;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Callback that receives a view's window insets and returns the insets to pass on.
 */
public interface WindowInsetsListener {
    @NonNull
    WindowInsetsWrapper onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsWrapper insets);
}
