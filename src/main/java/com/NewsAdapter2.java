/*
 * Drives a RecyclerView news feed: each row in the articles list is mapped to a numeric view type,
 * a matching holder is created for that type, and the row is bound to it. setData replaces the
 * list, remembers the last article id and the trailing next-page footer, and then places native ad
 * placeholders into the list. For the main section it also places a promo banner, and it notifies
 * the view once at the end. Binding the last row sends a feed-end analytics event once per setData
 * call. Binding the footer starts a network check and then a background load of the next page.
 * Theme changes reach every holder created so far through the viewHolders registry.
 */
package com;

import africa.sputniknews.R;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import kotlin.Unit;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.TemplateGoogleAdsWrapper;
import ru.belrolia.reader4.data.article.ArticleShort;
import ru.belrolia.reader4.data.article.ArticleShortBundle;
import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NewsBlockTitleItem;
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem;
import ru.belrolia.reader4.data.article.NewsMainecoonBlockItem;
import ru.belrolia.reader4.data.article.NewsMunchkinBlockItem;
import ru.belrolia.reader4.data.article.NextPageItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader5.holder.news.NewsItemSearchHolder;

/**
 * Every position in articles is cast to IArticle, so the list must hold only IArticle items, plus
 * possibly nulls, which get type 0.
 */
public class NewsAdapter2 extends RecyclerView.Adapter {

    private static final String TAG = "wg1";

    /**
     * These ids are returned by getItemViewType and switched on in onCreateViewHolder and
     * onBindViewHolder. Type 0 and any id not handled there, ADS_VIDEO included, get a blank
     * FallbackHolder.
     */
    private static final int ARTICLE_EXTERN_LINE_PH = 10;
    // Phone and tablet variants of the first item share one view type
    private static final int FIRST_NO_IMAGE_LINE = 20;
    private static final int FIRST_NO_IMAGE_LINE_TABLET = 20;
    /**
     * The phone and tablet first-line ids also share one value, so the tablet and phone tests in
     * both switches land in the same branch.
     */
    private static final int FIRST_LINE_PH = 30;
    private static final int FIRST_LINE_TABLET = 30;
    private static final int MEDIA_LINE = 40;
    private static final int ARTICLE_SEARCH = 50;
    private static final int NEWS_BLOCK = 60;
    private static final int NEWS_BLOCK_2 = 70;
    private static final int NEWS_BLOCK_3 = 80;
    private static final int NEXTPAGE_WHITE = 100;
    private static final int BODY_SPACE = 110;
    private static final int NEWS_BLOCK_TITLE = 120;
    private static final int ARTICLE_COMMENTED = 130;
    private static final int ARTICLE_VIEWED = 140;
    private static final int ARTICLE_PH = 150;
    private static final int ARTICLE_PHOTOBOOK = 160;
    private static final int TABLET_FIRST_LINE = 170;
    private static final int URGENT_CARD_VIEW = 180;
    private static final int PROMO = 190;
    private static final int TEMPLATE_GOOGLE_AD = 220;
    /**
     * Only compared against an existing native ad's own type in insertAds, to decide whether the
     * next ad is created afresh.
     */
    private static final int ADS_VIDEO = 230;

    /**
     * Rows in display order. Ads and the promo are inserted into this same list, so every position
     * counts them too. clearAll sets it to null, after which getItemCount reports 0.
     */
    public ArrayList articles;
    private Context context;
    private int theme;
    /**
     * Orientation is read once in the constructor and passed to most holders. Rotating does not
     * update it.
     */
    private int screenMode;
    private boolean tablet;
    private String feedId;
    /**
     * Holds every holder created by onCreateViewHolder, so that setTheme can restyle them. Only
     * clearData empties it.
     */
    private ArrayList viewHolders;

    /**
     * Set to true once the current footer's page has been requested, or when setData decides that
     * it must not be. Binding the footer preloads only while this is false.
     */
    private boolean nextPageDownloaded;
    /**
     * The trailing NextPageItem from the last setData call, or null when the data did not end with
     * one.
     */
    private NextPageItem nextPage;
    private boolean search;
    /**
     * The id of the last ArticleShort from the previous setData call. A page whose last article
     * has the same id is treated as adding nothing new.
     */
    private String lastArticleId;

    /**
     * Written by clearAds and removeStaleAds. insertAds keeps its own local variable of the same
     * name and does not read this field.
     */
    private int lastAdIndex = -1;
    /**
     * Guards the feed-end event so that it fires once, until setData resets it.
     */
    private boolean loadingMore = false;
    /**
     * The constructor's position argument, handed unchanged to each holder.
     */
    private int articleParentSource = 0;

    /**
     * Ads are keyed by their hashCode in insertion order. adPositions maps the same key to the
     * list index the ad had when it was inserted. insertAds fills both, and removeStaleAds reads
     * them.
     */
    private LinkedHashMap adsById;
    private SparseIntArray adPositions;

    /**
     * The index at which the last promo was inserted. removeInsertedPromo removes whatever row
     * sits at this index.
     */
    private int insertPosition = 1;

    /**
     * The context must be an Activity, because it is cast to one for the orientation. The theme
     * comes from the "settings_theme" setting and defaults to 0.
     */
    public NewsAdapter2(Context context, int position) {
        this.context = context;
        screenMode = DeviceUtils.getOrientation((Activity) context);
        theme = ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        articles = new ArrayList();
        viewHolders = new ArrayList();
        tablet = DeviceUtils.isTablet();
        adsById = new LinkedHashMap();
        adPositions = new SparseIntArray();
        this.articleParentSource = position;
    }

    /**
     * Empties both ad maps but leaves articles untouched. Native ad entries go through the
     * iterator, and the final clear drops the remaining entries, such as template ads.
     */
    public void clearAds() {
        adPositions.clear();

        Iterator<Map.Entry<Integer, Object>> iter = adsById.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry<Integer, Object> entry = iter.next();
            if (!(entry.getValue() instanceof NativeAdsWrapper))
                continue;

            NativeAdsWrapper ad = ((NativeAdsWrapper) entry.getValue());

            iter.remove();
        }

        adsById.clear();
        lastAdIndex = 0;
    }

    /**
     * Afterwards the adapter holds no list and no context, so getItemCount returns 0. setData
     * expects a non-null list.
     */
    public void clearAll() {
        clearData();
        articles = null;
        context = null;
    }

    /**
     * Empties the rows and the holder registry without notifying the view. The caller must notify
     * if the view should update.
     */
    public void clearData() {
        if (articles != null)
            articles.clear();
        if (viewHolders != null) {
            viewHolders.clear();
        }
    }

    @Override
    public int getItemCount() {
        return articles == null ? 0 : articles.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids come from each item's hashCode, so two equal items give the same id.
        return articles == null ? 0 : ((IArticle) articles.get(position)).hashCode();
    }

    /**
     * Ad wrappers and block items are checked first, so they keep their own types even in search
     * mode. Search mode then maps the footer to NEXTPAGE_WHITE and every other row to
     * ARTICLE_SEARCH. Outside search, the "cheetah" display type wins over position 0. For
     * example, an urgent ArticleShort at position 0 gets URGENT_CARD_VIEW rather than a first-line
     * type.
     */
    @Override
    public int getItemViewType(int position) {
        if (articles != null && position < articles.size()) {
            IArticle object = (IArticle) articles.get(position);
            // A null row gets type 0 and is shown as a blank view.
            if (object == null)
                return 0;

            if (object instanceof NativeAdsWrapper) {
                NativeAdsWrapper wrap = (NativeAdsWrapper) object;
                return wrap.getIntType();
            } else if (object instanceof TemplateGoogleAdsWrapper) {
                return TEMPLATE_GOOGLE_AD;
            } else if (object instanceof ArticleShortBundle) {
                return TABLET_FIRST_LINE;
            } else if (object instanceof SpaceItem) {
                return BODY_SPACE;
            } else if (object instanceof NewsBlockTitleItem) {
                return NEWS_BLOCK_TITLE;
            } else if (object instanceof NewsHorizontalBlockItem) {
                return NEWS_BLOCK;
            } else if (object instanceof NewsMunchkinBlockItem) {
                return NEWS_BLOCK_2;
            } else if (object instanceof NewsMainecoonBlockItem) {
                return NEWS_BLOCK_3;
            }

            if (search) {
                if (object instanceof NextPageItem) {
                    return NEXTPAGE_WHITE;
                }
                return ARTICLE_SEARCH;
            }

            if (object instanceof ArticleShort) {
                ArticleShort item = (ArticleShort) object;
                if (item.getBlock() != null && item.getBlock().getStyle() != null) {
                    if ("cheetah".equalsIgnoreCase(item.getBlock().getStyle().getDisplayType())) {
                        return URGENT_CARD_VIEW;
                    }
                }
            }

            // For the first row, a missing cover gives the no-image type. The cartoon,
            // infographics and visual_journalism_black types give MEDIA_LINE, and every other type
            // gives the first-line type.
            if (position == 0 && object instanceof ArticleShort) {
                ArticleShort article = (ArticleShort) object;
                String articleType = article.getType();

                if (article.getCover() == null)
                    return DeviceUtils.isTablet() ? FIRST_NO_IMAGE_LINE_TABLET :
                            FIRST_NO_IMAGE_LINE;
                if ("cartoon".equalsIgnoreCase(articleType) || "infographics".equalsIgnoreCase(articleType) || "visual_journalism_black"
                        .equalsIgnoreCase(articleType))
                    return MEDIA_LINE;

                return DeviceUtils.isTablet() ? FIRST_LINE_TABLET : FIRST_LINE_PH;
            } else if (object instanceof ArticleShort) {
                ArticleShort article = (ArticleShort) object;
                String itemType = article.getType();

                // An article with an empty type gets 0, before any display-type check, and is
                // shown blank.
                if (TextUtils.isEmpty(itemType))
                    return 0;
                else if (article.getBlock() != null && article.getBlock().getStyle() != null) {
                    String displayType = article.getBlock().getStyle().getDisplayType();
                    if ("most_commented".equalsIgnoreCase(displayType)) {
                        return ARTICLE_COMMENTED;
                    } else if ("most_viewed".equalsIgnoreCase(displayType)) {
                        return ARTICLE_VIEWED;
                    }
                }

                // On tablets these media types use the media layout. On phones only the feed id
                // below selects it.
                if (tablet && ("cartoon".equalsIgnoreCase(itemType) ||
                        "infographics".equalsIgnoreCase(itemType) ||
                        "visual_journalism_black".equalsIgnoreCase(itemType) ||
                        "video".equalsIgnoreCase(itemType) ||
                        "photobook".equalsIgnoreCase(itemType))) {
                    return MEDIA_LINE;
                }

                // External link
                if ("external".equalsIgnoreCase(itemType))
                    return ARTICLE_EXTERN_LINE_PH;

                // On phones, the infografika and caricature feeds show every remaining article as
                // media. For example, a "video" item in another feed gets ARTICLE_PH on a phone
                // and MEDIA_LINE on a tablet. Tablet rows that match nothing else fall to the
                // external-line type.
                if (!tablet) {
                    if ("infografika".equalsIgnoreCase(feedId) || "caricature".equalsIgnoreCase(feedId)) {
                        return MEDIA_LINE;
                    }
                    if ("photobook".equalsIgnoreCase(itemType)) {
                        return ARTICLE_PHOTOBOOK;
                    }
                    return ARTICLE_PH;
                }
                return ARTICLE_EXTERN_LINE_PH;
            } else if (object instanceof NextPageItem) return NEXTPAGE_WHITE;
            // Promo rows reach this test only outside search mode. In search mode they already
            // returned ARTICLE_SEARCH.
            if (object instanceof PromoBannerItem) return PROMO;
        }
        return 0;
    }

    /**
     * The type is recomputed from the position rather than read from the holder. Most branches
     * check both the holder class and the item class and silently skip a mismatch. The space,
     * block, title and promo branches cast directly and throw on a mismatch.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder rawHolder, final int position) {
        IArticle article = (IArticle) articles.get(position);
        int itemType = getItemViewType(position);
        // The end event fires when a non-footer last row is bound and feedId is set. loadingMore
        // is set even when the section lookup fails. For example, with 20 rows and an article
        // last, binding position 19 sends the event once. Binding it again after scrolling back
        // sends nothing until setData runs.
        if (itemType != NEXTPAGE_WHITE && position + 1 == articles.size() && !loadingMore) {
            if (!TextUtils.isEmpty(feedId)) {
                loadingMore = true;
                FeedSectionPair pair = FeedRepository.findFeedSection(feedId);
                if (pair != null && pair.section != null && pair.feed != null
                        && !TextUtils.isEmpty(pair.feed.getTitle())
                        && !TextUtils.isEmpty(pair.section.getTitle())) {
                    AnalyticsEvent event = new AnalyticsEvent.Builder()
                            .feedTitle(pair.feed.getTitle().toLowerCase())
                            .sectionTitle(pair.section.getTitle().toLowerCase()).build();

                    AnalyticsTracker.getInstance().trackEvent(ReaderApp.getInstance2(), "FeedReachTheEnd", event);
                }
            }
        }

        if (itemType == ARTICLE_EXTERN_LINE_PH) {
            if (rawHolder instanceof NewsItemViewHolder && article instanceof ArticleShort) {
                NewsItemViewHolder holder = (NewsItemViewHolder) rawHolder;
                holder.setTheme(theme);
                holder.onBind((ArticleShort) article, position);
            }
        } else if (itemType == ARTICLE_PHOTOBOOK) {
            if (rawHolder instanceof TabletPhotoFlatViewHolder && article instanceof ArticleShort) {
                TabletPhotoFlatViewHolder holder = (TabletPhotoFlatViewHolder) rawHolder;
                holder.onBind((ArticleShort) article, position);
            }
        } else if (itemType == ARTICLE_PH) {
            if (rawHolder instanceof TabletNewsViewHolder && article instanceof ArticleShort) {
                TabletNewsViewHolder holder = (TabletNewsViewHolder) rawHolder;
                holder.onBind((ArticleShort) article, position);
            }
        } else if (itemType == URGENT_CARD_VIEW) {
            if (rawHolder instanceof UrgentNewsViewHolder && article instanceof ArticleShort) {
                UrgentNewsViewHolder holder = (UrgentNewsViewHolder) rawHolder;
                holder.onBind((ArticleShort) article, position);
            }
        } else if (itemType == TABLET_FIRST_LINE) {
            if (rawHolder instanceof TabletMainFirstNewsViewHolder && article instanceof ArticleShortBundle) {
                TabletMainFirstNewsViewHolder holder = (TabletMainFirstNewsViewHolder) rawHolder;
                holder.bind((ArticleShortBundle) article, position);
            }
        } else if (itemType == ARTICLE_SEARCH) {
            if (rawHolder instanceof NewsItemSearchHolder && article instanceof ArticleShort) {
                NewsItemSearchHolder holder = (NewsItemSearchHolder) rawHolder;
                holder.onBind((ArticleShort) article, position);
            }
        } else if (itemType == ARTICLE_COMMENTED || itemType == ARTICLE_VIEWED) {
            if (rawHolder instanceof CommentedViewedViewHolder && article instanceof ArticleShort) {
                CommentedViewedViewHolder holder = (CommentedViewedViewHolder) rawHolder;
                holder.onBindCommented((ArticleShort) article, position, itemType == ARTICLE_COMMENTED);
            }
        } else if (itemType == FIRST_NO_IMAGE_LINE || itemType == FIRST_NO_IMAGE_LINE_TABLET) {
            if (rawHolder instanceof FirstWithoutImageViewHolder && article instanceof ArticleShort) {
                FirstWithoutImageViewHolder holder = (FirstWithoutImageViewHolder) rawHolder;
                holder.onBind((ArticleShort) article, position);
            }
        } else if (itemType == MEDIA_LINE) {
            if (rawHolder instanceof MediaNewsViewHolder && article instanceof ArticleShort) {
                MediaNewsViewHolder holder = (MediaNewsViewHolder) rawHolder;
                holder.onBind((ArticleShort) article, position);
            }
        } else if (itemType == FIRST_LINE_TABLET || itemType == FIRST_LINE_PH) {
            if (rawHolder instanceof FirstNewsViewHolder && article instanceof ArticleShort) {
                FirstNewsViewHolder holder = (FirstNewsViewHolder) rawHolder;
                holder.onBind((ArticleShort) article, position);
            }
        } else if (itemType == BODY_SPACE) {
            SpaceItem item = (SpaceItem) article;
            FallbackHolder baseViewHolder = (FallbackHolder) rawHolder;
            baseViewHolder.setTheme(theme);
            baseViewHolder.onBind(item);
        } else if (itemType == NEWS_BLOCK_TITLE) {
            NewsBlockTitleItem item = (NewsBlockTitleItem) article;
            BlockTitleViewHolder baseViewHolder = (BlockTitleViewHolder) rawHolder;
            baseViewHolder.setTheme(theme);
            baseViewHolder.onBind(item);
        } else if (itemType == NEWS_BLOCK) {
            NewsHorizontalBlockItem blockItem = (NewsHorizontalBlockItem) article;
            HorizontalBlockViewHolder blockViewHolder = (HorizontalBlockViewHolder) rawHolder;
            blockViewHolder.setTheme(theme);
            blockViewHolder.onBind(blockItem);
        } else if (itemType == NEWS_BLOCK_2) {
            NewsMunchkinBlockItem blockItem = (NewsMunchkinBlockItem) article;
            MunchkinBlockViewHolder blockViewHolder = (MunchkinBlockViewHolder) rawHolder;
            blockViewHolder.setTheme(theme);
            blockViewHolder.onBind(blockItem);
        } else if (itemType == NEWS_BLOCK_3) {
            NewsMainecoonBlockItem blockItem = (NewsMainecoonBlockItem) article;
            MainecoonBlockViewHolder blockViewHolder = (MainecoonBlockViewHolder) rawHolder;
            blockViewHolder.setTheme(theme);
            blockViewHolder.onBind(blockItem);
        } else if (itemType == NEXTPAGE_WHITE) {
            // The first footer bind after a setData call that left nextPageDownloaded false starts
            // the preload. The flag is set at once, so later rebinds do not start another request.
            if (rawHolder instanceof FooterViewHolder && article instanceof NextPageItem) {
                FooterViewHolder holder = (FooterViewHolder) rawHolder;
                if (!nextPageDownloaded && nextPage != null) {
                    startPreDownload(position);
                    nextPageDownloaded = true;
                }
                holder.onBind((NextPageItem) article, position);
            }
        } else if (itemType == PROMO) {
            PromoBannerViewHolder promoBannerViewHolder = (PromoBannerViewHolder) rawHolder;
            promoBannerViewHolder.setTheme(theme);
            promoBannerViewHolder.bind((PromoBannerItem) article);
        }
    }

    /**
     * Every holder is cast to BaseViewHolder3 below, so each holder class created here must extend
     * it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        RecyclerView.ViewHolder holder = null;
        if (itemType == ARTICLE_EXTERN_LINE_PH) {
            holder = new NewsItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_adapter, viewGroup, false),
                    screenMode);
        } else if (itemType == ARTICLE_PHOTOBOOK) {
            holder = new TabletPhotoFlatViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tablet_photo_flat_news_adapter, viewGroup, false),
                    screenMode);
        } else if (itemType == ARTICLE_PH) {
            holder = new TabletNewsViewHolder(LayoutInflater.from(viewGroup.getContext())
                    .inflate((R.layout.item_tablet_news_adapter), viewGroup, false), screenMode);
        } else if (itemType == FIRST_NO_IMAGE_LINE) {
            holder = new FirstWithoutImageViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(tablet ?
                    (R.layout.item_news_first_without_image_adapter) : (R.layout.item_tablet_news_first_without_image_adapter), viewGroup, false), screenMode);
        } else if (itemType == TABLET_FIRST_LINE) {
            holder = new TabletMainFirstNewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tablet_main_first_news_adapter, viewGroup, false),
                    screenMode);
        } else if (itemType == URGENT_CARD_VIEW) {
            holder = new UrgentNewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_urgent_adapter, viewGroup, false),
                    screenMode);
        } else if (itemType == FIRST_LINE_TABLET || itemType == FIRST_LINE_PH) {
            holder = new FirstNewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                            tablet ? (R.layout.item_news_first_with_image_adapter) :
                                    (R.layout.item_news_first_with_image_adapter)
                            , viewGroup, false), screenMode);
        } else if (itemType == ARTICLE_COMMENTED || itemType == ARTICLE_VIEWED) {
            holder = new CommentedViewedViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_commented_viewed, viewGroup, false),
                    screenMode);
        } else if (itemType == MEDIA_LINE)

            holder = new MediaNewsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_media_news_adapter, viewGroup, false),
                    screenMode);

        else if (itemType == NEXTPAGE_WHITE) {
            holder = new FooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_footer_adapter, viewGroup, false));
        } else if (itemType == ARTICLE_SEARCH) {
            holder = new NewsItemSearchHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_search_adapter, viewGroup, false),
                    screenMode);
        } else if (itemType == BODY_SPACE) {
            holder = new FallbackHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_body_space, viewGroup, false));
        } else if (itemType == NEWS_BLOCK_TITLE) {
            holder = new BlockTitleViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_body_block_title, viewGroup, false));
        } else if (itemType == NEWS_BLOCK) {
            holder = new HorizontalBlockViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_horizontal, viewGroup, false));
        } else if (itemType == NEWS_BLOCK_2) {
            holder = new MunchkinBlockViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_munchkin_sputnik, viewGroup, false));
        } else if (itemType == NEWS_BLOCK_3) {
            holder = new MainecoonBlockViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_news_mainecoon_sputnik, viewGroup, false));
        } else if (itemType == PROMO) {
            // The promo holder gets onPromoDismiss as its dismiss callback.
            holder = new PromoBannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_body_promo, viewGroup, false), this::onPromoDismiss);
        } else

            holder = new FallbackHolder(new View(viewGroup.getContext()));
        // Registers the holder so that setTheme can reach it later. The registry grows with every
        // holder created.
        if (!viewHolders.contains(holder))
            viewHolders.add(holder);
        ((BaseViewHolder3) holder).setTheme(theme);
        ((BaseViewHolder3) holder).setArticleParentSource(articleParentSource);
        return holder;
    }

    /**
     * The view argument is ignored. Dismissing removes the row at insertPosition and rebinds
     * everything.
     */
    private void onPromoDismiss(View view) {
        removeInsertedPromo();
    }

    public void setData(ArrayList data) {
        setData(data, false);
    }

    /**
     * Data is copied into articles, and ads are inserted only into articles, not into data. When
     * isOld is true, existing ads are first put back at their remembered indexes. When it is
     * false, all ads are dropped before new ones are placed. Ads are inserted before the promo, so
     * the promo's position accounts for them.
     */
    public void setData(ArrayList data, boolean isOld) {
        articles.clear();
        articles.addAll(data);

        // Resetting the flag allows one more feed-end event for the new list.
        loadingMore = false;

        // Walks data backwards to the first ArticleShort that is not a NextPageItem. For example,
        // with [A1, A2, footer], the footer is skipped and A2 is checked. If lastArticleId equals
        // A2's id the page counts as repeated; otherwise A2's id is stored.
        ListIterator iterator = data.listIterator(data.size());
        boolean foundArticle = false;
        boolean repeatedArticle = false;

        // Remember the id of the last article
        while (iterator.hasPrevious()) {
            IArticle item = (IArticle) iterator.previous();
            if (!(item instanceof ArticleShort) || (item instanceof NextPageItem))
                continue;
            if (lastArticleId != null && lastArticleId.equalsIgnoreCase(((ArticleShort) item).getId())) {
                repeatedArticle = true;
                foundArticle = true;
            } else {
                lastArticleId = ((ArticleShort) item).getId();
                foundArticle = true;
            }
            break;
        }

        // Decide whether the next page still has to be preloaded
        if (!data.isEmpty() && data.get(data.size() - 1) instanceof NextPageItem) {
            if (!foundArticle || repeatedArticle || (nextPage != null && nextPage.getId().equalsIgnoreCase(((NextPageItem) data.get(data.size() - 1)).getId()))) {
                nextPageDownloaded = true;
            } else {
                nextPageDownloaded = false;
            }
            nextPage = (NextPageItem) data.get(data.size() - 1);
        } else {
            // Without a trailing footer there is nothing to preload.
            nextPage = null;
            nextPageDownloaded = false;
        }

        // Ads are skipped when the Persian locale is selected, and on phones in the infografika
        // and caricature feeds.
        if (!LocaleUtils.isPersianSelected()
                && (DeviceUtils.isTablet() || (!"infografika".equalsIgnoreCase(this.feedId) && !"caricature".equalsIgnoreCase(this.feedId))
        )) {
            if (!isOld) {
                clearAds();
                insertAds();
            } else {
                removeStaleAds();
                insertAds();
            }
        }

        // The promo is added only when the feed's section id is "main".
        if (this.feedId != null) {
            FeedSectionPair pair = FeedRepository.findFeedSection(this.feedId);
            if (pair != null && pair.section != null && "main".equalsIgnoreCase(
                    pair.section.getId())) {
                insertFeedPromo();
            }
        }

        notifyDataSetChanged();

    }


    /**
     * getItemViewType, setData and the feed-end event all read this. setData uses whatever value
     * was set before it was called.
     */
    public void setFeedId(String id) {
        feedId = id;
    }

    /**
     * Changes the type of every non-ad, non-block row. This does not notify the view by itself.
     */
    public void setSearch(boolean search) {
        this.search = search;
    }

    /**
     * A network check runs on the executor named "inetChecker". A false result does nothing, and
     * nextPageDownloaded stays true, so binding does not retry until setData resets it. A true
     * result marks the footer as in progress, rebinds, and loads the page on a new thread.
     */
    private void startPreDownload(int position) {
        InetCheckTask inetCheckerTask = new InetCheckTask(result -> {
                if (!result) return Unit.INSTANCE;

                // The footer is captured now, so neither this callback nor the thread depends on
                // what nextPage holds later; with no footer left, nothing is requested.
                final NextPageItem page = nextPage;
                if (page == null) return Unit.INSTANCE;
                page.setInProgress(true);
                final String complexId = page.getComplexId();
                // Rebinds so the footer can show its in-progress state.
                notifyDataSetChanged();
                Thread thread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        // The adapter reads no result here. New rows appear only through a later
                        // setData call.
                        ArticleHelper.getInstance().loadNextPage(complexId, page.getQueryValue());
                    }
                };
                thread.start();

                return Unit.INSTANCE;
        });
        inetCheckerTask.executeOnThreadCustomExecutor("inetChecker", new Void[]{null});

    }

    /**
     * Scans articles and places ad placeholders at least six rows apart. For example, with 12
     * plain articles, the first ad goes in at index 5 and the list grows to 13. Indexes 6 to 10
     * are too close to it, and the next ad goes in at index 11, which is 11 - 5 = 6 rows on.
     */
    private void insertAds() {

        int lastAdIndex = -1;
        // Non-zero when the next ad must be created anew and checked for its image proportions
        int adsBelow = 0;
        NativeAdsWrapper currentAd = null;
        boolean foundAd;
        int size = articles.size();
        for (int i = 0; i < size; i++) {
            // While no ad has been seen the local index is -1, so this test only passes from i = 5
            // onward.
            if (StrictMath.abs(lastAdIndex - i) >= 6) {
                foundAd = false;

                // Looks at indexes i+1 to i+5, but only those below the last index. An ad already
                // waiting just ahead means no new one is placed here.
                for (int j = 0; j < 5; j++) {
                    if (articles.size() - 1 > i + j + 1) {
                        if (articles.get(i + j + 1) instanceof NativeAdsWrapper ||
                                articles.get(i + j + 1) instanceof TemplateGoogleAdsWrapper) {
                            foundAd = true;
                            break;
                        }
                    }
                }

                if (foundAd) {
                    continue;
                }

                IArticle article = (IArticle) articles.get(i);

                if (article instanceof TemplateGoogleAdsWrapper) {
                    lastAdIndex = i;
                    continue;
                } else if (article instanceof NativeAdsWrapper) {
                    // An existing video ad sets adsBelow, so the next placement creates a new ad.
                    adsBelow = ((NativeAdsWrapper) article).getIntType() == ADS_VIDEO ? 1 : 0;
                    lastAdIndex = i;
                    continue;
                } else if (article instanceof SpaceItem) {
                    continue;
                } else if (article instanceof NewsBlockTitleItem
                        || article instanceof ArticleShortBundle) {
                    // The extra increment also skips the row after a block title or bundle, so an
                    // ad is never inserted directly after one.
                    i++;
                    continue;
                }

                if (lastAdIndex == -1 && i > 4) {
                    // The placeholder is registered by hashCode together with its index, so
                    // removeStaleAds can later put it back at the same index.
                    NativeAdsWrapper firstAd = new NativeAdsWrapper("", null, null, System.currentTimeMillis());
                    articles.add(i, firstAd);
                    adsById.put(firstAd.hashCode(), firstAd);
                    adPositions.put(firstAd.hashCode(), i);
                    // Growing size keeps the loop over the longer list. The row that was at index
                    // i moves to i+1, which the distance test then skips.
                    size++;
                    currentAd = null;
                    lastAdIndex = i;
                    adsBelow = 1;
                } else if (lastAdIndex != -1 && i - lastAdIndex >= 6) {
                    if (adsBelow != 0) {
                        currentAd = null;
                    }
                    if (currentAd == null) {
                        currentAd = new NativeAdsWrapper("", null, null, System.currentTimeMillis());
                    } else {
                        int s = 0;
                        int b = 0;
                        if (currentAd.getNativeGenericAd().getAdAssets() != null && currentAd.getNativeGenericAd().getAdAssets().getImage() != null) {
                            s = currentAd.getNativeGenericAd().getAdAssets().getImage().getWidth();
                            b = currentAd.getNativeGenericAd().getAdAssets().getImage().getHeight();
                        }
                        // An ad whose image height exceeds 1.2 times its width is dropped, and no
                        // ad is placed at this row. For a 100-wide image the limit is 120, so a
                        // height of 130 drops it. With no image, both sides are 0 and the ad
                        // stays.
                        if (b > s * 1.2f) {
                            currentAd = null;
                        }
                        adsBelow = 0;
                    }

                    if (currentAd != null) {
                        articles.add(i, currentAd);
                        adsById.put(currentAd.hashCode(), currentAd);
                        adPositions.put(currentAd.hashCode(), i);
                        lastAdIndex = i;
                        adsBelow = 0;
                        currentAd = null;
                        size++;
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no random feed is available, and does not notify the view; setData
     * notifies afterwards. For example, with urgent rows at 0 and 1 and an article at 2, the promo
     * goes in at index 2.
     */
    public void insertFeedPromo() {
        Feed feed = PromoBannerViewHolder.getRandomFeed();
        if (feed != null) {
            insertPosition = 1;
            for (int i = 0; i < articles.size(); i++) {
                // Finds the first row at index 1 or later that is not an urgent card, so the promo
                // follows any leading urgent cards. If every later row is urgent, insertPosition
                // stays 1.
                if (insertPosition <= i && getItemViewType(i) != URGENT_CARD_VIEW) {
                    insertPosition = i;
                    break;
                }
            }
            // With an empty list the promo goes at index 0.
            insertPosition = Math.min(insertPosition, articles.size());
            articles.add(insertPosition, new PromoBannerItem(feed.getId(), feed.getUrl()));
        }

    }

    /**
     * Assumes the promo still sits at insertPosition. Any insertion or removal above it since then
     * makes this remove another row.
     */
    private void removeInsertedPromo() {
        articles.remove(insertPosition);
        notifyDataSetChanged();
    }

    /**
     * Used on refreshes that keep old ads. An ad already in the list is kept and can raise
     * lastAdIndex. An ad whose remembered index still fits is reinserted there; for example, an ad
     * remembered at 5 goes back to 5 in a 20-row list. An ad with no position, with a position
     * already reused, or remembered at 30 in a 20-row list is dropped from both maps.
     */
    private void removeStaleAds() {

        int size = adsById.size();
        // Slots follow the order of adsById. Slots for ads that are kept are left unset, and the
        // loop at the end deletes every slot's id.
        int[] removedIds = new int[size];
        Set<Integer> removedPositions = new TreeSet<Integer>();

        int i = 0;
        for (Object o : adsById.values()) {
            IArticle object = (IArticle) o;
            int pos = adPositions.get(object.hashCode(), -1);

            if (pos == -1) {
                removedIds[i] = object.hashCode();
                i++;
                continue;
            }

            if (removedPositions.contains(pos)) {
                removedIds[i] = object.hashCode();
                i++;
                continue;
            } else {
                StrictMath.abs(lastAdIndex - pos);
                if (articles.contains(object)) {

                    int index = articles.indexOf(object);
                    if (lastAdIndex < index) {
                        lastAdIndex = index;
                    }
                } else if (articles.size() > pos) {
                    // Each reinsertion shifts the later rows down by one. The used index is
                    // recorded so that a second ad remembered at the same index is dropped.
                    articles.add(pos, object);
                    removedPositions.add(pos);
                    if (lastAdIndex < pos) {
                        lastAdIndex = pos;
                    }
                } else {
                    removedIds[i] = object.hashCode();
                }
            }
            i++;
        }

        for (int index = 0; index < size; index++) {
            int id = removedIds[index];
            adsById.remove((Integer) id);
            adPositions.delete(id);
        }
    }

    /**
     * Stores the theme and pushes it to every registered holder, then rebinds all rows. Each entry
     * was cast to BaseViewHolder3 when it was created, which makes the cast in the loop hold.
     */
    public void setTheme(int theme) {
        this.theme = theme;
        if (viewHolders != null) {
            for (BaseViewHolder3 holder : (ArrayList<BaseViewHolder3>) viewHolders) {
                holder.setTheme(theme);
            }
        }
        notifyDataSetChanged();
    }

}
