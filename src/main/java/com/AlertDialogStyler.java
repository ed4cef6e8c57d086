/*
 * Restyles a built alert dialog to the app's look. The title and message get a typeface, the
 * primary label colour and a scaled text style. The positive and negative buttons get mixed-case
 * text, the regular typeface and the tint colour. Each colour is resolved through that view's own
 * context.
 */
package com;

import androidx.core.content.ContextCompat;
import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.onesignal.R;

import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public abstract class AlertDialogStyler {
    /**
     * Call this only once the dialog's views exist, for example after show(). The title and
     * message are looked up by id and skipped when not found, while the two buttons are fetched
     * and styled directly.
     */
    public static final void styleAlertDialog(AlertDialog alertDialog) {
        Intrinsics.checkNotNullParameter(alertDialog, "<this>");

        TextView alertTitle = (TextView) alertDialog.findViewById(R.id.alertTitle);
        if (alertTitle != null) {
            alertTitle.setTypeface(TypefaceManager.getMediumTypeface());

            Context context = alertTitle.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            alertTitle.setTextColor(ContextCompat.getColor(context, africa.sputniknews.R.color.label_primary));

            // applyScaledFont gets the header_4 style for the title, while the message below gets
            // the body style.
            GlobalInjectionsKt.applyScaledFont(alertTitle, africa.sputniknews.R.style.header_4);
        }

        TextView tvMessage = (TextView) alertDialog.findViewById(android.R.id.message);
        if (tvMessage != null) {
            tvMessage.setTypeface(TypefaceManager.getRegularTypeface());

            Context context = tvMessage.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "this.context");
            tvMessage.setTextColor(ContextCompat.getColor(context, africa.sputniknews.R.color.label_primary));

            GlobalInjectionsKt.applyScaledFont(tvMessage, africa.sputniknews.R.style.body);
        }

        // -1 and -2 are DialogInterface.BUTTON_POSITIVE and BUTTON_NEGATIVE, so a neutral button,
        // if present, is left unstyled.
        Button positiveButton = alertDialog.getButton(-1);
        positiveButton.setAllCaps(false);
        positiveButton.setTypeface(TypefaceManager.getRegularTypeface());
        Context context = positiveButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "this.context");
        positiveButton.setTextColor(ContextCompat.getColor(context, africa.sputniknews.R.color.tint_primary));

        Button negativeButton = alertDialog.getButton(-2);
        negativeButton.setAllCaps(false);
        negativeButton.setTypeface(TypefaceManager.getRegularTypeface());
        Context context2 = negativeButton.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "this.context");
        negativeButton.setTextColor(ContextCompat.getColor(context2, africa.sputniknews.R.color.tint_primary));
    }
}
