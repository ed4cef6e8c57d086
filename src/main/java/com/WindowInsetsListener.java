/*
 * A single-method callback that receives a view and its insets and returns non-null insets.
 */
package com;

import androidx.core.view.WindowInsetsCompat;
import android.view.View;

import androidx.annotation.NonNull;

public interface WindowInsetsListener {
    @NonNull
    WindowInsetsCompat onApplyWindowInsets(@NonNull View v, @NonNull WindowInsetsCompat insets);
}
