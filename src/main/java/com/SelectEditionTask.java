/*
 * A background task that switches the selected edition. After a fixed pause it loads the handshake
 * for the event's edition id. If one arrives, it clears the article cache, stores the handshake
 * and persists the id. The outcome is then written into the event, and the event is posted.
 */
package com;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Handshake;
import ru.belrolia.reader4.event.settings.SelectEditionFromSettings;

public class SelectEditionTask extends ExecutorAsyncTask<Void, Void, Void>{

    public final SelectEditionFromSettings settingsEvent;

    @Override
    public void onPostExecute(Void result) {
        finishLoading(result);
    }

    public void finishLoading(Void result) {
        super.onPostExecute(result);
    }

    public SelectEditionTask(SelectEditionFromSettings event) {
        this.settingsEvent = event;
    }

    @Override
    public Void doInBackground(Void... params) {
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Every later step depends on whether this call returns null.
        Handshake hs = FeedRepository.loadHandshakeForIssuer(settingsEvent.getEditionId());

        if (null != hs) {
            ApiEngineHelper.getInstance().clearArticlesCache(ReaderApp.getInstance());
            FeedRepository.saveHandshake(hs);
            ApiEngineHelper.getInstance().putStringValue("settings_selected_editions", settingsEvent.getEditionId());
            ApiEngineHelper.getInstance().commitStringDutyValues();
        }
        // Sets 1 when no handshake was loaded and 2 when it was saved, before the event is posted.
        settingsEvent.setStateHsLoading(null == hs ? 1 : 2);
        settingsEvent.post();
        return null;
    }
}
