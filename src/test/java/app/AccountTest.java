package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import africa.sputniknews.R;

import ru.belrolia.reader5.activity.MainActivity;

/** Feedback and the account of issue 20, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * A new host for each test, so every test starts signed out, on a first run, with its own copy
     * of the server's data.
     */
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost(AppHost.SAMPLE);
    }

    @After
    public void tearDown() {
        // Closing finishes the activities, stops the server and Koin; a host left open would carry
        // its state into the next test's Application.
        host.close();
    }

    /** Registering opens the site's page; a wrong password is refused with the server's message; the right one signs in and shows the profile; signing out forgets the account. */
    @Test
    public void signInShowsTheProfileAndSignOutForgetsIt() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        // Waiting for a known feed row lets the first load finish before the tab changes.
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        // Selecting the item through the navigation view runs its listener as a tap on that tab
        // would.
        screen.get().<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_more);
        host.waitFor("the settings", () -> AppHost.texts(screen.get()).contains("Personal account"));
        AppHost.click(screen.get(), "Personal account");
        // The form counts as open once the email field is in the view tree.
        host.waitFor("the sign-in form", () -> screen.get().findViewById(R.id.email_text) != null);
        // registering is the site's: its link opens the registration page in the browser
        android.widget.TextView register = screen.get().findViewById(R.id.register_text);
        ((android.text.Spanned) register.getText()).getSpans(0, register.length(), android.text.style.ClickableSpan.class)[0].onClick(register);
        // The started-activity queue still holds the app's earlier starts, so the loop drops
        // intents until it reaches the view intent the link sent.
        android.content.Intent browse;
        do {
            browse = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!android.content.Intent.ACTION_VIEW.equals(browse.getAction()));
        // The expected link comes from FeedRepository with the same argument, so the test follows
        // whatever URL that method builds.
        assertEquals(com.FeedRepository.getSourceUrl(270), browse.getDataString());

        screen.get().<EditText>findViewById(R.id.email_text).setText("anna@example.org");
        EditText password = screen.get().findViewById(R.id.edit_text);
        password.setText("wrong");
        // Enter on the password field submits the form; no button is tapped.
        password.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        host.waitFor("the refusal", () -> {
            // Called only to lay out the screen, so a snackbar added since the last pass is
            // measured and found.
            AppHost.texts(screen.get());
            android.widget.TextView bar = screen.get().findViewById(com.google.android.material.R.id.snackbar_text);
            // Any non-empty snackbar text counts as the refusal; the server's wording itself is
            // not compared.
            return bar != null && bar.getText().length() > 0;
        });
        // A refused sign-in must leave no login token behind.
        assertTrue(android.text.TextUtils.isEmpty(com.AuthTokenStore.getLoginToken()));

        password.setText("harbour-light");
        password.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        // The profile must show the name, the email and the sign-out button at once.
        host.waitFor("the profile", () -> AppHost.texts(screen.get()).containsAll(java.util.List.of("Anna Lee", "anna@example.org", "Sign out")));
        AppHost.click(screen.get(), "Sign out");
        // isShown checks the field and all its parents, so a form still in the tree but hidden
        // does not count.
        host.waitFor("the sign-in form again", () -> screen.get().findViewById(R.id.email_text) != null && screen.get().findViewById(R.id.email_text).isShown());
        // Signing out clears the token that signing in stored.
        assertTrue(android.text.TextUtils.isEmpty(com.AuthTokenStore.getLoginToken()));
    }

    /** A message is sent with the installation id and the form empties; an empty one is not sent; with the server gone the message stays for another try. */
    @Test
    public void feedbackIsSentAndAFailedOneIsKept() throws Exception {
        ActivityController<MainActivity> screen = FeedTest.openMain(host);
        host.waitFor("the feed's rows", () -> AppHost.texts(screen.get()).contains("A night at the city museum in pictures"));
        screen.get().<BottomNavigationView>findViewById(R.id.bottom_navigation).setSelectedItemId(R.id.page_more);
        host.waitFor("the settings", () -> AppHost.texts(screen.get()).contains("Feedback"));
        AppHost.click(screen.get(), "Feedback");
        host.waitFor("the form", () -> screen.get().findViewById(R.id.feedback_message_text) != null);
        EditText email = screen.get().findViewById(R.id.feedback_email_text);
        EditText message = screen.get().findViewById(R.id.feedback_message_text);
        email.setText("anna@example.org");
        message.setText("The night trains article has a typo.");
        // The success toast's text is read from the app's own string resource, so the check holds
        // in any locale.
        AppHost.click(screen.get(), "Send");
        String sent = screen.get().getString(R.string.settings_feedback_successful);
        host.waitFor("the answer", () -> sent.equals(ShadowToast.getTextOfLatestToast()));
        // After a success the message field is emptied.
        assertEquals("", message.getText().toString());
        // The server writes each message it receives as a numbered file in its data folder, so the
        // first message is 00001.json.
        com.google.gson.JsonObject stored = com.google.gson.JsonParser.parseString(
                java.nio.file.Files.readString(host.data.resolve("feedback/00001.json"))).getAsJsonObject();
        assertTrue(stored.get("body").getAsString(), stored.get("body").getAsString().contains("The night trains article has a typo."));
        // The installation id sent must be the user id that ApiEngineHelper gives for this
        // activity.
        assertEquals(ru.belrolia.reader4.ApiEngineHelper.getInstance().getUserId(screen.get()), stored.get("installation_id").getAsString());

        // the code's check: an empty message is not sent
        ShadowToast.reset();
        // The field is empty after the first send, so this tap tries to send an empty message.
        AppHost.click(screen.get(), "Send");
        host.waitFor("the refusal", () -> screen.get().getString(R.string.settings_feedback_failed).equals(ShadowToast.getTextOfLatestToast()));
        // No second file proves that the empty message never reached the server.
        assertFalse(java.nio.file.Files.exists(host.data.resolve("feedback/00002.json")));

        // The connection pool keeps no idle connections, so the next send meets a refused
        // connection.
        host.server.stop();
        message.setText("Second message.");
        AppHost.click(screen.get(), "Send");
        String failed = screen.get().getString(R.string.settings_feedback_failed);
        host.waitFor("the failure", () -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // A failed send keeps the text in the field and stores it through AuthTokenStore for a
        // later try.
        assertEquals("Second message.", message.getText().toString());
        assertEquals("Second message.", com.AuthTokenStore.getFeedbackText());
    }
}
