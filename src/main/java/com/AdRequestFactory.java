/*
 * Declares three factories that build a Compose State for banner, interstitial and rewarded ad
 * requests.
 */
package com;

import androidx.compose.runtime.State;

public interface AdRequestFactory {
    State createBanner(boolean useGli, boolean useTtc, ContentState dfpContentState, int narrowFactor);

    State createInterstitial(boolean useGli, boolean useTtc, ContentState dfpContentState, int narrowFactor);

    /**
     * Unlike the other two, it takes no useGli or useTtc flags.
     */
    State createRewarded(boolean requestMoreUnits, ContentState adContentState, int narrowFactor);
}
