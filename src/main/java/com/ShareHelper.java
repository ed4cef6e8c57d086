/*
 * Utilities for leaving the app: opening URLs, sharing text, sending a problem report by email and
 * building intents for the video player. openUrl, sendReportEmail and shareText are static
 * synchronized, so they share one class-wide lock and never run at the same time. Each of them
 * logs any exception through ErrorLogger and returns false rather than throwing. sendReportEmail
 * builds its body with buildReportBody, which uses getDeviceName and capitalize.
 */
package com;

import androidx.core.app.ShareCompat;
import africa.sputniknews.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import java.util.UUID;

import ru.belrolia.reader.activity.VideoActivity;
import ru.belrolia.reader4.ReaderApp;

public abstract class ShareHelper {
    /**
     * Null or empty input gives ""; otherwise only the first character is upper-cased, and a
     * string that already starts in upper case is returned as it is, so "maker" becomes "Maker".
     */
    public static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        final char charAt = str.charAt(0);
        return Character.isUpperCase(charAt) ? str : Character.toUpperCase(charAt) + str.substring(1);
    }

    public static String getDeviceName() {
        final String manufacturer = Build.MANUFACTURER;
        final String model = Build.MODEL;
        // The prefix test is case-sensitive: manufacturer "maker" with model "maker 5" gives
        // "Maker 5", while model "M5" gives "Maker M5".
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        }
        return capitalize(manufacturer) + " " + model;
    }

    /**
     * True when at least one activity matches the intent under the given query flags.
     */
    public static boolean isIntentResolvable(Context context, Intent intent) {
        return context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0;
    }

    /**
     * Adds a data URI, an extension extra and a custom view action to the base video intent; str3
     * becomes the data URL and str4 the extension.
     */
    public static final class ExtendedVideoIntentBuilder extends VideoIntentBuilder {

        public final String dataUrl;

        public final String extension;

        public ExtendedVideoIntentBuilder(String str, UUID uuid, String str2, String[] strArr, boolean z, String str3, String str4) {
            super(str, uuid, str2, strArr, z);
            this.dataUrl = str3;
            this.extension = str4;
        }

        @Override
        public Intent buildIntent(Context context) {
            return super.buildIntent(context).setData(Uri.parse(this.dataUrl)).putExtra("extension", this.extension).setAction("ru.belrolia.reader.action.VIEW");
        }
    }

    /**
     * str is an optional header and str2 the URL. The body starts with two blank lines and then
     * lists the descriptor, the URL, the header line only when str is non-empty, the device name,
     * the Android release and the app version, with no newline after the version.
     */
    public static String buildReportBody(String str, String str2) {
        final Resources resources = ReaderApp.getInstance().getResources();
        final StringBuilder sb = new StringBuilder();
        sb.append("\n\n");
        sb.append(resources.getString(R.string.report_descriptor) + "\nURL: ");
        sb.append(str2);
        sb.append("\n");
        if (!TextUtils.isEmpty(str)) {
            sb.append("Header: ");
            sb.append(str);
            sb.append("\n");
        }
        sb.append(resources.getString(R.string.report_mail_device_text) + ":").append(getDeviceName()).append("\n");
        sb.append("Android: ").append(Build.VERSION.RELEASE).append("\n");
        sb.append(resources.getString(R.string.report_app_version_text) + ": ").append(FontScale.getVersionName(ReaderApp.getInstance()));
        return sb.toString();
    }

    public static synchronized boolean openUrl(Context context, String str) {
        // Null or empty URLs return false without trying to start anything.
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(268435456);
        boolean z = false;
        try {
            intent.setData(Uri.parse(str));
            context.startActivity(intent);
            z = true;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return z;
    }

    public static synchronized boolean sendReportEmail(Activity activity, String str, String str2) {
        boolean z;
        try {
            final String title = activity.getResources().getString(R.string.report_mail_title);
            // The subject is the localized title followed directly by str2 with no separator; the
            // user picks the mail client from a chooser.
            ShareCompat.IntentBuilder.from(activity).setType("message/rfc822").addEmailTo("feedback@newsdesk.example").setSubject(title + str2).setText(buildReportBody(str, str2)).setChooserTitle(R.string.chooser_title).startChooser();
            z = true;
        } catch (Exception e) {
            ErrorLogger.log(e);
            z = false;
        }
        return z;
    }

    public static synchronized boolean shareText(Activity activity, String str, String str2) {
        // Both the title and the text must be non-empty, or nothing is shared.
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return false;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        // Uri.decode runs on the joined text, so percent-escapes in either part become real
        // characters in the shared message.
        intent.putExtra("android.intent.extra.TEXT", Uri.decode(str + "\n\n" + str2));
        intent.setType("text/plain");
        boolean z = false;
        try {
            activity.startActivityForResult(Intent.createChooser(intent, activity.getResources().getText(R.string.menu_share_through_chooser_text)), 1);
            z = true;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return z;
    }

    /**
     * Base builder for intents that open VideoActivity. It always puts the extension-decoder
     * preference into the intent, and puts the DRM settings in only when a scheme UUID is set.
     */
    public static abstract class VideoIntentBuilder {

        public final String name;

        public final UUID drmSchemeUuid;

        public final String drmLicenseUrl;

        public final String[] drmKeyRequestProperties;

        public final boolean preferExtensionDecoders;

        public VideoIntentBuilder(String str, UUID uuid, String str2, String[] strArr, boolean z) {
            this.name = str;
            this.drmSchemeUuid = uuid;
            this.drmLicenseUrl = str2;
            this.drmKeyRequestProperties = strArr;
            this.preferExtensionDecoders = z;
        }

        public Intent buildIntent(Context context) {
            final Intent intent = new Intent(context, VideoActivity.class);
            intent.putExtra("prefer_extension_decoders", this.preferExtensionDecoders);
            UUID uuid = this.drmSchemeUuid;
            // Without a scheme UUID the license URL and key request properties are left out even
            // when they are set.
            if (uuid != null) {
                intent.putExtra("drm_scheme_uuid", uuid.toString());
                intent.putExtra("drm_license_url", this.drmLicenseUrl);
                intent.putExtra("drm_key_request_properties", this.drmKeyRequestProperties);
            }
            return intent;
        }
    }
}
