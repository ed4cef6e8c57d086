/*
 * A static helper; the private constructor blocks instances.
 */
package com;

import android.content.Context;
import android.content.Intent;

import ru.belrolia.reader5.activity.MainActivity;

/**
 * The Intent that opens the main screen, for screens that go back to it.
 */
public final class MainActivityIntents {

    private MainActivityIntents() {
    }

    public static Intent createMainIntent(Context context) {
        // The intent carries no flags or extras, so callers add any they need.
        return new Intent(context, MainActivity.class);
    }
}
