/*
 * Keeps one shared handshake: the fetched configuration that lists sections, feeds and blocks,
 * plus source URLs and extra settings. It also answers the app's questions about it. loadHandshake
 * builds a request from the static query arrays, parses the reply with Gson and runs
 * normalizeHandshake to stamp ids onto blocks. It then either installs the result or parks it
 * under "new_hs". saveHandshake, restoreHandshake and clearHandshake move the handshake between
 * memory and the ApiEngineHelper key-value store. Most access to handshake, updating and tagFeed
 * goes through the one lock, and most readers return a serialized-then-deserialized object rather
 * than the stored instance.
 */
package com;

import africa.sputniknews.R;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.general.UrlQueryArgs;
import ru.belrolia.reader4.data.hs.Block;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.GdprInfo;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.data.hs.RelapInfo;
import ru.belrolia.reader4.data.hs.Section;
import ru.belrolia.reader4.data.hs.SelfUpdateInfo;
import ru.belrolia.reader4.data.hs.Subblock;
import ru.belrolia.reader4.data.menu.MenuInfoBundle;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader5.data.language.Edition;
import ru.belrolia.reader5.util.DataUtils;

/**
 * Every member is static and the class is abstract, so its state is process-wide and lives as long
 * as the class stays loaded; callers use it only through the static methods.
 */
@SuppressWarnings("unchecked")
public abstract class FeedRepository {
    /**
     * The monitor for handshake, updating, forceUpdate writes and tagFeed; holding it while
     * walking the sections keeps a concurrent save or load from swapping the handshake
     * mid-iteration.
     */
    public static final Object lock = new Object();

    /**
     * Parallel to queryValues by index; getPreparedUrl receives both arrays, so the two must stay
     * the same length and in the same order.
     */
    public static final String[] queryKeys = {"family","platform","version","edition"};
    /**
     * Index 3 is the edition slot, and loadHandshake and loadHandshakeForIssuer overwrite it on
     * each call; the version at index 2 is computed once, when the class is initialised.
     */
    public static final String[] queryValues = {"reader-africa", "android", FontScale.getVersionName(ReaderApp.getInstance()), "afr-en"};

    /**
     * The active handshake; null until saveHandshake, restoreHandshake or loadHandshake sets it,
     * and reset to null by clearHandshake.
     */
    public static Handshake handshake;

    /**
     * True from the moment a refresh is scheduled or loadHandshake starts until loadHandshake
     * finishes; scheduleHandshakeRefresh reads it to avoid queuing a second timer.
     */
    public static boolean updating = false;

    /**
     * The single ad-hoc feed built by setTagFeed; each call replaces the previous one.
     */
    public static Feed tagFeed;

    /**
     * Reads handshake without the lock or a null check, so a handshake must already be loaded or
     * this throws.
     */
    public static String getIssuer() {
        return handshake.getIssuer();
    }

    /**
     * Persists hs, then installs it as the active handshake. The fetch timestamp is written first,
     * so a later scheduleHandshakeRefresh measures its sixty-second gap from this save.
     */
    public static void saveHandshake(Handshake hs) {
        long currentTime = System.currentTimeMillis();
        // The same numeric key is read by scheduleHandshakeRefresh and cleared by clearHandshake;
        // the three must stay in step.
        ApiEngineHelper.getInstance().putLongValue(String.valueOf(746430218), currentTime);
        ApiEngineHelper.getInstance().commitLongDutyValues();

        synchronized (lock) {
            String data = ObjectSerializer.serialize(hs);
            // An empty serialization leaves the stored copy untouched, but the in-memory handshake
            // is still replaced below.
            if(!TextUtils.isEmpty(data)) {
                ApiEngineHelper.getInstance().putStringValue(String.valueOf(-1437692969), data);
                ApiEngineHelper.getInstance().commitStringDutyValues();
            }
            // The assignment sits under the lock with the store write, so readers never see the
            // new handshake before its persisted copy is committed.
            handshake = hs;
        }
    }

    /**
     * Reloads the persisted handshake into memory, typically at start-up. An empty store leaves
     * the current handshake as it is.
     */
    public static void restoreHandshake() {
        // Must run off the main thread, because it reads and may rewrite the store.
        ThreadHelper.INSTANCE.assertWorkerThread();

        String data = ApiEngineHelper.getInstance().getStringValue(String.valueOf(-1437692969), "");

        // Nothing was ever saved, or clearHandshake removed it, so the in-memory handshake is left
        // alone.
        if(TextUtils.isEmpty(data)) {
            return;
        }

        Handshake hs = null;

        try {
            hs = ObjectSerializer.deserialize(data, Handshake.class);
        } catch (Exception e) {
            // A stored value that cannot be deserialized is deleted and committed, so the next
            // start-up does not hit the same failure again.
            ApiEngineHelper.getInstance().removeStringValue(String.valueOf(-1437692969));
            ApiEngineHelper.getInstance().commitStringDutyValues();
            return;
        }

        // If deserialize returns null without throwing, null is installed here, which hasHandshake
        // then reports as no handshake.
        synchronized (lock) {
            handshake = hs;
        }
    }

    /**
     * Prepares a freshly parsed handshake in place before it is shared. It fills empty feed titles
     * from the id and gives every block and nested subblock its section id, feed id and complex
     * id. It also marks one paging block per feed.
     */
    public static void normalizeHandshake(Handshake hs) {
        ArrayList<Section> sections = hs.getSections();
        if(sections != null) {
            for (Section section : sections) {

                // Null sections and sections without feeds are skipped. A "watch" section or one
                // with an empty id is also left unnormalized, so its blocks keep no complex id.
                if(section == null) {
                    continue;
                }

                List<Feed> feeds = section.getFeeds();
                if (feeds == null) {
                    continue;
                }

                String sectionId = section.getId();
                if ("watch".equalsIgnoreCase(sectionId) || TextUtils.isEmpty(sectionId)) {
                    continue;
                }

                for (Feed feed : feeds) {

                    // An empty title takes the feed id; if both are empty, the title check below
                    // skips the feed.
                    String feedTitle = feed.getTitle();
                    if (TextUtils.isEmpty(feedTitle)) {
                        feed.setTitle(feed.getId());
                    }

                    String feedId = feed.getId();
                    if (TextUtils.isEmpty(feedId)) {
                        continue;
                    }

                    if (TextUtils.isEmpty(feed.getTitle())) {
                        continue;
                    }

                    List<Block> blocks = feed.getBlocks();
                    // Feeds with no blocks get no further changes, so the "main" title suffix
                    // below applies only to feeds that have blocks.
                    if (blocks == null || blocks.isEmpty()) {
                        continue;
                    }

                    if ("main".equalsIgnoreCase(feedId)) {
                        feedTitle = feed.getTitle() + "\u200B";
                        feed.setTitle(feedTitle);
                    }

                    // Holds the last block in this feed whose data query args carry both names and
                    // values; only that one block gets next-page paging.
                    Block instantBlock = null;

                    for (Block block : blocks) {

                        String blockId = block.getId();
                        if (TextUtils.isEmpty(blockId)) {
                            continue;
                        }

                        // Concatenates with no separator, e.g. section "news", feed "main", block
                        // "top" give "newsmaintop"; findFeedByBlockComplexId later looks blocks up
                        // by this string.
                        String blockComplexId = sectionId + feedId + blockId;

                        block.setComplexId(blockComplexId);

                        block.setSectionId(sectionId);
                        block.setFeedId(feedId);

                        List<Subblock> subblocks = block.getSubblocks();
                        if (subblocks != null) {
                            for (Subblock subblock : subblocks) {
                                // A subblock is stamped only when it has both a nested block and a
                                // position, and its complex id uses the nested block's own id with
                                // this section and feed.
                                if ((subblock.getBlock() != null) && (subblock.getPosition() != null)) {
                                    String subblockComplexId = sectionId + feedId + subblock.getBlock().getId();

                                    subblock.getBlock().setComplexId(subblockComplexId);
                                    subblock.getBlock().setSectionId(sectionId);
                                    subblock.getBlock().setFeedId(feedId);
                                }
                            }
                        }

                        // Each qualifying block overwrites the previous candidate, so with blocks
                        // A and C both qualifying, only C is set to allow paging.
                        if (block.getDataUrlQueryArgs() != null
                                && block.getDataUrlQueryArgs().getNames() != null
                                && block.getDataUrlQueryArgs().getNames().length != 0
                                && block.getDataUrlQueryArgs().getValues() != null
                                && block.getDataUrlQueryArgs().getValues().length != 0) {
                            instantBlock = block;
                        }
                    }

                    if (instantBlock != null) {
                        instantBlock.setNextPageAllowed(true);
                    }
                }
            }
        }
    }

    /**
     * Fetches and normalizes a handshake for another issuer without storing it or touching the
     * active handshake; returns null when no URL can be built, the response is empty or parsing
     * fails.
     */
    public static Handshake loadHandshakeForIssuer(String issuer) {
        // Writes into the shared queryValues, so this issuer stays in the edition slot until the
        // next loadHandshake or call here overwrites it.
        queryValues[3] = issuer;

        // The system property reader.handshake.url, if set, replaces the built-in endpoint; an
        // empty prepared URL means no request is made.
        String url = ApiEngineHelper.getInstance().getPreparedUrl(System.getProperty("reader.handshake.url", "https://mobileapi.news-reader.example/handshake"), queryKeys, queryValues);
        if (TextUtils.isEmpty(url)) {
            synchronized (lock) {
                updating = false;
            }
            return null;
        }

        RequestResult requestResult = NetworkWrapper.getNetworkResult(url, ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()), null);
        // A null result or an empty body both count as no data.
        if (requestResult == null || TextUtils.isEmpty(requestResult.result)) {
            synchronized (lock) {
                updating = false;
            }
            return null;
        }

        // UrlQueryArgs needs its own adapter to be read from the JSON; a fresh Gson is built for
        // each call.
        Gson gson = new GsonBuilder().setPrettyPrinting()
                .registerTypeAdapter(UrlQueryArgs.class, new UrlQueryArgsAdapter()).create();
        Handshake handshakeResponse = null;

        try {
            // Any Gson parse error is swallowed and leaves handshakeResponse null, handled just
            // below.
            handshakeResponse = gson.fromJson(requestResult.result, Handshake.class);
        } catch (Exception ignored) {}

        if (handshakeResponse == null) {
            return null;
        }

        // Normalization runs before return so block complex ids are available to the caller, the
        // same as for a loaded handshake.
        normalizeHandshake(handshakeResponse);

        return handshakeResponse;
    }

    /**
     * @return error description, empty string if nothing was received, or null on success
     */
    public static String loadHandshake() {
        // Blocks on network I/O, so it is only allowed on a worker thread.
        ThreadHelper.INSTANCE.assertWorkerThread();

        synchronized (lock) {
            // Marks a load in progress; every return path below except the parse failure... resets
            // it, and scheduleHandshakeRefresh will not queue another refresh while it is true.
            updating = true;
        }

        // If user have selected edition then it use in query
        Edition selectedEdition = Edition.Companion.getEditionById(LocaleUtils.getSelectedEditions());
        // The selected edition id fills the edition slot of the query; with no selection the fixed
        // "afr-en" value is used.
        if(selectedEdition != null){
            queryValues[3] = selectedEdition.getEditionId();
        }else {
            queryValues[3] = "afr-en";
        }

        String url = ApiEngineHelper.getInstance().getPreparedUrl(System.getProperty("reader.handshake.url", "https://mobileapi.news-reader.example/handshake"), queryKeys, queryValues);

        if(TextUtils.isEmpty(url)) {
            synchronized (lock) {
                updating = false;
            }
            // A localized message is returned when no URL can be built, so callers can show it as
            // the error description.
            return ReaderApp.getInstance().getResources().getString(R.string.hs_err_desc_no_url);
        }

        RequestResult requestResult = NetworkWrapper.getNetworkResult(url, ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()), null);
        if(requestResult == null || TextUtils.isEmpty(requestResult.result)) {
            synchronized (lock) {
                updating = false;
            }
            // The empty string, not null, tells the caller that nothing was received, as the
            // method's javadoc states.
            return "";
        }

        Gson gson = new GsonBuilder().setPrettyPrinting().registerTypeAdapter(UrlQueryArgs.class, new UrlQueryArgsAdapter()).create();
        Handshake handshakeResponse = null;

        try {
            handshakeResponse = gson.fromJson(requestResult.result, Handshake.class);
        } catch (Exception ignored) {}

        if (handshakeResponse == null) {
            synchronized (lock) {
                updating = false;
            }
            // A reply that arrived but could not be parsed as a Handshake returns the localized
            // parse error.
            return ReaderApp.getInstance().getResources().getString(R.string.hs_err_desc_parse);
        }

        // Normalize before comparing or saving, so both the stored copy and the equals check see
        // stamped ids.
        normalizeHandshake(handshakeResponse);

        boolean saveNeeded = true;

        // The fetch time is recorded for every parsed response, even when the response ends up
        // neither installed nor parked.
        long currentTime = System.currentTimeMillis();
        ApiEngineHelper.getInstance().putLongValue(String.valueOf(746430218), currentTime);
        ApiEngineHelper.getInstance().commitLongDutyValues();

        synchronized (lock) {

            // Three outcomes: with no handshake or a forced update the response is persisted and
            // installed; an equal response changes nothing; otherwise it is parked under "new_hs"
            // and the active handshake is kept.
            if ((handshake == null) || forceUpdate) {
                String data = ObjectSerializer.serialize(handshakeResponse);
                if(!TextUtils.isEmpty(data)) {
                    ApiEngineHelper.getInstance().putStringValue(String.valueOf(-1437692969), data);
                    ApiEngineHelper.getInstance().commitStringDutyValues();
                }
                handshake = handshakeResponse;
                saveNeeded = false;
            } else if (handshakeResponse.equals(handshake)) {
                saveNeeded = false;
            }
        }

        // A changed handshake is only staged under "new_hs" and is not made active here; it stays
        // there until clearHandshake removes it.
        if(saveNeeded) {
            ApiEngineHelper.getInstance().putStringValue("new_hs", ObjectSerializer.serialize(handshakeResponse));
            ApiEngineHelper.getInstance().commitStringDutyValues();
        }

        synchronized (lock) {
            updating = false;
        }

        // Null signals success to the caller, whichever of the three save outcomes happened.
        return null;
    }
    /**
     * When true, the next loadHandshake replaces an existing handshake instead of parking the new
     * one under "new_hs"; it stays set until setForceUpdate changes it.
     */
    public static volatile boolean forceUpdate = false;

    /**
     * Written under the lock so the change is ordered with the handshake decision in
     * loadHandshake, which reads it inside the same lock.
     */
    public static void setForceUpdate(boolean fu){
        synchronized (lock) {
            forceUpdate = fu;
        }
    }

    /**
     * Reads under the lock, so the answer matches the latest save, restore, load or clear.
     */
    public static boolean hasHandshake() {
        boolean hasHandshake = false;

        synchronized (lock) {
            hasHandshake = handshake != null;
        }

        return hasHandshake;
    }

    /**
     * Queues a loadHandshake on a timer 20 seconds out, but only if the last fetch was over a
     * minute ago and no load is pending.
     */
    public static void scheduleHandshakeRefresh() {
        long lastTime = ApiEngineHelper.getInstance().getLongValue(String.valueOf(746430218), 0);
        long currentTime = System.currentTimeMillis();
        // With no stored time the default 0 makes the gap huge, so the first call always
        // schedules; a fetch saved 30000 ms ago gives 30000, not above 60000, and nothing happens.
        if(currentTime - lastTime > 60000) {
            synchronized (lock) {
                // A load already queued or running makes this a no-op, so repeated calls within
                // the window start only one timer.
                if(updating) {
                    return;
                } else {
                    // A new Timer is created for each scheduled refresh, and its task runs
                    // loadHandshake on the timer's own thread, which is the worker thread it
                    // needs.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            loadHandshake();
                        }
                    }, 20000);
                    // Set before the timer fires so calls during the 20-second delay see a refresh
                    // as pending; loadHandshake sets it again and clears it when done.
                    updating = true;
                }
            }
        }
    }

    /**
     * Maps a numeric source code to one URL from the handshake's sources block. An unknown code, a
     * missing handshake or missing sources all give null.
     */
    public static String getSourceUrl(int source) {
        String sourceUrl = null;

        String oneSignalDefaultUrl = "https://onesignal.com";

        synchronized (lock) {

            // Each code reads its getter under the lock, so the URL comes from a single consistent
            // handshake.
            if (handshake != null && handshake.getSources() != null) {
                if (source == 10) {
                    sourceUrl = handshake.getSources().getLike();
                } else if (source == 20) {
                    sourceUrl = handshake.getSources().getDislike();
                } else if (source == 30) {
                    sourceUrl = handshake.getSources().getExtra();
                } else if (source == 80) {
                    sourceUrl = handshake.getSources().getTerms();
                } else if (source == 90) {
                    sourceUrl = handshake.getSources().getPrivacy();
                } else if (source == 430) {
                    sourceUrl = handshake.getSources().getCookie();
                } else if (source == 70) {
                    sourceUrl = handshake.getSources().getAbout();
                } else if (source == 40) {
                    sourceUrl = handshake.getSources().getArticles();
                } else if (source == 50) {
                    sourceUrl = handshake.getSources().getComments();
                } else if (source == 100) {
                    sourceUrl = handshake.getSources().getPolls();
                } else if (source == 110) {
                    sourceUrl = handshake.getSources().getFeedback();
                } else if (source == 60) {
                    sourceUrl = handshake.getSources().getRadio();
                } else if (source == 120) {
                    sourceUrl = handshake.getSources().getSearch();
                } else if (source == 130) {
                    sourceUrl = handshake.getSources().getImages();
                } else if (source == 140) {
                    sourceUrl = handshake.getSources().getGeo();
                } else if (source == 150) {
                    sourceUrl = handshake.getSources().getReactions();
                } else if (source == 160) {
                    sourceUrl = handshake.getSources().getGuess();
                } else if (source == 170) {
                    sourceUrl = handshake.getSources().getImpressum();
                }else if (source == 180) {
                    sourceUrl = handshake.getSources().getUserProfile();
                }else if (source == 190) {
                    sourceUrl = handshake.getSources().getChatMessages();
                }else if (source == 210) {
                    sourceUrl = handshake.getSources().getChatMessageReactions();
                } else if (source == 220) {
                    sourceUrl = handshake.getSources().getChatSocketUrl();
                } else if (source == 230) {
                    sourceUrl = handshake.getSources().getLoginViaEmail();
                } else if (source == 240) {
                    sourceUrl = handshake.getSources().getLoginViaFacebook();
                } else if (source == 250) {
                    sourceUrl = handshake.getSources().getLoginViaVkontakte();
                } else if (source == 260) {
                    sourceUrl = handshake.getSources().getProfileExternalUrl();
                } else if (source == 270) {
                    sourceUrl = handshake.getSources().getRegistrationExternalUrl();
                } else if (source == 280) {
                    sourceUrl = handshake.getSources().getPasswordRecoveryExternalUrl();
                } else if (source == 290) {
                    // Code 290 is the only one with a fallback: an empty source value returns the
                    // fixed oneSignalDefaultUrl instead of null.
                    sourceUrl = handshake.getSources().getOneSignalUrl();
                    if (TextUtils.isEmpty(sourceUrl)) {
                        sourceUrl = oneSignalDefaultUrl;
                    }
                } else if (source == 300) {
                    sourceUrl = handshake.getSources().getPopularLists();
                } else if (source == 301) {
                    sourceUrl = handshake.getSources().getSearchLists();
                } else if (source == 320) {
                    sourceUrl = handshake.getSources().getInformer();
                } else if (source == 310) {
                    sourceUrl = handshake.getSources().getListSuggestion();
                } else if (source == 340) {
                    sourceUrl = handshake.getSources().getAccount();
                } else if (source == 360) {
                    sourceUrl = handshake.getSources().getPodcastPlaylist();
                } else if (source == 350) {
                    sourceUrl = handshake.getSources().getChat();
                } else if(source == 450) {
                    sourceUrl = handshake.getSources().getChats();
                } else if(source == 370) {
                    sourceUrl = handshake.getSources().getCommentingRules();
                } else if(source == 410) {
                    sourceUrl = handshake.getSources().getLists();
                } else if(source == 420) {
                    sourceUrl = handshake.getSources().getBroadcasting();
                } else if(source == 380) {
                    // Codes 380, 390 and 400 read from the nested GDPR source and return null when
                    // that object is absent, rather than reading a field on it.
                    if(handshake.getSources().getGdprSource() != null) {
                        sourceUrl = handshake.getSources().getGdprSource().getPrivacy();
                    }
                } else if(source == 390) {
                    if(handshake.getSources().getGdprSource() != null) {
                        sourceUrl = handshake.getSources().getGdprSource().getCookie();
                    }
                } else if(source == 400) {
                    if(handshake.getSources().getGdprSource() != null) {
                        sourceUrl = handshake.getSources().getGdprSource().getFeedbackPrivacyPolicy();
                    }
                } else if(source == 440) {
                    sourceUrl = handshake.getSources().getPrivacyFeedbackWeb();
                }
            }
        }

        // Null unless a code matched and its getter returned a value.
        return sourceUrl;
    }

    /**
     * Returns a GdprInfo produced by serializing the stored one and deserializing it again, not
     * the stored instance; any failure on the way is swallowed and yields null.
     */
    public static GdprInfo getGdprInfo2() {

        GdprInfo gdprInfo = null;

        synchronized (lock) {
            if (handshake != null && handshake.getExtra() != null && handshake.getExtra().getGdprInfo() != null) {
                try {
                    String data = ObjectSerializer.serialize(handshake.getExtra().getGdprInfo());
                    if(!TextUtils.isEmpty(data)) {
                        gdprInfo = ObjectSerializer.deserialize(data, GdprInfo.class);
                    }
                } catch (Exception ignored) {}
            }
        }
        return gdprInfo;
    }

    /**
     * Returns the self-update info passed through DataUtils.deepCopy, or null when it is absent or
     * the copy throws.
     */
    public static SelfUpdateInfo getSelfUpdateInfo() {

        SelfUpdateInfo selfUpdateInfo = null;

        synchronized (lock) {
            if (handshake != null && handshake.getExtra() != null && handshake.getExtra().getSelfUpdInfo() != null) {
                try {
                    selfUpdateInfo = DataUtils.deepCopy(handshake.getExtra().getSelfUpdInfo());
                } catch (Exception ignored) {}
            }
        }

        return selfUpdateInfo;
    }

    /**
     * Same serialize-and-deserialize approach as getGdprInfo2, except a failure is reported to
     * ErrorLogger before null is returned.
     */
    public static RelapInfo getRelapInfo() {

        RelapInfo relapInfo = null;

        synchronized (lock) {

            if (handshake != null && handshake.getExtra() != null && handshake.getExtra().getRelap() != null) {
                try {
                    String data = ObjectSerializer.serialize(handshake.getExtra().getRelap());
                    if (!TextUtils.isEmpty(data)) {
                        relapInfo = ObjectSerializer.deserialize(data, RelapInfo.class);
                    }
                } catch (Exception e) {
                    ErrorLogger.log(e);
                }
            }
        }
        return relapInfo;
    }

    /**
     * True only when every link from the handshake to the lifecycle object is present and it
     * reports the app as deprecated; any missing link gives false.
     */
    public static boolean isDeprecatedApp2() {
        synchronized (lock) {
            if (handshake != null && handshake.getExtra() != null && handshake.getExtra().getAppLifeCycle() != null
                    && handshake.getExtra().getAppLifeCycle().isDeprecatedApp()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Mirrors isDeprecatedApp2 for the discontinued flag; false whenever the handshake, extra or
     * lifecycle object is missing.
     */
    public static boolean isDiscontinuedApp2() {
        synchronized (lock) {
            if (handshake != null && handshake.getExtra() != null && handshake.getExtra().getAppLifeCycle() != null
                    && handshake.getExtra().getAppLifeCycle().isDiscontinuedApp()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The flag is tested in the condition and then copied, so the result is true only when a
     * handshake with extra exists and the flag is set.
     */
    public static boolean isChatAnonymousReactAllowed() {
        boolean allow = false;

        synchronized (lock) {
            if(handshake != null && handshake.getExtra() != null && handshake.getExtra().getChatCanAnonymousReactOnMessage()) {
                allow = handshake.getExtra().getChatCanAnonymousReactOnMessage();
            }
        }

        return allow;
    }

    /**
     * Null when there is no handshake, no extra block or no language value.
     */
    public static String getChatWebSocketLang2() {
        String lang = null;

        synchronized (lock) {
            if(handshake != null && handshake.getExtra() != null && handshake.getExtra().getChatWebSocketLang() != null) {
                lang = handshake.getExtra().getChatWebSocketLang();
            }
        }

        return lang;
    }

    /**
     * Null when there is no handshake, no extra block or no project value.
     */
    public static String getChatWebSocketProject2() {
        String proj = null;

        synchronized (lock) {
            if(handshake != null && handshake.getExtra() != null && handshake.getExtra().getChatWebSocketProject() != null) {
                proj = handshake.getExtra().getChatWebSocketProject();
            }
        }
        return proj;
    }

    /**
     * Walks handshake, extra and recommendations before reading the service; any missing level
     * gives null.
     */
    public static String getRecommendationsService() {
        String recServ = null;

        synchronized (lock) {
            if(handshake != null && handshake.getExtra() != null
                    && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getService() != null) {
                recServ = handshake.getExtra().getRecommendations().getService();
            }
        }

        return recServ;
    }

    /**
     * An empty web id is treated as absent and returns null, as are any missing levels above it.
     */
    public static String getEngageyaWebId() {
        String engWebId = null;

        synchronized (lock) {
            if (handshake != null && handshake.getExtra() != null
                    && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(handshake.getExtra().getRecommendations().getEngageya().getWebid())) {
                engWebId = handshake.getExtra().getRecommendations().getEngageya().getWebid();
            }
        }

        return engWebId;
    }

    /**
     * Same null handling as getEngageyaWebId, applied to the pub id.
     */
    public static String getEngageyaPubId() {
        String engPubId = null;

        synchronized (lock) {
            if (handshake != null && handshake.getExtra() != null
                    && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(handshake.getExtra().getRecommendations().getEngageya().getPubid())) {
                engPubId = handshake.getExtra().getRecommendations().getEngageya().getPubid();
            }
        }

        return engPubId;
    }

    /**
     * Same null handling as getEngageyaWebId, applied to the wid.
     */
    public static String getEngageyaWid() {
        String engWid = null;

        synchronized (lock) {
            if (handshake != null && handshake.getExtra() != null
                    && handshake.getExtra().getRecommendations() != null
                    && handshake.getExtra().getRecommendations().getEngageya() != null
                    && !TextUtils.isEmpty(handshake.getExtra().getRecommendations().getEngageya().getWid())) {
                engWid = handshake.getExtra().getRecommendations().getEngageya().getWid();
            }
        }

        return engWid;
    }

    /**
     * Returns inside the synchronized block, so the lock is held while the value is read; null
     * when any level is missing.
     */
    public static String getPrivacyPolicyVersion2(){
        synchronized (lock) {
            if (handshake != null && handshake.getExtra() != null
                    && handshake.getExtra().getPrivacyPolicyVersion() != null){
                return handshake.getExtra().getPrivacyPolicyVersion();
            }
        }
        return null;
    }

    /**
     * Picks the feed to open first. It returns the first valid feed flagged as default, or else
     * the first valid feed found, with both passed through a serialize-and-deserialize round trip.
     */
    public static Feed getDefaultFeed() {
        Feed validFeed = null;
        Feed defaultFeed = null;

        synchronized (lock) {

            if (handshake != null && handshake.getSections() != null) {
                for (Section section : handshake.getSections()) {
                    // Once a default feed is found, the remaining sections are not scanned.
                    if (defaultFeed != null) {
                        break;
                    }

                    List<Feed> feeds = section.getFeeds();
                    if (feeds == null) {
                        continue;
                    }

                    String sectionId = section.getId();
                    // "watch" sections, sections with an empty id and sections with an empty title
                    // can never supply the default feed.
                    if ("watch".equalsIgnoreCase(sectionId) || TextUtils.isEmpty(sectionId)) {
                        continue;
                    }

                    String sectionTitle = section.getTitle();
                    if (TextUtils.isEmpty(sectionTitle)) {
                        continue;
                    }

                    for (Feed feed : feeds) {
                        // Feeds whose id contains "magick" are excluded from the default choice.
                        if (isMagickFeed(feed.getId())) {
                            continue;
                        }

                        boolean isValid = false;

                        List<Block> blocks = feed.getBlocks();
                        if (blocks != null && !blocks.isEmpty()) {
                            String feedId = feed.getId();
                            if (!TextUtils.isEmpty(feedId)) {
                                if (!TextUtils.isEmpty(feed.getTitle())) {
                                    for (Block block : blocks) {
                                        if (isValid) {
                                            break;
                                        }

                                        // A feed qualifies only if it has blocks, an id and a
                                        // title, and at least one block whose content type is
                                        // "articles".
                                        if ("articles".equalsIgnoreCase(block.getContentType())) {
                                            isValid = true;
                                        }
                                    }
                                }
                            }
                        }

                        if (!isValid) {
                            continue;
                        }

                        // Only the first valid feed becomes the fallback; later valid feeds skip
                        // this step but can still win as the default.
                        if(validFeed == null) {
                            String validFeedData = ObjectSerializer.serialize(feed);
                            if (TextUtils.isEmpty(validFeedData)) {
                                continue;
                            }
                            validFeed = ObjectSerializer.deserialize(validFeedData, Feed.class);
                        }

                        // A valid feed without the default flag is passed over, leaving the search
                        // to continue.
                        if (!feed.isDefault()) {
                            continue;
                        }

                        // default
                        String defaultFeedData = ObjectSerializer.serialize(feed);
                        if (TextUtils.isEmpty(defaultFeedData)) {
                            continue;
                        }
                        defaultFeed = ObjectSerializer.deserialize(defaultFeedData, Feed.class);
                        break;
                    }
                }
            }
        }

        // With no flagged feed the first valid one is returned; with no valid feed at all the
        // result is null.
        if((defaultFeed == null) && (validFeed != null)) {
            defaultFeed = validFeed;
        }

        return defaultFeed;
    }

    /**
     * Builds a one-block search feed. Two query forms are handled: "/id ISSUER ID" builds an id
     * lookup, and anything else builds a text query under an issuer. Null is returned for an empty
     * query, and for the text form when no handshake issuer is available.
     */
    public static Feed createSearchFeed(String query) {

        if(TextUtils.isEmpty(query)) {
            return null;
        }

        Feed searchFeed = null;

        // Local two-slot arrays that hide the static queryKeys and queryValues, so a search never
        // changes the handshake request parameters.
        String[] queryKeys = new String[2];
        String[] queryValues = new String[2];

        String[] specialQueryParts = query.split(" ");

        // The split is on single spaces, so "/id abc 42" gives three parts: issuer "abc" and id
        // "42". A double space adds an empty part, the length is no longer 3, and the input is
        // treated as a text search.
        if (specialQueryParts.length == 3 && "/id".equalsIgnoreCase(specialQueryParts[0])) {
            searchFeed = new Feed();

            queryKeys[0] = "issuer";
            queryValues[0] = specialQueryParts[1];
            queryKeys[1] = "id";
            queryValues[1] = specialQueryParts[2];
        } else {
            // Code 120 selects the search source URL; an issuer given in its query string takes
            // priority over the handshake issuer.
            String searchUrl = FeedRepository.getSourceUrl(120);

            String searchIssuer = null;

            URL url = null;
            // A URL that fails to parse leaves url null, and the handshake issuer is used instead.
            try {
                url = new URL(searchUrl);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            if (url != null) {
                String urlString = url.getQuery();
                if (!TextUtils.isEmpty(urlString)) {
                    String[] urlParts = urlString.split("&");
                    if (urlParts.length > 0) {
                        for(String part : urlParts) {
                            // Any parameter containing "issuer" is read, and the last one wins.
                            // "issuer=xyz&page=2" gives "xyz", while "issuer=a=b" splits into
                            // three parts and is ignored.
                            if (part.contains("issuer")) {
                                String[] equation = part.split("=");
                                if (equation.length == 2) {
                                    searchIssuer = equation[1];
                                }
                            }
                        }
                    }
                }
            }

            synchronized (lock) {
                // The feed is only created when the handshake has an issuer, even if one was found
                // in the search URL; otherwise searchFeed stays null and the method returns null.
                if (handshake != null && !TextUtils.isEmpty(handshake.getIssuer())) {
                    searchFeed = new Feed();

                    queryKeys[0] = "issuer";
                    if (TextUtils.isEmpty(searchIssuer)) {
                        queryValues[0] = handshake.getIssuer();
                    } else {
                        queryValues[0] = searchIssuer;
                    }
                }
            }

            // Filled for both branches of the issuer check, but it only matters when searchFeed
            // was created.
            queryKeys[1] = "query";
            queryValues[1] = query;
        }


        if(searchFeed == null) {
            return null;
        }

        // The fixed "search" ids and "searchsearchsearch" complex id follow the section, feed and
        // block concatenation used in normalizeHandshake, and paging is always allowed.
        Block searchBlock = new Block();
        searchBlock.setComplexId("searchsearchsearch");
        searchBlock.setFeedId("search");
        searchBlock.setSectionId("search");
        searchBlock.setId("search");
        searchBlock.setContentType("articles");
        searchBlock.setNextPageAllowed(true);
        searchBlock.setUrlQueryArgs(new UrlQueryArgs(queryKeys, queryValues));

        ArrayList<Block> blocks = new ArrayList<>();
        blocks.add(searchBlock);

        searchFeed.setBlocks(blocks);
        searchFeed.setId("search");

        return searchFeed;
    }

    /**
     * Returns, after a serialize-and-deserialize round trip, the first feed in section order that
     * owns a block with the given complex id; null if none matches. complexId must be non-null,
     * because equalsIgnoreCase is called on it.
     */
    public static Feed findFeedByBlockComplexId(String complexId) {
        Feed feedWrapper = null;

        synchronized (lock) {

            if (handshake != null && handshake.getSections() != null) {
                for (Section section : handshake.getSections()) {
                    List<Feed> feeds = section.getFeeds();
                    if (feeds == null) {
                        continue;
                    }
                    // The found-check runs once per section and once per feed, so after a match
                    // the loops stop at the next iteration rather than immediately.
                    if (feedWrapper != null) {
                        break;
                    }
                    for (Feed feed : feeds) {
                        List<Block> blocks = feed.getBlocks();
                        if (blocks != null && !blocks.isEmpty()) {
                            if (feedWrapper != null) {
                                break;
                            }
                            for (Block block : blocks) {
                                // The match ignores case, so "NewsMainTop" finds the block stamped
                                // "newsmaintop".
                                if (complexId.equalsIgnoreCase(block.getComplexId())) {
                                    String validFeedData = ObjectSerializer.serialize(feed);
                                    if (TextUtils.isEmpty(validFeedData)) {
                                        continue;
                                    }
                                    feedWrapper = ObjectSerializer.deserialize(validFeedData, Feed.class);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }

        return feedWrapper;
    }

    /**
     * Returns a round-tripped copy of the first feed whose id matches id ignoring case, searching
     * sections in order; id must be non-null.
     */
    public static Feed findFeedById(String id) {
        Feed feedWrapper = null;

        synchronized (lock) {

            if(handshake != null && handshake.getSections() != null) {
                for (Section section : handshake.getSections()) {
                    List<Feed> feeds = section.getFeeds();
                    if (feeds == null) {
                        continue;
                    }
                    if(feedWrapper != null) {
                        break;
                    }
                    for (Feed feed : feeds) {
                        if (id.equalsIgnoreCase(feed.getId())) {
                            String validFeedData = ObjectSerializer.serialize(feed);
                            if(TextUtils.isEmpty(validFeedData)) {
                                continue;
                            }
                            feedWrapper = ObjectSerializer.deserialize(validFeedData, Feed.class);
                            break;
                        }
                    }
                }
            }
        }

        return feedWrapper;
    }

    /**
     * Searches all sections, with none excluded.
     */
    public static FeedSectionPair findFeedSection(String feedId) {
        return findFeedSection(feedId, null);
    }

    /**
     * Finds the first feed with this id, ignoring case, and returns it with its section, both
     * round-tripped through ObjectSerializer. A section whose id equals sectionExcl, ignoring
     * case, is skipped, which lets a caller look for the same feed id in another section.
     */
    public static FeedSectionPair findFeedSection(String feedId, String sectionExcl) {

        FeedSectionPair fsp = null;

        synchronized (lock) {

            if (handshake != null && handshake.getSections() != null) {
                // The label lets any failed serialization below end the whole search with null,
                // instead of going on to later sections.
                f: for (Section section : handshake.getSections()) {
                    List<Feed> feeds = section.getFeeds();
                    if (feeds == null) {
                        continue;
                    }
                    if (fsp != null) {
                        break f;
                    }

                    if(sectionExcl != null) {
                        String sectionId = section.getId();
                        if (sectionId != null && sectionId.equalsIgnoreCase(sectionExcl)) {
                            continue;
                        }
                    }

                    for (Feed feed : feeds) {
                        String feedId0 = feed.getId();
                        if (feedId.equalsIgnoreCase(feedId0)) {
                            String validFeedData = ObjectSerializer.serialize(feed);
                            if (TextUtils.isEmpty(validFeedData)) {
                                continue;
                            }
                            Feed validFeed = ObjectSerializer.deserialize(validFeedData, Feed.class);
                            // If the feed or its section cannot be round-tripped, the whole search
                            // ends with null instead of trying a later section.
                            if (validFeed == null) {
                                fsp = null;
                                break f;
                            }

                            String sectionData = ObjectSerializer.serialize(section);
                            if (TextUtils.isEmpty(sectionData)) {
                                fsp = null;
                                break f;
                            }
                            Section sectionWrapper = ObjectSerializer.deserialize(sectionData, Section.class);
                            if (sectionWrapper == null) {
                                fsp = null;
                                break f;
                            }

                            fsp = new FeedSectionPair();
                            fsp.feed = validFeed;
                            fsp.section = sectionWrapper;
                            // This break leaves only the feed loop; the fsp check at the top of
                            // the section loop then ends the search.
                            break;
                        }
                    }
                }
            }
        }

        return fsp;
    }

    /**
     * Lists every non-"magick" feed flagged widgetable that has an id and a title. Unlike the menu
     * builders it skips no sections and does not require blocks.
     */
    public static ArrayList<Feed> getWidgetableFeeds() {

        java.util.ArrayList<Feed> availableFeeds = new java.util.ArrayList<Feed>();

        synchronized (lock) {

            if (handshake != null && handshake.getSections() != null) {
                for (Section section : handshake.getSections()) {

                    List<Feed> feeds = section.getFeeds();
                    if (feeds == null) {
                        continue;
                    }

                    for (Feed feed : feeds) {
                        if (isMagickFeed(feed.getId())) {
                            continue;
                        }

                        if (!feed.isWidgetable()) {
                            continue;
                        }

                        String feedId = feed.getId();
                        if (TextUtils.isEmpty(feedId)) {
                            continue;
                        }

                        if (TextUtils.isEmpty(feed.getTitle())) {
                            continue;
                        }

                        String feedData = ObjectSerializer.serialize(feed);
                        if (TextUtils.isEmpty(feedData)) {
                            continue;
                        }

                        Feed wfeed = ObjectSerializer.deserialize(feedData, Feed.class);
                        availableFeeds.add(wfeed);
                    }
                }
            }
        }

        return availableFeeds;
    }

    /**
     * Lists feeds usable as main-screen choices: non-"magick" feeds with blocks, an id, a title
     * and at least one "articles" block. Feeds in "watch" sections, in sections with an empty id
     * and in untitled sections are left out.
     */
    public static ArrayList<Feed> getAvailableFeeds() {

        // Order mode 1 hides "daynews" and keeps "main"; any other value, including the default 0,
        // hides "main" and keeps "daynews".
        int orderMode = ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0);

        java.util.ArrayList<Feed> availableFeeds = new java.util.ArrayList<Feed>();

        synchronized (lock) {

            if (handshake != null && handshake.getSections() != null) {
                for (Section section : handshake.getSections()) {
                    List<Feed> feeds = section.getFeeds();
                    if (feeds == null) {
                        continue;
                    }

                    String sectionId = section.getId();
                    if ("watch".equalsIgnoreCase(sectionId) || TextUtils.isEmpty(sectionId)) {
                        continue;
                    }

                    String sectionTitle = section.getTitle();
                    if (TextUtils.isEmpty(sectionTitle)) {
                        continue;
                    }

                    for (Feed feed : feeds) {

                        if (isMagickFeed(feed.getId())) {
                            continue;
                        }

                        if (orderMode == 1 && "daynews".equalsIgnoreCase(feed.getId())) {
                            continue;
                        }

                        if (orderMode != 1 && "main".equalsIgnoreCase(feed.getId())) {
                            continue;
                        }

                        List<Block> blocks = feed.getBlocks();
                        if (blocks == null || blocks.isEmpty()) {
                            continue;
                        }

                        String feedId = feed.getId();
                        if (TextUtils.isEmpty(feedId)) {
                            continue;
                        }

                        if (TextUtils.isEmpty(feed.getTitle())) {
                            continue;
                        }

                        boolean isValid = false;

                        // The loop does not stop at the first "articles" block, but the result is
                        // the same: one such block is enough.
                        for (Block block : blocks) {
                            if ("articles".equalsIgnoreCase(block.getContentType())) {
                                isValid = true;
                            }
                        }

                        if (!isValid) {
                            continue;
                        }

                        String feedData = ObjectSerializer.serialize(feed);
                        if (TextUtils.isEmpty(feedData)) {
                            continue;
                        }

                        Feed wfeed = ObjectSerializer.deserialize(feedData, Feed.class);
                        availableFeeds.add(wfeed);
                    }
                }
            }
        }

        return availableFeeds;
    }

    /**
     * Lists promotable feeds the user has not dismissed. A feed with a URL is included as soon as
     * it passes those checks, while other feeds also need blocks, an id, a title and an "articles"
     * block.
     */
    public static ArrayList<Feed> getPromoFeeds() {

        ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0);

        ArrayList<Feed> availableFeeds = new ArrayList<Feed>();

        synchronized (lock) {

            if (handshake != null && handshake.getSections() != null) {
                for (Section section : handshake.getSections()) {
                    List<Feed> feeds = section.getFeeds();
                    if (feeds == null) {
                        continue;
                    }

                    String sectionId = section.getId();
                    if ("watch".equalsIgnoreCase(sectionId) || TextUtils.isEmpty(sectionId)) {
                        continue;
                    }

                    for (Feed feed : feeds) {

                        if (isMagickFeed(feed.getId())) {
                            continue;
                        }

                        if (!feed.isIsPromotable()){
                            continue;
                        }

                        // Dismissal is stored per feed under the prefix plus the id, e.g. feed
                        // "sport" reads "PROMO_FEED_BANNER_CLOSE_CLICKEDsport"; once true, the
                        // feed is never offered again.
                        if (ApiEngineHelper.getInstance().getBooleanValue("PROMO_FEED_BANNER_CLOSE_CLICKED" + feed.getId(), false)){
                            continue;
                        }

                        // URL feeds skip the block, id and title checks below, so they can appear
                        // even without article blocks.
                        if(!TextUtils.isEmpty(feed.getUrl())){
                            String feedData = ObjectSerializer.serialize(feed);
                            if (TextUtils.isEmpty(feedData)) {
                                continue;
                            }

                            Feed wfeed = ObjectSerializer.deserialize(feedData, Feed.class);
                            availableFeeds.add(wfeed);
                            continue;
                        }

                        List<Block> blocks = feed.getBlocks();
                        if (blocks == null || blocks.isEmpty()) {
                            continue;
                        }

                        String feedId = feed.getId();
                        if (TextUtils.isEmpty(feedId)) {
                            continue;
                        }

                        if (TextUtils.isEmpty(feed.getTitle())) {
                            continue;
                        }

                        boolean isValid = false;

                        for (Block block : blocks) {
                            if ("articles".equalsIgnoreCase(block.getContentType())) {
                                isValid = true;
                            }
                        }

                        if (!isValid) {
                            continue;
                        }

                        String feedData = ObjectSerializer.serialize(feed);
                        if (TextUtils.isEmpty(feedData)) {
                            continue;
                        }

                        Feed wfeed = ObjectSerializer.deserialize(feedData, Feed.class);
                        availableFeeds.add(wfeed);
                    }
                }
            }
        }

        return availableFeeds;
    }

    /**
     * Lists feeds from sections marked customizable that have an id and a title, applying the same
     * per-feed checks as getAvailableFeeds but without the order-mode filter.
     */
    public static ArrayList<Feed> getCustomizableFeeds() {

        ArrayList<Feed> availableFeeds = new ArrayList<Feed>();

        synchronized (lock) {

            if (handshake != null && handshake.getSections() != null) {
                for (Section section : handshake.getSections()) {
                    List<Feed> feeds = section.getFeeds();
                    if (feeds == null) {
                        continue;
                    }

                    // A section that is not customizable contributes nothing, however valid its
                    // feeds are.
                    if(!section.isCustomizable()){
                        continue;
                    }

                    String sectionId = section.getId();
                    if (TextUtils.isEmpty(sectionId)) {
                        continue;
                    }

                    String sectionTitle = section.getTitle();
                    if (TextUtils.isEmpty(sectionTitle)) {
                        continue;
                    }

                    for (Feed feed : feeds) {

                        if (isMagickFeed(feed.getId())) {
                            continue;
                        }

                        List<Block> blocks = feed.getBlocks();
                        if (blocks == null || blocks.isEmpty()) {
                            continue;
                        }

                        String feedId = feed.getId();
                        if (TextUtils.isEmpty(feedId)) {
                            continue;
                        }

                        if (TextUtils.isEmpty(feed.getTitle())) {
                            continue;
                        }

                        boolean isValid = false;

                        for (Block block : blocks) {
                            if ("articles".equalsIgnoreCase(block.getContentType())) {
                                isValid = true;
                            }
                        }

                        if (!isValid) {
                            continue;
                        }

                        String feedData = ObjectSerializer.serialize(feed);
                        if (TextUtils.isEmpty(feedData)) {
                            continue;
                        }

                        Feed wfeed = ObjectSerializer.deserialize(feedData, Feed.class);
                        availableFeeds.add(wfeed);
                    }
                }
            }
        }

        return availableFeeds;
    }

    /**
     * Returns each section with feeds, an id and a title, each passed through DataUtils.deepCopy;
     * sections whose copy comes back null are dropped.
     */
    public static ArrayList<Section> getSectionsCopy() {

        ArrayList<Section> sectionCopies = new ArrayList<>();

        synchronized (lock) {

            // Dereferences handshake and its sections directly, so it may only be called once a
            // handshake with a sections list is loaded.
            for (Section section : handshake.getSections()) {
                List<Feed> feeds = section.getFeeds();
                if (feeds == null) {
                    continue;
                }

                String sectionId = section.getId();
                if (TextUtils.isEmpty(sectionId)) {
                    continue;
                }

                String sectionTitle = section.getTitle();
                if (TextUtils.isEmpty(sectionTitle)) {
                    continue;
                }

                Section sectionCopy = DataUtils.deepCopy(section);
                if(sectionCopy != null) {
                    sectionCopies.add(sectionCopy);
                }
            }
        }

        return sectionCopies;
    }

    /**
     * Builds the navigation menu. Items are either top-level MenuSubItems or MenuSections holding
     * sub-items, each feed mapped to a reader4 Feed that keeps only its paging-capable "articles"
     * blocks. User settings decide which sections are active and which feeds are hidden.
     */
    public static MenuInfoBundle getMenuInfo() {

        ArrayList menuItems = new ArrayList<>();

        MenuInfoBundle menuInfoBundle = new MenuInfoBundle(menuItems);

        // Same order mode as getAvailableFeeds: 1 drops "daynews" from the menu, any other value
        // drops "main".
        int orderMode = ApiEngineHelper.getInstance().getIntValue("settings_ordered_main", 0);

        synchronized (lock) {

            if (handshake != null) {
                List<Section> sections = handshake.getSections();
                if(sections != null) {
                    for (Section section : sections) {
                        if(section == null) {
                            continue;
                        }
                        List<Feed> feeds = section.getFeeds();
                        if (feeds == null) {
                            continue;
                        }

                        String sectionId = section.getId();
                        if ("watch".equalsIgnoreCase(sectionId) || TextUtils.isEmpty(sectionId)) {
                            continue;
                        }

                        String sectionTitle = section.getTitle();
                        // An untitled section gets no header; at most its first URL feed is added
                        // at the top level through addUrlFeedsToMenu.
                        if (TextUtils.isEmpty(sectionTitle)) {
                            addUrlFeedsToMenu(menuItems, section);
                            continue;
                        }

                        SectionHeader sectionHeader = new SectionHeader(sectionId, section.getTitle(), null);

                        String menuSectionId = "PREFIX_MENU" + sectionId;

                        String stableId = "header_" + sectionId;

                        // The section's active state is stored under "PREFIX_MENU" plus its id and
                        // defaults to true, e.g. "PREFIX_MENUnews" for section "news".
                        boolean isActive = ApiEngineHelper.getInstance().getBooleanValue(menuSectionId, true);

                        MenuSection menuSection = new MenuSection(stableId, menuSectionId, isActive, sectionHeader);

                        for (Feed feed : feeds) {

                            String feedId = feed.getId();
                            if (TextUtils.isEmpty(feedId)) {
                                continue;
                            }

                            String feedTitle = feed.getTitle();
                            if (TextUtils.isEmpty(feedTitle)) {
                                continue;
                            }

                            if (isMagickFeed(feed.getId())) {
                                continue;
                            }

                            List<Block> blocks = feed.getBlocks();
                            if (blocks == null || blocks.isEmpty()) {
                                continue;
                            }

                            String enabledSettingUnit = "settings_feed_enabled_" + feed.getId();

                            // The per-feed setting defaults to 0. Mode 2 always hides the feed.
                            // Mode 0 hides it only if it is optional. Any other value shows it,
                            // e.g. an optional feed set to 1.
                            int enableMode = ApiEngineHelper.getInstance().getIntValue(enabledSettingUnit, 0);

                            if (enableMode == 2) {
                                continue;
                            }

                            if (feed.isOptional() && enableMode == 0) {
                                continue;
                            }

                            if (orderMode == 1 && "daynews".equalsIgnoreCase(feed.getId())) {
                                continue;
                            }

                            if (orderMode != 1 && "main".equalsIgnoreCase(feed.getId())) {
                                continue;
                            }

                            ArrayList<ru.belrolia.reader4.data.Block> blocksList = new ArrayList<ru.belrolia.reader4.data.Block>();

                            for (Block block : blocks) {
                                if(TextUtils.isEmpty(block.getId())) {
                                    continue;
                                }
                                if (!"articles".equalsIgnoreCase(block.getContentType())) {
                                    continue;
                                }
                                // Only blocks with an id, "articles" content and non-empty data
                                // query args reach the menu. These are the same args
                                // normalizeHandshake checks when it picks the paging block.
                                if (block.getDataUrlQueryArgs() == null
                                        || block.getDataUrlQueryArgs().getNames() == null
                                        || block.getDataUrlQueryArgs().getNames().length == 0
                                        || block.getDataUrlQueryArgs().getValues() == null
                                        || block.getDataUrlQueryArgs().getValues().length == 0) {
                                    continue;
                                }
                                // The block limit is passed as both size arguments; blocks allowed
                                // to page use the constructor with the extra true flag.
                                int aggLimit = block.getLimit();
                                int aggrSize = aggLimit;
                                if (block.isNextPageAllowed()) {
                                    blocksList.add(new ru.belrolia.reader4.data.Block(block.getId(), block.getTitle(), aggrSize, aggrSize, block.getSortBy(), true));
                                } else {
                                    blocksList.add(new ru.belrolia.reader4.data.Block(block.getId(), block.getTitle(), aggrSize, aggrSize, block.getSortBy()));
                                }
                            }

                            // A feed left with no qualifying block is dropped instead of appearing
                            // with nothing to show.
                            if(blocksList.isEmpty()) {
                                continue;
                            }

                            ru.belrolia.reader4.data.Block[] rblocks = blocksList.toArray(new ru.belrolia.reader4.data.Block[blocksList.size()]);

                            ru.belrolia.reader4.data.Feed wfeed = new ru.belrolia.reader4.data.Feed(feed.getId(), feed.getTitle(), rblocks);

                            MenuSubItem menuSubItem = new MenuSubItem(wfeed);

                            // Menu Info!
                            if (feed.getStyle() != null && feed.getStyle().getMenu() != null) {
                                menuSubItem.setMenu(feed.getStyle().getMenu());
                            }

                            // Feeds of the "archive" and "main" sections go straight to the top
                            // level, so their own section header ends up empty and is dropped
                            // below.
                            if("archive".equalsIgnoreCase(section.getId()) || "main".equalsIgnoreCase(section.getId())) {
                                menuItems.add(menuSubItem);
                            } else {
                                menuSection.addSubItem(menuSubItem);
                            }
                        }

                        // A section header is added only when at least one feed was placed under
                        // it.
                        if(!menuSection.hasItems()) {
                            continue;
                        }

                        menuItems.add(menuSection);
                    }
                }
            }
        }

        return menuInfoBundle;
    }

    /**
     * Adds, at the top level, only the first feed in the section with content type "url" and a
     * non-empty URL, shown with its URL as subtitle. Null arguments return at once.
     * section.getFeeds() must be non-null, which getMenuInfo checks before calling.
     */
    public static void addUrlFeedsToMenu(ArrayList menuItems, Section section) {

        if(menuItems == null
                || section == null) {
            return;
        }

        String sectionId = section.getId();
        String menuSectionId = "PREFIX_MENU" + sectionId;
        ApiEngineHelper.getInstance().getBooleanValue(menuSectionId, true);

        List<Feed> feeds = section.getFeeds();

        for (Feed feed : feeds) {

            String feedId = feed.getId();
            if (TextUtils.isEmpty(feedId)) {
                continue;
            }

            String feedTitle = feed.getTitle();
            if (TextUtils.isEmpty(feedTitle)) {
                continue;
            }

            // Feeds with an empty id or title, and "magick" feeds, are passed over before the
            // content type is checked.
            if (isMagickFeed(feed.getId())) {
                continue;
            }

            String contentType = feed.getContentType();

            if(!"url".equalsIgnoreCase(contentType)) {
                continue;
            }

            String feedUrl = feed.getUrl();
            if(TextUtils.isEmpty(feedUrl)) {
                continue;
            }

            // URL feeds carry no blocks, so the reader4 Feed is built with a null block array.
            ru.belrolia.reader4.data.Feed wfeed = new ru.belrolia.reader4.data.Feed(feed.getId(), feed.getTitle(), null);

            MenuSubItem menuSubItem = new MenuSubItem(wfeed);

            // Menu Info!
            if (feed.getStyle() != null && feed.getStyle().getMenu() != null) {
                menuSubItem.setMenu(feed.getStyle().getMenu());
            }

            // Extra url
            menuSubItem.setSubTitle(feedUrl);

            // Returning right after the add is what limits the menu to one URL feed per untitled
            // section.
            menuItems.add(menuSubItem);

            // only the first url feed of the section is added
            return;
        }

    }

    /**
     * Runs a FeedsBroadcastThread for the given feed, title and block on the executor named
     * "hs-feed-widget", so the caller does not wait for it.
     */
    public static void runFeedWidgetTask(String feedId, String feedTitle, String blockId) {
        ExecutorService executor = ReaderApp.getInstance().getExecutor("hs-feed-widget");
        FeedsBroadcastThread feedsBroadcastThread = new FeedsBroadcastThread(feedId, feedTitle, blockId);
        executor.execute(feedsBroadcastThread);
    }

    /**
     * Removes the stored handshake, its fetch time and any pending "new_hs", commits, then clears
     * memory. With the time gone, the next scheduleHandshakeRefresh sees a zero timestamp and
     * schedules at once.
     */
    public static void clearHandshake() {
        ApiEngineHelper.getInstance().removeStringValue(String.valueOf(-1437692969));
        ApiEngineHelper.getInstance().removeLongValue(String.valueOf(746430218));
        ApiEngineHelper.getInstance().removeStringValue("new_hs");
        ApiEngineHelper.getInstance().commitDutyValues();
        synchronized (lock) {
            handshake = null;
        }
    }

    /**
     * A null id is never "magick"; otherwise it is a case-sensitive substring test, so
     * "newsmagick1" matches but "Magick" does not.
     */
    public static boolean isMagickFeed(String feedId) {
        boolean result = false;

        if (feedId != null) {
            result = feedId.contains("magick");
        }

        return result;
    }

    /**
     * Builds a one-block feed listing articles for a tag and stores it as tagFeed, replacing any
     * earlier one; paging is always allowed.
     */
    public static void setTagFeed(String issuer, String tag, String tagTitle) {
        String[] queryArgKeys = {"issuer", "lists"};
        String[] queryArgValues = {issuer, tag};

        Block block = new Block();
        // The complex id is "tag" plus issuer plus tag, e.g. issuer "af" and tag "sport" give
        // "tagafsport", which also becomes the feed id below.
        block.setComplexId("tag" + issuer + tag);
        block.setSectionId("tag");
        block.setFeedId(issuer);
        block.setId(tag);
        block.setTitle(tagTitle);
        block.setContentType("articles");
        block.setNextPageAllowed(true);
        block.setUrlQueryArgs(new UrlQueryArgs(queryArgKeys, queryArgValues));

        ArrayList<Block> blocks = new ArrayList<>();
        blocks.add(block);

        Feed feed = new Feed();
        feed.setBlocks(blocks);
        feed.setTitle(tagTitle);
        feed.setId(block.getComplexId());

        synchronized (lock) {
            tagFeed = feed;
        }
    }

    /**
     * Returns a round-tripped copy of tagFeed, or null when there is none, it has no blocks, or
     * serialization fails; failures are logged.
     */
    public static Feed getTagFeed(){
        synchronized (lock) {
            if (tagFeed != null) {
                // A tag feed without blocks counts as absent, the same way the feed lists skip
                // feeds without blocks.
                if ((tagFeed.getBlocks() != null) && (!tagFeed.getBlocks().isEmpty())) {
                    try {
                        String data = ObjectSerializer.serialize(tagFeed);
                        if (!TextUtils.isEmpty(data)) {
                            return ObjectSerializer.deserialize(data, Feed.class);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }
            }
            return null;
        }
    }
}
