/*
 * A background thread that refreshes an article's reaction counts. run builds the request url from
 * the item's issuer and article id and fetches it. ReactionsFactory then fills the item from the
 * response text, the reader's own choice is restored from the reactions database, and the item is
 * posted. Each early return leaves the item untouched and posts nothing.
 */
package com;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.ReactionsBodyItem;
import ru.belrolia.reader4.data.reaction.ReactionUnit;
import ru.belrolia.reader4.data.reaction.ReactionsDatabase;
import ru.belrolia.reader4.event.IncomeReactionsResult;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;

/**
 * Loads an article's reaction counts from the reactions source (150, ?issuer=&id=) into the item,
 * marks the reader's own reaction kept by ReactionSendTask, and posts the item as
 * IncomeReactionsResult.
 */
public final class ReactionLikeTask extends Thread {

    private final ReactionsBodyItem item;

    public ReactionLikeTask(ReactionsBodyItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        String sourceUrl = FeedRepository.getSourceUrl(150);
        if (TextUtils.isEmpty(sourceUrl)) return;
        String url = ApiEngineHelper.getInstance().getPreparedUrl(sourceUrl,
                new String[]{"issuer", "id"}, new String[]{item.getArticleIssuer(), item.getArticleId()});
        RequestResult result = NetworkWrapper.getNetworkResult(url,
                ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance2()), null);
        if (TextUtils.isEmpty(result.result)) return;

        ReactionsFactory.INSTANCE.register(result.result, item);
        ReactionsEntity stored = ReactionsDatabase.Companion.getDatabase(ReaderApp.getAppContext()).reactionDao()
                .findEntry(item.getArticleIssuer() + item.getArticleId());
        // With no stored entry, every unit keeps the on flag it already had.
        if (stored != null) {
            for (ReactionUnit unit : item.getReactionUnits()) {
                // Exactly one unit, the one whose type equals the stored reaction, is switched on;
                // for example, stored type 20 turns on wow and turns all the others off.
                unit.setOn(unit.getType() == stored.getSelectedReaction());
            }
        }
        new IncomeReactionsResult(item).post();
    }
}
