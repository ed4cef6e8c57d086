/*
 * Screen for choosing a feed for an app widget. onCreate styles the toolbar, installs it as the
 * action bar with an up button and a title, and fills a vertical list with a FeedSelectAdapter.
 * The adapter receives the widget id from the launching intent. Selecting the menu item with id
 * 16908332 closes the screen; other items get the default handling.
 */
package ru.belrolia.widget.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.FeedSelectAdapter;
import kotlin.jvm.internal.Intrinsics;

import africa.sputniknews.R;
import ru.belrolia.reader5.util.ScreenUtils;

public final class FeedSelectActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_feed_select);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(17170443));
        toolbar.setBackgroundColor(getResources().getColor(R.color.dark_blue));
        // The toolbar must become the support action bar before getSupportActionBar is read below;
        // otherwise those calls return null and each checkNotNull throws.
        setSupportActionBar(toolbar);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.root_layout);
        ScreenUtils windowUtils = ScreenUtils.INSTANCE;
        // Top padding equals the status bar height, so the content starts below the status bar.
        relativeLayout.setPadding(0, windowUtils.getStatusBarHeight(this), 0, 0);
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setHomeButtonEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayShowHomeEnabled(true);
        ActionBar supportActionBar3 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar3);
        supportActionBar3.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar4 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar4);
        supportActionBar4.setDisplayShowTitleEnabled(true);
        ActionBar supportActionBar5 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar5);
        supportActionBar5.setTitle(getString(R.string.widget_settings_selected_feed));
        // Orientation 1 is LinearLayoutManager.VERTICAL, and the false argument means the items
        // are not in reverse order.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 1, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The widget id comes from the intent extra "appWidgetId" and is 0 when the extra is
        // absent.
        recyclerView.setAdapter(new FeedSelectAdapter(getIntent().getIntExtra("appWidgetId", 0)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // For the matching id, the screen finishes and returns true to mark the event as handled.
        if (menuItem.getItemId() != 16908332) {
            return super.onOptionsItemSelected(menuItem);
        }
        finish();
        return true;
    }
}
