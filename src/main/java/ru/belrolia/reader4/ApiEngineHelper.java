/*
 * Java front end for the native api_engine library, which holds article and block caches,
 * favourites, like and dislike state, poll answers, image URLs and a typed key-value store. The
 * static block loads the library when the class is first used. The single instance, created lazily
 * through SingletonHolder, initialises the native side in its constructor. The public cache
 * wrappers check their arguments, some assert that they run on a worker thread, and then call
 * private natives, passing a Context and the shared mainLock. Settings are read and written
 * through the public put, get, remove and commit natives. ReaderApp follows each string change
 * with commitStringDutyValues.
 */
package ru.belrolia.reader4;

import android.content.Context;
import android.text.TextUtils;

import com.ErrorLogger;
import com.FeedRepository;
import com.LibraryLoadReporter;
import com.ThreadHelper;

import ru.belrolia.reader4.data.article.ArticleBundle;
import ru.belrolia.reader4.data.article.ArticleFull;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.event.favorite.FavoriteBundle;
import ru.belrolia.reader5.util.UuidHelper;

public class ApiEngineHelper {

    /**
     * System.loadLibrary maps each name to the platform library file, for example libapi_engine.so
     * on Android, and the names are loaded in array order.
     */
    public static final String[] LIBRARY_NAMES = new String[]{"api_engine"};

    /**
     * Every cache, favourite, like and dislike, and image URL native receives this same object, so
     * all of them share one lock. dutyInitLock is passed only to initDutyHelper.
     */
    public static final Object mainLock = new Object();
    public static final Object dutyInitLock = new Object();

    // Methods for work with Article
    public ArticleBundle getShortArticlesFromCache(String blockName) {
        // These cache reads are checked to run off the main thread before any native call. They
        // use the application instance, not a caller context.
        ThreadHelper.INSTANCE.assertWorkerThread();
        return getShortArticlesFromCachedBlock(ReaderApp.getInstance2(), mainLock, blockName);
    }

    public ArticleBundle getShortExternalArticlesFromCache( String blockName) {
        ThreadHelper.INSTANCE.assertWorkerThread();
        return getShortExternalArticlesFromCachedBlock(ReaderApp.getInstance2(), mainLock, blockName);
    }

    public ArticleBundle getArticlesFullFromCache(Context context, String blockName) {
        // Unlike the short-article reads above, this read makes no worker-thread assertion.
        return getArticlesFullFromCachedBlock(context, mainLock, blockName);
    }

    public ArticleFull getOneArticle(Context context, String articleId, String blockId) {
        return getOneArticleData(context, mainLock, articleId, blockId);
    }

    public void clearArticlesCache(Context context) {
        deleteArticlesCache(context, mainLock);
    }

    public int updateArticle(Context context, String articleId, String blockName, String newUrl,
                             String newTitle) {
        ThreadHelper.INSTANCE.assertWorkerThread();
        // Any empty argument skips the native call and returns 1. Other results come from
        // updateOneArticle.
        int res = 1;
        if (!TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(blockName) &&
                !TextUtils.isEmpty(newTitle) && !TextUtils.isEmpty(newUrl)) {
            res = updateOneArticle(context, mainLock, articleId, blockName, newUrl, newTitle);
        }
        return res;
    }

    public String getNextPageBlockUrl(String block, String lang) {
        // Both block URLs come from the same native. The last argument selects which one: 3 here
        // for the next page and 1 in getUpdateBlockUrl for a refresh.
        return getUpdateOrNextPageBlockUrl(ReaderApp.getInstance2(), mainLock, block, lang, 3);
    }

    public String getUpdateBlockUrl(String block, String lang) {
        return getUpdateOrNextPageBlockUrl(ReaderApp.getInstance2(), mainLock, block, lang, 1);
    }

    public int updateBlockData(String block, String url, String title, String description,
                           int rows, int pages, int page, String hash,
                           String lang, int knownArticles) {
        // No argument check and no thread assertion: the values go straight to the native
        // updateBlock.
        return updateBlock(ReaderApp.getInstance2(), mainLock, block, url, title, description, rows,
                pages, page, hash, lang, knownArticles);
    }

    // Methods for work with LikeDislikeItem
    public LikeDislikeBodyItem getLikeDislikeItem(Context context, String articleId,
                                                  String slug) {
        return getLikeDislikeBodyItem(context, mainLock, articleId, slug);
    }

    public int updateLikeDislikeItem(Context context, String articleId, int recommended) {
        ThreadHelper.INSTANCE.assertWorkerThread();
        // An empty id returns 1 without a native call, the same as invalid input to updateArticle.
        if (TextUtils.isEmpty(articleId)) {
            return 1;
        }
        return updateLikeDislikeBodyItem(context, mainLock, articleId, recommended);
    }

    // Methods for work with Favorites
    public boolean isArticleFavorite(Context context, String articleId, String block) {
        // The checks short-circuit, so an empty id or block gives false without a native call.
        // That result is indistinguishable from a native "not favourite".
        return !TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(block) &&
                isFavorite(context, mainLock, articleId, block);
    }

    public boolean addFavoriteIfValid(Context context, String articleId, String slug){
        ThreadHelper.INSTANCE.assertWorkerThread();
        // False covers both invalid input and a false result from the native add or delete.
        // Callers cannot tell the two apart.
        return !TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(slug) && addFavorite(context, mainLock, articleId, slug);
    }

    public boolean removeFavoriteIfValid(Context context, String articleId, String block) {
        ThreadHelper.INSTANCE.assertWorkerThread();
        return !TextUtils.isEmpty(articleId) && !TextUtils.isEmpty(block) && deleteFavorite(context, mainLock, articleId, block);
    }

    public Object getFavoriteArticlesList(Context context, FavoriteBundle favoriteBundle) {
        ThreadHelper.INSTANCE.assertWorkerThread();
        // The native returns an untyped Object, so callers must cast the result to the expected
        // type.
        return getFavoriteArticles(context, mainLock, favoriteBundle);
    }

    public Object getFavoriteArticlesFullList(Context context, FavoriteBundle favoriteBundle) {
        ThreadHelper.INSTANCE.assertWorkerThread();
        return getFavoriteArticlesFull(context, mainLock, favoriteBundle);
    }

    public int getFavoriteArticlesCount(Context context) {
        // Counting makes no worker-thread assertion, unlike the favourite list reads above.
        return getNumberFavoriteArticles(context, mainLock);
    }

    public synchronized String buildImageUrl(Context context,
                                            String path,
                                            String type,
                                            int height,
                                            int width,
                                            int priority,
                                            String alias) {
        // Returns null for an empty path or type, a negative height or width, or a priority other
        // than 0, 10, 20 or 30. For example, priority 15 gives null before FeedRepository is
        // consulted.
        if (TextUtils.isEmpty(path) || TextUtils.isEmpty(type)
                || height < 0 || width < 0
                || (priority != 10 && priority != 20 && priority != 0
                && priority != 30)) {
            return null;
        }
        // The base URL comes from FeedRepository source 130. When it is absent there, null is
        // returned and the native builder is never called.
        String baseUrl =
                FeedRepository.getSourceUrl(130);
        if (baseUrl == null) {
            return null;
        }
        // The method is synchronized on the singleton, so image URL builds are serialised here as
        // well as receiving mainLock.
        return getImageUrlImpl(context, mainLock, baseUrl, path, type, height, width, priority,
                alias);
    }

    /**
     * Each typed commit pairs by name with the matching put and remove methods below. ReaderApp
     * calls commitStringDutyValues after every string put or remove.
     */
    public native void commitBooleanDutyValues();

    public native void commitDutyValues();

    public native void commitIntDutyValues();

    public native void commitLongDutyValues();

    public native void commitStringDutyValues();

    // ---------------- natives ----------------

    private native void initDutyHelper(Context context, Object lock);

    private native ArticleBundle getShortArticlesFromCachedBlock(Context context, Object lock, String blockName);

    private native ArticleBundle getShortExternalArticlesFromCachedBlock(Context context, Object lock, String blockName);

    private native ArticleBundle getArticlesFullFromCachedBlock(Context context, Object lock, String blockName);

    private native ArticleFull getOneArticleData(Context context, Object lock, String articleId, String blockId);

    private native void deleteArticlesCache(Context context, Object lock);

    /**
     * The operation code is 1 for an update URL and 3 for a next-page URL. Those are the only
     * values used in this class.
     */
    private native String getUpdateOrNextPageBlockUrl(Context context, Object lock, String block, String lang, int operation);

    private native int updateOneArticle(Context context, Object lock, String articleId, String blockName, String newUrl, String newTitle);

    private native int updateBlock(Context context, Object lock, String block, String url, String title, String description, int rows, int pages, int page, String hash, String lang, int knownArticles);

    private native LikeDislikeBodyItem getLikeDislikeBodyItem(Context context, Object lock, String articleId, String slug);

    private native int updateLikeDislikeBodyItem(Context context, Object lock, String articleId, int recommended);

    private native boolean isFavorite(Context context, Object lock, String articleId, String block);

    private native boolean addFavorite(Context context, Object lock, String articleId, String slug);

    private native boolean deleteFavorite(Context context, Object lock, String articleId, String block);

    private native Object getFavoriteArticles(Context context, Object lock, FavoriteBundle bundle);

    private native Object getFavoriteArticlesFull(Context context, Object lock, FavoriteBundle bundle);

    private native int getNumberFavoriteArticles(Context context, Object lock);

    private native String getImageUrlImpl(Context context,
                                          Object lock,
                                          String baseUrl,
                                          String path,
                                          String type,
                                          int height,
                                          int width,
                                          int priority,
                                          String alias);

    // ---------------- api engine natives ----------------

    public native String getUserAgent(Context context);

    public native String getUserId(Context context);

    /**
     * YoutubeActivity passes this key to YouTubePlayerView.initialize, both at first
     * initialisation and on retry.
     */
    public native String getGcpKey();

    /**
     * The constructor calls this once, with the fixed value 110 and the UUID from UuidHelper for
     * the application context.
     */
    public native void init(Context context, int version, String uuid);

    public native String getAppVersionName();

    public native long getArticlesSize(Context context);

    public native void setArticleAsOpened(Context context, String articleId);

    public native boolean isOpenedArticle(Context context, String articleId);

    public native void commitOpenedArticle(Context context);

    /**
     * The activities and ReaderApp read and write settings through these methods, with keys such
     * as settings_theme, FontSize, HomeScreenDispalyType, new_hs and LAST_VERSION_APP.
     */
    public native void putIntValue(String key, int value);

    public native void putLongValue(String key, long value);

    public native void putBooleanValue(String key, boolean value);

    public native void putStringValue(String key, String value);

    public native int getIntValue(String key, int defaultValue);

    public native long getLongValue(String key, long defaultValue);

    public native boolean getBooleanValue(String key, boolean defaultValue);

    public native String getStringValue(String key, String defaultValue);

    public native int removeIntValue(String key);

    public native int removeLongValue(String key);

    public native int removeBooleanValue(String key);

    public native int removeStringValue(String key);

    public native boolean hasPollAnswer(Context context, String pollId);

    public native int getPollVotesAnswer(Context context, String pollId);

    public native boolean isPollAnswerSelected(Context context, String answerId);

    public native String getPreparedUrl(String url, String[] map, String[] defaultValue);

    /**
     * Both calls read ReaderApp.getInstance2(), so the singleton must not be created before
     * ReaderApp.onCreate has set its instance. ReaderApp sets the instance before calling
     * getInstance.
     */
    public ApiEngineHelper() {
        initDutyHelper(ReaderApp.getInstance2(), dutyInitLock);
        init(ReaderApp.getInstance2(), 110, UuidHelper.INSTANCE.getUUID(ReaderApp.getInstance2()));
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * runs the constructor exactly once, even across threads. If the constructor throws, later
     * accesses to the holder fail with NoClassDefFoundError.
     */
    public static abstract class SingletonHolder {
        public static final ApiEngineHelper instance = new ApiEngineHelper();

        public static ApiEngineHelper getInstance() {
            return instance;
        }
    }

    // Loads the native engine; a load failure is reported and logged before the next library
    static {
        // The link error is caught rather than rethrown, so class initialisation completes even
        // when loading fails. Any native method then throws UnsatisfiedLinkError when it is first
        // called.
        Throwable throwable = null;
        int iCount = LIBRARY_NAMES.length;
        for (int i = 0; i < iCount; i++) {
            final String libraryName = LIBRARY_NAMES[i];
            if (throwable != null) {
                ErrorLogger.logError(throwable);
                break;
            }
            try {
                System.loadLibrary(libraryName);
            } catch (UnsatisfiedLinkError e) {
                throwable = e;
                // The report also takes the ReaderApp instance, which is null if this class is
                // initialised before ReaderApp.onCreate runs.
                LibraryLoadReporter.report(ReaderApp.getInstance2(), libraryName);
            }
        }
    }

    /**
     * Every caller gets the same instance, so the first call here triggers the library load and
     * native initialisation.
     */
    public static ApiEngineHelper getInstance() {
        return SingletonHolder.getInstance();
    }
}
