/*
 * Static helpers for screen metrics and for opening the quiz screen. The metrics read the
 * application's resources. Opening builds an OpenActivityEvent for BestQuizActivity and posts it
 * to the app's main handler rather than starting the activity directly.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;

import ru.belrolia.radioSp21.obsolete.quiz.BestQuizActivity;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Quiz;

public abstract class QuizNavigator {

    public static final int getNavigationBarHeight() {
        Resources resources = ReaderApp.getInstance().getResources();
        // getIdentifier returns 0 when the platform has no such dimen, and that case falls through
        // to a height of 0.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static final boolean isLandscape() {
        return ReaderApp.getInstance().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static final void open(Quiz quiz) {
        openQuizWithUrl(quiz, null);
    }

    /**
     * url may be null, which is what open passes.
     */
    public static final void openQuizWithUrl(Quiz quiz, String url) {
        // With CLEAR_TOP, an existing BestQuizActivity in the task is brought forward and the
        // activities above it are removed.
        OpenActivityEvent.ActivityIntentBuilder builder = new OpenActivityEvent.ActivityIntentBuilder(BestQuizActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putString("url", url);
        // This check runs after the url extra is put, so a null quiz throws here, before anything
        // is posted.
        Intrinsics.checkNotNull(quiz);
        OpenActivityEvent e = builder
                .putSerializable("quiz", quiz)
                .build();
        ReaderApp.getInstance().getMainHandler().post(e);
    }
}
