/*
 * Notice screen for a comment-chat warning or ban. initViews inflates one of two layouts, finds
 * and colors the text views, and makes the accept button post WarningBanViewClosedEvent. setData
 * fills in the titles by notification subtype and turns the rules text into a tappable link. The
 * link opens CommentingRulesActivity through an OpenActivityEvent posted on the app's main
 * handler. Views exist from construction on, so setData can run at any time afterwards.
 */
package ru.belrolia.reader4.ui.view;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.DeviceUtils;
import com.OpenActivityEvent;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.comments.IncomingChatUserNotificationResult;
import ru.belrolia.reader4.event.comments.WarningBanViewClosedEvent;
import ru.belrolia.reader5.activity.CommentingRulesActivity;

public class WarningBanView extends RelativeLayout {
    private RelativeLayout topLayout;
    /**
     * setData never sets secondLineView's text; it keeps whatever the layout gives it, with only
     * its color set in initViews.
     */
    private TextView firstLineView, secondLineView, thirdLineView;
    private TextView rulesView, acceptView;

    public WarningBanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WarningBanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Builds the rules link for the warning case, with the whole rules string made into one
     * clickable span.
     */
    private void setWarningSpans(Integer count) {

        String warningMessage = getResources().getString(R.string.chat_user_warn_screen_button_rules);
        final SpannableString rulesLinkString = new SpannableString(warningMessage);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openRulesScreen(WarningBanView.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Colors the link with tint_primary and drops the underline that ClickableSpan
                // otherwise draws.
                ds.setColor(ContextCompat.getColor(getContext(), R.color.tint_primary));
                ds.setUnderlineText(false);
            }
        };
        // The span covers the whole string, and SPAN_EXCLUSIVE_EXCLUSIVE keeps it from growing
        // over text inserted at either end.
        rulesLinkString.setSpan(clickableSpan, 0,
                rulesLinkString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        rulesView.setText(rulesLinkString);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpan.
        rulesView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight the movement method paints behind a pressed link.
        rulesView.setHighlightColor(Color.TRANSPARENT);
    }

    public void setData(IncomingChatUserNotificationResult data) {
        // A null result leaves every view as it was.
        if (data == null) {
            return;
        }

        String subtype = data.getSubtype();
        // A subtype other than these two leaves all text and spans unchanged.
        if (subtype.equals("site_profanity")) {
            firstLineView.setText(R.string.article_chat_user_notify_warn_title);
            // Warnings hide the third line. The ban branch sets its text but not its visibility,
            // so a line hidden by an earlier warning stays hidden.
            thirdLineView.setVisibility(GONE);
            acceptView.setText(getResources().getString(R.string.chat_user_warn_screen_button_accept));

            // The count must be a decimal integer string; anything else, including null, makes
            // Integer.parseInt throw NumberFormatException.
            Integer warningCount = Integer.parseInt(data.getCount());
            setWarningSpans(warningCount);
        } else if (subtype.equals("site_user_ban")) {
            firstLineView.setText(R.string.article_chat_user_notify_ban_title);
            thirdLineView.setText(R.string.article_chat_user_notify_ban_subtitle);
            acceptView.setText(getResources().getString(R.string.chat_user_warn_screen_button_accept));

            setRulesSpan();
        }
    }

    public final void initViews() {
        // The layout is chosen by DeviceUtils.isTablet(). Every ID looked up below must exist in
        // both layouts, or the first setter call on a missing view throws NullPointerException.
        inflate(getContext(), DeviceUtils.isTablet() ? R.layout.view_warning_ban : R.layout.view_warning_ban_tablet, this);

        topLayout = (RelativeLayout) findViewById(R.id.view_warning_ban_top_layout);
        topLayout.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_primary));
        firstLineView = (TextView) findViewById(R.id.view_warning_ban_first_line_text_view);
        firstLineView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_primary));
        secondLineView = (TextView) findViewById(R.id.view_warning_ban_second_line_text_view);
        secondLineView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_secondary));
        thirdLineView = (TextView) findViewById(R.id.view_warning_ban_third_line_text_view);
        thirdLineView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_secondary));

        rulesView = (TextView) findViewById(R.id.view_warning_ban_rules_text_view);
        rulesView.setBackground(getResources().getDrawable(R.drawable.view_warning_ban_bottom_text_view_rules));
        rulesView.setTextColor(ContextCompat.getColor(getContext(), R.color.tint_primary));

        acceptView = (TextView) findViewById(R.id.view_warning_ban_bottom_text_view);
        acceptView.setBackground(getResources().getDrawable(R.drawable.view_warning_ban_bottom_text_view_ok));
        acceptView.setTextColor(ContextCompat.getColor(getContext(), R.color.label_on_tint));

        // The accept button only posts the close event; this view does not hide or remove itself.
        acceptView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                (new WarningBanViewClosedEvent()).post();
            }
        });
    }

    /**
     * Builds the same whole-string rules link as setWarningSpans, used in the ban case.
     */
    public final void setRulesSpan() {
        String warningMessage = getResources().getString(R.string.chat_user_warn_screen_button_rules);
        final SpannableString rulesLinkString = new SpannableString(warningMessage);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                openRulesScreen(WarningBanView.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(getContext(), R.color.tint_primary));
                ds.setUnderlineText(false);
            }
        };

        rulesLinkString.setSpan(clickableSpan, 0, rulesLinkString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        rulesView.setText(rulesLinkString);
        rulesView.setMovementMethod(LinkMovementMethod.getInstance());
        rulesView.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * Static entry point called from the click handlers of both rule spans.
     */
    public static void openRulesScreen(WarningBanView warnBanView) {
        warnBanView.openCommentingRules();
    }

    public final void openCommentingRules() {
        // By their standard meaning, FLAG_ACTIVITY_NEW_TASK allows a launch from a non-Activity
        // context, and FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing rules
        // screen instead of stacking another one.
        OpenActivityEvent oae = new OpenActivityEvent.ActivityIntentBuilder(CommentingRulesActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).build();
        ReaderApp.getInstance().getMainHandler().post(oae);
    }
}
