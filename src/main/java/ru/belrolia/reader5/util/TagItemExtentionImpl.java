/*
 * Builds an AriaModel describing a list event for a tag. The model holds a MetaArticleInfo filled
 * from the TagItem and from device and install data, plus agent and OS version parts. It returns
 * null when the tag's title, tag URL or id is empty, so callers must handle a missing model.
 */
package ru.belrolia.reader5.util;

import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import com.FontScale;
import com.UpgradeTaskTwo;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.ListMember;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader5.data.aria.AriaModel;
import ru.belrolia.reader5.data.aria.MetaArticleInfo;
import ru.belrolia.reader5.data.aria.Version;

final class TagItemExtentionImpl {
    public final static AriaModel getAriaModel(TagItem pTagItem){
        final TagItem item = pTagItem;
        Intrinsics.checkNotNullParameter(item, "<this>");
        String issuer = "mobile:" + item.getIssuer();
        String android_id = FontScale.getAndroidId();
        // A value of -1L means no install date is stored, so UpgradeTaskTwo runs and the value is
        // read again. If it is still -1L, the string "-1" is sent as install_date.
        long installationTime = ApiEngineHelper.getInstance().getLongValue("INSTALLATION_DATE_APP", -1L);
        if (installationTime == -1L) {
            new UpgradeTaskTwo().execute(0, 0);
            installationTime = ApiEngineHelper.getInstance().getLongValue("INSTALLATION_DATE_APP", -1L);
        }
        String install_date = String.valueOf(installationTime);
        // These null returns come after the install-date lookup, so a tag without a title still
        // triggers UpgradeTaskTwo when no date is stored.
        if (TextUtils.isEmpty(item.getTitle())) {
            return null;
        }

        String item_title = item.getTitle();
        String event_time = String.valueOf(System.currentTimeMillis());
        if (TextUtils.isEmpty(item.getTagUrl())) {
            return null;
        }

        String model_device = Build.MANUFACTURER + "|" + Build.MODEL;
        if (TextUtils.isEmpty(item.getId())) {
            return null;
        }

        // The tag URL goes through FontScale.hashOf into second_url, while the raw URL goes into
        // url_articl.
        String second_url = FontScale.hashOf(item.getTagUrl());
        Intrinsics.checkNotNullExpressionValue(android_id, "android_id");
        String url_articl = item.getTagUrl();
        String referer_link = item.getUrlref();
        String event_name = "list";
        String app_version = item_title;
        String sender_mail = null;
        String recipient_mail = null;
        String listIssuers = null;
        ArrayList<ListMember> share_message = null;
        String politics_name = "";

        // Arguments are positional, so their order must match MetaArticleInfo's constructor. Many
        // neighbouring arguments share the String type, so a swap would still compile.
        MetaArticleInfo metaArticleInfo = new MetaArticleInfo(issuer, android_id, install_date, item_title,
                event_time, url_articl, referer_link, event_name, model_device, app_version, sender_mail,
                recipient_mail, listIssuers, share_message, politics_name, second_url);
        metaArticleInfo.setMeta_keyw_(item.getId()); // send meta keywords
        metaArticleInfo.setMeta_tags_(item.getTitle()); // send meta tags
        String appVersion = FontScale.getVersionName(ReaderApp.getInstance2());
        Intrinsics.checkNotNullExpressionValue((Object)appVersion, "getVersionName(ReaderApp.getInstance())");
        Version.Agent agent = new Version.Agent(appVersion);
        String string = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue((Object)string, "RELEASE");
        Version.Os os = new Version.Os(string); // Build.VERSION.RELEASE
        AriaModel model = new AriaModel(agent, os, metaArticleInfo);
        return model;
    }
}
