/*
 * Broadcast receiver that answers widget and article requests sent by other packages. Under a
 * partial wake lock it reads the request extras, drops any intent without a request id, and stores
 * the reply package and class for later use. It then matches the action against three action
 * strings loaded from resources and hands the work to FeedRepository or ArticleHelper, releasing
 * the lock before returning.
 */
package ru.belrolia.reader4.receiver;

import africa.sputniknews.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.text.TextUtils;

import com.ArticleHelper;
import com.FeedRepository;

import ru.belrolia.reader4.ApiEngineHelper;

public class RequestDataReceiver extends BroadcastReceiver {

    public static final String TAG = "RequestDataReceiver";

    /**
     * Action strings are cached in static fields the first time any intent with a request id
     * arrives, then reused across receiver instances.
     */
    public static String requestFeedAction;
    public static String requestArticleAction;
    public static String openArticleAction;

    @Override
	public void onReceive(Context context, Intent intent) {
		// The lock stays null if no PowerManager is available; every use below checks for that.
		PowerManager.WakeLock lock = null;
		PowerManager pm = (PowerManager)context.getSystemService(Context.POWER_SERVICE);
		if (pm != null) {
			lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
		}
		if (lock != null) {
			// The timeout makes the system drop the lock after 30 seconds even if a release is
			// skipped.
			lock.acquire(30000);
		}
		String requestId = intent.getStringExtra("SHARED_INTENT_REQUEST_ID");
		String answerPackageName = intent.getStringExtra("SHARED_INTENT_ANSWER_PACKAGE");
		String answerClassName = intent.getStringExtra("SHARED_INTENT_ANSWER_FULL_CLASS_NAME");
		String id = intent.getStringExtra("SHARED_INTENT_REQUEST_ARTICLE_ID");
		String iss = intent.getStringExtra("SHARED_INTENT_REQUEST_ARTICLE_ISSUER");
		String tit = intent.getStringExtra("SHARED_INTENT_REQUEST_ARTICLE_TITLE");
		String url = intent.getStringExtra("SHARED_INTENT_REQUEST_ARTICLE_URL");

		// Without a request id nothing can be answered, so the lock is released and no other work
		// is done.
		if (TextUtils.isEmpty(requestId)) {
			if (lock != null) {
				lock.release();
			}
			return;
		}

		if (TextUtils.isEmpty(requestFeedAction)) {
			requestFeedAction = context.getResources().getString(R.string.shared_broadcast_request_feed_action);
		}
		if (TextUtils.isEmpty(requestArticleAction)) {
			requestArticleAction = context.getResources().getString(R.string.shared_broadcast_request_article_action);
		}
		if (TextUtils.isEmpty(openArticleAction)) {
			openArticleAction = context.getResources().getString(R.string.shared_broadcast_open_article_action);
		}

		boolean updateStorage = false;
		// Reply package and class are persisted under fixed numeric keys whenever present, for
		// every action including unknown ones.
		if (!TextUtils.isEmpty(answerPackageName)) {
			updateStorage = true;
			ApiEngineHelper.getInstance().putStringValue(String.valueOf(1971364206), answerPackageName);
		}
		if (!TextUtils.isEmpty(answerClassName)) {
			updateStorage = true;
			ApiEngineHelper.getInstance().putStringValue(String.valueOf(2017774162), answerClassName);
		}
		// A single commit covers both writes, and it happens only when at least one value was
		// stored.
		if (updateStorage) {
			ApiEngineHelper.getInstance().commitStringDutyValues();
		}
		// Actions are compared case-insensitively, and an action matching none of the three is
		// ignored.
		if (requestFeedAction.equalsIgnoreCase(intent.getAction())) {
			FeedRepository.runFeedWidgetTask(requestId, answerPackageName, answerClassName);
		} else if (requestArticleAction.equalsIgnoreCase(intent.getAction())) {
			String feedCode = intent.getStringExtra("SHARED_INTENT_REQUEST_FEED_ID");
			ArticleHelper.getInstance().submitSection(feedCode, requestId, answerPackageName, answerClassName);
		} else if (openArticleAction.equalsIgnoreCase(intent.getAction())) {
			// Opening an article requires id, issuer, title and URL all to be non-empty; the feed
			// id is optional.
			if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(iss) && !TextUtils.isEmpty(tit) && !TextUtils.isEmpty(url)) {
				String feedCode = intent.getStringExtra("SHARED_INTENT_REQUEST_FEED_ID");
				ArticleHelper.getInstance().submitRequest(feedCode, id, iss, url, tit);
			}
		}
		// Reached on every path after the early return, so the lock is always released.
		if (lock != null) {
			lock.release();
		}
	}
}
