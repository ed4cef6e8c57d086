/*
 * Turns a list of article body items into RecyclerView rows. getItemViewType maps each item to a
 * view-type code, in some cases derived from the item's cover, first media or source URL.
 * onCreateViewHolder inflates a holder for that code, and onBindViewHolder casts the item and
 * holder, pushes the current theme and binds them. The adapter registers itself on the default
 * EventBus when constructed, and its main-thread handlers swap or refresh single items in the
 * shared items list. close() must be called to close the collected BodyHolder instances and to
 * unregister from the bus.
 */
package com;

import de.greenrobot.event.EventBus;

import africa.sputniknews.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.HtmlAdsWrapper;
import ru.belrolia.reader4.data.NativeAdsWrapper;
import ru.belrolia.reader4.data.article.Author;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.Quiz;
import ru.belrolia.reader4.data.article.body.BaseBodyItem;
import ru.belrolia.reader4.data.article.body.BaseSimilarRelapItem;
import ru.belrolia.reader4.data.article.body.BodyItem;
import ru.belrolia.reader4.data.article.body.CommentsBodyItem;
import ru.belrolia.reader4.data.article.body.DateTimeBodyItem;
import ru.belrolia.reader4.data.article.body.EpisodeBodyItem;
import ru.belrolia.reader4.data.article.body.EpisodeBodyItemKt;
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
import ru.belrolia.reader4.data.article.body.RelapTitleItem;
import ru.belrolia.reader4.data.article.body.SeparatorItem;
import ru.belrolia.reader4.data.article.body.SpaceItem;
import ru.belrolia.reader4.data.article.body.StubAdsItem;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.data.article.body.TitleItem;
import ru.belrolia.reader4.event.IncomeReactionsResult;
import ru.belrolia.reader4.event.RebindPollResult;
import ru.belrolia.reader4.event.like_dislike.IncomeLikeDislikeResult;
import ru.belrolia.reader4.holder.article.RelapItemHolder;
import ru.belrolia.reader5.holder.article.ArticleAuthorItemHolder;
import ru.belrolia.reader4.relap.RelapRecommendationIncomeEvent;

public class BodyItemAdapter extends RecyclerView.Adapter
{
    public final Context context;
    /**
     * Backing list of IBodyItem, kept as a raw type so every read is cast. The same list object is
     * passed to some holders during binding and is returned by getItems, so edits made anywhere
     * must be followed by a notify call here.
     */
    public ArrayList items;
    /**
     * Holders that setTheme2 re-themes directly; only entries that are BaseViewHolder are touched,
     * and nothing in this class adds to the list.
     */
    public ArrayList themedHolders;
    /**
     * Theme value read from the "settings_theme" setting (default 0) and handed to each holder's
     * setTheme just before it binds.
     */
    public int theme;
    public LinkedHashMap viewCache;
    /**
     * Set through setArticleType and only compared with "photobook" in isPhotobook.
     */
    public String articleType;
    /**
     * Every created holder that is a BodyHolder is appended here, so the list grows with each
     * onCreateViewHolder call until close() empties it.
     */
    public ArrayList closeables = new ArrayList();
    public ArrayList extraItems = new ArrayList();
    /**
     * Public so callers can set it; it is read only when binding a headline row with a cover (view
     * type 80).
     */
    public int selectedMediaPos = 0;


    /**
     * Registers on the default EventBus, so the onEventMainThread handlers below start receiving
     * events at once and the bus keeps this adapter reachable until close() unregisters it.
     */
    public BodyItemAdapter(Context context )
    {
        articleType = null;
        this.context = context;
        items = new ArrayList();
        themedHolders = new ArrayList();
        theme =  ApiEngineHelper.getInstance().getIntValue("settings_theme", 0);
        // The isRegistered guard keeps a repeated registration from happening, which the
        // greenrobot EventBus rejects with an exception.
        if( !EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        viewCache = new LinkedHashMap();
    }

    public void setArticleType(String type)
    {
        articleType = type;
    }

    /**
     * Tears down the adapter: each collected holder is closed, the list is cleared so a second
     * call closes nothing twice, and the adapter is unregistered so no more item updates arrive.
     */
    public void close()
    {
        if(closeables!=null)
        {
            for (Object closeable : closeables)
            {
                // Only BodyHolder instances are ever added to closeables, so this cast holds for
                // every entry.
                BodyHolder holder = (BodyHolder) closeable;
                if (holder != null)
                    holder.close();
            }
            closeables.clear();
        }

        if( EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    @Override
    public int getItemCount()
    {
        // A null list counts as empty, so RecyclerView asks for no rows.
        return items == null ? 0 : items.size();
    }

    /**
     * The id is the item's hashCode widened to long, so it is only as distinct as each item type's
     * hashCode; it only matters to RecyclerView when stable ids are turned on.
     */
    @Override
    public long getItemId( int position )
    {
        if (items == null)
            return 0L;
        return ((IBodyItem)items.get( position )).hashCode();
    }

    /**
     * Derives the view-type code that picks the holder. Null items and out-of-range positions give
     * 0, which onCreateViewHolder turns into a bare FallbackHolder. A headline item (type 330)
     * gives 80 with a cover and 100 without. An item of type 30 is typed by its first media: 10 or
     * 20 give 30, 30 gives 110, 40 gives 120, and anything else gives 0. An episode (type 420)
     * with a non-empty source URL gives 110. Every other item keeps its own type code.
     */
    @Override
    public int getItemViewType(int position)
    {
        if( items != null && position < items.size() )
        {
            IBodyItem item = (IBodyItem) items.get( position );
            if( item == null )
                return 0;
            if( item.getIntType() == 330 )
            {
                if(((HeadlineBodyItem) item).getCover() != null)
                    return 80;
                return 100;
            }
            else if( item.getIntType() == 30 )
            {
                // This local shadows the items field, so the checks below look only at the item's
                // media list.
                ArrayList<Media> items = ((BodyItem)item).getMedias();
                if( items == null)
                    return 0;

                if( items.isEmpty() )
                    return 0;

                // Only the first media decides the row type; later media are ignored here. For
                // example, a first media of type 30 makes the row an audio row (110).
                Media main = items.get( 0 );
                if( main == null )
                    return 0;

                switch( main.getType() )
                {
                    case 10:
                    case 20:
                        return 30;
                    case 30:
                        return 110;
                    case 40:
                        return 120;
                    default:
                        return 0;
                }
            }
            else if( item.getIntType() == 420  )
            {
                // An episode without a source URL falls through and keeps code 420, which has no
                // case in onCreateViewHolder, so it ends up in a FallbackHolder.
                if( !TextUtils.isEmpty(((EpisodeBodyItem)item).getSourceUrl()) )
                    return 110;
            }
            return item.getIntType();
        }
        return 0;
    }

    /**
     * Recomputes the view type for the position and binds by it. Each case binds only when both
     * the holder and the item have the expected classes, so a mismatched pair is left unbound
     * without any error. In each case that applies the theme, it is set before the bind.
     */
    @Override
    public void onBindViewHolder( RecyclerView.ViewHolder holder, int position )
    {
        IBodyItem item = (IBodyItem) items.get(position);
        int type = getItemViewType(position);

        switch (type)
        {
            case 10:
            {
                if( holder instanceof ArticleHtmlViewHolder && item instanceof BodyItem )
                {
                    ArticleHtmlViewHolder articleHtmlViewHolder = ((ArticleHtmlViewHolder)holder);
                    articleHtmlViewHolder.setTheme(theme);
                    articleHtmlViewHolder.onBind((BodyItem)item);
                }
                break;
            }

            case 90: {
                if( holder instanceof QuoteViewHolder && item instanceof QuoteItem)
                {
                    QuoteViewHolder quoteViewHolder = ((QuoteViewHolder)holder);
                    quoteViewHolder.setTheme(theme);
                    quoteViewHolder.bind((QuoteItem) item);
                }
                break;
            }

            case 340:
            {
                if( holder instanceof LeadViewHolder && item instanceof LeadBodyItem )
                {
                    LeadViewHolder leadViewHolder = (LeadViewHolder) holder;
                    leadViewHolder.setTheme(theme);
                    leadViewHolder.onBind((LeadBodyItem) item);
                }
                break;
            }

            case 20:
            {
                if( holder instanceof LinkedArticleViewHolder && item instanceof LinkedArticleItem )
                {
                    LinkedArticleViewHolder linkedArticleViewHolder = ((LinkedArticleViewHolder)holder);
                    linkedArticleViewHolder.setTheme(theme);
                    linkedArticleViewHolder.onBind((LinkedArticleItem) item);
                }
                break;
            }

            case 160:
            {
                if( holder instanceof SpaceViewHolder && item instanceof SpaceItem )
                {
                    SpaceViewHolder spaceViewHolder = ((SpaceViewHolder)holder);
                    spaceViewHolder.setTheme(theme);
                    spaceViewHolder.onBind((SpaceItem) item);
                }
                break;
            }

            case 180:
            {
                if( holder instanceof SeparatorViewHolder && item instanceof SeparatorItem )
                {
                    SeparatorViewHolder spaceViewHolder = ((SeparatorViewHolder)holder);
                    spaceViewHolder.setTheme(theme);
                    spaceViewHolder.onBind((SeparatorItem) item);
                }
                break;
            }

            case 170:
            {
                if( holder instanceof TitleBlockViewHolder && item instanceof TitleItem )
                {
                    TitleBlockViewHolder titleBlockViewHolder = ((TitleBlockViewHolder)holder);
                    titleBlockViewHolder.setTheme(theme);
                    titleBlockViewHolder.onBind((TitleItem) item);
                }
                break;
            }

            case 50: {

                if (holder instanceof ExternalTwBodyViewHolder && item instanceof ExternalTwBodyItem) {
                    ExternalTwBodyViewHolder externalViewHolder = (ExternalTwBodyViewHolder) holder;
                    externalViewHolder.setTheme(theme);
                    externalViewHolder.onBind((ExternalTwBodyItem) item);
                }
                break;
            }

            case 300: {

                if (holder instanceof EventViewHolder && item instanceof EventBodyItem) {
                    EventViewHolder eventViewHolder = (EventViewHolder) holder;
                    eventViewHolder.setTheme(theme);
                    eventViewHolder.onBind((EventBodyItem) item);
                }
                break;
            }

            case 250: {

                if (holder instanceof ExternalStubBodyViewHolder && item instanceof ExternalStubBodyItem) {
                    ExternalStubBodyViewHolder stubViewHolder = (ExternalStubBodyViewHolder) holder;
                    stubViewHolder.setTheme(theme);
                    stubViewHolder.bind((ExternalStubBodyItem) item);
                }
                break;
            }

            // The photobook flag is set before binding. The full items list goes along with the
            // item, so the holder sees every sibling row.
            case 30:
            {
                if( holder instanceof MediaViewHolder && item instanceof BodyItem )
                {
                    MediaViewHolder mediaViewHolder = ((MediaViewHolder)holder);
                    mediaViewHolder.preferDescription = isPhotobook();
                    mediaViewHolder.setTheme(theme);
                    mediaViewHolder.onBind((BodyItem)item, items);
                }
                break;
            }

            case 260:
            {
                if( item instanceof HtmlAdsWrapper && holder instanceof HtmlAdViewHolder )
                {
                    HtmlAdViewHolder htmlAdViewHolder = (HtmlAdViewHolder) holder;
                    htmlAdViewHolder.setTheme(theme);
                    htmlAdViewHolder.bind((HtmlAdsWrapper) item);
                }

                break;
            }

            case 280:
            {
                if( holder instanceof PollViewHolder && item instanceof Poll )
                {
                    PollViewHolder pollViewHolder = ((PollViewHolder)holder);
                    pollViewHolder.setTheme(theme);
                    pollViewHolder.onBind((Poll) item);
                }
                break;
            }

            case 360:
            {
                if( holder instanceof TagsViewHolder && item instanceof TagsBodyItem )
                {
                    TagsViewHolder tagsViewHolder = ((TagsViewHolder)holder);
                    tagsViewHolder.setTheme(theme);
                    tagsViewHolder.onBind((TagsBodyItem) item);
                }
                break;
            }

            // Unlike most cases, the item is cast without a type check, so any item that maps to
            // 290 must be an Incision or binding throws ClassCastException.
            case 290:
            {
                if( holder instanceof IncisionViewHolder )
                {
                    IncisionViewHolder incisionViewHolder = ((IncisionViewHolder)holder);
                    incisionViewHolder.setTheme(theme);
                    incisionViewHolder.bind((Incision) item);
                }
                break;
            }

            // As with incisions, the item is cast to Author without an instanceof check, so a
            // type-350 item must be an Author.
            case 350:
            {
                if( holder instanceof ArticleAuthorItemHolder)
                {
                    ArticleAuthorItemHolder authorViewHolder = ((ArticleAuthorItemHolder)holder);
                    authorViewHolder.setTheme(theme);
                    authorViewHolder.onBind((Author) item);
                }
                break;
            }

            case 70:
            {
                if( holder instanceof YoutubeBodyHolder && item instanceof ExternalYoutubeBodyItem )
                {
                    YoutubeBodyHolder youtubeViewHolder = (YoutubeBodyHolder) holder;
                    youtubeViewHolder.setTheme(theme);
                    youtubeViewHolder.onBind((ExternalYoutubeBodyItem) item);
                }
                break;
            }

            // Code 110 comes from two sources: a BodyItem whose first media is type 30, or an
            // EpisodeBodyItem with a source URL. The episode is converted with
            // EpisodeBodyItemKt.getBodyItem so the same holder binds both.
            case 110:
            {
                if( holder instanceof AudioViewHolder )
                {
                    AudioViewHolder audioViewHolder = ((AudioViewHolder)holder);
                    audioViewHolder.setTheme(theme);
                    if( item instanceof BodyItem )
                        audioViewHolder.onBind((BodyItem) item);
                    else if( item instanceof EpisodeBodyItem )
                        audioViewHolder.onBind(EpisodeBodyItemKt.getBodyItem((EpisodeBodyItem)item));
                }
                break;
            }

            case 120:
            {
                // No theme is pushed to the gif holder; it is bound as is.
                if( holder instanceof GifViewHolder && item instanceof BodyItem )
                {
                    GifViewHolder gifViewHolder = ((GifViewHolder)holder);
                    gifViewHolder.onBind((BodyItem)item);
                }

                break;
            }

            case 130:
            {
                if( holder instanceof ExternalPlaybuzzBodyViewHolder && item instanceof ExternalPlaybuzzBodyItem)
                {
                    ExternalPlaybuzzBodyViewHolder playbuzzViewHolder = ((ExternalPlaybuzzBodyViewHolder)holder);
                    playbuzzViewHolder.setTheme(theme);
                    playbuzzViewHolder.bind((ExternalPlaybuzzBodyItem) item);
                }
                break;
            }

            case 270:
            {
                if( holder instanceof ExternalVkBodyHolder && item instanceof ExternalVkBodyItem )
                {
                    ExternalVkBodyHolder vkBodyHolder = ((ExternalVkBodyHolder)holder);
                    vkBodyHolder.setTheme(theme);
                    vkBodyHolder.onBind((ExternalVkBodyItem) item);
                }
                break;
            }

            case 40:
            case 140:
            {
                if( holder instanceof ExternalViewHolder && item instanceof ExternalBaseBodyItem )
                {
                    ExternalViewHolder externalViewHolder = (ExternalViewHolder) holder;
                    externalViewHolder.setTheme(theme);
                    externalViewHolder.onBind((ExternalBaseBodyItem) item);
                }
                break;
            }

            case 60 :
            {
                if( holder instanceof ExternalInstagramBodyHolder && item instanceof ExternalInstagramBodyItem)
                {
                    ((ExternalInstagramBodyHolder) holder).setTheme(theme);
                    ((ExternalInstagramBodyHolder) holder).onBind((ExternalInstagramBodyItem) item);
                }
                break;
            }
            case 45:
            {
                if (holder instanceof ExternalWebBodyHolder && item instanceof BodyItem)
                {
                    ExternalWebBodyHolder webBodyHolder = (ExternalWebBodyHolder) holder;
                    // Touch listeners are cleared before each bind, because a recycled web holder
                    // may still carry one from the row it showed before.
                    webBodyHolder.clearTouchListener();
                    webBodyHolder.onBind((BodyItem) item);
                }
                break;
            }

            case 80 :
            {
                if( holder instanceof HeadlineImageViewHolder && item instanceof HeadlineBodyItem)
                {
                    HeadlineImageViewHolder firstMediaViewHolder = ((HeadlineImageViewHolder)holder);
                    // The selected media position is handed over before bind, so bind can use it
                    // along with the full items list.
                    firstMediaViewHolder.changeSelectedMediaPos(selectedMediaPos);
                    firstMediaViewHolder.setTheme(theme);
                    firstMediaViewHolder.bind((HeadlineBodyItem) item, items);
                }
                break;
            }

            case 100 :
            {
                if( holder instanceof FirstArticleTitleViewHolder && item instanceof HeadlineBodyItem)
                {
                    FirstArticleTitleViewHolder firstViewHolder = ((FirstArticleTitleViewHolder)holder);
                    firstViewHolder.setTheme(theme);
                    firstViewHolder.onBind((BaseBodyItem)item);
                }
                break;
            }

            case 95:
            {
                if( holder instanceof QuizHolder && item instanceof Quiz)
                {
                    QuizHolder quizViewHolder = ((QuizHolder)holder);
                    quizViewHolder.setTheme(theme);
                    quizViewHolder.bind((Quiz) item, items);
                }
                break;
            }

            // Both relap codes share RelapItemHolder, which accepts any BaseSimilarRelapItem.
            case 220:
            case 210:
            {
                if( holder instanceof RelapItemHolder && item instanceof BaseSimilarRelapItem )
                {
                    RelapItemHolder relapItemHolder = (RelapItemHolder)holder;
                    relapItemHolder.setTheme(theme);
                    relapItemHolder.onBind((BaseSimilarRelapItem) item);
                }
                break;
            }

            // The relap title row uses RequestFlagHolder; onCreateViewHolder gives it the same
            // block-title layout as code 170.
            case 200:
                if( holder instanceof RequestFlagHolder && item instanceof RelapTitleItem )
                {
                    RequestFlagHolder titleHolder = (RequestFlagHolder)holder;
                    titleHolder.setTheme(theme);
                    titleHolder.onBind((RelapTitleItem) item);
                }
                break;

            case 190:
            {
                if( holder instanceof LikeDislikeViewHolder && item instanceof LikeDislikeBodyItem )
                {
                    LikeDislikeViewHolder likeViewHolder = ((LikeDislikeViewHolder)holder);
                    likeViewHolder.setTheme(theme);
                    likeViewHolder.bind((LikeDislikeBodyItem) item);
                }
                break;
            }

            case 370:
            {
                if( holder instanceof BodyReactionsHolder && item instanceof ReactionsBodyItem )
                {
                    BodyReactionsHolder reactionsHolder = ((BodyReactionsHolder)holder);
                    reactionsHolder.setTheme(theme);
                    reactionsHolder.bind((ReactionsBodyItem) item);
                }
                break;
            }

            case 400:
            {
                if( holder instanceof CommentsViewHolder && item instanceof CommentsBodyItem )
                {
                    CommentsViewHolder commentsViewHolder = ((CommentsViewHolder)holder);
                    commentsViewHolder.setTheme(theme);
                    commentsViewHolder.onBind((CommentsBodyItem) item);
                }
                break;
            }

            // Both date-time codes share DateTimeViewHolder. As the last case, it needs no break.
            case 310:
            case 320:
            {
                if( holder instanceof DateTimeViewHolder && item instanceof DateTimeBodyItem )
                {
                    DateTimeViewHolder dateTimeViewHolder = (DateTimeViewHolder) holder;
                    dateTimeViewHolder.setTheme(theme);
                    dateTimeViewHolder.onBind((DateTimeBodyItem) item);
                }
            }
        }
    }

    /**
     * Builds a holder for a view-type code by inflating its layout into the parent without
     * attaching it. Several codes share one holder class, and any unlisted code, including 0 and
     * 420, gets a FallbackHolder around an empty View that onBindViewHolder never binds.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
    {
        RecyclerView.ViewHolder result = null;

        switch( viewType )
        {
            case  10 :
                result = new ArticleHtmlViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_html, parent, false ) );

                break;

            case  340 :
                // The lead paragraph reuses the HTML body layout but gets its own holder class.
                result = new LeadViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_html, parent, false ) );

                break;

            case 310:
            case 320:
                result = new DateTimeViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_date_time, parent, false ) );
                break;

            case 90:
                result = new QuoteViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_quote, parent, false ) );
                break;

            case 130:
                result = new ExternalPlaybuzzBodyViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_external_playbuzz_body, parent, false ) );
                break;

            case 270:
                result = new ExternalVkBodyHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_external_vk_body, parent, false ) );
                break;

            case 20:
                result = new LinkedArticleViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_linked_article, parent, false ) );
                break;

            case 210:
            case 220:
                result = new RelapItemHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_relap, parent, false ) );
                break;

            case 280:
                result = new PollViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_poll, parent, false ) );
                break;

            case 360:
                result = new TagsViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_tags, parent, false ) );
                break;

            case 290:
                result = new IncisionViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_incision, parent, false ) );
                ((IncisionViewHolder)result).limitDescription();
                break;

            case 300:
                result = new EventViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_event, parent, false ) );
                break;

            case 160:
                result = new SpaceViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_space, parent, false ) );
                break;
            case 170:
                result = new TitleBlockViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_block_title, parent, false ) );
                break;

            case 180:
                result = new SeparatorViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_separator, parent, false ) );
                break;

            case 50:
                result = new ExternalTwBodyViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_external_tw_body, parent, false ) );
                break;

            case 30:
                result = new MediaViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_media, parent, false ) );
                break;

            case 250:
                result = new ExternalStubBodyViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_external_stub, parent, false ) );
                break;

            case 40:
            case 140:
                result = new ExternalViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_external_general_body, parent, false ) );
                break;

            case 80:
                result = new HeadlineImageViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_first_media, parent, false ) );
                break;

            case 100:
                result = new FirstArticleTitleViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_first, parent, false ) );
                break;

            case 95:
                result = new QuizHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_quiz_media, parent, false ) );
                break;

            case 70:
                result = new YoutubeBodyHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_youtube, parent, false ) );
                break;

            case 110:
                result = new AudioViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_audio, parent, false ) );
                break;

            case 60:
                result = new ExternalInstagramBodyHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_external_inst_simple_body, parent, false ) );
                break;

            case 45:
                result = new ExternalWebBodyHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_external, parent, false ) );
                break;

            case 120:
                result = new GifViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_gif, parent, false ) );
                break;

            case 190:
                result = new LikeDislikeViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_like_dislike, parent, false ) );
                break;

            case 370:
                result = new BodyReactionsHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_reactions, parent, false ) );
                break;

            case 400:
                result = new CommentsViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_comments, parent, false ) );
                break;

            case 350:
                result = new ArticleAuthorItemHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_author, parent, false ) );
                break;

            case 200:
                result = new RequestFlagHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_block_title, parent, false ) );
                break;

            case 260:
                result = new HtmlAdViewHolder( LayoutInflater.from( parent.getContext() ).inflate( R.layout.item_body_html_ad, parent, false ) );
                break;

            default:
                result = new FallbackHolder( new View( parent.getContext() ) );
        }

        // Only BodyHolder results are kept, so close() can release them later; other holders are
        // not tracked.
        if (result instanceof BodyHolder)
            closeables.add(result);
        return result;
    }

    /**
     * Called by EventBus on the main thread. It looks for the first ReactionsBodyItem whose
     * article id matches the incoming one, ignoring case, and replaces it. Only that row is
     * rebound; if no row matches, nothing changes.
     */
    public void onEventMainThread( IncomeReactionsResult res )
    {
        int pos = 0;
        boolean findValue = false;
        while (pos < items.size())
        {
            IBodyItem test = (IBodyItem) items.get(pos);
            if (test instanceof ReactionsBodyItem && res.getReactionsBodyItem().getArticleId().equalsIgnoreCase(((ReactionsBodyItem) test).getArticleId()))
            {
                findValue = true;
                // The list gets the incoming object itself, so the next bind shows the new
                // reaction counts.
                items.set(pos, res.getReactionsBodyItem());
                break;
            }

            pos++;
        }

        if (findValue)
            notifyItemChanged(pos);
    }

    /**
     * Finds the first item equal to the event's poll and rebinds that row. The list entry is not
     * replaced, so the bind uses whatever object the list already holds.
     */
    public void onEventMainThread( RebindPollResult event )
    {
        int pos = 0;
        boolean findValue = false;
        while (pos < items.size())
        {
            IBodyItem test = (IBodyItem) items.get(pos);
            if (event.getPollItem().equals(test))
            {
                findValue = true;
                break;
            }

            pos++;
        }

        if (findValue)
            notifyItemChanged(pos);
    }


    /**
     * Same pattern as the reactions handler, except that a null article id on the incoming item is
     * skipped, so no row is touched.
     */
    public void onEventMainThread(IncomeLikeDislikeResult res)
    {
        int pos = 0;
        boolean findValue = false;
        while (pos < items.size())
        {
            IBodyItem test = (IBodyItem) items.get(pos);
            if (test instanceof LikeDislikeBodyItem && res.getLikeDislikeBodyItem().getArticleId() != null && res.getLikeDislikeBodyItem().getArticleId().equalsIgnoreCase(((LikeDislikeBodyItem) test).getArticleId()))
            {
                findValue = true;
                items.set(pos, res.getLikeDislikeBodyItem());
                break;
            }

            pos++;
        }

        if (findValue)
            notifyItemChanged(pos);
    }


    /**
     * Replaces the relap recommendation rows for this article. Old RelapArticleItem and
     * RelapAdsItem rows are dropped, the first new item takes the title's position, and the rest
     * are appended. For example, with 12 rows, the title at 8 and old relap rows at 9–11, removal
     * leaves 9 and reports 3 removed at 9. Four new items then put item 0 at 8 and append 3, so 3
     * insertions are reported at 9.
     */
    public void onEventMainThread(RelapRecommendationIncomeEvent event)
    {
        // An empty recommendation list leaves the current rows in place.
        if ( event.getRelapCacheItem().getRelapItems().isEmpty())
            return;

        // Only the first relap title is checked against the event's article
        int relapTitlePosition = -1;
        for ( int i = 0; i < items.size(); ++i )
        {
            IBodyItem item = (IBodyItem) items.get( i );
            if ( item instanceof RelapTitleItem )
            {
                if ( event.getRelapCacheItem().getArticleId().equalsIgnoreCase(((RelapTitleItem) item).getArticleId()) )
                    relapTitlePosition = i;
                break;
            }
        }

        // Returns when there is no relap title or the first one belongs to another article.
        if ( relapTitlePosition < 0 )
            return;

        ArrayList<IBodyItem> relapItems = event.getRelapCacheItem().getRelapItems();

        ListIterator<IBodyItem> iterator = items.listIterator();

        int prevSize = items.size();

        // The removal scans the whole list, not only the rows after the title.
        while( iterator.hasNext() )
        {
            IBodyItem item = iterator.next();
            if( item instanceof RelapArticleItem || item instanceof RelapAdsItem )
                iterator.remove();
        }
        // The removed rows are reported as the last ones in the list, which matches the list only
        // when the relap rows sit at its end.
        if (prevSize != items.size())
            notifyItemRangeRemoved(items.size(), prevSize - items.size());

        for ( int i = 0; i < relapItems.size(); ++i )
        {
            if ( i == 0 )
            {
                IBodyItem item = relapItems.get( i );
                // The first recommendation takes the title's place. A later event therefore finds
                // a title there only if that first item is itself a RelapTitleItem.
                items.set( relapTitlePosition, item );
                notifyItemChanged( relapTitlePosition );
            }
            else
                items.add( relapItems.get( i ) );
        }

        // With a single recommendation, this reports zero inserted rows, since only the title slot
        // changed.
        notifyItemRangeInserted( items.size() - (relapItems.size() - 1), relapItems.size() - 1 );
    }

    /**
     * Replaces the contents with a copy of data, so data must not be null. Passing the list
     * returned by getItems would empty it before the copy. Every StubAdsItem is then swapped for a
     * new NativeAdsWrapper stamped with the current time; both branches below make the same swap,
     * so the Persian-locale flag does not change the result.
     */
    public void setData( ArrayList data )
    {
        items.clear();
        items.addAll( data );

        boolean isEmptyAd = false;

        if (LocaleUtils.isPersianSelected())
            isEmptyAd = true;

        // Each replacement uses set, which keeps positions fixed, so walking backwards does not
        // shift any index.
        for (int i = items.size() - 1; i >= 0; --i)
        {
            if ((items.get(i) instanceof StubAdsItem))
            {
                if (!isEmptyAd)
                {
                    isEmptyAd = true;
                    NativeAdsWrapper wrapper = new NativeAdsWrapper("", null, null, System.currentTimeMillis());
                    items.set(i, wrapper);
                }
                else
                    items.set(i, new NativeAdsWrapper("", null, null, System.currentTimeMillis()));
            }
        }

        // A full refresh is needed because the list was rebuilt wholesale.
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy, so changes made through it reach the adapter only
     * after a notify call.
     */
    public ArrayList getItems()
    {
        return items;
    }

    /**
     * A null or empty type counts as not a photobook; otherwise the match is exact and
     * case-sensitive.
     */
    public boolean isPhotobook()
    {
        if( TextUtils.isEmpty(articleType) )
            return false;

        return articleType.equals("photobook");
    }

    public void releaseHolders()
    {
    }

    /**
     * Stores the new theme, pushes it to any BaseViewHolder in themedHolders, then refreshes every
     * row. onBindViewHolder then calls setTheme with the new value on each row as it rebinds.
     */
    public void setTheme2( int theme1 )
    {
        this.theme = theme1;

        if( themedHolders != null )
        {
            for (Object object : themedHolders)
            {

                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) object;
                if (holder instanceof BaseViewHolder)
                    ((BaseViewHolder) holder).setTheme( theme );
            }
        }

        notifyDataSetChanged();
    }
}
