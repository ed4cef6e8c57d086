/*
 * Builds a ProgressViewBest from the Robolectric application with no attributes and checks that it
 * inflated a layout holding a ProgressBar with the id progress_bar. It then checks that
 * hideProgress and showProgress switch the view itself between GONE and VISIBLE.
 */
package ru.belrolia.radioSp21.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressViewBestTest {

    @Test
    public void inflatesProgressLayoutAndTogglesVisibility() {
        ProgressViewBest view = new ProgressViewBest(RuntimeEnvironment.getApplication(), null);
        assertTrue(view.findViewById(africa.sputniknews.R.id.progress_bar) instanceof ProgressBar);
        // Hiding first and then showing sees both changes, whatever visibility the view starts
        // with.
        view.hideProgress();
        assertEquals(View.GONE, view.getVisibility());
        view.showProgress();
        assertEquals(View.VISIBLE, view.getVisibility());
    }
}
