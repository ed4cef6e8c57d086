/*
 * Assembles an AriaModel from an article's id, issuer, title, body, publication time and tags,
 * combined with device, install-date and app-version details. Callers reach the single
 * createAriaModel method through the shared INSTANCE. It returns null when the title, body or id
 * is empty. Otherwise it fills a MetaArticleInfo, calls prepare() on it and wraps it with agent
 * and OS version objects. Along the way it may read the stored installation date through
 * ApiEngineHelper and run UpgradeTaskTwo when that date is absent.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.data.aria.AriaModel;
import ru.belrolia.reader5.data.aria.MetaArticleInfo;
import ru.belrolia.reader5.data.aria.Version;
import ru.belrolia.reader5.util.DateTimeHelperKt;

public final class AriaModelFactory {

    public static final AriaModelFactory INSTANCE = new AriaModelFactory();

    public final AriaModel createAriaModel(String id,
                                           String issuer,
                                           String title,
                                           String articleRawBody,
                                           long publicationDateSecUTC,
                                           ArrayList subjectTags,
                                           String metaPageType
    ) {
        // Null id, issuer, title or metaPageType throws here, so the later isEmpty checks on id
        // and title only reject empty strings.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(metaPageType, "metaPageType");
        String metaPageSource = "mobile:" + issuer;
        String deviceId = FontScale.getAndroidId();
        // assign the installation date if it has not been stored yet
        long installDate = ApiEngineHelper.getInstance().getLongValue("INSTALLATION_DATE_APP", -1L);
        // A stored value of -1 means no date yet, so UpgradeTaskTwo runs and the key is read
        // again; this step happens even when the method later returns null for empty input.
        if (installDate == -1L){
            UpgradeTaskTwo upgradeTaskTwo = new UpgradeTaskTwo();
            upgradeTaskTwo.execute(0, 0);
            installDate = ApiEngineHelper.getInstance().getLongValue("INSTALLATION_DATE_APP", -1L);
        }
        // The stored date is in milliseconds and is cut to whole seconds; if the re-read still
        // gives -1, integer division yields 0 and the field becomes "0".
        String installDateInSecondUTC = String.valueOf(installDate / 1000);

        String daySectionTitle = null;
        String pageTitle = null;
        String dataArticleId = null;

        if(!TextUtils.isEmpty(title)){
            // The title gets the publication time appended, formatted by
            // DateTimeHelperKt.getTimeDate, after a comma and space.
            pageTitle = title + ", " + DateTimeHelperKt.getTimeDate(publicationDateSecUTC);
        } else {
            return null;
        }

        // Creation time in whole seconds since the epoch, e.g. 1700000000999 ms becomes
        // "1700000000".
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if(!TextUtils.isEmpty(articleRawBody)){
            // The raw body is used both as the article body and as the day-section title argument
            // of MetaArticleInfo.
            daySectionTitle = articleRawBody;
        } else {
            return null;
        }

        // Manufacturer and model joined by a vertical bar.
        String deviceModel = Build.MANUFACTURER + "|" + Build.MODEL;

        if(!TextUtils.isEmpty(id)){
            dataArticleId = id;
        } else {
            return null;
        }

        String publicationDate = String.valueOf(publicationDateSecUTC);
        // A null tag list is replaced by an empty one, so MetaArticleInfo never receives null
        // tags.
        if(subjectTags == null){
            subjectTags = new ArrayList<>();
        }

        String screenScale = "";

        // Digest of the raw body computed by FontScale.hashOf; the body is already known to be
        // non-empty here.
        String md5 = FontScale.hashOf(articleRawBody);

        // Throws if FontScale.getAndroidId returned null, after the install-date step has already
        // run.
        Intrinsics.checkNotNullExpressionValue(deviceId, "android_id");

        MetaArticleInfo metaArticleInfo = new MetaArticleInfo(
                metaPageSource,
                deviceId,
                installDateInSecondUTC,
                pageTitle,
                timestamp,
                articleRawBody,
                null,
                metaPageType,
                deviceModel,
                title,
                dataArticleId,
                daySectionTitle,
                publicationDate,
                subjectTags,
                screenScale,
                md5
        );
        metaArticleInfo.prepare();

        String appVersion = FontScale.getVersionName(ReaderApp.getInstance());
        Intrinsics.checkNotNullExpressionValue(appVersion, "getVersionName(ReaderApp.getInstance())");
        Version.Agent agent = new Version.Agent(appVersion);
        String osVersion = Build.VERSION.RELEASE;
        Intrinsics.checkNotNullExpressionValue(osVersion, "RELEASE");
        Version.Os os = new Version.Os(osVersion);
        // The agent carries the app's version name and the OS part carries Build.VERSION.RELEASE;
        // both were null-checked above.
        return new AriaModel(agent, os, metaArticleInfo);
    }
}
