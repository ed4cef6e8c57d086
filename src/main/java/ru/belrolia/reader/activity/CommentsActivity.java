/*
 * Shows the comment thread of one article in a CommentsListFragment and keeps a WebSocket open for
 * live chat comments while the activity exists. onCreate validates the article id and issuer from
 * the intent or saved state, themes the toolbar and container, and opens the socket. onResume adds
 * the list fragment when it is absent, and onDestroy sends a leave message, closes the socket and
 * unregisters from EventBus. Incoming socket messages go through CommentCache and come back out as
 * an IncomingChatCommentResult event carrying the cached comments. Closing and sign-in requests
 * travel as EventBus events handled on the main thread.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.CommentCache;
import com.CommentsListFragment;
import com.ErrorLogger;
import de.greenrobot.event.EventBus;
import com.EventPostingClickListener;
import com.FeedRepository;
import com.ScreenTracker;
import com.ThemeColors;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.comment.IComment;
import ru.belrolia.reader4.event.comments.CloseComments;
import ru.belrolia.reader4.event.comments.CommentNeedLoginEvent;
import ru.belrolia.reader4.event.comments.IncomingChatCommentResult;
import ru.belrolia.reader4.event.settings.DoSettingsOnActivityResult;

public class CommentsActivity extends BaseActivity {

    public View settingsContainer;
    public Toolbar toolbar;
    public int theme;
    public String articleId;
    public String issuer;
    public String title;
    /**
     * Stays null until startSocket gets a URL; closeSocket and the listener both use this field.
     */
    public WebSocket socket;
    public OkHttpClient httpClient;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comments);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        settingsContainer = findViewById(R.id.container_settings);
        // Intent extras are used only on a fresh start; after recreation, the state saved by
        // onSaveInstanceState is used. A fresh start without extras gives a null bundle, and the
        // activity finishes.
        Bundle extras = savedInstanceState == null && getIntent().getExtras() != null
                ? getIntent().getExtras()
                : savedInstanceState;

        if (extras == null) {
            ErrorLogger.log(new IllegalArgumentException("Bundle may not be null"));
            finish();
            return;
        }
        // The article id and the issuer are both required: an empty or missing value is logged and
        // the activity finishes before any socket or fragment setup.
        if (TextUtils.isEmpty(extras.getString("ArticleId"))) {
            ErrorLogger.log(new IllegalArgumentException("'ARTICLE_ID' may not be null"));
            finish();
            return;
        }
        if (TextUtils.isEmpty(extras.getString("Issuer"))) {
            ErrorLogger.log(new IllegalArgumentException("'ARTICLE_ISSUER' may not be null in "));
            finish();
            return;
        }

        articleId = extras.getString("ArticleId");
        issuer = extras.getString("Issuer");

        toolbar.setTitle(R.string.comments_screen_title_text);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The navigation button posts CloseComments, and onEventMainThread(CloseComments) then
        // calls finish.
        toolbar.setNavigationOnClickListener(new EventPostingClickListener(CloseComments.class));
        theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);

        findViewById(R.id.activity_progress_view).setVisibility(View.GONE);

        applyToolbarTheme(theme);
        applyContainerTheme(theme);
        // The socket opens last, after articleId is set, because the listener puts articleId into
        // its join message.
        startSocket();
    }

    @Override
    public void onDestroy() {
        // Sends the leave message and closes the socket before teardown; this does nothing if no
        // socket was opened.
        closeSocket();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The lookup by tag stops a fragment that the FragmentManager restored after recreation
        // from being replaced by a second one.
        if (!isPresentCommentsListFragments()) {
            showListFragments();
        }
        ScreenTracker.trackScreen(CommentsActivity.this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the same keys that onCreate reads, so a recreated activity passes validation from
        // savedInstanceState; Title is saved only when it is set.
        if (outState != null) {
            outState.putString("ArticleId", articleId);
            outState.putString("Issuer", issuer);
            if (title != null) {
                outState.putString("Title", title);
            }
        }
    }

    public final boolean isPresentCommentsListFragments() {
        CommentsListFragment tmp = (CommentsListFragment) getSupportFragmentManager().findFragmentByTag(
                CommentsListFragment.class.getName());
        return tmp != null;
    }

    public final void showListFragments() {
        // No transaction runs unless isResumedState reports true; onResume calls this again on the
        // next resume.
        if (!isResumedState()) {
            return;
        }

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        CommentsListFragment commentsListFragment = new CommentsListFragment();
        Bundle arguments = new Bundle();
        arguments.putString("ArticleId", articleId);
        arguments.putString("Issuer", issuer);
        if (title != null) {
            arguments.putString("Title", title);
        }
        commentsListFragment.setArguments(arguments);
        // The class-name tag is the one isPresentCommentsListFragments looks up; replace removes
        // any other fragment in the container.
        ft.replace(R.id.container_settings, commentsListFragment, CommentsListFragment.class.getName());
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    public void onEventMainThread(CloseComments event) {
        finish();
    }

    public void onEventMainThread(CommentNeedLoginEvent event) {
        // Opens SettingsActivity with request code 0; its result comes back through
        // onActivityResult.
        startActivityForResult(new Intent(this, SettingsActivity.class), 0);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result is re-posted as an event for settings subscribers before the chat input is
        // refreshed.
        new DoSettingsOnActivityResult(requestCode, resultCode, data).post();
        // signed in on the account screen: the chat shows its input
        if (data != null && data.getBooleanExtra("result_code", false) && isPresentCommentsListFragments()) {
            ((CommentsListFragment) getSupportFragmentManager().findFragmentByTag(CommentsListFragment.class.getName())).updateInputVisibility();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu on this screen.
        return false;
    }

    public final void applyToolbarTheme(int theme) {
        if (toolbar == null) {
            return;
        }
        toolbar.setBackgroundColor(ThemeColors.getToolbarColor(getApplicationContext(), theme));
        ThemeColors.applyStatusBarColor(this, theme);
    }

    public final void applyContainerTheme(int theme) {

        if (settingsContainer == null) {
            return;
        }

        settingsContainer.setBackgroundColor(
                ThemeColors.getBackgroundColor(this, theme));
    }

    public final void closeSocket() {
        if (socket == null) {
            return;
        }
        // articleId fills %s without quotes. The leave message is queued before close(1000), the
        // WebSocket normal-closure code, so it is sent ahead of the close frame.
        String setJoin = String.format("[\"{\"type\":\"chat_user_left\",\"message\":{\"obj_id\":%s,\"lang\":\"rus\",\"project\":\"ria.ru\"}}\"]", articleId);
        socket.send(setJoin);
        socket.close(1000, null);
    }

    public final class CommentsSocketListener extends WebSocketListener {

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            // Runs on OkHttp's socket thread. The text "o" is answered with a join message for
            // this article; other texts of 5 or more characters are handled as chat payloads, and
            // shorter ones are ignored.
            if (text.equals("o")) {
                String setJoin = String.format("[{\"type\":\"chat_user_join\",\"message\":{\"obj_id\":%s,\"lang\":\"rus\",\"project\":\"ria.ru\"}}]", articleId);
                socket.send(setJoin);
            } else if (text.length() >= 5) {
                // Strip the frame wrapper and unescape the JSON payload
                final String serverMessage = text.substring(3, text.length() - 2).replace("\\\"", "\"").replace(",\"parent_comment\":\"\"", "");
                // Example: a 12-character text keeps indices 3 through 9 before the escaped quotes
                // are restored and an empty parent_comment field is removed. When
                // handleChatMessage returns an empty id nothing is posted; otherwise the cached
                // comments for this issuer and article go out with that id.
                String id = CommentCache.handleChatMessage(issuer, serverMessage);
                if (!id.isEmpty()) {
                    ArrayList<IComment> comments = CommentCache.getCachedComments(issuer, articleId);
                    new IncomingChatCommentResult(id, comments).post();
                }
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {

        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {

        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        }
    }

    public final void startSocket() {
        Request request;
        CommentsSocketListener listener;
        httpClient = new OkHttpClient();
        // Each call creates a new OkHttpClient. A null URL leaves socket null, so no live comments
        // arrive and closeSocket does nothing.
        String url = FeedRepository.getSourceUrl(220);
        if (url == null) {
            return;
        }
        request = new Request.Builder().url(url).build();
        listener = new CommentsSocketListener();
        socket = httpClient.newWebSocket(request, listener);
    }
}
