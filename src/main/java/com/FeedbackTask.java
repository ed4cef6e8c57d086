/*
 * Sends stored user feedback text to a feedback endpoint in the background and ends by posting a
 * DoFeedbackSent event with the outcome. doInBackground first makes sure SdkVersions are loaded,
 * then reads the feedback text. If text is present, it builds a URL-encoded body prefixed by a
 * VALVE value read by reflection from AppState and by the SDK version summary. Only when the
 * network is available and FeedRepository reports a handshake does it gather app, device and user
 * fields, form-encode them and POST them. The stored text is cleared once any HTTP response code
 * has been read.
 */
package com;

import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import java.io.DataOutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import ru.AppState;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.settings.DoFeedbackSent;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.WebUtil;
import ru.belrolia.reader5.exception.FeedbackException;

public class FeedbackTask extends ExecutorAsyncTask<Void, Void, Void> {

    /**
     * Charset name passed to URLEncoder for the feedback body; the other fields name the same
     * charset as a literal.
     */
    public final String encoding = "UTF-8";

    @Override
    public Void doInBackground(Void... params) {
        // Versions are loaded up front so that describeVersions below has data to put into the
        // body.
        if (!SdkVersions.hasAllVersions()) {
            SdkVersions.loadVersions();
        }
        // Stays false unless a POST is answered with 200; this is the value the DoFeedbackSent
        // event carries.
        boolean result = false;
        String feedbackText = AuthTokenStore.getFeedbackText();
        // With no stored feedback text nothing is sent, and the event reports false.
        if (!TextUtils.isEmpty(feedbackText)) {
            // send feedback
            String valve = "is empty";
            // VALVE is read reflectively as a static field. A null value keeps the placeholder and
            // an empty string is replaced by it. Any failure puts the exception's message in its
            // place, and that message may itself be null.
            try {
                String sourceUrl = AppState.HS_URL_SOURCE;
                Field field = AppState.class.getDeclaredField("VALVE");
                Object value = field.get(null);
                if (value != null) {
                    valve = (String) value;
                    if (TextUtils.isEmpty(valve)) {
                        valve = "is empty";
                    }
                }
            } catch (Exception e) {
                valve = e.getMessage();
                ErrorLogger.log(e);
            }

            String feedbackbody = null;
            try {
                // The whole body is encoded once here, so it is appended to the parameters below
                // without further encoding.
                feedbackbody = URLEncoder.encode("Valve:" + valve + "\nVersions:\n" + SdkVersions.describeVersions() + "\n\n" + feedbackText, encoding);
            } catch (UnsupportedEncodingException e) {
                // On encoding failure the stored feedback is cleared here, and the body stays
                // null.
                feedbackbody = null;
                AuthTokenStore.setFeedbackText("");
            }
            // Without connectivity or a handshake, the feedback text stays in storage and the
            // event reports false.
            if (NetworkHelper.isInternetAvailable()) {
                if (FeedRepository.hasHandshake()) {

                    if (!SdkVersions.hasAllVersions()) {
                        SdkVersions.loadVersions();
                    }

                    // Most fields fall back to the text Unknown when they cannot be read or
                    // encoded, so the request still goes out with partial device data.
                    String appVersionName = "Unknown";
                    try {
                        appVersionName = ReaderApp.getInstance2().getPackageManager().getPackageInfo(ReaderApp.getInstance2().getPackageName(), 0).versionName;
                    } catch (PackageManager.NameNotFoundException e) {
                        // Since we're getting the name of our own package, this
                        // exception should never happen.
                    }
                    // The numeric version code is turned into text and encoded; either failure
                    // leaves Unknown.
                    String appVersionCode = "Unknown";
                    try {
                        appVersionCode = URLEncoder.encode(String.valueOf(ReaderApp.getInstance2().getPackageManager().getPackageInfo(ReaderApp.getInstance2().getPackageName(), 0).versionCode), "UTF-8");
                    } catch (PackageManager.NameNotFoundException | UnsupportedEncodingException e1) {
                    }

                    String appName = "Unknown";
                    try {
                        appName = URLEncoder.encode("sputnik-africa", "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        ErrorLogger.log(e);
                    }
                    // Brand and model are encoded when present, and an empty value becomes Unknown
                    // instead.
                    String brand = Build.BRAND;
                    try {
                        if (TextUtils.isEmpty(brand)) {
                            brand = "Unknown";
                        } else {
                            brand = URLEncoder.encode(brand, "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e) {
                        brand = "Unknown";
                    }
                    String model = Build.MODEL;
                    try {
                        if (TextUtils.isEmpty(model)) {
                            model = "Unknown";
                        } else {
                            model = URLEncoder.encode(model, "UTF-8");
                        }
                    } catch (UnsupportedEncodingException e2) {
                        model = "Unknown";
                    }
                    String osVersion = "Unknown";

                    try {
                        osVersion = URLEncoder.encode(String.valueOf(Build.VERSION.SDK_INT), "UTF-8");
                    } catch (UnsupportedEncodingException ignored) {
                        // do nothing
                    }
                    // A null email, or one that fails encoding, leaves out the email parameter
                    // entirely; an empty string is still appended as an empty value.
                    String email = AuthTokenStore.getFeedbackEmail();
                    if (!TextUtils.isEmpty(email)) {
                        try {
                            email = URLEncoder.encode(email, "UTF-8");
                        } catch (UnsupportedEncodingException ignored) {
                            email = null;
                        }
                    }

                    // The installation id is encoded only when non-empty, and unlike email it is
                    // appended whatever its value.
                    String installationId = ApiEngineHelper.getInstance().getUserId(ReaderApp.getInstance2());
                    if (!TextUtils.isEmpty(installationId)) {
                        try {
                            installationId = URLEncoder.encode(installationId, "UTF-8");
                        } catch (UnsupportedEncodingException ignored) {
                            installationId = null;
                        }
                    }

                    // Builds the form body in a fixed parameter order; values are appended as
                    // prepared above, and only email is conditional.
                    StringBuilder urlParameters = new StringBuilder(300);
                    urlParameters.append("app=").append(appName);
                    urlParameters.append("&aversion=").append(appVersionName);
                    urlParameters.append("&bversion=").append(appVersionCode);

                    urlParameters.append("&osname=").append("android");
                    urlParameters.append("&osversion=").append(osVersion);
                    if (email != null) {
                        urlParameters.append("&email=").append(email);
                    }
                    urlParameters.append("&brand=").append(brand);
                    urlParameters.append("&model=").append(model);

                    urlParameters.append("&body=").append(feedbackbody);
                    urlParameters.append("&installation_id=").append(installationId);
                    String urlParametersstr = urlParameters.toString();
                    try {
                        // Content-Length is the UTF-8 byte count, not the character count, so it
                        // matches exactly what is written.
                        byte[] postData = urlParametersstr.getBytes(StandardCharsets.UTF_8);
                        int postDataLength = postData.length;
                        // 110 selects the feedback endpoint from the handshake data
                        String request = FeedRepository.getSourceUrl(110);
                        URL url = new URL(request);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        connection.setDoOutput(true);
                        // Redirects are not followed, so a redirect response ends as a non-200
                        // code and counts as failure.
                        connection.setInstanceFollowRedirects(false);
                        connection.setRequestMethod("POST");
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.setRequestProperty("Charset", "UTF-8");
                        connection.setRequestProperty("User-Agent", WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance2())));
                        connection.setRequestProperty("Content-Length", Integer.toString(postDataLength));
                        connection.setUseCaches(false);
                        // The body is written and the stream closed before getResponseCode, which
                        // completes the request and reads the reply.
                        DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                        wr.write(postData);
                        wr.close();
                        int responseCode = connection.getResponseCode();
                        // Only 200 counts as success; any other code is logged together with the
                        // feedback text.
                        if (responseCode == 200) {
                            result = true;
                        } else {
                            ErrorLogger.log(new FeedbackException("Response code:" + responseCode + "," +
                                    "отзыв :" + feedbackText));
                        }
                        // Cleared after any response code, so a failed send is not retried. An
                        // exception before this line keeps the text for a later attempt.
                        AuthTokenStore.setFeedbackText(null);
                        ApiEngineHelper.getInstance().commitStringDutyValues();

                    } catch (Exception e) {
                        // Failures here are printed, not rethrown, so control still reaches the
                        // event below with result unchanged.
                        e.printStackTrace();
                    }
                }

            }
        }
        // Posted on every path that reaches here, including skipped sends, carrying false unless a
        // 200 was received.
        new DoFeedbackSent(result).post();
        return null;
    }


}
