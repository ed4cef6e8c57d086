/*
 * Renders an HTML body fragment of an article as styled text in one TextView and routes taps on
 * its links. When the hosting activity implements ArticleSelectionListener, taps go through a
 * LinkClickHandler carrying the OnLinkClickedImpl interceptor, and onBind also hands that handler
 * the current HTML. Otherwise the plain LinkMovementMethod handles them. After each bind the URL
 * spans are overlaid with spans that draw without underline and take their color from
 * ClickedLinksRepository.
 */
package ru.belrolia.reader5.holder.article;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.ArticleSelectionListener;
import com.BaseViewHolder;
import com.FontScale;
import com.HtmlFormatter;
import com.LinkClickHandler;
import com.LinkClickMovementMethod;
import com.ScreenHelper;

import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader5.util.linkmovement.ClickedLinksRepository;
import ru.belrolia.reader5.util.linkmovement.OnLinkClickedImpl;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ArticleHtmlItemHolder extends BaseViewHolder {
    private final TextView body;

    /**
     * Created with the holder; the constructor gives it the activity as context only in the
     * listener case.
     */
    private OnLinkClickedImpl interceptor = new OnLinkClickedImpl();

    /**
     * Stays null when the activity does not implement ArticleSelectionListener, and onBind checks
     * for that.
     */
    private LinkClickHandler clickListener;

    public ArticleHtmlItemHolder(@NonNull final View itemView) {
        super(itemView);
        body = (TextView) itemView.findViewById(R.id.item_article_html_value_text_view);
        body.setLinksClickable(true);
        AppCompatActivity activity = ScreenHelper.findActivity(itemView.getContext());

        if (activity instanceof ArticleSelectionListener) {
            ArticleSelectionListener selectionListener = (ArticleSelectionListener) activity;
            clickListener = new LinkClickHandler(selectionListener);
            interceptor.setContext(activity);
            if (clickListener != null) {
                clickListener.setLinkInterceptor(interceptor);
            }
            body.setMovementMethod(new LinkClickMovementMethod(clickListener));
        } else {
            body.setMovementMethod(android.text.method.LinkMovementMethod.getInstance());
        }
    }

    public OnLinkClickedImpl getInterceptor() {
        return interceptor;
    }

    public void onBind(@NonNull BodyItem pData) {
        final String html = pData.getHtml();
        // A null html leaves the view's current text as it is, while the handler below still
        // receives the null.
        if (html != null) {
            body.setText(HtmlFormatter.format(FontScale.formatText(html)));
            // Must run after setText, since it reads the spans from the text just set and writes
            // the restyled copy back.
            removeLinksUnderlineAndChangeColor(body);
        }
        if (clickListener != null) {
            clickListener.setHtml(html);
        }
        setupScheme();
    }

    // Replaces link spans so that links are drawn without underline, colored by whether they were already clicked
    public void removeLinksUnderlineAndChangeColor(@NonNull TextView view) {
        // Each new span is set over exactly the start and end of the span it copies and keeps its
        // URL.
        SpannableString spannable = new SpannableString(view.getText());
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            String url = span.getURL();
            spannable.setSpan(new URLSpan(url) {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The color is chosen at draw time, so a link clicked later shows the clicked
                    // color on the next redraw without a rebind.
                    int colorRes = ClickedLinksRepository.INSTANCE.wasLinkClicked(getURL())
                            ? R.color.yellow_submarine
                            : R.color.tint_primary;
                    Context context = body.getContext();
                    ds.linkColor = ContextCompat.getColor(context, colorRes);
                    // linkColor is set before super.updateDrawState, which uses it for the text
                    // color and turns the underline on, and only then is the underline switched
                    // off.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            }, spannable.getSpanStart(span), spannable.getSpanEnd(span), 0);
        }
        view.setText(spannable);
    }

    /**
     * getInterceptor returns the new object, while clickListener keeps the interceptor given to it
     * in the constructor.
     */
    public void setInterceptor(@NonNull OnLinkClickedImpl interceptor) {
        this.interceptor = interceptor;
    }

    public void setupScheme() {
        GlobalInjectionsKt.applyScaledFont(body, R.style.body);
    }
}
