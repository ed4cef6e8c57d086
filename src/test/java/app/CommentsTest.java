/*
 * Exercises the article chat under Robolectric against the host's chat server: room order,
 * posting, replying, resending a refused reply, reactions, reports, blocks, deletion, the
 * notification bell, warnings, paging and sign-in from both chat screens. Tests open the main
 * screen through FeedTest, sign in through the settings tab with signIn, and reach the chat with
 * openChat, which scrolls the article page to its comments block and taps discuss. Where possible,
 * each action is checked both on screen through AppHost.texts and on the server through
 * host.server.chat(), whose messages, reports and blocks are read directly. Sheets and dialogs are
 * found as ShadowDialog's latest dialog, and listen opens a second OkHttp socket that acts as
 * another reader.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import africa.sputniknews.R;

import ru.belrolia.reader5.activity.CommentsActivityBest;
import ru.belrolia.reader5.activity.MainActivity;
import ru.belrolia.sp21.ui.activity.articles.view.Sp21ArticlesActivity;

/** The comments of issue 17, from the app's start: an article's chat on the stand-in's chat server. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * HARBOUR is the feed headline of the article whose room "harbour-reopens" every test uses.
     * BEN is the text of that room's message with id h1, as the reply and like checks show.
     */
    private static final String HARBOUR = "Old harbour reopens after two years of repairs";
    private static final String BEN = "Finally! The fish market is back too.";

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        host.close();
    }

    /**
     * Signed in through the settings, the reader reads the room in order, posts (another reader's
     * socket receives it), replies to a comment, reacts to it, reports one, blocks its author and
     * deletes the own comment.
     */
    @Test
    public void aSignedInReaderPostsRepliesReactsAndDeletes() throws Exception {
        ActivityController<MainActivity> main = FeedTest.openMain(host);
        signIn(host, main);
        // The second socket is opened before the chat, so it is in the room when the post goes
        // out.
        List<String> received = listen("harbour-reopens");
        ActivityController<CommentsActivityBest> chat = openChat(main);
        List<String> shown = AppHost.texts(chat.get());
        // For the question, lastIndexOf is used, so every occurrence of it must come before the
        // answer.
        assertTrue(shown.toString(), shown.indexOf(BEN) < shown.indexOf("Two years was a long wait.")
                && shown.indexOf("Two years was a long wait.") < shown.indexOf("Does the ferry stop there again?")
                && shown.lastIndexOf("Does the ferry stop there again?") < shown.indexOf("Yes, from Monday."));

        // the code's check: an empty comment cannot be sent
        assertFalse(chat.get().findViewById(R.id.send_message_button).isEnabled());
        String post = "See you at the quay on Monday.";
        send(chat, post);
        // The post must be on screen with the "Sending" mark gone, which shows that the server
        // confirmed it.
        host.waitFor("the post confirmed", () -> AppHost.texts(chat.get()).contains(post) && !AppHost.texts(chat.get()).contains("Sending"));
        // received holds the raw frames, so their joined text is searched for the post.
        host.waitFor("the other socket's copy", () -> received.toString().contains(post));

        tapBody(chat, BEN);
        AppHost.click(sheet(), "Reply");
        send(chat, "Is it open on Sundays?");
        // The search includes the closing quote and the next key, so it only matches a body that
        // is exactly the reply text.
        host.waitFor("the reply on the server", () -> host.server.chat().messages("harbour-reopens").toString()
                .contains("\"body\":\"Is it open on Sundays?\",\"publishedAt"));
        // The reply's inReplyToMessage carries the id of the message that was tapped.
        assertEquals("h1", lastMessage().getAsJsonObject("inReplyToMessage").get("id").getAsString());
        // a reply the server refused keeps its parent when it is sent again
        host.server.chat().setOpen("harbour-reopens", false);
        tapBody(chat, BEN);
        AppHost.click(sheet(), "Reply");
        send(chat, "And on holidays?");
        host.waitFor("the reply not sent", () -> AppHost.texts(chat.get()).contains("Not sent"));
        host.server.chat().setOpen("harbour-reopens", true);
        tapBody(chat, "And on holidays?");
        AppHost.click(sheet(), "Send again");
        host.waitFor("the reply sent again", () -> lastMessage().get("body").getAsString().equals("And on holidays?"));
        // The resent reply still names h1 as its parent, so the parent survived the refused send.
        assertEquals("h1", lastMessage().getAsJsonObject("inReplyToMessage").get("id").getAsString());

        AppHost.find(chat.get(), BEN).findViewById(R.id.item_comment_emotion_button).performClick();
        chat.get().findViewById(R.id.item_comment_reactions_view).findViewById(R.id.reaction_like).performClick();
        // The server's like count for h1 and the count shown on the comment are awaited
        // separately.
        host.waitFor("the like counted", () -> reactions("h1").get("like").getAsInt() == 5);
        host.waitFor("the new count shown", () -> AppHost.texts(AppHost.find(chat.get(), BEN)).contains("6"));

        String cleo = "Two years was a long wait.";
        tapBody(chat, cleo);
        AppHost.click(sheet(), "Report message");
        host.waitFor("the report", () -> AppHost.texts(chat.get()).contains("Your complaint has been sent to the moderators"));
        // A report is stored as room id, reported message id and reporting user id, in that order.
        assertEquals("[harbour-reopens, h2, u-anna]", Arrays.toString(host.server.chat().reports().get(0)));
        AppHost.find(chat.get(), "Cleo Marsh").findViewById(R.id.item_comment_body_layout).performClick();
        AppHost.click(sheet(), "Block user");
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        // blockedUsers is keyed by the user who blocks. The chat then shows a placeholder in place
        // of the blocked author's messages.
        host.waitFor("the author blocked", () -> host.server.chat().blockedUsers("u-anna").contains("u-cleo")
                && AppHost.texts(chat.get()).contains("Message of a blocked user"));

        tapBody(chat, post);
        AppHost.click(sheet(), "Delete");
        // the first tap asks to confirm
        assertTrue(AppHost.texts(sheet()).contains("Delete this message?"));
        AppHost.click(sheet(), "Delete");
        host.waitFor("the post deleted", () -> !host.server.chat().messages("harbour-reopens").toString().contains(post)
                && !AppHost.texts(chat.get()).contains(post));
    }

    /**
     * The bell switches the room's notifications off on the server, and shows so when the chat opens again; a warning the server sends
     * shows over the chat, and its rules link opens the commenting rules.
     */
    @Test
    public void theBellSwitchesNotificationsAndAWarningLeadsToTheRules() throws Exception {
        ActivityController<MainActivity> main = FeedTest.openMain(host);
        signIn(host, main);
        ActivityController<CommentsActivityBest> chat = openChat(main);
        // Tapping the "on" bell switches the room's notifications off, and the "off" button
        // appears in its place.
        chat.get().findViewById(R.id.toolbar_notification_on_button).performClick();
        host.waitFor("notifications off", () -> chat.get().findViewById(R.id.toolbar_notification_off_button).isShown());
        // the main screen reads the states again on its return; the chat opened again shows them
        chat.pause().stop().destroy();
        main.pause().resume();
        host.waitFor("the states kept", () -> ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt.getChatNotificationStates().contains("harbour-reopens"));
        // Reusing the first chat's intent opens the same room again.
        ActivityController<CommentsActivityBest> again = host.start(CommentsActivityBest.class, chat.getIntent());
        host.waitFor("the kept state", () -> again.get().findViewById(R.id.toolbar_notification_off_button).isShown());

        // the server tells the user's sockets open at that moment, and the chat opened again joins its own in its time:
        // the warning goes out until it shows
        View warning = again.get().findViewById(R.id.warning_view);
        // The warning only reaches sockets that are open when it is sent, and the reopened chat's
        // socket joins later. So the condition sends the warning again on every poll until it is
        // shown.
        host.waitFor("the warning", () -> {
            if (!warning.isShown()) host.server.chat().notifyUser("u-anna", "site_profanity", "Please mind your language", "1");
            return warning.isShown();
        });
        android.widget.TextView rules = warning.findViewById(R.id.view_warning_ban_rules_text_view);
        ((android.text.Spanned) rules.getText()).getSpans(0, rules.length(), android.text.style.ClickableSpan.class)[0].onClick(rules);
        ActivityController<ru.belrolia.reader5.activity.CommentingRulesActivity> page = host.start(ru.belrolia.reader5.activity.CommentingRulesActivity.class,
                host.nextStarted(ru.belrolia.reader5.activity.CommentingRulesActivity.class));
        android.webkit.WebView web = page.get().findViewById(R.id.ui_rules_webview);
        // Only the start of the loaded URL is compared, so whatever the app appends after
        // "/chats/rules" does not matter.
        assertTrue(org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl(), org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl()
                .startsWith(host.server.chat().baseUrl() + "/chats/rules"));
    }

    /**
     * The chat's socket closes: a post still reaches the room, and the chat opened again shows it once;
     * a report the server refuses is kept as sent.
     */
    @Test
    public void aPostAfterTheSocketClosedShowsWhenTheChatOpensAgain() throws Exception {
        ActivityController<MainActivity> main = FeedTest.openMain(host);
        signIn(host, main);
        ActivityController<CommentsActivityBest> chat = openChat(main);
        // With every socket closed by the server, the post still has to reach the room, and the
        // reopened chat must show it.
        host.server.chat().closeSockets();
        String post = "Is anyone still here?";
        send(chat, post);
        host.waitFor("the post on the server", () -> host.server.chat().messages("harbour-reopens").toString().contains(post));
        chat.pause().stop().destroy();
        ActivityController<CommentsActivityBest> again = host.start(CommentsActivityBest.class, chat.getIntent());
        host.waitFor("the room with the post", () -> AppHost.texts(again.get()).contains(post));
        List<String> shown = AppHost.texts(again.get());
        // Equal first and last indexes mean the post appears exactly once.
        assertEquals(shown.toString(), shown.indexOf(post), shown.lastIndexOf(post));
        assertFalse(shown.contains("Sending"));

        // its author deletes a message the reader still sees; the server answers the reader's report
        // with 404, and the screen marks the message as reported all the same, as the code does
        host.server.chat().closeSockets();
        // Another user deletes message h2 over the server's HTTP API while this chat's sockets are
        // closed, so the screen still shows it. The report below then gets a 404.
        new OkHttpClient().newCall(new Request.Builder().delete().url(host.server.chat().baseUrl()
                + "/chats/message?token=token-cleo&room_id=harbour-reopens&message_id=h2").build()).execute().close();
        androidx.recyclerview.widget.RecyclerView list = again.get().findViewById(R.id.fragment_comments_list);
        // The list is scrolled to the top on each poll until the row of the deleted message has
        // been bound.
        host.waitFor("the message in view", () -> {
            list.scrollToPosition(0);
            return AppHost.find(again.get(), "Two years was a long wait.") != null;
        });
        tapBody(again, "Two years was a long wait.");
        AppHost.click(sheet(), "Report message");
        host.waitFor("the report", () -> AppHost.texts(again.get()).contains("Your complaint has been sent to the moderators"));
        // The server stored no report, even though the screen announced one.
        assertTrue(host.server.chat().reports().isEmpty());
    }

    /** A room longer than a page shows its newest page under a row that loads the earlier messages. */
    @Test
    public void theLoadRowBringsTheEarlierMessages() throws Exception {
        java.nio.file.Path file = host.data.resolve("chat.json");
        com.google.gson.JsonObject data = com.google.gson.JsonParser.parseString(java.nio.file.Files.readString(file)).getAsJsonObject();
        com.google.gson.JsonArray messages = data.getAsJsonObject("rooms").getAsJsonObject("harbour-reopens").getAsJsonArray("messages");
        // Adds twenty messages e1 to e20 from the same user. ago is 90000 - i*60, so e1 gets 89940
        // and e20 gets 88800.
        for (int i = 1; i <= 20; i++) {
            com.google.gson.JsonObject m = new com.google.gson.JsonObject();
            m.addProperty("id", "e" + i);
            m.addProperty("user", "u-ben");
            m.addProperty("text", "Earlier message " + i);
            m.addProperty("ago", 90000 - i * 60);
            messages.add(m);
        }
        java.nio.file.Files.writeString(file, data.toString());
        // The server is restarted on its own port after chat.json is rewritten and before any
        // screen opens.
        int port = host.server.getPort();
        host.server.stop();
        host.server.start(port);

        ActivityController<CommentsActivityBest> chat = openChat(FeedTest.openMain(host));
        // Right after opening, the room shows only its newest page, so an early message is not
        // among the texts.
        assertFalse(AppHost.texts(chat.get()).contains("Earlier message 4"));
        androidx.recyclerview.widget.RecyclerView list = chat.get().findViewById(R.id.fragment_comments_list);
        // Scrolling to the top on each poll brings the load row into view once it exists.
        host.waitFor("the load row", () -> {
            list.scrollToPosition(0);
            return AppHost.texts(chat.get()).contains("Load earlier messages");
        });
        AppHost.find(chat.get(), "Load earlier messages").performClick();
        host.waitFor("the earlier messages", () -> {
            list.scrollToPosition(0);
            return AppHost.texts(chat.get()).contains("Earlier message 1");
        });
        // Once the earliest message has loaded, there is nothing left to load, and the row is
        // gone.
        assertFalse(AppHost.texts(chat.get()).contains("Load earlier messages"));
    }

    /** The old article screen's comments row opens the old comments screen; signed out, it offers to sign in instead of the input, and its link leads there. */
    @Test
    public void theOldArticlesCommentsOpenTheOldChatWhichAsksToSignIn() throws Exception {
        ActivityController<MainActivity> main = FeedTest.openMain(host);
        host.waitFor("the feed", () -> AppHost.texts(main.get()).contains(HARBOUR));
        ActivityController<ru.belrolia.reader.activity.ArticleActivity> article = OldScreensTest.openFromWidget(host, "harbour-reopens");
        androidx.recyclerview.widget.RecyclerView body = article.get().findViewById(R.id.main_list);
        // as the window lays it out: the row takes its comments only while it is shown
        host.waitFor("the comments row", () -> {
            // The adapter may not be attached yet, and an empty list keeps the loop harmless.
            // Scrolling to every CommentsBodyItem binds the row, and only then does it fetch its
            // comments.
            List<?> items = body.getAdapter() == null ? List.of() : ((com.BodyItemAdapter) body.getAdapter()).getItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof ru.belrolia.reader4.data.article.body.CommentsBodyItem) {
                    body.scrollToPosition(i);
                }
            }
            return AppHost.texts(body).contains(BEN);
        });
        article.get().findViewById(R.id.discuss_comment_button).performClick();
        ActivityController<ru.belrolia.reader.activity.CommentsActivity> chat = host.start(ru.belrolia.reader.activity.CommentsActivity.class,
                host.nextStarted(ru.belrolia.reader.activity.CommentsActivity.class));
        host.waitFor("the room's comments", () -> AppHost.texts(chat.get()).contains("Yes, from Monday."));
        // Signed out, the old chat shows its login layout and hides the message input.
        assertTrue(chat.get().findViewById(R.id.login_layout).isShown());
        assertFalse(chat.get().findViewById(R.id.send_message_layout).isShown());
        signInFromTheChat(chat.get());
    }

    /** Signed out, the chat's "Sign in" link leads to the account screen; signed in there, the chat takes messages. */
    @Test
    public void theChatsSignInLinkLeadsToTheAccountAndBackToTheInput() throws Exception {
        ActivityController<CommentsActivityBest> chat = openChat(FeedTest.openMain(host));
        assertFalse(chat.get().findViewById(R.id.send_message_layout).isShown());
        signInFromTheChat(chat.get());
    }

    static void signIn(AppHost host, ActivityController<MainActivity> main) throws Exception {
        // Waits for the feed first, so the tabs switch on a loaded main screen.
        host.waitFor("the feed's rows", () -> AppHost.texts(main.get()).contains(HARBOUR));
        BottomNavigationView tabs = main.get().findViewById(R.id.bottom_navigation);
        tabs.setSelectedItemId(R.id.page_more);
        host.waitFor("the settings", () -> AppHost.texts(main.get()).contains("Personal account"));
        AppHost.click(main.get(), "Personal account");
        fillSignIn(host, main.get());
        // Switching back to the main tab leaves the feed in place for openChat.
        tabs.setSelectedItemId(R.id.page_main);
    }

    private static void fillSignIn(AppHost host, android.app.Activity screen) throws Exception {
        host.waitFor("the sign-in form", () -> screen.findViewById(R.id.email_text) != null);
        screen.<EditText>findViewById(R.id.email_text).setText("anna@example.org");
        EditText password = screen.findViewById(R.id.edit_text);
        password.setText("harbour-light");
        // The enter key on the password field submits the form; no button is clicked.
        password.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        // The signed-in user's name on screen confirms the sign-in.
        host.waitFor("signed in", () -> AppHost.texts(screen).contains("Anna Lee"));
    }

    /** The chat's "Sign in" link opens the account screen; signed in there and back, the chat shows its input. */
    private void signInFromTheChat(android.app.Activity chat) throws Exception {
        android.widget.TextView prompt = chat.findViewById(R.id.login_text_view);
        ((android.text.Spanned) prompt.getText()).getSpans(0, prompt.length(), android.text.style.ClickableSpan.class)[0].onClick(prompt);
        // The link starts the settings screen, and its intent is kept so the result can be matched
        // back to it.
        android.content.Intent asked = host.nextStarted(ru.belrolia.reader.activity.SettingsActivity.class);
        ActivityController<ru.belrolia.reader.activity.SettingsActivity> account = host.start(ru.belrolia.reader.activity.SettingsActivity.class, asked);
        host.waitFor("the account row", () -> AppHost.texts(account.get()).contains("Personal account"));
        AppHost.click(account.get(), "Personal account");
        fillSignIn(host, account.get());
        // The account screen's result is passed to the chat by hand, as Robolectric does not
        // deliver results between separate activity controllers.
        org.robolectric.Shadows.shadowOf(chat).receiveResult(asked, org.robolectric.Shadows.shadowOf(account.get()).getResultCode(),
                org.robolectric.Shadows.shadowOf(account.get()).getResultIntent());
        // Signed in, the chat swaps its login layout for the message input.
        host.waitFor("the input", () -> AppHost.texts(chat) != null && chat.findViewById(R.id.send_message_layout).isShown());
        assertFalse(chat.findViewById(R.id.login_layout).isShown());
    }

    /** The harbour article's comments, through its comments block's discuss button. */
    private ActivityController<CommentsActivityBest> openChat(ActivityController<MainActivity> main) throws Exception {
        host.waitFor("the feed's rows", () -> AppHost.texts(main.get()).contains(HARBOUR));
        AppHost.find(main.get(), HARBOUR).performClick();
        ActivityController<Sp21ArticlesActivity> article = host.start(Sp21ArticlesActivity.class, host.nextStarted(Sp21ArticlesActivity.class));
        host.waitFor("the comments block", () -> {
            // ArticleTest.page returns the pager's current page, which is null until it exists.
            // The comments list sits inside that page.
            View page = ArticleTest.page(article.get(), article.get().findViewById(R.id.pager));
            androidx.recyclerview.widget.RecyclerView body = page == null ? null : page.findViewById(R.id.articleBestList);
            if (body == null || body.getAdapter().getItemCount() == 0) {
                return false;
            }
            // Scrolls to the last item so that the comments block and its discuss button are bound
            // and shown.
            body.scrollToPosition(body.getAdapter().getItemCount() - 1);
            View discuss = page.findViewById(R.id.discuss_comment_button);
            return discuss != null && discuss.isShown() && AppHost.texts(page).contains(BEN);
        });
        // The page is looked up again, because the view found inside the polling lambda does not
        // leave it.
        ArticleTest.page(article.get(), article.get().findViewById(R.id.pager)).findViewById(R.id.discuss_comment_button).performClick();
        // The discuss button only fires the intent, so the chat screen is built from it here.
        ActivityController<CommentsActivityBest> chat = host.start(CommentsActivityBest.class, host.nextStarted(CommentsActivityBest.class));
        host.waitFor("the room's comments", () -> AppHost.texts(chat.get()).contains("Yes, from Monday."));
        return chat;
    }

    private void send(ActivityController<CommentsActivityBest> chat, String text) {
        // Setting the text also enables the send button, which is disabled while the input is
        // empty.
        chat.get().<EditText>findViewById(R.id.message_edit_text).setText(text);
        chat.get().findViewById(R.id.send_message_button).performClick();
    }

    private static void tapBody(ActivityController<CommentsActivityBest> chat, String text) {
        // The tap goes to the comment's body layout, which is what opens the comment's sheet.
        AppHost.find(chat.get(), text).findViewById(R.id.item_comment_body_layout).performClick();
    }

    /** The comment's bottom sheet, once shown. */
    private View sheet() throws InterruptedException {
        // Waits until the latest dialog is showing, then returns its decor view so AppHost can
        // find the sheet's entries by text.
        host.waitFor("the comment's sheet", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private com.google.gson.JsonObject lastMessage() {
        com.google.gson.JsonArray messages = host.server.chat().messages("harbour-reopens");
        // The last element of the server's array is taken as the newest message. An empty room
        // makes get throw.
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    private com.google.gson.JsonObject reactions(String id) {
        for (com.google.gson.JsonElement m : host.server.chat().messages("harbour-reopens")) {
            if (m.getAsJsonObject().get("id").getAsString().equals(id)) {
                return m.getAsJsonObject().getAsJsonObject("reactions");
            }
        }
        // Returns null when no message has that id.
        return null;
    }

    /** Another reader's socket in the room: the frames it receives. */
    private List<String> listen(String room) {
        // A CopyOnWriteArrayList because OkHttp's listener thread adds frames while the test
        // thread reads them.
        List<String> frames = new CopyOnWriteArrayList<>();
        new OkHttpClient().newWebSocket(new Request.Builder().url(host.server.chat().baseUrl() + "/chatSocketUrl").build(), new WebSocketListener() {
            @Override
            public void onMessage(WebSocket socket, String text) {
                // When the "o" frame arrives, the listener sends a chat_user_join for the room.
                // Every frame, including "o", is recorded.
                if (text.equals("o")) {
                    socket.send("[{\"type\":\"chat_user_join\",\"message\":{\"obj_id\":\"" + room + "\"}}]");
                }
                frames.add(text);
            }
        });
        return frames;
    }
}
