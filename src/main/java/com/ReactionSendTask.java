/*
 * The order of steps matters. Counts are registered before the on flags are set, and the entity is
 * stored and attached before the event is posted, so listeners receive the item with its entity.
 */
package com;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;
import ru.belrolia.reader4.data.reaction.ReactionsDatabase;
import ru.belrolia.reader4.event.IncomeReactionsResult;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

/**
 * Sends the user's reaction to an article (reactions source 150, POST ?issuer=&id=&installation_id=
 * &reaction=), takes the counts the server answers into the item with the chosen unit on, keeps
 * them in the reactions database (reaction_data, key issuer + article id) and posts the item as
 * IncomeReactionsResult. A failed request changes nothing.
 */
public final class ReactionSendTask extends Thread {

    private final ReactionsBodyItem item;
    private final ReactionUnit reaction;

    public ReactionSendTask(ReactionsBodyItem item, ReactionUnit reaction) {
        this.item = item;
        this.reaction = reaction;
    }

    @Override
    public void run() {
        String sourceUrl = FeedRepository.getSourceUrl(150);
        // An unknown reaction type gives an empty code, which stops the task before any request.
        String code = ReactionUiHelper.INSTANCE.getReactionCode(reaction);
        if (TextUtils.isEmpty(sourceUrl) || TextUtils.isEmpty(code) || !NetworkHelper.isInternetAvailable()) return;

        ApiEngineHelper engine = ApiEngineHelper.getInstance();
        String url = engine.getPreparedUrl(sourceUrl,
                new String[]{"issuer", "id", "installation_id", "reaction"},
                new String[]{item.getArticleIssuer(), item.getArticleId(), engine.getUserId(ReaderApp.getAppContext()), code});
        RequestResult result = NetworkWrapper.getPostResult(url,
                WebUtil.getCheckedUserAgentValue(engine.getUserAgent(ReaderApp.getAppContext())));
        // A non-success code or an empty body stops the task here, before the item or the database
        // is touched.
        if (!NetworkHelper.isSuccessful(result.responseCode) || TextUtils.isEmpty(result.result)) return;

        ReactionsFactory.INSTANCE.register(result.result, item);
        // The flags are set after register, so the user's choice decides which unit is on whatever
        // register did.
        for (ReactionUnit unit : item.getReactionUnits()) {
            unit.setOn(unit.getType() == reaction.getType());
        }

        // The key joins issuer and article id with no separator, in the same form that
        // ReactionLikeTask looks up.
        String key = item.getArticleIssuer() + item.getArticleId();
        ReactionDao dao = ReactionsDatabase.Companion.getDatabase(ReaderApp.getAppContext()).reactionDao();
        ReactionsEntity stored = dao.findEntry(key);
        // The stored id is reused when an entry exists, so the new entity carries the old row's
        // id, while a first reaction gets a null id. The raw response text is kept together with
        // the chosen type and the current time.
        ReactionsEntity entity = new ReactionsEntity(stored == null ? null : stored.getId(), key, item.getArticleId(),
                item.getArticleIssuer(), item.getArticleUrl(), result.result, reaction.getType(), System.currentTimeMillis());
        dao.store(entity);
        item.setReactionsEntity(entity);

        new IncomeReactionsResult(item).post();
    }
}
