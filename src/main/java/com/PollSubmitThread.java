/*
 * Runs one poll request on its own thread. With no answerId it fetches the poll's data; with an
 * answerId it posts that answer. The poll id's hashCode is entered in a static registry under a
 * lock, so a second thread for the same id returns at once. When a request starts, a started event
 * is posted. Every path that gets past the registry then calls sleepEstimateTime with the start
 * time and 1000 ms, posts a finished event, and removes the id. A successful response is parsed
 * into PollResponse and applied to the poll, followed by a rebind event.
 */
package com;

import android.text.TextUtils;
import android.util.SparseArray;

import com.google.gson.GsonBuilder;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.Poll;
import ru.belrolia.reader4.event.RebindPollResult;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationFinishedEvent;
import ru.belrolia.reader4.event.like_dislike.LikeDislikeOperationStartedEvent;
import ru.belrolia.reader4.util.network.NetworkHelper;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;
import ru.belrolia.reader5.util.DateTimeHelperKt;

public class PollSubmitThread extends Thread {
    /**
     * Guards every read and write of runningPollIds, in run and removeRunningPoll.
     */
    public static final Object runningPollsLock = new Object();
    /**
     * Maps the hashCode of each in-flight poll id to that id. An entry lives from the start of run
     * until removeRunningPoll.
     */
    public static SparseArray<String> runningPollIds = new SparseArray<>();
    public final String answerId;
    public final Poll poll;

    public PollSubmitThread(Poll poll) {
        this.poll = poll;
        // A null answerId selects fetch mode in run.
        this.answerId = null;
    }

    public PollSubmitThread(Poll poll, String str) {
        this.poll = poll;
        this.answerId = str;
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public void run() {
        RequestResult postResult;
        // When the issuer or id is empty, the thread ends without touching the registry or posting
        // any event.
        if (!TextUtils.isEmpty(this.poll.getIssuer()) && !TextUtils.isEmpty(this.poll.getId())) {
            boolean z = true;
            synchronized (runningPollsLock) {
                // The check and the insert happen under one lock, so only one thread can register
                // a given key.
                if (runningPollIds.get(this.poll.getId().hashCode()) == null) {
                    runningPollIds.put(this.poll.getId().hashCode(), this.poll.getId());
                } else {
                    z = false;
                }
            }
            if (!z) {
                StringBuilder sb = new StringBuilder();
                sb.append("getting of new data of Poll is running already: ");
                sb.append(this.poll.getId());
                sb.append(" finishing...");
                return;
            }
            long timeNow = System.currentTimeMillis();
            new LikeDislikeOperationStartedEvent().post();
            String checkedUserAgentValue = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance2()));
            String sourceUrl = FeedRepository.getSourceUrl(100);
            // With no source URL the thread still calls sleepEstimateTime, posts the finished
            // event and clears its entry, but posts no rebind event.
            if (TextUtils.isEmpty(sourceUrl)) {
                DateTimeHelperKt.sleepEstimateTime(timeNow, 1000L);
                new LikeDislikeOperationFinishedEvent(null).post();
                removeRunningPoll(this.poll.getId().hashCode());
                return;
            }
            // Answer mode adds installation_id, taken from the user id, and answer_id to the
            // issuer and id parameters.
            String preparedUrl = !TextUtils.isEmpty(this.answerId) ? ApiEngineHelper.getInstance().getPreparedUrl(sourceUrl, new String[]{"issuer", "id", "installation_id", "answer_id"}, new String[]{this.poll.getIssuer(), this.poll.getId(), ApiEngineHelper.getInstance().getUserId(ReaderApp.getInstance2()), this.answerId}) : ApiEngineHelper.getInstance().getPreparedUrl(sourceUrl, new String[]{"issuer", "id"}, new String[]{this.poll.getIssuer(), this.poll.getId()});
            if (TextUtils.isEmpty(preparedUrl)) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("can't prepare url for");
                sb2.append(this.poll);
                DateTimeHelperKt.sleepEstimateTime(timeNow, 1000L);
                new LikeDislikeOperationFinishedEvent(null).post();
                removeRunningPoll(this.poll.getId().hashCode());
                return;
            }
            StringBuilder sb3 = new StringBuilder();
            sb3.append("prepared url:");
            sb3.append(preparedUrl);
            // Answer mode uses getPostResult; fetch mode uses getArticlesResult.
            if (!TextUtils.isEmpty(this.answerId)) {
                postResult = NetworkWrapper.getPostResult(preparedUrl, checkedUserAgentValue);
            } else {
                postResult = NetworkWrapper.getArticlesResult(preparedUrl, checkedUserAgentValue);
            }
            if (NetworkHelper.isSuccessful(postResult.responseCode)) {
                // Any exception while parsing or applying the response is swallowed, so the poll
                // keeps its earlier state.
                try {
                    new GsonBuilder().setPrettyPrinting().create().fromJson(postResult.result, PollResponse.class).applyTo(this.poll);
                } catch (Exception unused) {
                }
            }
            // These steps run whether or not the response code was successful, so the rebind event
            // is posted even when nothing was applied.
            DateTimeHelperKt.sleepEstimateTime(timeNow, 1000L);
            new LikeDislikeOperationFinishedEvent(null).post();
            postRebindEvent();
            removeRunningPoll(this.poll.getId().hashCode());
        }
    }

    /**
     * Takes the same lock as run. Deleting a key that is absent from a SparseArray does nothing.
     */
    public final void removeRunningPoll(int i) {
        synchronized (runningPollsLock) {
            runningPollIds.delete(i);
        }
    }

    public final void postRebindEvent() {
        // The event carries the same Poll object that applyTo may have just updated.
        new RebindPollResult(this.poll).post();
    }
}
