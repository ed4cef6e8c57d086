/*
 * Turns an article's list of body items into RecyclerView rows: getItemViewType maps each item to
 * a numeric view type, onCreateViewHolder builds the matching layout and holder for that type, and
 * onBindViewHolder casts the item and hands it to that holder. The item list mFullData is the
 * state these methods share. setData replaces it as a whole, while the EventBus handlers
 * registered in the constructor patch single rows (like/dislike, reactions, tags, polls) or splice
 * recommendation rows in place, each followed by the matching notify call. Every bind also reports
 * how far the reader has scrolled to a ScreenDeepViewListener. close releases the collected
 * BodyHolders and ads and unregisters from EventBus, so it belongs at the end of the screen's
 * life.
 */
package ru.belrolia.reader5.adapter;

import africa.sputniknews.R;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.ListOfArticlesSmallBinding;
import kotlin.text.StringsKt;
import com.FallbackHolder;
import com.BodyHolder;
import de.greenrobot.event.EventBus;
import com.ExternalPlaybuzzBodyViewHolder;
import com.ExternalStubBodyViewHolder;
import com.ExternalWebBodyHolder;
import com.PhotobookViewHolder;
import com.QuoteViewHolder;
import com.LikeDislikeViewHolder;
import com.CommentReactionsHolder;
import com.BaseViewHolder;
import com.NativeAdsManager;
import com.QuizHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import ru.belrolia.inosmi.article.publisher.PublisherViewHolder;
import ru.belrolia.radioSp21.obsolete.article.ArticleIncisionItemHolder;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.Publisher;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.body.ArticlePhotobookItem;
import ru.belrolia.reader4.data.article.body.BaseSimilarRelapItem;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;
import ru.belrolia.reader4.data.article.body.EpisodeBodyItem;
import ru.belrolia.reader4.data.article.body.EventBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalBaseBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalInstagramBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalPlaybuzzBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalStubBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalTwBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalVkBodyItem;
import ru.belrolia.reader4.data.article.body.ExternalYoutubeBodyItem;
import ru.belrolia.reader4.data.article.body.HeadlineBodyItem;
import ru.belrolia.reader4.data.article.body.Incision;
import ru.belrolia.reader4.data.article.body.LeadBodyItem;
import ru.belrolia.reader4.data.article.body.LikeDislikeBodyItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.article.body.Poll;
import ru.belrolia.reader4.data.article.body.QuoteItem;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.article.body.RelapAdsItem;
import ru.belrolia.reader4.data.article.body.RelapArticleItem;
import ru.belrolia.reader4.data.article.body.RelapPreloadingItem;
import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.data.article.body.SeparatorItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.data.article.body.TitleItem;
import ru.belrolia.reader4.event.IncomeReactionsResult;
import ru.belrolia.reader4.event.RebindPollResult;
import ru.belrolia.reader4.event.UpdatePinnedTagsEvent;
import ru.belrolia.reader4.event.like_dislike.IncomeLikeDislikeResult;
import ru.belrolia.reader4.relap.RelapRecommendationIncomeEvent;
import ru.belrolia.reader5.holder.article.ArticleAuthorItemHolder;
import ru.belrolia.reader5.holder.article.ArticleBlockTitleItemHolder;
import ru.belrolia.reader5.holder.article.ArticleCommentsItemHolder;
import ru.belrolia.reader5.holder.article.ArticleDateTimeItemHolder;
import ru.belrolia.reader5.holder.article.ArticleEventItemHolder;
import ru.belrolia.reader5.holder.article.ArticleExternalGeneralItemHolder;
import ru.belrolia.reader5.holder.article.ArticleExternalInstSimpleItemHolder;
import ru.belrolia.reader5.holder.article.ArticleExternalTwItemHolder;
import ru.belrolia.reader5.holder.article.ArticleExternalVkItemHolder;
import ru.belrolia.reader5.holder.article.ArticleGifItemHolder;
import ru.belrolia.reader5.holder.article.ArticleHtmlItemHolder;
import ru.belrolia.reader5.holder.article.ArticleLeadItemHolder;
import ru.belrolia.reader5.holder.article.ArticlePollItemHolder;
import ru.belrolia.reader5.holder.article.ArticleRelapPreloadItemHolder;
import ru.belrolia.reader5.holder.article.ArticleRelapTitleItemHolder;
import ru.belrolia.reader5.holder.article.ArticleSeparatorItemHolder;
import ru.belrolia.reader5.holder.article.ArticleSpaceItemHolder;
import ru.belrolia.reader5.holder.article.ArticleTagsItemHolder;
import ru.belrolia.reader5.holder.article.ArticleTitleImageItemHolder;
import ru.belrolia.reader5.holder.article.ArticleTitleItemHolder;
import ru.belrolia.reader5.holder.article.ArticleYoutubeItemHolder;
import ru.belrolia.reader5.holder.article.RelapItemHolder;
import ru.belrolia.reader5.holder.article.RelatedItemHolder;
import ru.belrolia.reader5.holder.article.SparfArticleMediaItemHolder;
import ru.belrolia.reader5.holder.news.ListOfArticlesSmallHolder;
import ru.belrolia.reader5.util.ScreenDeepViewListener;
import ru.belrolia.reader5.util.ScreenUtils;

/**
 * The numeric view types returned by getItemViewType, built in onCreateViewHolder and switched on
 * in onBindViewHolder are the same values in all three places and have to be changed together.
 */
public final class ArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set from outside through setArticleType; when it equals "quiz", onCreateViewHolder gives
     * every row except view type 95 an empty FallbackHolder.
     */
    private String articleType;

    /**
     * Every holder created by onCreateViewHolder that is a BodyHolder is added here and kept until
     * close, which closes each one and empties the list; recycled holders are not removed in
     * between, so the list grows with each new holder.
     */
    private final ArrayList<BodyHolder> mHoldersToClose;
    /**
     * Rows in display order; RecyclerView positions index straight into this list, so each change
     * to it is followed by the matching notify call.
     */
    private final ArrayList<IBodyItem> mFullData;
    private final ArrayList<BaseViewHolder> mHolders;
    /**
     * Shorter screen side in pixels, set once in the constructor; it stays 0 if ScreenUtils
     * throws.
     */
    private int mScreenWidth;

    /**
     * Native ad wrappers keyed by an Integer, kept in insertion order by LinkedHashMap; clearAds
     * empties it and returns unshown ads to NativeAdsManager.
     */
    private final LinkedHashMap<Integer, NativeAdsWrapper> mYandexAdDatas;
    /**
     * Receives reading-depth buckets from checkSendAnalytics; while it is null nothing is
     * reported.
     */
    private ScreenDeepViewListener eventListener;
    /**
     * Last bucket sent, so that binding several rows in the same bucket reports it once.
     */
    private String lastParam;
    private final String articleUrl;
    /**
     * Handed only to PhotobookViewHolder when a type-410 row is created.
     */
    private final Fragment parentFragment;

    /**
     * Passed to ArticleTitleImageItemHolder before each bind of view type 80; starts at 0 and
     * changes only through setSelectedMedia.
     */
    private int selectedMediaPos;

    public ArticleAdapter(Fragment pFragment, String articleUrl) {
        parentFragment = pFragment;
        this.articleUrl = articleUrl;
        mHoldersToClose = new ArrayList<>();
        mFullData = new ArrayList<>();
        mHolders = new ArrayList<>();

        // Registering makes the onEventMainThread methods below receive events; the isRegistered
        // check avoids registering the same adapter twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mYandexAdDatas = new LinkedHashMap<>();

        try {
            // Taking the smaller of width and height gives the portrait width in any orientation,
            // e.g. 1080 for a 1080x2340 screen held either way.
            int ScrW = ScreenUtils.INSTANCE.scrWPx();
            int ScrH = ScreenUtils.INSTANCE.scrHPx();
            mScreenWidth = (ScrW < ScrH) ? ScrW : ScrH;

        } catch (Exception ignored) {
        }
    }

    /**
     * Maps the bound position to a reading-depth bucket and reports it when it differs from the
     * last one sent. Example with 20 rows: position 2 gives 10% and returns silently; position 5
     * gives (100/20)*5 = 25, bucket "15"; position 12 gives 60, bucket "60"; position 18 gives 90,
     * bucket "100"; position 19 is the last row and gives "100" directly.
     */
    private void checkSendAnalytics(int position) {
        // An empty list reports nothing.
        if (getItemCount() == 0) return;
        String param = null;
        // The last row counts as fully read whatever the percentage; with a single row, position 0
        // lands here and reports "100".
        if (getItemCount() == position + 1) {
            param = "100";
        } else {
            // Float division then truncation toward zero: with 7 rows, position 3 gives 14.2857 *
            // 3 = 42.857, cut to 42, bucket "30".
            int percentRead = (int) ((100f / (float) getItemCount()) * position);
            if (percentRead < 15) return;
            else
                if (15 <= percentRead && percentRead < 30)
                    param = "15";
            else
                if (30 <= percentRead && percentRead < 60)
                    param = "30";
            else
                if (60 <= percentRead && percentRead < 90)
                    param = "60";
            else
                // from 90% on the article counts as fully read
                param = "100";
        }
        if (param == null || param.length() == 0) return;
        // Only consecutive repeats are dropped: binding rows in bucket "30", then "15", then "30"
        // again reports "30" twice.
        if (Intrinsics.areEqual(lastParam, param)) return;
        lastParam = param;
        if (eventListener != null) eventListener.onEvent(param);
    }

    /**
     * Walks the ad map once and removes every entry; ads that were never shown go back to
     * NativeAdsManager for reuse, ads already impressed are just dropped.
     */
    public final void clearAds() {
        Iterator<Map.Entry<Integer, NativeAdsWrapper>> it = mYandexAdDatas.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<Integer, NativeAdsWrapper> pair = it.next();
            NativeAdsWrapper wrapper = pair.getValue();
            // Only unimpressed ads are recycled, keyed by the wrapper's own id.
            if (!wrapper.isImpressed())
                NativeAdsManager.getInstance().recycleAd(wrapper.getId(), wrapper);
            it.remove(); // avoids a ConcurrentModificationException
        }
        mYandexAdDatas.clear();
    }

    /**
     * Empties the rows and mHolders without any notify call, so the RecyclerView keeps its old
     * item count until it is told of the change.
     */
    public final void clearData() {
        if (mFullData != null) mFullData.clear();
        if (mHolders != null) mHolders.clear();
    }

    /**
     * Closes each BodyHolder gathered in onCreateViewHolder, recycles unimpressed ads, then
     * unregisters so events stop reaching this adapter. Holders created after close are tracked
     * again, but nothing here registers the adapter with EventBus a second time.
     */
    public final void close() {
        // Holders are closed before the list is cleared, so each tracked holder gets exactly one
        // close per call.
        for (final BodyHolder du: mHoldersToClose) {
            du.close();
        }
        mHoldersToClose.clear();
        clearAds();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final String getArticleType() {
        return articleType;
    }

    public final ScreenDeepViewListener getEventListener() {
        return eventListener;
    }

    /**
     * Direct index into the rows; a position outside 0..getItemCount()-1 throws
     * IndexOutOfBoundsException.
     */
    public final IBodyItem getItem(int pPosition) {
        return mFullData.get(pPosition);
    }

    @Override
    public int getItemCount() {
        return mFullData != null ? mFullData.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The item's int hashCode widened to long; two items with equal hash codes get the same
        // id.
        return mFullData == null ? 0 : mFullData.get(position).hashCode();
    }

    /**
     * Most items use their own getIntType, and four int types are remapped. A LinkedArticleItem
     * (20) without read-also becomes 390; a HeadlineBodyItem (330) with no cover becomes 100, with
     * one 80; a BodyItem (30) takes its type from its first media. An empty list gives 0, which
     * onCreateViewHolder turns into an empty FallbackHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (mFullData == null || mFullData.isEmpty()) return 0;
        final IBodyItem itm = mFullData.get(position);

        // The casts rely on the int type: an item reporting 20 must be a LinkedArticleItem, 330 a
        // HeadlineBodyItem and 30 a BodyItem, or a ClassCastException follows.
        if (itm.getIntType() == 20) {
            return !((LinkedArticleItem) itm).isShowReadAlso() ? 390 : itm.getIntType();
        } else if (itm.getIntType() == 80) {
            return itm.getIntType();
        } else if (itm.getIntType() == 330) {
            return ((HeadlineBodyItem) itm).getCover() == null ? 100 : 80;
        } else if (itm.getIntType() == 30) {
            // a body item's view type follows the type of its first media
            ArrayList<Media> meds = ((BodyItem) itm).getMedias();
            // A missing list, an empty list and a null first media all give 0, an empty
            // FallbackHolder row.
            if (meds == null) return 0;
            if (meds.isEmpty()) return 0;
            Media cover = meds.get(0);
            if (cover == null) return 0;
            // Media type 10 keeps view type 30 (rounded media layout); 20 and 30 map to 110
            // (audio/video layout); 40 maps to 120 (gif holder); any other media type gives 0.
            if (cover.getType() == 10) return 30;
            else if (cover.getType() == 30 || cover.getType() == 20)
                return 110;
            else
                if (cover.getType() == 40)
                    return 120;
            else
                return 0;
        }
        return itm.getIntType();

    }

    /**
     * Position of the first CommentsBodyItem in the rows, or -1 when there is none.
     */
    public final int getPopularCommentPosition() {
        if (mFullData != null) {
            for (IBodyItem itm: mFullData) {
                if (itm instanceof CommentsBodyItem) {
                    return mFullData.indexOf(itm);
                }
            }
        }
        return -1;
    }

    /**
     * False while articleType is null or holds anything other than "quiz".
     */
    public final boolean isQuiz() {
        return Intrinsics.areEqual(articleType, "quiz");
    }

    /**
     * Looks the item and view type up again for this position, reports reading depth, then binds.
     * Most branches check both the holder class and the item class before casting; when either
     * does not match, the holder is left without a new bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder pHolder, int position) {
        final IBodyItem curItem = mFullData.get(position);
        final int type = getItemViewType(position);

        // Runs on every bind, so reading depth follows the positions RecyclerView binds rather
        // than a separate scroll listener.
        checkSendAnalytics(position);

        switch (type) {
            case 10:
                if (pHolder instanceof ArticleHtmlItemHolder && curItem instanceof BodyItem) {
                    final BodyItem cur = (BodyItem) curItem;
                    final ArticleHtmlItemHolder ah = (ArticleHtmlItemHolder) pHolder;
                    ah.onBind(cur);
                }
                break;
            case 80:
                if (pHolder instanceof ArticleTitleImageItemHolder && curItem instanceof BodyItem) {
                    final BodyItem cur = (BodyItem) curItem;
                    final ArticleTitleImageItemHolder p = (ArticleTitleImageItemHolder) pHolder;
                    // The selected media index is handed over before onBind so that the bind uses
                    // the current value; setSelectedMedia rebinds all rows to spread a change.
                    p.changeSelectedMediaPos(selectedMediaPos);
                    // This holder receives the whole row list as well as its own item.
                    p.onBind(cur, mFullData);
                }
                break;
            case 270:
                if (pHolder instanceof ArticleExternalVkItemHolder && curItem instanceof ExternalVkBodyItem) {
                    final ExternalVkBodyItem cur = (ExternalVkBodyItem) curItem;
                    final ArticleExternalVkItemHolder p = (ArticleExternalVkItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 50:
                if (pHolder instanceof ArticleExternalTwItemHolder && curItem instanceof ExternalTwBodyItem) {
                    final ExternalTwBodyItem cur = (ExternalTwBodyItem) curItem;
                    final ArticleExternalTwItemHolder p = (ArticleExternalTwItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 60:
                if (pHolder instanceof ArticleExternalInstSimpleItemHolder && curItem instanceof ExternalInstagramBodyItem) {
                    final ExternalInstagramBodyItem cur = (ExternalInstagramBodyItem) curItem;
                    final ArticleExternalInstSimpleItemHolder p = (ArticleExternalInstSimpleItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 30:
                // View type 30 comes only from a BodyItem whose first media has type 10, and uses
                // the holder created with round set to true.
                if (pHolder instanceof SparfArticleMediaItemHolder && curItem instanceof BodyItem) {
                    final BodyItem cur = (BodyItem) curItem;
                    final SparfArticleMediaItemHolder p = (SparfArticleMediaItemHolder) pHolder;
                    p.onBind(cur, mFullData);
                }
                break;
            case 100:
                if (pHolder instanceof ArticleTitleItemHolder && curItem instanceof HeadlineBodyItem) {
                    final HeadlineBodyItem cur = (HeadlineBodyItem) curItem;
                    final ArticleTitleItemHolder p = (ArticleTitleItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 110:
            case 420:
                // 110 and 420 share one holder class; the item may be a BodyItem or an
                // EpisodeBodyItem, each bound together with the full row list.
                if (pHolder instanceof SparfArticleMediaItemHolder) {
                    if (curItem instanceof BodyItem) {
                        final BodyItem cur = (BodyItem) curItem;
                        final SparfArticleMediaItemHolder p = (SparfArticleMediaItemHolder) pHolder;
                        p.onBind(cur, mFullData);
                    } else {
                        if (curItem instanceof EpisodeBodyItem) {
                            final EpisodeBodyItem cur = (EpisodeBodyItem) curItem;
                            final SparfArticleMediaItemHolder p = (SparfArticleMediaItemHolder) pHolder;
                            p.onBind(cur, mFullData);
                        }
                    }
                }
                break;
            case 170:
                if (pHolder instanceof ArticleBlockTitleItemHolder && curItem instanceof TitleItem) {
                    final TitleItem cur = (TitleItem) curItem;
                    final ArticleBlockTitleItemHolder p = (ArticleBlockTitleItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 440:
                // Only the holder class is checked here; the item is cast to Publisher directly,
                // so a type-440 row has to hold a Publisher.
                if (pHolder instanceof PublisherViewHolder) {
                    final Publisher cur = (Publisher) curItem;
                    final PublisherViewHolder p = (PublisherViewHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 160:
                if (pHolder instanceof ArticleSpaceItemHolder && curItem instanceof SpaceItem) {
                    final SpaceItem cur = (SpaceItem) curItem;
                    final ArticleSpaceItemHolder p = (ArticleSpaceItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 90:
                if (pHolder instanceof QuoteViewHolder && curItem instanceof QuoteItem) {
                    final QuoteItem cur = (QuoteItem) curItem;
                    final QuoteViewHolder p = (QuoteViewHolder) pHolder;
                    p.bind(cur);
                }
                break;
            case 180:
                if (pHolder instanceof ArticleSeparatorItemHolder && curItem instanceof SeparatorItem) {
                    final SeparatorItem cur = (SeparatorItem) curItem;
                    final ArticleSeparatorItemHolder p = (ArticleSeparatorItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 198:
                if (pHolder instanceof ArticleRelapPreloadItemHolder && curItem instanceof RelapPreloadingItem) {
                    final RelapPreloadingItem cur = (RelapPreloadingItem) curItem;
                    final ArticleRelapPreloadItemHolder p = (ArticleRelapPreloadItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 200:
                if (pHolder instanceof ArticleRelapTitleItemHolder && curItem instanceof RelapTitleItem) {
                    final RelapTitleItem cur = (RelapTitleItem) curItem;
                    final ArticleRelapTitleItemHolder p = (ArticleRelapTitleItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 210:
            case 220:
                // 210 and 220 both bind a BaseSimilarRelapItem into RelapItemHolder.
                if ((pHolder instanceof RelapItemHolder) && (curItem instanceof BaseSimilarRelapItem)) {
                    final BaseSimilarRelapItem cur = (BaseSimilarRelapItem) curItem;
                    final RelapItemHolder p = (RelapItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 190: //like dislike
                if ((pHolder instanceof LikeDislikeViewHolder) && (curItem instanceof LikeDislikeBodyItem)) {
                    final LikeDislikeBodyItem cur = (LikeDislikeBodyItem) curItem;
                    final LikeDislikeViewHolder p = (LikeDislikeViewHolder) pHolder;
                    p.bind(cur);
                }
                break;
            case 130:
                if (pHolder instanceof ExternalPlaybuzzBodyViewHolder && curItem instanceof ExternalPlaybuzzBodyItem) {
                    final ExternalPlaybuzzBodyItem cur = (ExternalPlaybuzzBodyItem) curItem;
                    final ExternalPlaybuzzBodyViewHolder p = (ExternalPlaybuzzBodyViewHolder) pHolder;
                    p.bind(cur);
                }
                break;
            case 250:
                if (pHolder instanceof ExternalStubBodyViewHolder && curItem instanceof ExternalStubBodyItem) {
                    final ExternalStubBodyItem cur = (ExternalStubBodyItem) curItem;
                    final ExternalStubBodyViewHolder p = (ExternalStubBodyViewHolder) pHolder;
                    p.bind(cur);
                }
                break;
            case 40:
            case 140:
                // 40 and 140 share the general external holder; the item only needs to be an
                // ExternalBaseBodyItem.
                if (pHolder instanceof ArticleExternalGeneralItemHolder && curItem instanceof ExternalBaseBodyItem) {
                    final ExternalBaseBodyItem cur = (ExternalBaseBodyItem) curItem;
                    final ArticleExternalGeneralItemHolder p = (ArticleExternalGeneralItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 45:
                if (pHolder instanceof ExternalWebBodyHolder && curItem instanceof BodyItem) {
                    final BodyItem cur = (BodyItem) curItem;
                    final ExternalWebBodyHolder p = (ExternalWebBodyHolder) pHolder;
                    // ExternalWebBodyHolder's touch listener is cleared before binding, so that a
                    // recycled holder does not carry over the previous item's one.
                    p.clearTouchListener();
                    p.onBind(cur);
                }
                break;
            case 70:
                if (pHolder instanceof ArticleYoutubeItemHolder && curItem instanceof ExternalYoutubeBodyItem) {
                    final ExternalYoutubeBodyItem cur = (ExternalYoutubeBodyItem) curItem;
                    final ArticleYoutubeItemHolder p = (ArticleYoutubeItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 120:
                if (pHolder instanceof ArticleGifItemHolder && curItem instanceof BodyItem) {
                    final BodyItem cur = (BodyItem) curItem;
                    final ArticleGifItemHolder p = (ArticleGifItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 20:
                // Type 20 is reached only for a LinkedArticleItem with read-also enabled; the cast
                // relies on getItemViewType, since only the holder class is checked.
                if (pHolder instanceof RelatedItemHolder) {
                    final LinkedArticleItem cur = (LinkedArticleItem) curItem;
                    final RelatedItemHolder p = (RelatedItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 390:
                // Type 390 receives the same LinkedArticleItem class when read-also is disabled,
                // shown in the small list-item layout.
                if (pHolder instanceof ListOfArticlesSmallHolder) {
                    final LinkedArticleItem cur = (LinkedArticleItem) curItem;
                    final ListOfArticlesSmallHolder p = (ListOfArticlesSmallHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 310:
            case 320:
                // 310 and 320 share the date-time holder and layout.
                if (pHolder instanceof ArticleDateTimeItemHolder && curItem instanceof DateTimeBodyItem) {
                    final DateTimeBodyItem cur = (DateTimeBodyItem) curItem;
                    final ArticleDateTimeItemHolder p = (ArticleDateTimeItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 400:
                if (pHolder instanceof ArticleCommentsItemHolder && curItem instanceof CommentsBodyItem) {
                    final CommentsBodyItem cur = (CommentsBodyItem) curItem;
                    final ArticleCommentsItemHolder p = (ArticleCommentsItemHolder) pHolder;
                    p.onBind(cur);
                }
                break;
            case 410:
                // The item is cast to ArticlePhotobookItem without a class check, so a type-410
                // row has to hold one.
                if (pHolder instanceof PhotobookViewHolder) {
                    final ArticlePhotobookItem curPB = (ArticlePhotobookItem) curItem;
                    final PhotobookViewHolder p = (PhotobookViewHolder) pHolder;
                    p.bindPhotobook(curPB);
                }
                break;
            case 370:
                if (pHolder instanceof CommentReactionsHolder && curItem instanceof ReactionsBodyItem) {
                    final ReactionsBodyItem curPB = (ReactionsBodyItem) curItem;
                    final CommentReactionsHolder p = (CommentReactionsHolder) pHolder;
                    p.bind(curPB);
                }
                break;
            case 360:
                if (pHolder instanceof ArticleTagsItemHolder && curItem instanceof TagsBodyItem) {
                    TagsBodyItem curPB = (TagsBodyItem) curItem;
                    ArticleTagsItemHolder p = (ArticleTagsItemHolder) pHolder;
                    p.onBind(curPB);
                }
                break;
            case 290:
                // The item is cast to Incision without a class check, so a type-290 row has to
                // hold one.
                if (pHolder instanceof ArticleIncisionItemHolder) {
                    Incision curPB = (Incision) curItem;
                    ArticleIncisionItemHolder p = (ArticleIncisionItemHolder) pHolder;
                    p.bind(curPB);
                }
                break;
            case 280:
                if (pHolder instanceof ArticlePollItemHolder && curItem instanceof Poll) {
                    Poll curPB = (Poll) curItem;
                    ArticlePollItemHolder p = (ArticlePollItemHolder) pHolder;
                    p.onBind(curPB);
                }
                break;
            case 340:
                if (pHolder instanceof ArticleLeadItemHolder && curItem instanceof LeadBodyItem) {
                    LeadBodyItem curPB = (LeadBodyItem) curItem;
                    ArticleLeadItemHolder p = (ArticleLeadItemHolder) pHolder;
                    p.onBind(curPB);
                }
                break;
            case 95:
                // The quiz also receives the full row list; in a quiz article this is the only
                // view type that gets a real holder.
                if (pHolder instanceof QuizHolder && curItem instanceof Quiz) {
                    Quiz curPB = (Quiz) curItem;
                    QuizHolder p = (QuizHolder) pHolder;
                    p.bind(curPB, mFullData);
                }
                break;
            case 300:
                if (pHolder instanceof ArticleEventItemHolder && curItem instanceof EventBodyItem) {
                    EventBodyItem curPB = (EventBodyItem) curItem;
                    ArticleEventItemHolder p = (ArticleEventItemHolder) pHolder;
                    p.onBind(curPB);
                }
                break;
            case 350:
                // The item is cast to Author without a class check, so a type-350 row has to hold
                // one.
                if (pHolder instanceof ArticleAuthorItemHolder) {
                    Author curPB = (Author) curItem;
                    ArticleAuthorItemHolder p = (ArticleAuthorItemHolder) pHolder;
                    p.onBind(curPB);
                }
                break;
            default:
                break;
        }

    }

    /**
     * Picks a layout and holder class for each view type; unknown types, including 0, get an empty
     * View inside a FallbackHolder. Layouts are inflated against the parent without attaching, so
     * they get the parent's layout params while RecyclerView does the attaching itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder itmHolder;

        // In a quiz article every type other than 95 becomes an empty View, so only quiz rows show
        // content.
        if (isQuiz() && viewType != 95)
            itmHolder = new FallbackHolder(new View(parent.getContext()));
        else {
            if (viewType == 10) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_html, parent, false);
                itmHolder = new ArticleHtmlItemHolder(convertView);
            } else if (viewType == 340) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sp21_article_lead_item_body_html, parent, false);
                itmHolder = new ArticleLeadItemHolder(convertView);
            } else if (viewType == 90) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_quote, parent, false);
                itmHolder = new QuoteViewHolder(convertView);
            } else if (viewType == 310 || viewType == 320) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_date_time, parent, false);
                itmHolder = new ArticleDateTimeItemHolder(convertView);
            } else if (viewType == 280) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_sp21_poll, parent, false);
                itmHolder = new ArticlePollItemHolder(convertView);
            } else if (viewType == 360) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_tags, parent, false);
                itmHolder = new ArticleTagsItemHolder(convertView);
            } else if (viewType == 290) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_incision, parent, false);
                ArticleIncisionItemHolder holder = new ArticleIncisionItemHolder(convertView);
                // The description limit is applied once at creation, so it holds for every item
                // later bound into this holder.
                holder.limitDescriptionLines();
                itmHolder = holder;
            } else if (viewType == 300) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_event, parent, false);
                itmHolder = new ArticleEventItemHolder(convertView);
            } else if (viewType == 160) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_space_bottom_best, parent, false);
                itmHolder = new ArticleSpaceItemHolder(convertView);
            } else if (viewType == 170) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_best_block_title, parent, false);
                itmHolder = new ArticleBlockTitleItemHolder(convertView);
            } else if (viewType == 180) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_separator, parent, false);
                itmHolder = new ArticleSeparatorItemHolder(convertView);
            } else if (viewType == 50) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_external_tw_body, parent, false);
                itmHolder = new ArticleExternalTwItemHolder(bv);
            } else if (viewType == 30) {
                // Type 30 uses the rounded media layout; types 110 and 420 below use the same
                // holder class with round set to false and the audio/video layout.
                boolean round = true;
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_media_sparf, parent, false);
                itmHolder = new SparfArticleMediaItemHolder(convertView, round, articleUrl);
            } else if (viewType == 40 || viewType == 140) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_external_general_body, parent, false);
                itmHolder = new ArticleExternalGeneralItemHolder(convertView);
            } else if (viewType == 80) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_best_first_media, parent, false);
                itmHolder = new ArticleTitleImageItemHolder(convertView);
            } else if (viewType == 70) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_youtube, parent, false);
                itmHolder = new ArticleYoutubeItemHolder(bv);
            } else if (viewType == 250) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_external_stub, parent, false);
                itmHolder = new ExternalStubBodyViewHolder(convertView);
            } else if (viewType == 110 || viewType == 420) {
                boolean round = false;
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_audio_video, parent, false);
                itmHolder = new SparfArticleMediaItemHolder(convertView, round, articleUrl);
            } else if (viewType == 100) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_best_first, parent, false);
                itmHolder = new ArticleTitleItemHolder(convertView);
            } else if (viewType == 120) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_gif, parent, false);
                itmHolder = new ArticleGifItemHolder(convertView);
            } else if (viewType == 130) {
                int pbHeight = ExternalPlaybuzzBodyViewHolder.defaultPosterHeight;
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_external_playbuzz_body, parent, false);
                itmHolder = new ExternalPlaybuzzBodyViewHolder(bv);
            } else if (viewType == 270) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_external_vk_body, parent, false);
                itmHolder = new ArticleExternalVkItemHolder(bv);
            } else if (viewType == 60) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_external_inst_simple_body, parent, false);
                itmHolder = new ArticleExternalInstSimpleItemHolder(convertView);
            } else if (viewType == 45) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_external, parent, false);
                itmHolder = new ExternalWebBodyHolder(bv);
            } else if (viewType == 190) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_like_dislike, parent, false);
                itmHolder = new LikeDislikeViewHolder(bv);
            } else if (viewType == 370) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_radio_sp21_reactions, parent, false);
                itmHolder = new CommentReactionsHolder(bv);
            } else if (viewType == 400) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_comments_wrapper, parent, false);
                itmHolder = new ArticleCommentsItemHolder(bv);
            } else if (viewType == 198) {
                // The preload row is a bare View; its holder gets the RelapPreloadingItem on bind.
                View bv = new View(parent.getContext());
                itmHolder = new ArticleRelapPreloadItemHolder(bv);
            } else if (viewType == 200) {
                // Reuses the block title layout of type 170 with a different holder class.
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_best_block_title, parent, false);
                itmHolder = new ArticleRelapTitleItemHolder(bv);
            } else if (viewType == 95) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_best_quiz_stub, parent, false);
                itmHolder = new QuizHolder(bv);
            } else if (viewType == 210 || viewType == 220) {
                View bv = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_best_relap, parent, false);
                itmHolder = new RelapItemHolder(bv);
            } else if (viewType == 390) {
                // Inflated through its binding without a parent, so the root gets no layout params
                // from the RecyclerView; the next lines give the inner layout full width,
                // wrap-content height and side margins of best_article_start_end_padding pixels.
                final ListOfArticlesSmallHolder listOfArticlesSmallHolder = new ListOfArticlesSmallHolder(ListOfArticlesSmallBinding.inflate(LayoutInflater.from(parent.getContext())));

                ViewGroup.MarginLayoutParams rel_btn = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int leftRightMargin = parent.getContext().getResources().getDimensionPixelSize(R.dimen.best_article_start_end_padding);
                rel_btn.setMargins(leftRightMargin, 0, leftRightMargin, 0);
                listOfArticlesSmallHolder.itemView.findViewById(R.id.small_item_layout).setLayoutParams(rel_btn);
                // getLinkedArticle is read when the row is tapped, so a recycled holder opens the
                // article it was last bound to.
                listOfArticlesSmallHolder.itemView.setOnClickListener(v -> RelatedItemHolder.Companion.onClick(((ListOfArticlesSmallHolder) listOfArticlesSmallHolder).getLinkedArticle(), parent.getContext()));
                itmHolder = listOfArticlesSmallHolder;
            } else if (viewType == 20) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_best_related, parent, false);
                itmHolder = new RelatedItemHolder(convertView);
            } else if (viewType == 350) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inosmi_article_item_body_author, parent, false);
                itmHolder = new ArticleAuthorItemHolder(convertView);

            } else if (viewType == 410) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_body_article_photobook, parent, false);
                // The photobook holder is the only one built with the hosting fragment.
                itmHolder = new PhotobookViewHolder(convertView, parentFragment);
            } else if (viewType == 440) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.inosmi_article_item_publisher, parent, false);
                itmHolder = new PublisherViewHolder(convertView);
            }
            else {
                View bv = new View(parent.getContext());
                itmHolder = new FallbackHolder(bv);
            }
        }

        // Tracked here so that close can call close on it later.
        if (itmHolder instanceof BodyHolder) {
            final BodyHolder bh = (BodyHolder) itmHolder;
            mHoldersToClose.add(bh);
        }

        return itmHolder;
    }

    /**
     * Replaces the first LikeDislikeBodyItem whose article id equals the event's, ignoring case,
     * with the event's item and rebinds only that row. Pairs where either id is null are skipped;
     * with no match nothing changes.
     */
    public final void onEventMainThread(@NonNull final IncomeLikeDislikeResult event) {
        boolean needUpdate = false;
        int positionToUpdate = 0;
        for (int i = 0, fdl = mFullData.size(); i < fdl; i++) {
            IBodyItem bi = mFullData.get(i);
            if (bi instanceof LikeDislikeBodyItem) {
                LikeDislikeBodyItem ldi = (LikeDislikeBodyItem) bi;
                if (event.getLikeDislikeBodyItem().getArticleId() != null && ldi.getArticleId() != null) {
                    if (StringsKt.equals(event.getLikeDislikeBodyItem().getArticleId(), ldi.getArticleId(), true)) {
                        // Replaced by reference: the row now holds the event's own object.
                        mFullData.set(i, event.getLikeDislikeBodyItem());
                        positionToUpdate = i;
                        needUpdate = true;
                        break;
                    }
                }
            }
        }
        if (needUpdate) {
            // positionToUpdate is read only after a match, so its starting value of 0 never
            // triggers a rebind.
            notifyItemChanged(positionToUpdate);
        }
    }

    public final void setArticleType(String str) {
        articleType = str;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setData(@NonNull ArrayList<IBodyItem> pDataList) {
        mFullData.clear();
        mFullData.addAll(pDataList);
        notifyDataSetChanged();
    }

    /**
     * Writes the same field as setScreenDeepEventListener; whichever setter runs last decides
     * where checkSendAnalytics reports.
     */
    public final void setEventListener(ScreenDeepViewListener scl) {
        eventListener = scl;
    }

    public final void setScreenDeepEventListener(ScreenDeepViewListener pListener) {
        eventListener = pListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void setSelectedMedia(int pPos) {
        selectedMediaPos = pPos;
        notifyDataSetChanged();
    }

    /**
     * Same flow as the like/dislike handler, for ReactionsBodyItem, but without null checks on the
     * ids: Kotlin's equals with ignoreCase treats two null ids as equal, so an event with a null
     * id matches the first reactions item whose id is also null.
     */
    public final void onEventMainThread(@NonNull final IncomeReactionsResult event) {
        boolean needUpdate = false;
        int positionToUpdate = 0;
        for (int i = 0, fdl = mFullData.size(); i < fdl; i++) {
            IBodyItem bi = mFullData.get(i);
            if (bi instanceof ReactionsBodyItem) {
                ReactionsBodyItem ldi = (ReactionsBodyItem) bi;
                if (StringsKt.equals(event.getReactionsBodyItem().getArticleId(), ldi.getArticleId(), true)) {
                    mFullData.set(i, event.getReactionsBodyItem());
                    positionToUpdate = i;
                    needUpdate = true;
                    break;
                }
            }
        }
        if (needUpdate) notifyItemChanged(positionToUpdate);
    }

    /**
     * Rebinds the first TagsBodyItem row when pinned tags change; nothing from the event itself is
     * read here, and with no tags row nothing happens.
     */
    public final void onEventMainThread(UpdatePinnedTagsEvent pinnedTagsEvent) {
        int positionToUpdate = -1;

        Iterator<IBodyItem> iterator = mFullData.iterator();

        while(iterator.hasNext()) {
            IBodyItem itm = iterator.next();
            if (itm instanceof TagsBodyItem) {
                positionToUpdate = mFullData.indexOf(itm);
                break;
            }
        }

        if (positionToUpdate != -1) notifyItemChanged(positionToUpdate);
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void onEventMainThread(RebindPollResult event) {
        this.notifyDataSetChanged();
    }

    /**
     * Splices recommendations in around the first RelapTitleItem when its article id matches the
     * event's. Trace with the title at 2 and relaps [r0, r1, r2]: old recommendation, ad and space
     * rows are removed; a SeparatorItem goes in at 2, pushing the title to 3; r0 replaces the item
     * at 3; r1 and r2 are appended at the end, then a SpaceItem, and those last 3 rows are
     * reported as inserted.
     */
    public final void onEventMainThread(RelapRecommendationIncomeEvent event) {
        // An empty recommendation list leaves the rows untouched.
        if (event.getRelapCacheItem().getRelapItems().isEmpty()) return;
        int beforeRelapTitlePosition = -1;

        // only the first relap title item is checked against the event's article
        for (int i = 0, size = mFullData.size(); i < size; i++) {
            IBodyItem bo = mFullData.get(i);
            if (bo instanceof RelapTitleItem) {
                RelapTitleItem tItem = (RelapTitleItem) bo;
                if (StringsKt.equals(event.getRelapCacheItem().getArticleId(), tItem.getArticleId(), true)) {
                    beforeRelapTitlePosition = i;
                }
                break;
            }
        }
        // A first title item whose article id differs also ends here, as does a list without any
        // RelapTitleItem.
        if (beforeRelapTitlePosition < 0) return; // no matching relap title item
        ArrayList<IBodyItem> relaps = event.getRelapCacheItem().getRelapItems();

        // remove previous relap items
        int prevDelItmCount = mFullData.size();
        // Removing through the iterator lets the loop delete while walking; every SpaceItem
        // anywhere in the rows goes, not only those after recommendations.
        for (Iterator<IBodyItem> iter = mFullData.listIterator(); iter.hasNext(); ) {
            IBodyItem curItmIter = iter.next();
            if (curItmIter instanceof RelapArticleItem || curItmIter instanceof RelapAdsItem || curItmIter instanceof SpaceItem) {
                iter.remove();
            }
        }
        int curDelItmCount = mFullData.size();
        // Notified only when something was removed; the reported start is the new size, just past
        // the rows that remain.
        if (prevDelItmCount != curDelItmCount)
            notifyItemRangeRemoved(mFullData.size(), prevDelItmCount - curDelItmCount);

        // insert new separator item
        int relapItmPT = beforeRelapTitlePosition + 1;
        mFullData.add(beforeRelapTitlePosition, new SeparatorItem());
        notifyItemInserted(beforeRelapTitlePosition);
        for (int i = 0, size = relaps.size(); i < size; i++) {
            if (i == 0) {
                // the first relap item takes the place right after the separator
                IBodyItem fItm = relaps.get(i);
                // set, not add: the item now at relapItmPT is overwritten, so the list grows only
                // by the separator, the appended recommendations and the trailing space.
                mFullData.set(relapItmPT, fItm);
                notifyItemChanged(relapItmPT);
            } else {
                mFullData.add(relaps.get(i));
            }
        }
        // A trailing SpaceItem closes the block as the last row; the next event's removal pass
        // deletes it again along with the recommendations.
        mFullData.add(new SpaceItem());
        // The count equals relaps.size(): the appended recommendations plus the trailing space.
        // For 4 recommendations, that is the last 4 items of the list.
        notifyItemRangeInserted(mFullData.size() - (relaps.size() - 1 + 1), relaps.size() - 1 + 1);
    }
}
