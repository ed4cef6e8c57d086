/*
 * Shows a font size settings panel that previews article title, body and tag text at a pending
 * size held by the host Context, which must implement FontSizeHolder. Each attach inflates the
 * layout if there are no children, registers on the default EventBus, applies fonts, texts and
 * theme colors, and seeds the seek bar and the pending size from settings_font_size (default 100).
 * Events then change the pending size and resize the preview, and SetDefaultTypefaceSize resets
 * everything to 100. Detach unregisters, stores the tag text size under settings_tag and asks the
 * host to commit the font size.
 */
package com;

import de.greenrobot.event.EventBus;

import africa.sputniknews.R;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.event.settings.DoResetStyle;
import ru.belrolia.reader4.event.settings.DoUpdateContentTypeface;
import ru.belrolia.reader4.event.settings.SetDefaultTypefaceSize;

public class TypefaceSettingsView extends RelativeLayout {

    public TextView previewText;
    public TextView titleView;
    public TextView tagView;
    public AppCompatSeekBar fontSizeSeekBar;
    public TypefaceSeekBarListener seekBarListener;

    public TypefaceSettingsView(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The layout is inflated on the first attach only, so a re-attach keeps the existing content.
        if (getChildCount() == 0) {
            View.inflate(getContext(), R.layout.content_typeface, this);
        }

        // EventBus throws when the same subscriber registers twice, so this check keeps a repeated
        // attach from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // View lookups, fonts and colors are applied again on every attach, even when the layout
        // already existed.
        tagView = (TextView)findViewById(R.id.tag_text_view_symbol);
        tagView.setTypeface(TypefaceProvider.getInstance().getTextTypeface());

        titleView = (TextView)findViewById(R.id.content_typeface_title);
        titleView.setTypeface(TypefaceProvider.getInstance().getTitleTypeface());
        titleView.setText(FontScale.formatText(getContext().getResources().getString(R.string.setting_name_type_face_size_title_article)));

        previewText = (TextView)findViewById(R.id.content_typeface_text);
        previewText.setTypeface(TypefaceProvider.getInstance().getTextTypeface());
        previewText.setText(FontScale.formatText(getContext().getResources().getString(R.string.setting_name_type_face_size_text_article)));

        View background = findViewById(R.id.content_typeface_seek_bar_bg_view);

        fontSizeSeekBar = (AppCompatSeekBar) findViewById(R.id.content_typeface_seek_bar);
        // Progress runs from 0 to 150, and the stored size is set directly as progress, with 100
        // as the default.
        fontSizeSeekBar.setMax(150);
        // The stored size goes both to the host's pending size and to the seek bar, so the preview
        // and the bar start out in agreement. A value above 150 is clamped by the bar but not for
        // the host.
        int textSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100);
        ((FontSizeHolder)getContext()).setPendingFontSize(textSize);
        fontSizeSeekBar.setProgress(textSize);
        // The listener is created once and kept, so re-attaching adds no second instance, and the
        // SetDefaultTypefaceSize handling can restore it.
        if (seekBarListener == null) {
            seekBarListener = new TypefaceSeekBarListener();
            fontSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        }

        int theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        setBackgroundColor(ThemeColors.getWhiteOrBlackGray(getContext(), theme));
        background.setBackgroundColor(ThemeColors.getWhiteDelimiterSettings(getContext(), theme));

        int titleColor = ThemeColors.getArticleTitleWithoutImage(getContext(), theme);
        int titleBcg = ThemeColors.getArticleTitleBackground(getContext(), theme);
        int textColor = ThemeColors.getArticleText(getContext(), theme);

        titleView.setTextColor(titleColor);
        titleView.setBackgroundColor(titleBcg);
        previewText.setTextColor(textColor);

        updateTextSizes();
    }

    @Override
    public void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // getTextSize returns pixels and the cast truncates; for example, 13.7f is stored as 13.
        ApiEngineHelper.getInstance().putIntValue("settings_tag", (int) tagView.getTextSize());
        ((FontSizeHolder)getContext()).commitFontSize();
        super.onDetachedFromWindow();
    }

    public void onEventMainThread(DoUpdateContentTypeface event) {
        // Null events are ignored. Otherwise the event's data becomes the pending size, and the
        // preview resizes immediately.
        if (event != null) {
            ((FontSizeHolder)getContext()).setPendingFontSize(event.getData());
            updateTextSizes();
        }
    }

    public final void updateTextSizes() {
        // Each of the three sizes combines the host's current pending size with its own dimension
        // resource through FontScale.scaleSize.
        float tagTextSize = FontScale.scaleSize(((FontSizeHolder)getContext()).getPendingFontSize(), getContext().getResources().getDimension(R.dimen.tags_default_typeface_size));
        float mainTextSize = FontScale.scaleSize(((FontSizeHolder)getContext()).getPendingFontSize(), getContext().getResources().getDimension(R.dimen.article_html_text_size_body));
        float titleSize = FontScale.scaleSize(((FontSizeHolder)getContext()).getPendingFontSize(), getResources().getDimension(R.dimen.text_size_article_title));
        titleView.setTextSize(titleSize);
        previewText.setTextSize(mainTextSize);
        tagView.setTextSize(tagTextSize);
    }

    public void onEventMainThread(SetDefaultTypefaceSize event) {
        ((FontSizeHolder)getContext()).setPendingFontSize(100);
        // The listener is removed while progress is forced to 100, so this programmatic change
        // does not reach it, and is then restored.
        fontSizeSeekBar.setOnSeekBarChangeListener(null);
        fontSizeSeekBar.setProgress(100);
        fontSizeSeekBar.setMax(150);
        fontSizeSeekBar.requestFocus();
        fontSizeSeekBar.setOnSeekBarChangeListener(seekBarListener);
        updateTextSizes();
        // Posted only after the pending size, the bar and the preview are all back at the default.
        new DoResetStyle().post();
    }

}
