/*
 * Builds and starts intents for the player screen, opening URLs, sharing links and emailing a
 * moderator report. The start methods lock on the singleton and catch exceptions, log them with
 * ErrorLogger and return false. On success they return true. The report body is assembled by
 * prepareBodyText, which uses getDeviceName and capitalize to describe the device.
 */
package ru.belrolia.reader5.util;

import africa.sputniknews.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.ScreenHelper;
import com.ErrorLogger;
import com.FontScale;
import androidx.core.app.ShareCompat;
import kotlin.text.StringsKt;

import java.util.List;


import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.interfaces.IArticlesActivityRunner;
import ru.belrolia.reader5.util.customtabs.CustomTabUtilKt;
import ru.belrolia.sp21.ui.activity.PlayerActivity;

public final class IntentHelper {

    final static public int $stable = 0;

    public static final IntentHelper INSTANCE = new IntentHelper();

    private IntentHelper() {
    }

    /**
     * Returns a plain explicit intent with no extras or flags; the caller decides how to start it.
     */
    public Intent getPlayerActivityIntent(Context ctx) {
        Intent intent = new Intent(ctx, PlayerActivity.class);

        return intent;
    }

    /**
     * Returns true when at least one activity matches under MATCH_DEFAULT_ONLY, and false for a
     * null intent.
     */
    public boolean isCallable(Context pContext, Intent pIntent) {
        boolean isCallable = false;

        if (pIntent != null) {
            List<ResolveInfo> list = pContext.getPackageManager().queryIntentActivities(pIntent, PackageManager.MATCH_DEFAULT_ONLY);

            isCallable = list.size() > 0;
        }

        return isCallable;
    }

    /**
     * An empty or null URL returns false with no action. If the context's activity implements
     * IArticlesActivityRunner, the URL opens in a custom tab. Otherwise a generic ACTION_VIEW
     * intent is started.
     */
    synchronized public boolean startBrowserIntent(Context pContext, String pUrl) {
        boolean retval = false;

        if (!TextUtils.isEmpty(pUrl)) {
            AppCompatActivity activity = ScreenHelper.findActivity(pContext);
            if (activity != null && activity instanceof IArticlesActivityRunner) {
                try {
                    CustomTabUtilKt.openUrlInCustomTab(pUrl, activity);
                    retval = true;
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // NEW_TASK lets startActivity work when pContext is not an activity. Android
                // throws when a non-activity context starts an activity without it.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // Parsing and launching sit inside the try, so a failure such as no app
                    // handling the URL is logged and the method returns false.
                    intent.setData(Uri.parse(pUrl));

                    pContext.startActivity(intent);
                    retval = true;
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }
        return retval;
    }

    /**
     * Opens an email chooser whose subject is the header string with the URL appended directly,
     * with no separator added. Any exception, including missing resources or a failed chooser,
     * gives false.
     */
    synchronized public boolean startModeratorAttentionIntent(Activity pActivity, String pTitle, String pUrl) {
        boolean retval;

        String headerText;

        try {
            headerText = pActivity.getResources().getString(R.string.report_mail_title);

            ShareCompat.IntentBuilder.from(pActivity)
                    .setType("message/rfc822")
                    .addEmailTo("moderator@mail.example")
                    .setSubject(headerText + pUrl)
                    .setText(prepareBodyText(pTitle, pUrl))
                    .setChooserTitle(R.string.chooser_title)
                    .startChooser();

            retval = true;
        } catch (Exception e) {
            ErrorLogger.log(e);

            retval = false;
        }

        return retval;
    }

    /**
     * Both title and URL must be non-empty, or false is returned. trimIndent turns "\n    T\n\n
     * U\n    " into "T\n\nU". Uri.decode then decodes percent escapes across the whole text, so
     * "%20" becomes a space.
     */
    synchronized public boolean startShareIntent(Activity pActivity, String pTitle, String pUrl) {
        boolean retval = false;

        if (!(TextUtils.isEmpty(pTitle) || TextUtils.isEmpty(pUrl))) {
            Intent intent = new Intent(Intent.ACTION_SEND);

            String shareLinkBody = StringsKt
                    .trimIndent("\n    " + pTitle + "\n\n    " + pUrl + "\n    ");

            intent.putExtra(
                    Intent.EXTRA_TEXT,
                    Uri.decode(shareLinkBody));

            intent.setType("text/plain");

            try {
                Intent sendIntent = Intent.createChooser(
                        intent,
                        pActivity.getResources().getText(R.string.menu_share_through_chooser_text));

                // The chooser result comes back to this activity's onActivityResult with request
                // code 1.
                int requestCode = 1;

                pActivity.startActivityForResult(sendIntent, requestCode);

                retval = true;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        return retval;
    }

    /**
     * Builds the same text body as startShareIntent but starts the chooser with startActivity, so
     * no result is delivered.
     */
    synchronized public boolean startShareIntentWithoutActivity(Context pContext, String pTitle, String pUrl) {
        boolean retval = false;

        if (!(TextUtils.isEmpty(pTitle) || TextUtils.isEmpty(pUrl))) {
            Intent intent = new Intent(Intent.ACTION_SEND);

            String shareLinkBody = StringsKt
                    .trimIndent("\n    " + pTitle + "\n\n    " + pUrl + "\n    ");

            intent.putExtra(
                    Intent.EXTRA_TEXT,
                    Uri.decode(shareLinkBody));

            intent.setType("text/plain");

            try {
                Intent sendIntent = Intent.createChooser(
                        intent,
                        pContext.getResources().getText(R.string.menu_share_through_chooser_text));

                pContext.startActivity(sendIntent);
                retval = true;
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }

        return retval;
    }

    /**
     * Upper-cases only the first character, and only when it is not already uppercase. For
     * example, "maker" becomes "Maker", while null or empty gives "".
     */
    private String capitalize(String str) {
        String capStr = "";

        if (!(str == null || str.length() == 0)) {
            char firstChar = str.charAt(0);

            capStr = Character.isUpperCase(firstChar) ? str : (Character.toUpperCase(firstChar) + str.substring(1));
        }
        return capStr;
    }

    /**
     * The check is case-sensitive (ignoreCase false). Model "maker M1" with manufacturer "maker"
     * gives "Maker M1". Model "M1" gives "Maker M1" built from both parts.
     */
    private String getDeviceName() {
        String devName = null;

        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (StringsKt.startsWith(model, manufacturer, false)) {
            devName = capitalize(model);
        } else {
            devName = capitalize(manufacturer) + " " + model;
        }
        return devName;
    }

    /**
     * The body starts with two blank lines. trimIndent reduces the descriptor block to "D\nURL:"
     * with no trailing newline, so the URL follows "URL:" directly. An optional Header line comes
     * next, then the device, the Android release and the app version. The last line has no
     * trailing newline.
     */
    private String prepareBodyText(String pTitle, String pUrl) {
        Resources resources = ReaderApp.getInstance2().getResources();

        StringBuilder lStrBld = new StringBuilder();

        lStrBld.append("\n\n");

        String str = StringsKt
                .trimIndent("\n    " + resources.getString(R.string.report_descriptor) + "\n    URL:\n    ");

        lStrBld.append(str).append(pUrl).append("\n");

        if (!TextUtils.isEmpty(pTitle)) {
            lStrBld.append("Header: ").append(pTitle).append("\n");
        }

        lStrBld.append(resources.getString(R.string.report_mail_device_text) + ":")
                .append(getDeviceName())
                .append("\n")
                .append("Android: ")
                .append(Build.VERSION.RELEASE)
                .append("\n")
                .append(resources.getString(R.string.report_app_version_text) + ": ")
                .append(FontScale.getVersionName(ReaderApp.getInstance2()));

        String stringBuilder = lStrBld.toString();

        return stringBuilder;
    }

}
