/*
 * Shows a dialog with a title, a text and three buttons (later, install and refresh) plus an outer
 * layout, all of which send their clicks to onClick(). Every click first dismisses the dialog. The
 * later and refresh buttons then call their optional listeners, install opens
 * Sp21ApkDownloadInstructionActivity, and any other view, such as the outer layout, only
 * dismisses. Views are looked up in onCreate(), so the view fields stay null until the dialog is
 * first created.
 */
package ru.belrolia.reader5.dialog;

import africa.sputniknews.R;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.OpenActivityEvent;
import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.activity.Sp21ApkDownloadInstructionActivity;
import ru.belrolia.reader5.interfaces.IVerticalDlgActionListener;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class VerticalButtonsDlg extends Dialog implements View.OnClickListener {
    public static final int $stable = 8;

    /**
     * Context kept for callers; setC() replaces only this field, not the context passed to the
     * Dialog constructor.
     */
    private Context c;

    private TextView instBtn;

    private TextView laterBtn;

    private RelativeLayout outLayout;

    private TextView refreshBtn;

    /**
     * Called after dismissal when the later button is clicked; if it is null, the click only
     * dismisses the dialog.
     */
    private IVerticalDlgActionListener actionLater;

    /**
     * Same as actionLater, but for the refresh button.
     */
    private IVerticalDlgActionListener actionDownload;

    public VerticalButtonsDlg(Context c) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
        this.c = c;
    }

    /**
     * Builds an event for the instruction activity with two flags and hands it to the app's main
     * handler to be run there.
     */
    private final void openApkDownloadActivity() {
        OpenActivityEvent activityIntent = new OpenActivityEvent.ActivityIntentBuilder(Sp21ApkDownloadInstructionActivity.class).addFlag(268435456).addFlag(67108864).build();
        ReaderApp.getInstance2().getMainHandler().post(activityIntent);
    }

    public final Context getC() {
        return this.c;
    }

    public final TextView getInstBtn() {
        return this.instBtn;
    }

    public final TextView getLaterBtn() {
        return this.laterBtn;
    }

    public final RelativeLayout getOutLayout() {
        return this.outLayout;
    }

    public final TextView getRefreshBtn() {
        return this.refreshBtn;
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Dispatches by view id; the outer layout has no matching id, so its clicks fall through
        // to the last branch.
        int i = v.getId();
        if (i == R.id.apk_download_instruction_dlg_later_view) {
            // Because dismissal comes first, the listener runs with the dialog already closed.
            dismiss();
            if (this.actionLater != null) {
                IVerticalDlgActionListener iVerticalDlgActionListener = this.actionLater;
                Intrinsics.checkNotNull(iVerticalDlgActionListener);
                iVerticalDlgActionListener.onAction();
            }
        } else if (i == R.id.apk_download_instruction_dlg_inst_view) {
            dismiss();
            openApkDownloadActivity();
        } else if (i == R.id.apk_download_instruction_dlg_refresh_view) {

            dismiss();

            if (this.actionDownload != null) {
                IVerticalDlgActionListener iVerticalDlgActionListener2 = this.actionDownload;
                Intrinsics.checkNotNull(iVerticalDlgActionListener2);
                iVerticalDlgActionListener2.onAction();
            }
        } else {
            dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView(), since window features cannot be requested once
        // content has been set.
        requestWindowFeature(1);
        setContentView(R.layout.vertical_buttons_dlg);
        this.outLayout = (RelativeLayout) findViewById(R.id.apk_download_instruction_layout);
        View findViewById = findViewById(R.id.apk_download_instruction_dlg_title_text);
        // The title and text views must exist or this check throws; the button lookups below have
        // no such check.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.apk_do…struction_dlg_title_text)");
        GlobalInjectionsKt.applyScaledFont((TextView) findViewById, R.style.header_3);
        View findViewById2 = findViewById(R.id.apk_download_instruction_dlg_text);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.apk_do…oad_instruction_dlg_text)");
        GlobalInjectionsKt.applyScaledFont((TextView) findViewById2, R.style.header_4);
        TextView laterView = (TextView) findViewById(R.id.apk_download_instruction_dlg_later_view);
        this.laterBtn = laterView;
        GlobalInjectionsKt.applyScaledFont(laterView, R.style.header_4);
        TextView instView = (TextView) findViewById(R.id.apk_download_instruction_dlg_inst_view);
        this.instBtn = instView;
        GlobalInjectionsKt.applyScaledFont(instView, R.style.header_4);
        TextView refreshView = (TextView) findViewById(R.id.apk_download_instruction_dlg_refresh_view);
        this.refreshBtn = refreshView;
        GlobalInjectionsKt.applyScaledFont(refreshView, R.style.header_4);
        // Listeners are attached only here, so a view supplied later through a setter gets no
        // click handling from this dialog.
        RelativeLayout relativeLayout = this.outLayout;
        if (relativeLayout != null) {
            relativeLayout.setOnClickListener(this);
        }
        TextView textView = this.laterBtn;
        if (textView != null) {
            textView.setOnClickListener(this);
        }
        TextView textView2 = this.instBtn;
        if (textView2 != null) {
            textView2.setOnClickListener(this);
        }
        TextView textView3 = this.refreshBtn;
        if (textView3 != null) {
            textView3.setOnClickListener(this);
        }
    }

    /**
     * Can be set before or after the dialog is shown, because onClick reads the field at click
     * time.
     */
    public final void setActionDownload(IVerticalDlgActionListener action) {
        this.actionDownload = action;
    }

    public final void setActionLater(IVerticalDlgActionListener action) {
        this.actionLater = action;
    }

    public final void setC(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.c = context;
    }

    public final void setInstBtn(TextView textView) {
        this.instBtn = textView;
    }

    public final void setLaterBtn(TextView textView) {
        this.laterBtn = textView;
    }

    public final void setOutLayout(RelativeLayout relativeLayout) {
        this.outLayout = relativeLayout;
    }

    public final void setRefreshBtn(TextView textView) {
        this.refreshBtn = textView;
    }
}
