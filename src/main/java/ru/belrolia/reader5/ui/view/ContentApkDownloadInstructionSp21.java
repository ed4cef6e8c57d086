/*
 * Builds its content on every attach rather than in the constructor: the old children are removed,
 * the layout is inflated into this view, and the title and steps get fonts scaled by the stored
 * setting. Because of this, a font change made while the view was detached shows on the next
 * attach.
 */
package ru.belrolia.reader5.ui.view;

import africa.sputniknews.R;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

/**
 * The steps for installing a downloaded update of the app, shown by the install instructions
 * screen.
 */
public final class ContentApkDownloadInstructionSp21 extends RelativeLayout {

    public ContentApkDownloadInstructionSp21(Context context) {
        super(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Without this, each re-attach would stack another copy of the layout.
        removeAllViews();
        // With this view as the root, inflate attaches the layout and returns this view itself, so
        // the background below is set on the container.
        View content = View.inflate(getContext(), R.layout.content_apk_download_instruction, this);
        content.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bg_secondary));
        GlobalInjectionsKt.applyScaledFont((TextView) content.findViewById(R.id.apk_download_instruction_title), R.style.header_3);
        GlobalInjectionsKt.applyScaledFont((TextView) content.findViewById(R.id.apk_download_instruction_steps), R.style.header_4);
    }
}
