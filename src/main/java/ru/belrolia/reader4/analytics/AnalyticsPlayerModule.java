package ru.belrolia.reader4.analytics;

import com.AnalyticsEvent;
import com.AnalyticsTracker;
import com.google.android.exoplayer2.ExoPlayer;

import ru.belrolia.reader4.ReaderApp;

/**
 * Модуль для отсылки нескольких событий плеера в разных местах
 */
public enum AnalyticsPlayerModule {
    /**
     * Инстанс модуля
     */
    INSTANCE;

    /**
     * Признак того, что событие старта проигрывания уже было послано
     * Сделано, что оно посылалось один раз
     */
    private boolean didStartEventSend = false;

    /**
     * Признак того, что событие окончания показа проигрывателя уже было послано
     */
    private boolean didStopEventSend  = false;

    /**
     * Признак того, что проигрываем радио
     */
    private boolean isRadio;

    /**
     * Одна минута
     */
    private final long oneMin = 60 * 1000;

    /**
     * Послать событие старта воспроизведения
     * @param isRadio проигрываем радио
     */
    public void sendStartEvent(boolean isRadio) {
        // The start is handled once per start/stop cycle. sendStopEvent clears the flag, so the
        // next playback reports again.
        if (!didStartEventSend) {
            this.isRadio = isRadio;
            // Re-arms the stop event so the coming stop is reported exactly once.
            didStopEventSend = false;
            // Событие отсылается только для радио
            if (isRadio) {
                AnalyticsEvent.Builder bld = new AnalyticsEvent.Builder();
                bld.setParam("PopularTag", "Play");
                AnalyticsTracker.Companion.getInstance().track(ReaderApp.getInstance(),
                        "Radio", bld.build());
            }
            didStartEventSend = true;
        }
    }

    /**
     * Послать событие остановки воспроизведения
     * @param currentPlayer плеер, время воспроведения которого надо посчитать
     */
    public void sendStopEvent(ExoPlayer currentPlayer) {
        // A null player sends nothing, but the start flag below is still cleared.
        if (!didStopEventSend && currentPlayer != null) {
            long time = currentPlayer.getCurrentPosition();
            String strTime;
            // The position in ms is bucketed by upper bound. For example, 150000 ms (2.5 min)
            // gives "3min", exactly 60000 gives "1min", and anything over 10 minutes gives
            // "30min".
            if (oneMin >= time) {
                strTime = "1min";
            } else if (3 * oneMin >= time) {
                strTime = "3min";
            } else if (5 * oneMin >= time) {
                strTime = "5min";
            } else if (10 * oneMin >= time) {
                strTime = "10min";
            } else {
                strTime = "30min";
            }

            AnalyticsEvent.Builder bld = new AnalyticsEvent.Builder().setDuration(strTime);
            AnalyticsTracker.Companion.getInstance()
                    .track(ReaderApp.getInstance(), isRadio ? "RadioStop" : "MediaAudioStop", bld.build());
            didStopEventSend = true;
        }
        // Cleared even when no stop event was sent, so a start after any stop call is reported
        // again.
        didStartEventSend = false;
    }

}
