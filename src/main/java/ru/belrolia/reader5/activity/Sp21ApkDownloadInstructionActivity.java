/*
 * Shows an APK download instruction view below a toolbar with a close icon. The activity is
 * registered on the EventBus from onCreate to onDestroy. It closes itself when a GdprAccepted
 * event arrives, when the close icon is tapped, or when the back key is released.
 */
package ru.belrolia.reader5.activity;

import africa.sputniknews.R;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import de.greenrobot.event.EventBus;

import ru.belrolia.reader.activity.BaseActivity;
import ru.belrolia.reader4.event.settings.GdprAccepted;
import ru.belrolia.reader5.ui.view.ContentApkDownloadInstructionSp21;

public final class Sp21ApkDownloadInstructionActivity extends BaseActivity {
    public static final int $stable = 8;
    private Toolbar toolbar;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering before the layout is set lets a GdprAccepted event close the screen as soon
        // as it is created.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setContentView(R.layout.activity_apk_download_instruction_sp21);
        Toolbar toolbar = findViewById(R.id.toolbarSimple);
        this.toolbar = toolbar;
        if (toolbar != null) {
            // An empty title leaves only the close icon on the toolbar.
            toolbar.setTitle("");
        }
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The up button shows the close drawable, and a tap on it reaches
            // onOptionsItemSelected as android.R.id.home.
            supportActionBar.setHomeAsUpIndicator(R.drawable.navbar_close_button);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The instruction view is rebuilt on every resume, replacing whatever the container held,
        // so it holds a single copy each time the screen returns to the front.
        FrameLayout container = (FrameLayout) findViewById(R.id.additional_view_group_activity_apk_download_instruction);
        container.removeAllViews();
        container.addView(new ContentApkDownloadInstructionSp21(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * When a GdprAccepted event is posted, this instruction screen closes.
     */
    public final void onEventMainThread(GdprAccepted event) {
        this.finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()== android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Finishing on key release and returning true consumes the back event, so the default back
        // handling does not run.
        if (keyCode== KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
