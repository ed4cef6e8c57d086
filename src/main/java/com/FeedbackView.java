/*
 * The view builds its content on first attach. On every attach it registers on the EventBus,
 * applies the stored theme and fills the fields from the stored draft, and on detach it
 * unregisters and stores the fields again. The send button does not send directly: it posts
 * DoFeedbackSendSettingsClicked, which this view receives while attached, and DoFeedbackSent
 * enables the button again.
 */
package com;

import de.greenrobot.event.EventBus;

import africa.sputniknews.R;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoFeedbackSendSettingsClicked;
import ru.belrolia.reader4.event.settings.DoFeedbackSent;

/**
 * The feedback form of the settings. The draft is kept in AuthTokenStore while the form is away;
 * sending it runs FeedbackTask, which posts the outcome.
 */
public class FeedbackView extends RelativeLayout {

    public EditText emailText;
    public EditText messageText;
    public Button sendButton;

    public FeedbackView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered check lets the view attach again without a second registration, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // emailText is null only before the first attach, so the layout is inflated once however
        // often the view is attached.
        if (emailText == null) {
            inflate(getContext(), R.layout.content_feedback, this);
            emailText = findViewById(R.id.feedback_email_text);
            messageText = findViewById(R.id.feedback_message_text);
            sendButton = findViewById(R.id.feedback_send_button);
        }

        // Theme 0 is used when no setting is stored, and colours are applied on every attach, so a
        // theme change shows the next time.
        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        setBackgroundColor(ThemeColors.getWhiteOrBlackGray(getContext(), theme));
        emailText.setTextColor(ThemeColors.getPersonalOfficeEditText(getContext(), theme));
        messageText.setTextColor(ThemeColors.getPersonalOfficeEditText(getContext(), theme));

        emailText.setText(AuthTokenStore.getFeedbackEmail());
        messageText.setText(AuthTokenStore.getFeedbackText());
        sendButton.setOnClickListener(new EventPostingClickListener(DoFeedbackSendSettingsClicked.class));
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        saveDraft();
        super.onDetachedFromWindow();
    }

    public void saveDraft() {
        AuthTokenStore.setFeedbackEmail(emailText.getText().toString());
        AuthTokenStore.setFeedbackText(messageText.getText().toString());
    }

    public void onEventMainThread(DoFeedbackSendSettingsClicked event) {
        // The draft is stored first so the store matches the fields when FeedbackTask starts, and
        // the disabled button blocks a second send until DoFeedbackSent arrives.
        saveDraft();
        sendButton.setEnabled(false);
        new FeedbackTask().executeOnThreadCustomExecutor(FeedbackTask.class.getSimpleName(), new Void[]{null});
    }

    /**
     * A sent message leaves the form empty; a failed one stays for another try.
     */
    public void onEventMainThread(DoFeedbackSent event) {
        sendButton.setEnabled(true);
        if (event.isSuccess()) {
            // Only the message is cleared while the email stays, and the empty message reaches the
            // store at the next saveDraft.
            messageText.setText("");
            Toast.makeText(getContext(), R.string.settings_feedback_successful, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), R.string.settings_feedback_failed, Toast.LENGTH_SHORT).show();
        }
    }
}
