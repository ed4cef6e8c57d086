/*
 * Holds one article's metadata and raw JSON content, and turns that content into an ordered list
 * of body items on first request. getBody builds the list through generateBody, which deserializes
 * the content with Gson, flattens compound items, drops some date items, moves the headline cover
 * into the body and appends a reactions item. Commenting settings are read lazily from the extra
 * JSON through parseExtra, and the aria model is built once from the article fields and then
 * cached.
 */
package ru.belrolia.reader4.data.article;

import android.text.TextUtils;

import com.AriaModelFactory;
import com.ArticleJsonParser;
import com.BodyAdapterFactory;
import com.BodyItemDeserializer;
import com.ErrorLogger;
import com.OriginParser;
import com.ReactionsFactory;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;

import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.data.article.body.ComplexBodyItem;
import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader5.data.aria.AriaModel;

public class ArticleFull implements IArticle, Serializable {

    private String                      mId;
    private String                      mTitle;
    private String                      mLead;
    private String                      mAnnounce;
    private String                      mUrl;
    private String                      mType;
    private String                      mContent;
    private long                        mPublishedAt;
    private long                        mModifiedAt;
    private ArrayList<Media>            mPhotobook;
    private String                      mIssuer;
    private String                      mOriginStr;
    /**
     * Filled lazily by getBody from mContent unless set through setBody; stays null while
     * generation fails or the content is empty.
     */
    private ArrayList<IBodyItem>        mBody;
    private OriginDesc                  mOriginDesc;
    private ArrayList<Media>            mMedias;
    private ServiceAttr                 mServiceAttrs;
    private ArrayList<ListMember>       mLists;
    private AriaModel                   mAriaModel;

    private String                      mSpiegel;
    private Boolean                     mIsCommentingEnabled;
    private Long                        mCommentingTtl;
    private Long                        mCommentingExpiresAt;
    public Boolean mIsSupplemented;
    private String                      mExtra;



    public ArticleFull() {}

    /**
     * Hands the parsed JSON object to ArticleJsonParser, which writes fields back into this
     * article; invalid JSON, non-object values and parser errors are all swallowed.
     */
    private void parseExtra() {
        if (mExtra == null) return;
        try {
            JsonElement e = JsonParser.parseString(mExtra);
            if (e.isJsonObject()) {
                ArticleJsonParser.INSTANCE.applyJsonFields(e.getAsJsonObject(), this);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Same pattern as parseExtra for the origin string, with OriginParser filling this article
     * from the JSON object; failures are ignored.
     */
    private void parseOrigin() {
        if (mOriginStr == null) return;
        try {
            JsonElement e = JsonParser.parseString(mOriginStr);
            if (e.isJsonObject()) {
                OriginParser.INSTANCE.parse(e.getAsJsonObject(), this);
            }
        } catch (Exception ignored) {}
    }

    /**
     * Builds one reactions item from the article id, issuer and url and appends it at the end of
     * the given list.
     */
    private void addReactions(
            ArrayList<IBodyItem> body,
            String id,
            String issuer,
            String url
    ) {
        final ReactionsFactory rf = ReactionsFactory.INSTANCE;
        body.add(rf.create(id, issuer, url));
    }

    public String getAnnounce() {
        return mAnnounce;
    }

    public String getId() {
        return mId;
    }


    public String getLead() {
        return mLead;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getUrl() {
        return mUrl;
    }

    public ArrayList<Media> getPhotobook() {
        return mPhotobook;
    }

    public long getPublishedAt() {
        return mPublishedAt;
    }

    public long getModifiedAt() {
        return mModifiedAt;
    }

    public String getIssuer() {
        return mIssuer;
    }

    public String getType() {
        return mType;
    }

    public ArrayList<ListMember> getLists() {
        return mLists;
    }

    public ServiceAttr getServiceAttrs() {
        return mServiceAttrs;
    }

    public ArrayList<Media> getMedias() {
        return mMedias;
    }

    /**
     * Keeps the first successful result: if generation throws, the trace is printed, mBody stays
     * null and the next call tries again. Returns null when no body was set and the content is
     * null or empty.
     */
    public ArrayList<IBodyItem> getBody() {
        if (mBody == null && !TextUtils.isEmpty(mContent)) {
            try {
                mBody = generateBody();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mBody;
    }

    public OriginDesc getOriginDescription() {
        return mOriginDesc;
    }

    public String getOriginStr() {
        return mOriginStr;
    }

    public ArrayList<IBodyItem> generateBody() {

        // Builds the aria model first so it is cached before parsing; a failure there is logged
        // and does not stop body generation.
        try {
            getAriaModel();
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setPrettyPrinting();
        // Both the adapter factory and the custom deserializer handle IBodyItem; the deserializer
        // is given this article's url, id and issuer before Gson is created.
        gsonBuilder.registerTypeAdapterFactory(BodyAdapterFactory.createFor(IBodyItem.class));
        final BodyItemDeserializer deserializer = new BodyItemDeserializer();
        deserializer.withToken(mUrl);
        deserializer.withArticleId(mId);
        deserializer.withIssuer(mIssuer);

        gsonBuilder.registerTypeAdapter(IBodyItem.class, deserializer);
        Gson gson = gsonBuilder.create();

        Type type = new TypeToken<ArrayList<IBodyItem>>() {
        }.getType();

        // Expects mContent to hold a JSON array; getBody calls this only when the content is
        // non-empty.
        ArrayList<IBodyItem> bodyList = gson.fromJson(mContent, type);
        // Drop null items that deserialization may leave in the list
        bodyList.removeAll(Collections.singleton(null));

        ArrayList<IBodyItem> forDelete = new ArrayList<>();
        for (int i = 0; i < bodyList.size(); i++) {
            IBodyItem elem = bodyList.get(i);
            // Each compound item is replaced by its children in place: they are inserted before it
            // with i advancing past each, and the compound item is removed after the loop.
            // Example: [A, C(x, y), B] becomes [A, x, y, C, B] while i moves from 1 to 4 (B), then
            // [A, x, y, B]. Inserted children are skipped, so nested compound items are not
            // expanded.
            if (elem instanceof ComplexBodyItem) {
                ArrayList<IBodyItem> list = ((ComplexBodyItem) elem).getItems();
                forDelete.add(elem);
                for (IBodyItem item : list) {
                    bodyList.add(i++, item);
                }
            }
            // Date items reporting int type 310 are queued for removal; other date items stay and
            // later mark where the header ends.
            if (elem instanceof DateTimeBodyItem && elem.getIntType() == 310) {
                forDelete.add(elem);
            }
        }

        // Removal waits until after the loop so the indexes used while inserting children stay
        // valid; removeAll drops every element equal to a queued item.
        bodyList.removeAll(forDelete);

        HeadlineBodyItem item;
        if (!bodyList.isEmpty() && bodyList.get(0) instanceof HeadlineBodyItem) {
            item = (HeadlineBodyItem) bodyList.get(0);
        } else {
            item = null;
        }
        // After the first date item, the first element that is not an Author gets a new
        // first_media item holding the headline cover inserted before it, and the headline's cover
        // is cleared. Example: [Headline, Date, Author, Text] becomes [Headline, Date, Author,
        // first_media, Text]. With no date item, or only Authors after it, the cover stays on the
        // headline.
        if (item != null && item.getCover() != null) {
            boolean isHeader = false;
            for (int i = 0; i < bodyList.size(); i++) {
                IBodyItem bodyItem = bodyList.get(i);
                if (bodyItem instanceof DateTimeBodyItem) {
                    isHeader = true;
                } else if (!(bodyItem instanceof Author) && isHeader) {
                    BodyItem mediaItem = new BodyItem();
                    mediaItem.setType("first_media");
                    ArrayList<Media> medias = new ArrayList<>();
                    medias.add(item.getCover());
                    mediaItem.setMedias(medias);
                    bodyList.add(i, mediaItem);
                    // Index 0 still holds the headline, since a date item must come first and the
                    // insertion lands at index 2 or later.
                    HeadlineBodyItem body = (HeadlineBodyItem) bodyList.get(0);
                    body.setCover(null);
                    break;
                }
            }
        }


        // The reactions item is appended after all reordering, so it is always last.
        addReactions(bodyList, mId, mIssuer, mUrl);
        return bodyList;
    }

    public void setBody(final ArrayList<IBodyItem> body) {
        mBody = body;
    }


    /**
     * Built on first call from the id, issuer, title, url, publish time and lists with kind
     * "article", then cached, so later changes to those fields are not reflected.
     */
    public AriaModel getAriaModel() {
        if (mAriaModel == null) {
            final AriaModelFactory af = AriaModelFactory.INSTANCE;
            mAriaModel = af.createAriaModel(
                    mId,
                    mIssuer,
                    mTitle,
                    mUrl,
                    mPublishedAt,
                    mLists,
                    "article"
            );
        }
        return mAriaModel;
    }

    public String getSpiegel() {
        return mSpiegel;
    }

    public void setOriginDescription(OriginDesc originDescription) {
        mOriginDesc = originDescription;
    }


    /**
     * Returns null without parsing while mExtra is empty; otherwise parses the extra JSON whenever
     * the field is still null, which repeats on each call if parsing does not set it. The TTL and
     * commenting-enabled getters follow the same rule.
     */
    public Long getCommentingExpiresAt() {
        if (TextUtils.isEmpty(mExtra)) {
            return null;
        }
        if (mCommentingExpiresAt == null) {
            parseExtra();
        }
        return mCommentingExpiresAt;
    }


    public Long getCommentingTtl() {
        if (TextUtils.isEmpty(mExtra)) {
            return null;
        }
        if (mCommentingTtl == null) {
            parseExtra();
        }
        return mCommentingTtl;
    }

    public void setCommentingExpiresAt(Long commentingExpiresAt) {
        mCommentingExpiresAt = commentingExpiresAt;
    }

    public void setCommentingTtl(Long commentingTtl) {
        mCommentingTtl = commentingTtl;
    }

    public Boolean isCommentingEnabled() {
        if (TextUtils.isEmpty(mExtra)) {
            return null;
        }
        if (mIsCommentingEnabled == null) {
            parseExtra();
        }
        return mIsCommentingEnabled;
    }

    public void setIsCommentingEnabled(Boolean isEnabled) {
        mIsCommentingEnabled = isEnabled;
    }

    /**
     * Forces body generation through getBody, then scans from the end and takes the tags of the
     * last TagsBodyItem; returns an empty list when there is no body or no such item.
     */
    public ArrayList<String> getTagsArray() {
        ArrayList<String> tags = new ArrayList<>();
        ArrayList<IBodyItem> bodyList = getBody();
        if (bodyList == null || bodyList.isEmpty()) {
            return tags;
        }
        for (int i = bodyList.size() - 1; i >= 0; i--) {
            if (bodyList.get(i) instanceof TagsBodyItem) {
                final TagsBodyItem tagsBodyItem = (TagsBodyItem) bodyList.get(i);
                tags = tagsBodyItem.getAllTags();
                break;
            }
        }
        return tags;
    }
}
