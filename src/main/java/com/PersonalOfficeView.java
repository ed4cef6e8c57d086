/*
 * Account screen that rebuilds its layout on each attach and themes it. It then shows either the
 * login form or the profile screen, depending on whether the stored token is empty. Login, social
 * login through VkSdkWrapper, logout and profile loading go through greenrobot EventBus: user
 * actions post events or start tasks, and the onEventMainThread handlers react to the results. The
 * handlers switch visibility between the two scroll views and the progress view and write account
 * data into AuthTokenStore. The view is subscribed only while attached, and on detach it saves the
 * typed email so restoreSavedEmail can refill the field later.
 */
package com;

import africa.sputniknews.R;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.comments.PersonalOfficeShowProgress;
import ru.belrolia.reader4.event.comments.PersonalOfficeVkError;
import ru.belrolia.reader4.event.settings.DoLoginSent;
import ru.belrolia.reader4.event.settings.DoLoginSettingsClicked;
import ru.belrolia.reader4.event.settings.DoLogoutSent;
import ru.belrolia.reader4.event.settings.DoProfileDownloaded;
import ru.belrolia.reader4.event.settings.DoSettingsOnActivityResult;
import ru.belrolia.reader4.ui.view.ProgressView;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.reader5.util.VkSdkWrapper;

public class PersonalOfficeView extends RelativeLayout {
    public Activity activity;
    public Button exitButton;
    // Set while a VK login is in progress, so the activity result is forwarded to the VK SDK.
    public boolean vkLoginPending;
    public Context context;
    public ProgressView loadingView;

    public TextView loginText;
    public TextView nameText;
    public TextView changeDataText;
    public Button vkLoginButton;
    public EditText emailText;
    public EditText passwordText;
    public TextInputLayout emailInputLayout;
    public TextInputLayout passwordInputLayout;

    public RelativeLayout errorScreen;
    public TextView errorText;
    /**
     * Read once in the constructor: 1 selects the black widget copies and dark placeholder, any
     * other value the default ones. Because it is not re-read on attach, a theme change only shows
     * up in a newly constructed view.
     */
    public int theme;
    public ScrollView scrollView;
    public ScrollView loginScrollView;
    public RelativeLayout screen;
    public CircleImageView avatarImage;
    public RelativeLayout screenBottom;

    public TextView registerText;

    public TextView socialRegisterText;


    /**
     * Keeps both the Context, used for resources and the register dialog, and the Activity, which
     * the social login call needs.
     */
    public PersonalOfficeView(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.vkLoginPending = false;
        // 0 is passed as the fallback, and any value other than 1 gives the default look in the
        // theme checks below.
        this.theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
    }

    /**
     * Sets the placeholder that stays until a downloaded avatar replaces it in the
     * DoProfileDownloaded handler.
     */
    private void setupDefaultAvatar(int theme) {
        if (theme == 1) {
            this.avatarImage.setImageResource(R.drawable.placeholder_lk_black);
        } else {
            this.avatarImage.setImageResource(R.drawable.placeholder_lk);
        }
    }

    /**
     * Static accessor for another view's password field; it stays null until that view has been
     * attached at least once.
     */
    public static EditText getPasswordText(PersonalOfficeView view) {
        return view.passwordText;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Inflates and wires the whole layout on every attach; the copy from an earlier attach is
        // removed first.
        removeAllViews();
        // With this view as root, the inflated children are attached to it and the returned view
        // is this view itself, so every findViewById below searches inside it.
        View view = inflate(this.getContext(), R.layout.content_personal_office, this);
        // Guarded because greenrobot EventBus rejects registering the same subscriber twice, and
        // attach can run again before a matching detach unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        int color = ThemeColors.getWhiteOrBlackGray(this.getContext(), this.theme);
        this.setBackgroundColor(color);

        DisplayMetrics displayMetrics = ReaderApp.getInstance().getResources().getDisplayMetrics();
        int measuredWidth = displayMetrics.widthPixels;
        int measuredHeight = displayMetrics.heightPixels;
        int dimensionPixelSize = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.pers_office_horz_margin);
        int measuredHeight1;
        // A width smaller than the height counts as portrait, so a square screen gets the
        // landscape margin; for example 1080 by 1920 picks the portrait vertical margin.
        if (measuredWidth < measuredHeight) { // portrait
            measuredHeight1 = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.pers_office_portrait_vert_margin);
        } else {
            measuredHeight1 = ReaderApp.getInstance().getResources().getDimensionPixelSize(R.dimen.pers_office_landscape_vert_margin);
        }

        this.scrollView = (ScrollView) view.findViewById(R.id.personal_office_scroll_view);
        this.loginScrollView = (ScrollView) view.findViewById(R.id.personal_office_login_scroll_view);
        this.screen = (RelativeLayout) view.findViewById(R.id.personal_office_screen);
        // The horizontal margin pads both sides and the orientation-dependent margin pads only the
        // top; the bottom padding is 0.
        this.screen.setPadding(dimensionPixelSize, measuredHeight1, dimensionPixelSize, 0);
        this.screenBottom = (RelativeLayout) view.findViewById(R.id.personal_office_screen_bottom);
        this.avatarImage = (CircleImageView) view.findViewById(R.id.personal_office_avatar_image);
        this.avatarImage.setBorderColor(ThemeColors.getPersonalOfficeAvatarBorder(this.getContext(), this.theme));
        this.nameText = (TextView) view.findViewById(R.id.personal_office_name_text);
        this.nameText.setTextColor(ThemeColors.getPersonalOfficeNameText(this.getContext(), this.theme));
        this.nameText.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        this.loginText = (TextView) view.findViewById(R.id.personal_office_login_text);
        this.loginText.setTextColor(ThemeColors.getPersonalOfficeLoginText(this.getContext(), this.theme));
        this.loginText.setTypeface(TypefaceProvider.getInstance().getMediumTypeface());
        this.changeDataText = (TextView) view.findViewById(R.id.personal_office_change_data_text);
        this.changeDataText.setTextColor(ThemeColors.getPersonalOfficeChangeDataText(this.getContext(), this.theme));
        this.changeDataText.setTypeface(TypefaceProvider.getInstance().getBoldTypeface());
        this.changeDataText.setLinkTextColor(ThemeColors.getPersonalOfficeChangeDataText(this.getContext(), this.theme));
        // Wrapping the translated text in an anchor makes Html.fromHtml produce a URLSpan over it,
        // which the loop below turns into a ClickableSpan.
        String s = "<a href=\"" + FeedRepository.getSourceUrl(260) + "\">" + this.getResources().getString(R.string.personal_office_change_data_text) + "</a>";
        // The added spaces become part of the displayed text but lie outside the link span.
        Spanned changeDataString = Html.fromHtml(" " + s + " ");
        SpannableStringBuilder changeDataSpannable = new SpannableStringBuilder(changeDataString);
        // getSpans returns an array, so replacing spans inside the loop does not disturb the
        // iteration.
        for (URLSpan span : changeDataSpannable.getSpans(0, changeDataString.length(), URLSpan.class)) {
            this.makeSpanClickable(changeDataSpannable, span);
        }
        this.changeDataText.setText(changeDataSpannable);
        // Without LinkMovementMethod the ClickableSpan would never receive taps.
        this.changeDataText.setMovementMethod(LinkMovementMethod.getInstance());
        this.exitButton = (Button) view.findViewById(R.id.personal_office_exit_button);
        this.exitButton.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        // Logs out: clears the password field and the four stored account values, and asks
        // VkSdkWrapper to log out. It then shows the login form, hides the profile views, posts
        // DoLogoutSent and records a Login screen view. The email field keeps its text.
        this.exitButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PersonalOfficeView.this.vkLoginPending = false;
                PersonalOfficeView.this.passwordText.setText("");
                AuthTokenStore.setLoginToken(null);
                AuthTokenStore.setProfileUserId(null);
                AuthTokenStore.setProfileDisplayName(null);
                AuthTokenStore.setLoginEmail(null);
                new VkSdkWrapper().vkLogout();
                // View visibility constants: 0 is VISIBLE, 4 INVISIBLE and 8 GONE; INVISIBLE views
                // keep their layout space.
                PersonalOfficeView.this.loginScrollView.setVisibility(0);
                PersonalOfficeView.this.scrollView.setVisibility(4);
                PersonalOfficeView.this.screen.setVisibility(4);
                PersonalOfficeView.this.screenBottom.setVisibility(4);
                new DoLogoutSent(true).post();
                AnalyticsEvent loginScreenEvent = new AnalyticsEvent.Builder().
                        setScreenName("Login").
                        build();
                AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ScreenView", loginScreenEvent);
            }
        });
        // Theme 1 picks the black copies of the email and password widgets. Only the picked ones
        // are made visible and wired here, and all later code reaches them through these fields.
        this.emailInputLayout = theme == 1 ? (TextInputLayout) view.findViewById(R.id.email_text_input_black) : (TextInputLayout) view.findViewById(R.id.email_text_input);
        this.emailInputLayout.setVisibility(0);
        this.emailText = theme == 1 ? (EditText) view.findViewById(R.id.email_text_black) : (EditText) view.findViewById(R.id.email_text);
        // 33 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_EMAIL_ADDRESS (1 + 32).
        this.emailText.setInputType(33);
        this.emailText.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        this.emailText.setVisibility(0);
        this.passwordInputLayout = theme == 1 ? (TextInputLayout) view.findViewById(R.id.password_text_input_black) : (TextInputLayout) view.findViewById(R.id.password_text_input);
        this.passwordInputLayout.setVisibility(0);
        this.passwordText = theme == 1 ? (EditText) view.findViewById(R.id.edit_text_black) : (EditText) view.findViewById(R.id.edit_text);
        // 129 is TYPE_CLASS_TEXT plus TYPE_TEXT_VARIATION_PASSWORD (1 + 128), which masks the
        // typed characters.
        this.passwordText.setInputType(129);
        this.passwordText.setTypeface(TypefaceProvider.getInstance().getRegularTypeface());
        this.passwordText.setVisibility(0);
        int textColor = ThemeColors.getPersonalOfficeEditText(this.getContext(), this.theme);
        this.emailText.setTextColor(textColor);
        this.passwordText.setTextColor(textColor);
        String part1 = this.getResources().getString(R.string.personal_office_register_text_part1);
        String part2 = this.getResources().getString(R.string.personal_office_register_text_part2);
        String part3 = this.getResources().getString(R.string.personal_office_register_text_part3);
        String part4 = this.getResources().getString(R.string.personal_office_register_text_part4);
        // Builds two links: part2 pointing to getSourceUrl(270), and part4, wrapped in literal
        // double quotes, pointing to getSourceUrl(280). With parts A, B, C and D the text reads A
        // B C "D", with B and "D" clickable.
        String registerText = part1 + " <a href=\"" + FeedRepository.getSourceUrl(270) + "\">" + part2 + "</a> " + part3 + " " + "<a href=\"" + FeedRepository.getSourceUrl(280) + "\">" + '\"' + part4 + '\"' + "</a>";
        this.registerText = (TextView) view.findViewById(R.id.register_text);
        Spanned registerTextSpanned = Html.fromHtml(registerText);
        SpannableStringBuilder urlText = new SpannableStringBuilder(registerTextSpanned);
        // Each URLSpan is swapped for a ClickableSpan the same way as in the change-data text
        // above.
        for (URLSpan span : urlText.getSpans(0, registerTextSpanned.length(), URLSpan.class)) {
            this.makeSpanClickable(urlText, span);
        }
        this.registerText.setTextColor(ThemeColors.getPersonalOfficeLoginText(this.getContext(), this.theme));
        this.registerText.setLinkTextColor(ThemeColors.getPersonalOfficeLoginLink(this.getContext(), this.theme));
        this.registerText.setText(urlText);
        this.registerText.setTypeface(TypefaceProvider.getInstance().getMediumTypeface());
        this.registerText.setMovementMethod(LinkMovementMethod.getInstance());
        this.socialRegisterText = (TextView) view.findViewById(R.id.social_register_text);
        this.socialRegisterText.setTextColor(ThemeColors.getPersonalOfficeLoginText(this.getContext(), this.theme));
        this.socialRegisterText.setTypeface(TypefaceProvider.getInstance().getMediumTypeface());
        this.vkLoginButton = (Button) view.findViewById(R.id.vk_login_button);
        this.vkLoginButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                PersonalOfficeView.this.vkLoginPending = true;
                VkSdkWrapper sdk = new VkSdkWrapper();
                sdk.vkLogin(PersonalOfficeView.this.activity);
            }
        });
        this.errorScreen = (RelativeLayout) view.findViewById(R.id.pers_office_error_screen);
        this.errorScreen.setBackgroundColor(ThemeColors.getPersonalOfficeErrorBackground(this.getContext(), this.theme));
        this.errorText = (TextView) view.findViewById(R.id.pers_office_error_text);
        this.errorText.setTextColor(ThemeColors.getPersonalOfficeErrorText(this.getContext(), this.theme));
        this.loadingView = (ProgressView) view.findViewById(R.id.loading_screen);
        this.loadingView.setTheme(this.theme);
        // An empty token shows the login form. Any other token shows the profile screen with the
        // placeholder avatar and starts a profile reload. The token must be non-null, since
        // isEmpty is called on it.
        String token = AuthTokenStore.getToken();
        if (!token.isEmpty()) {
            this.loginScrollView.setVisibility(4);
            this.scrollView.setVisibility(0);
            this.screen.setVisibility(0);
            this.screenBottom.setVisibility(0);
            this.setupDefaultAvatar(this.theme);
            this.loadProfile();
            AnalyticsEvent persOfficeEvent = new AnalyticsEvent.Builder().setScreenName("Settings::PersonalOffice").build();
            AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ScreenView", persOfficeEvent);
        } else {
            this.loginScrollView.setVisibility(0);
            this.scrollView.setVisibility(4);
            this.screen.setVisibility(4);
            this.screenBottom.setVisibility(4);
            // The saved email is only restored on the login branch; the profile branch fills the
            // login text from the downloaded profile instead.
            this.restoreSavedEmail();
            AnalyticsEvent loginScreenEvent = new AnalyticsEvent.Builder().
                    setScreenName("Login").
                    build();
            AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ScreenView", loginScreenEvent);
        }
        // Enter on the email field moves focus to the password field. setFocusableInTouchMode is
        // needed so requestFocus succeeds in touch mode, and returning true consumes the key so
        // default Enter handling does not also run.
        this.emailText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean result = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    PersonalOfficeView.this.passwordText.setFocusableInTouchMode(true);
                    PersonalOfficeView.this.passwordText.requestFocus();
                    result = true;
                }
                return result;
            }
        });
        // Enter on the password field posts DoLoginSettingsClicked, which this same view handles
        // below to start the login.
        this.passwordText.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                boolean result = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    new DoLoginSettingsClicked().post();
                    result = true;
                }
                return result;
            }
        });

    }

    /**
     * Unsubscribes first so the handlers stop running once the view is off screen. The keyboard is
     * hidden and the typed email saved before the superclass detach runs.
     */
    @Override
    public void onDetachedFromWindow() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
        this.hideKeyboard();
        this.saveEmail();
        super.onDetachedFromWindow();
    }

    /**
     * Forwards an activity result to VkSdkWrapper only while a login started by the social login
     * button is pending. The flag is then cleared so later unrelated results are not forwarded; a
     * null event is ignored.
     */
    public void onEventMainThread(DoSettingsOnActivityResult event) {
        if (event == null) {
            return;
        }
        if (this.vkLoginPending) {
            VkSdkWrapper sdk = new VkSdkWrapper();
            sdk.vkOnActivityResult(event.getRequestCode(), event.getResultCode(), event.getData());
            this.vkLoginPending = false;
        }
    }

    /**
     * Starts a ProfileLoadTask with the stored token and shows progress, doing nothing when the
     * token is empty. Both outcomes of the DoProfileDownloaded handler hide the progress view
     * again, the failure path through showError.
     */
    public final void loadProfile() {
        String token = AuthTokenStore.getToken();
        if (!token.isEmpty()) {
            ProfileLoadTask task = new ProfileLoadTask(token);
            String s = "null";
            Void[] voidArr = new Void[0];
            task.executeOnThreadCustomExecutor(s, voidArr);
            this.showProgress();
        }
    }

    /**
     * Uses the window token of the password field if it has focus, otherwise the email field's.
     * Any exception, such as the fields still being null before the first attach, is printed and
     * swallowed.
     */
    public void hideKeyboard() {
        try {
            View focused = this.passwordText.isFocused() ? this.passwordText : this.emailText;
            InputMethodManager localInputMethodManager = (InputMethodManager) this.getContext().getSystemService("input_method");
            if (localInputMethodManager != null) {
                localInputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces a URLSpan with a ClickableSpan over the same range and flags, so a tap opens the
     * URL through ShareHelper.openUrl instead of the URLSpan's own handling. Start, end and flags
     * are read before the old span is removed, because a removed span no longer reports a
     * position.
     */
    public final void makeSpanClickable(SpannableStringBuilder spannable, URLSpan span) {
        int start = spannable.getSpanStart(span);
        int end = spannable.getSpanEnd(span);
        int flags = spannable.getSpanFlags(span);
        spannable.setSpan(new ClickableSpan() {
            public void onClick(View view) {
                String url = span.getURL();
                ShareHelper.openUrl(ReaderApp.getInstance(), url);
            }
        }, start, end, flags);
        spannable.removeSpan(span);
    }

    /**
     * Fills the email field from AuthTokenStore; it is skipped while the field is still null
     * before the first attach.
     */
    public final void restoreSavedEmail() {
        TextView emailView = this.emailText;
        if (emailView != null) {
            String email = AuthTokenStore.getLoginEmail();
            emailView.setText(email);
        }
    }

    /**
     * Stores whatever is typed, including an empty string, as the login email; it is called on
     * detach and before each login request.
     */
    public final void saveEmail() {
        EditText emailView = this.emailText;
        if (emailView != null) {
            Editable editable = emailView.getText();
            String string = editable.toString();
            AuthTokenStore.setLoginEmail(string);
        }
    }

    /**
     * Always hides the progress view. An empty message shows nothing else; otherwise a Snackbar
     * anchored on errorScreen appears with the urgent_red background. message must be non-null
     * because isEmpty is called on it.
     */
    public void showError(String message) {
        this.loadingView.setVisibility(8);
        if (!message.isEmpty()) {
            Snackbar snackbar = Snackbar.make(this.errorScreen, message, 0);
            snackbar.getView().setBackgroundColor(this.getResources().getColor(R.color.urgent_red));
            snackbar.show();
        }
    }

    public final void showProgress() {
        this.loadingView.setVisibility(0);
    }

    /**
     * Shown when a social login finds no account. The positive button opens getSourceUrl(270) in a
     * browser through ACTION_VIEW if that URL is non-null; the negative button only closes the
     * dialog.
     */
    public final void showRegisterDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.context).setIcon(android.R.drawable.ic_dialog_alert).setMessage(this.context.getResources().getString(R.string.personal_office_need_register_text));
        alertDialogBuilder.setPositiveButton(this.context.getResources().getString(R.string.personal_office_need_register_reg_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

                String url = FeedRepository.getSourceUrl(270);
                if (url != null) {


                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    PersonalOfficeView.this.getContext().startActivity(browserIntent);
                }
            }
        });
        alertDialogBuilder.setNegativeButton(this.context.getResources().getString(R.string.personal_office_need_register_cancel_text), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        alertDialogBuilder.show();
    }

    public void onEventMainThread(PersonalOfficeShowProgress event) {
        this.showProgress();
    }

    /**
     * showError also hides the progress view, so a social login error both stops the spinner and
     * shows the message.
     */
    public void onEventMainThread(PersonalOfficeVkError event) {
        String errorMessage = event.getErrorMessage();
        this.showError(errorMessage);
    }

    /**
     * Saves the email and hides the keyboard, then reads both fields and starts a LoginTask,
     * showing progress until the DoLoginSent handler hides it. The local emailText variable is
     * reused to hold the password's Editable.
     */
    public void onEventMainThread(DoLoginSettingsClicked event) {
        this.saveEmail();
        this.hideKeyboard();
        Editable emailText = this.emailText.getText();
        String email = emailText.toString();
        emailText = this.passwordText.getText();
        String password = emailText.toString();

        LoginTask task = new LoginTask(email, password);
        String s = "null";
        Void[] voidArr = new Void[0];
        task.executeOnThreadCustomExecutor(s, voidArr);
        this.showProgress();
    }

    /**
     * Failure with error code user_is_not_found during a social login opens the register dialog;
     * every other failure, including a not-found email login, shows the reported message. Success
     * switches to the profile layout and reloads the profile. LoginAttempt is tracked in every
     * case, after LoginSuccessful on success. errorCode must be non-null on failure.
     */
    public void onEventMainThread(DoLoginSent event) {
        if (!event.isSuccessful()) {

            String errorCode = event.getErrorCode();
            String notFoundCode = "user_is_not_found";
            if (!errorCode.equals(notFoundCode)) {
                String errorMessage = event.getErrorMessage();
                this.showError(errorMessage);
            } else if (event.isSocialLogin()) {
                // Progress is hidden directly here because this path does not go through
                // showError.
                this.loadingView.setVisibility(8);
                this.showRegisterDialog();
            } else {
                String errorMessage = event.getErrorMessage();
                this.showError(errorMessage);
            }
        } else {
            this.loadingView.setVisibility(8);
            this.loginScrollView.setVisibility(4);
            this.scrollView.setVisibility(0);
            this.screen.setVisibility(0);
            this.screenBottom.setVisibility(0);
            this.loadProfile();
            AnalyticsEvent loginResultEvent = new AnalyticsEvent.Builder().build();
            AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "LoginSuccessful", loginResultEvent);
            AnalyticsEvent persOfficeEvent = new AnalyticsEvent.Builder().setScreenName("Settings::PersonalOffice").build();
            AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "ScreenView", persOfficeEvent);
        }
        AnalyticsEvent loginResultEvent = new AnalyticsEvent.Builder().build();
        AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "LoginAttempt", loginResultEvent);
    }

    /**
     * On success each non-empty value is stored in AuthTokenStore; the display name and email are
     * also shown, while the profile id is only stored. An empty value leaves the stored value and
     * the shown text unchanged. The id, name and email getters must return non-null.
     */
    public void onEventMainThread(DoProfileDownloaded event) {
        if (!event.isSuccessful()) {

            String errorMessage = event.getErrorMessage();
            this.showError(errorMessage);
        } else {

            this.loadingView.setVisibility(8);
            if (!event.getProfileId().isEmpty()) {
                String id = event.getProfileId();
                AuthTokenStore.setProfileUserId(id);
            }
            if (!event.getDisplayName().isEmpty()) {
                String name = event.getDisplayName();
                AuthTokenStore.setProfileDisplayName(name);
                TextView nameView = this.nameText;
                CharSequence s = event.getDisplayName();
                nameView.setText(s);
            }
            if (!event.getEmail().isEmpty()) {
                String email = event.getEmail();
                AuthTokenStore.setLoginEmail(email);
                TextView loginView = this.loginText;
                CharSequence s = event.getEmail();
                loginView.setText(s);
            }
            // The avatar is only loaded for a non-null, non-empty URL; otherwise the placeholder
            // set on attach stays.
            if (event.getAvatarUrl() != null) {

                if (!event.getAvatarUrl().isEmpty()) {
                    ImageLoader loader = ImageLoader.getInstance();
                    CircleImageView view = this.avatarImage;
                    String url = event.getAvatarUrl();
                    DisplayImageOptions options = ImageLoaderHelper.getInstance().getConfigNewItemListArticleImage();
                    loader.displayImage(url, view, options, null);
                }
            }
        }
    }
}
