/*
 * Shows an updated GDPR notice that the user can't leave with the back key. The ContentGdprSp21
 * view is put into a container on each resume, and the activity closes only when a GdprAccepted
 * event arrives. Before finishing, it saves the version reported by FeedRepository.getGdprInfo2
 * through AuthTokenStore.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.AuthTokenStore;
import androidx.core.content.ContextCompat;
import com.FeedRepository;
import de.greenrobot.event.EventBus;

import ru.belrolia.reader4.data.hs.GdprInfo;
import ru.belrolia.reader4.event.settings.GdprAccepted;
import ru.belrolia.reader5.activity.NavigationBaseActivity;
import ru.belrolia.reader5.ui.view.ContentGdprSp21;

public final class Sp21GdprUpdatedActivity extends NavigationBaseActivity {

    public View rootView;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setContentView(R.layout.activity_gdpr_updated_sp21);

        View activity_gdpr_updated_root_layout = findViewById(R.id.activity_gdpr_updated_root_layout);
        rootView = activity_gdpr_updated_root_layout;
        View firstView = rootView;
        // The bg_secondary color is loaded as a drawable through the root view's own context and
        // set as the root background.
        Drawable colorDrawable = ContextCompat.getDrawable(firstView.getContext(), R.color.bg_secondary);
        activity_gdpr_updated_root_layout.setBackground(colorDrawable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A null event is ignored. When the stored GDPR info has a non-empty version, that version
     * becomes the default GDPR version. The screen finishes whether or not a version was saved.
     */
    public final void onEventMainThread(final GdprAccepted gdprAccepted) {
        if (gdprAccepted == null) {
            return;
        }
        GdprInfo gdprInfo = FeedRepository.getGdprInfo2();
        String version = gdprInfo != null ? gdprInfo.getVersion() : null;
        if (version != null) {
            if (gdprInfo.getVersion().length() != 0) {
                AuthTokenStore.setDefaultGdprVersion(gdprInfo.getVersion());
            }
        }
        finish();
    }

    @Override
    public boolean onKeyUp(final int keyCode, final KeyEvent event) {
        // Back is consumed without calling super, so the notice stays until the accept event
        // closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();

        FrameLayout additionalViewGroupActivityGdprUpdated = (FrameLayout) findViewById(R.id.additional_view_group_activity_gdpr_updated);
        // The content view is replaced on every resume, so the container holds a single
        // ContentGdprSp21.
        additionalViewGroupActivityGdprUpdated.removeAllViews();
        additionalViewGroupActivityGdprUpdated.addView(new ContentGdprSp21(this));
    }
}
