/*
 * Application class that sets up process-wide services once in the main process and reports each
 * return to the foreground to analytics. onCreate stores the static instance first, because
 * ApiEngineHelper and other helpers reach the application through getInstance2. In any other
 * process it stops right after that. In the main process it installs the Conscrypt provider,
 * starts Koin, creates the native engine, runs version upgrade tasks and the handshake migration,
 * and configures push notifications, the map cache, locale and SDK wrappers. It then registers on
 * the event bus. Each BackgroundChanged event back to the foreground schedules a handshake refresh
 * and tracks an AppBecomeActive event built from stored settings.
 */
package ru.belrolia.reader4;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.AnalyticsEvent;
import com.AnalyticsTracker;
import com.AppLifecycleCallbacks;
import com.AuthTokenStore;
import com.ErrorLogger;
import de.greenrobot.event.EventBus;
import com.FeedRepository;
import com.LocaleUtils;
import com.MainProcessChecker;
import com.NotificationOpenHandler;
import com.ObjectSerializer;
import com.RangeChangeListener;
import com.ScreenTracker;
import com.ThreadHelper;
import com.UpgradeTaskOne;
import com.UpgradeTaskTwo;
import com.onesignal.OneSignal;

import java.io.File;
import java.net.HttpURLConnection;
import java.security.Security;
import java.util.ArrayList;
import java.util.concurrent.Executor;

import org.conscrypt.Conscrypt;
import org.osmdroid.config.IConfigurationProvider;

import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.event.BackgroundChanged;
import ru.belrolia.reader5.constant.OneSignalConst;
import ru.belrolia.reader5.util.KoinStarter;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper;
import ru.belrolia.reader5.util.VkSdkWrapper;
import ru.belrolia.reader5.util.mediaScope.MediascopeSdkWrapper;
import ru.belrolia.widget.WidgetApp;

public class ReaderApp extends WidgetApp {
    /**
     * Both accessors return the same field, which is null until onCreate has run.
     */
    public static ReaderApp getInstance2() {
        return instance2;
    }

    public static ReaderApp getInstance() {
        return instance2;
    }

    public static Context getAppContext() {
        return instance2.getApplicationContext();
    }

    public static ReaderApp instance2;

    /**
     * With 4 cores, for example, the core size is 5 and the maximum size is 10.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int EXECUTOR_CORE_SIZE = CPU_COUNT + 1;
    public static final int EXECUTOR_MAX_SIZE = 2 * CPU_COUNT + 2;


    /**
     * Filled by checkVersionUpgrade only when the stored version differs from the installed one.
     */
    public final ArrayList<RangeChangeListener> versionUpgrades = new ArrayList<>();
    /**
     * Runnables posted to this handler run on the UI thread.
     */
    public final Handler mainHandler2 = new Handler(Looper.getMainLooper());

    public static int getCoreSize() {
        return EXECUTOR_CORE_SIZE;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        instance2 = this;
        // Secondary processes get only the instance field. Everything below runs in the main
        // process only.
        if (!MainProcessChecker.INSTANCE.isMainProcess(this)) return;
        // Position 1 puts Conscrypt ahead of every other registered security provider.
        Security.insertProviderAt(Conscrypt.newProvider(), 1);
        KoinStarter.Companion.doStartKoin();
        if (!HttpURLConnection.getFollowRedirects()) {
            HttpURLConnection.setFollowRedirects(true);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Creating the engine here forces the library load and native initialisation before the
        // settings reads that follow.
        ApiEngineHelper.getInstance();
        // the new screens read the Load images setting from the core preferences, the settings
        // list and the old screens from the engine (on until switched off)
        GlobalInjectionsKt.corePrefs().setLoadingImage(ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true));
        ImageLoaderHelper.getInstance().init(this);
        checkVersionUpgrade();
        migrateHandshake();
        // ScreenTracker.init runs only on the call that actually registers, so it is not repeated
        // for an already registered instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            ScreenTracker.init();
        }
        // One object serves as both the activity lifecycle callbacks and the component callbacks.
        AppLifecycleCallbacks callbacks = new AppLifecycleCallbacks();
        registerActivityLifecycleCallbacks(callbacks);
        registerComponentCallbacks(callbacks);

        // The same NONE level applies to both log arguments.
        OneSignal.LOG_LEVEL logLevel = OneSignal.LOG_LEVEL.NONE;
        OneSignal.setLogLevel(logLevel, logLevel);
        OneSignal.setNotificationOpenedHandler(new NotificationOpenHandler());
        OneSignal.setLocationShared(false);
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true);
        OneSignal.disableGMSMissingPrompt(true);

        // The context is supplied before the app id is set.
        OneSignal.initWithContext(getInstance2());
        OneSignal.setAppId(OneSignalConst.INSTANCE.getApiKey());

        try {
            IConfigurationProvider mapConfiguration = org.osmdroid.config.Configuration.getInstance();
            // The tile cache ends up at <cacheDir>/osmdroid/tile. Any failure here is logged and
            // does not stop startup.
            File f = new File(getCacheDir().getAbsolutePath(), "osmdroid");
            mapConfiguration.setOsmdroidBasePath(f);
            mapConfiguration.setOsmdroidTileCache(new File(mapConfiguration.getOsmdroidBasePath().getAbsolutePath(), "tile"));
        } catch (Throwable e) {
            ErrorLogger.logError(e);
        }

        LocaleUtils.applySelectedEdition(getBaseContext());
        new VkSdkWrapper().initVkSdk(getApplicationContext());
        MediascopeSdkWrapper.INSTANCE.init(this);
    }

    public void onEventMainThread(BackgroundChanged backgroundChanged) {

        // Going into the background produces no event. Only a return to the foreground is tracked.
        if (backgroundChanged.isInBackground()) {
            return;
        }

        FeedRepository.scheduleHandshakeRefresh();
        String token = AuthTokenStore.getToken();
        // A non-null, non-empty token counts as authorized.
        String userStatus = (token != null && !token.isEmpty()) ? "authorized" : "unauthorized";
        int isNightMode = getApplicationContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        // Only UI_MODE_NIGHT_YES counts as Enabled. UI_MODE_NIGHT_NO and an undefined mode both
        // give Disabled.
        String nightThemeState = (isNightMode != Configuration.UI_MODE_NIGHT_YES) ? "Disabled" : "Enabled";
        String screenType = null;
        // 1 maps to List and 2 to Card. Any other value, including 0 when nothing is read back,
        // leaves screenType null, so the attribute is left out of the event.
        int screenTypeVal = (int) ApiEngineHelper.getInstance().getIntValue("HomeScreenDispalyType", 0);
        if (screenTypeVal == 1) {
            screenType = "List";
        } else if (screenTypeVal == 2) {
            screenType = "Card";
        }

        // S is the fallback font size when the engine returns its default.
        String fontSize = (String) ApiEngineHelper.getInstance().getStringValue("FontSize", "S");

        AnalyticsEvent.Builder eb = new AnalyticsEvent.Builder().put("FontSize", fontSize).put("UserStatus", userStatus).put("NightTheme", nightThemeState);
        if (screenType != null) {
            eb.put("HomeScreenDispalyType", screenType);
        }
        AnalyticsTracker.getInstance().track(getInstance2(), "AppBecomeActive",
                eb.build());
    }

    public void migrateHandshake() {
        String hsString = ApiEngineHelper.getInstance().getStringValue("new_hs", "");
        // An empty string means there is no pending handshake to migrate.
        if (TextUtils.isEmpty(hsString)) {
            return;
        }

        Handshake hs;
        try {
            hs = (Handshake) ObjectSerializer.deserialize(hsString, Handshake.class);
        } catch (Exception e) {
            // A value that fails to deserialise is removed and committed, so later startups do not
            // try it again.
            ApiEngineHelper.getInstance().removeStringValue("new_hs");
            ApiEngineHelper.getInstance().commitStringDutyValues();
            return;
        }

        // A null result leaves new_hs in place, so the migration is attempted again on the next
        // start.
        if (hs == null) {
            return;
        }

        if (!TextUtils.isEmpty(hsString)) {
            // numeric key under which the handshake is stored
            ApiEngineHelper.getInstance().putStringValue(String.valueOf(-1437692969), hsString);
            ApiEngineHelper.getInstance().commitStringDutyValues();
        }
        // The old key is removed and committed only after the copy has been committed.
        ApiEngineHelper.getInstance().removeStringValue("new_hs");
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }

    public void checkVersionUpgrade() {
        // If the package lookup fails, the current version stays 0.
        int currentVersionCode = 0;
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            currentVersionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // -1 is used when no version is read back, so it cannot equal a real version code and the
        // upgrade tasks run.
        int prevVersionCode = (int) ApiEngineHelper.getInstance().getIntValue("LAST_VERSION_APP", -1);
        if (prevVersionCode == currentVersionCode) {
            return;
        }

        versionUpgrades.add(new UpgradeTaskOne());
        versionUpgrades.add(new UpgradeTaskTwo());


        for (RangeChangeListener versionRange : versionUpgrades) {
            if (versionRange != null) {
                // Each task receives the old and new codes. For example, an upgrade from 120 to
                // 125 calls onRangeChanged(120, 125) on UpgradeTaskOne and then on UpgradeTaskTwo.
                versionRange.onRangeChanged(prevVersionCode, currentVersionCode);
            }
        }
    }

    public Executor createExecutor(String threadNamePrefix) {
        // Uses EXECUTOR_MAX_SIZE, which is 2 * CPU_COUNT + 2, and appends "-" to the prefix. A
        // prefix of "img", for example, yields thread names starting with "img-".
        return ThreadHelper.INSTANCE.createExecutor(EXECUTOR_MAX_SIZE, 1, threadNamePrefix + "-");
    }

    public Handler getMainHandler() {
        return mainHandler2;
    }
}
